/*
 * Empty interface that declares no constants.
 */
package com.common.commonproject.constant.config;

public interface Constants {

}
