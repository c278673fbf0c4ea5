/*
 * Holds a version string, its synopsis, an int status and a url.
 */
package com.common.commonproject.bean;

/*
* 版本更新
* */
public class VersionBean {
    public String version;
    public String synopsis;
    public int status;
    public String url;
}
