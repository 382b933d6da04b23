/*
 * Starts or stops the chat services whenever a broadcast arrives, based on NetworkUtil's
 * connectivity status. A status above 0 starts ExpCont and one poller, which is MyTimer2 when
 * openactivitychat is 1 and MyTimer otherwise; any other status stops all three.
 */
package com.belnodex.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetworkChangeReceiver extends BroadcastReceiver  {

    int statuss=0;

    @Override
    public void onReceive(final Context context, final Intent intent) {

        statuss=NetworkUtil.getConnectivityStatusInteger(context);

        if (statuss>0) {
            Intent service1 = new Intent(context, ExpCont.class);
            // Calling startService on a service that is already running delivers onStart again,
            // which makes MyTimer2 restart its polling cycle.
            context.startService(service1);
            if(NetworkUtil.openactivitychat==1){
                Intent service0 = new Intent(context, MyTimer2.class);
                context.startService(service0);
            }else {
                Intent service0 = new Intent(context, MyTimer.class);
                context.startService(service0);
            }
        } else {
            Intent service2 = new Intent(context, ExpCont.class);
            context.stopService(service2);
            Intent service01 = new Intent(context, MyTimer.class);
            context.stopService(service01);
            Intent service02 = new Intent(context, MyTimer2.class);
            context.stopService(service02);
        }
    }

}
