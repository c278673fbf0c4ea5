/*
 * One message of the message centre; being Serializable, it can be passed whole in an Intent
 * extra.
 */
package com.common.commonproject.bean;

import java.io.Serializable;

/**
 * 消息
 */
public class MsgBean implements Serializable {
    private String mail_id; // 消息id
    private String title; // 标题
    /**
     * Being an int, it defaults to 0, the unread value, whenever nothing sets it.
     */
    private int is_read; // 0 未读
    private String add_date; // 时间
    private String synopsis; // 内容

    public String getMail_id() {
        return mail_id;
    }

    public String getTitle() {
        return title;
    }

    public int getIs_read() {
        return is_read;
    }

    public String getAdd_date() {
        return add_date;
    }

    public String getSynopsis() {
        return synopsis;
    }
}
