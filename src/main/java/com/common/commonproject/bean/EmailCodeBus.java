/*
 * Carries a single text string and nothing else.
 */
package com.common.commonproject.bean;

public class EmailCodeBus
{
    public String text;
}
