package com.a.a.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the in-app billing helper's obfuscated receiver a_2 (IabBroadcastReceiver): passes
 * each PURCHASES_UPDATED broadcast to its listener.
 */
public class a_2 extends BroadcastReceiver {

    private final b listener;

    public a_2(b listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        listener.a();
    }
}
