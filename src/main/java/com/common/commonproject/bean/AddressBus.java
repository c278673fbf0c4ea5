/*
 * Carries a single text string and nothing else.
 */
package com.common.commonproject.bean;

public class AddressBus
{
    public String text;
}
