/*
 * Declares no fields or methods and carries no data of its own.
 */
package com.common.commonproject.bean;

public class RefreashToken
{
}
