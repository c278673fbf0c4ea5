package com.common.commonproject.bean;

public class NameBus
{
    /**
     * Same single text field as AddressBus and EmailEditBus.
     */
    public String text;
}
