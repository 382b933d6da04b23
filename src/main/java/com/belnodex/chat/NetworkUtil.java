package com.belnodex.chat;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.belnodex.yemen_call.DetectConnection;

/**
 * The connection type (0 none, 1 Wi-Fi, 2 mobile) and whether the main chat screen is open.
 */
public class NetworkUtil {

	/**
	 * 1 while the main chat screen is open; with it at 1 a network change also starts MyTimer2.
	 */
	public static int openactivitychat = 0;

	public static int getConnectivityStatusInteger(Context context) {
		if (!DetectConnection.checkInternetConnection(context)) return 0;
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
	}
}
