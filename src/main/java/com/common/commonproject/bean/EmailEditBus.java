package com.common.commonproject.bean;

public class EmailEditBus
{
    /**
     * Same single text field as EmailCodeBus and NameBus.
     */
    public String text;
}
