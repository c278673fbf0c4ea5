package com.common.commonproject.bean;

public class AppVersionBean {
    public String version;//版本号，没有逗号"."隔开的版本号phpinfo
    public int updateType;//更新状态：1：使用默认升级2：跳转第三方市场3：跳转第三方链接4：无更新或已是最新版本5：更新内容为公告栏内容 （弹出titte、content 和关闭）
    public String content;
    public String packageLink;//apk路径
    public int appType;//android
    public int auditStatus;// 审核状态 1通过审核 2未通过审核
}
