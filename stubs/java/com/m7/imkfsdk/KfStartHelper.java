// Plain stand-in for 7moor's chat starter (the customer-service chat host can't be had here): it keeps
// the card, and opens a simple dialog greeting the visitor in place of the chat screen.
package com.m7.imkfsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.Uri;

import com.moor.imkf.model.entity.CardInfo;

public class KfStartHelper {
    private final Activity mActivity;
    private CardInfo mCard;

    public KfStartHelper(Activity activity) {
        mActivity = activity;
    }

    public void setCard(CardInfo card) {
        mCard = card;
    }

    /** The access id and the visitor's id have no use without the chat host. */
    public void initSdkChat(String accessId, String userName, String userId) {
        StringBuilder message = new StringBuilder(userName + "，您好！");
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
