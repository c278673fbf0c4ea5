// Stand-in for 7moor's CardInfo (chat SDK not available): the goods card shown at the top of a chat.
package com.moor.imkf.model.entity;

public class CardInfo {
    public final String icon;
    public final String title;
    public final String content;
    public final String rightText;
    public final String url;

    public CardInfo(String icon, String title, String content, String rightText, String url) {
        this.icon = icon;
        this.title = title;
        this.content = content;
        this.rightText = rightText;
        this.url = url;
    }
}
