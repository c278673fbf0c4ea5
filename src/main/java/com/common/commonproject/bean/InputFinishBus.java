/*
 * Declares no fields, so only the type itself can carry meaning.
 */
package com.common.commonproject.bean;

public class InputFinishBus
{
}
