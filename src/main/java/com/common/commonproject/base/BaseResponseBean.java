/*
 * Generic response envelope: a payload of type T plus an error code and message.
 */
package com.common.commonproject.base;

import java.io.Serializable;

public class BaseResponseBean<T> implements Serializable {

    public T rsp;
    public int errcode;
    public String errmsg;
}
