package com.common.commonproject.bean;

public class NameBus
{
    public String text;
}
