/*
 * Posts a NetworkEventBean on the default EventBus whenever a connectivity broadcast arrives while
 * DkNetworkUtils finds no connected network. Gaining a connection posts nothing.
 */
package com.common.commonproject.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.common.commonproject.bean.eventbus.NetworkEventBean;
import com.common.commonproject.utils.DkNetworkUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Listens for connectivity changes and posts a NetworkEventBean when the connection is lost.
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action check skips any other broadcast this receiver might be registered for.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())
                && !DkNetworkUtils.isNetworkAvailable(context)) {
            EventBus.getDefault().post(new NetworkEventBean());
        }
    }
}
