// Plain stand-in for 7moor's chat starter (the customer-service chat host can't be had here): it keeps
// the card and the visitor, and opens a simple dialog in place of the chat screen.
package com.m7.imkfsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.Uri;

import com.moor.imkf.model.entity.CardInfo;

public class KfStartHelper {
    private final Activity mActivity;
    private CardInfo mCard;
    private String mAccessId;
    private String mUserName;
    private String mUserId;

    public KfStartHelper(Activity activity) {
        mActivity = activity;
    }

    public void setCard(CardInfo card) {
        mCard = card;
    }

    public void initSdkChat(String accessId, String userName, String userId) {
        mAccessId = accessId;
        mUserName = userName;
        mUserId = userId;
        StringBuilder message = new StringBuilder(mUserName + "，您好！");
        if (mCard != null) {
            message.append("\n\n").append(Uri.decode(mCard.title)).append("  ").append(Uri.decode(mCard.rightText));
        }
        new AlertDialog.Builder(mActivity)
                .setTitle("在线客服")
                .setMessage(message)
                .setPositiveButton("关闭", null)
                .show();
    }
}
