package com.belnodex.chat;

import java.util.List;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started when the network comes up: a user whose entitlement (EXPCONT) has passed its
 * EXPDATE loses it. It grants nothing.
 */
public class ExpCont extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		DATA_Adapter.init(this);
		List<UserDataUs> users = DATA_Adapter.getAllDataUser();
		for (UserDataUs user : users) {
			// Only an entitlement still on (OKEXP not 0) whose EXPDATE has passed is touched; the
			// other three fields are written back unchanged, so only OKEXP drops to "0".
			if (user.getOKEXP() != 0 && user.getEXPDATE() < System.currentTimeMillis())
				DATA_Adapter.editUserData("0", Integer.toString(user.getMUCHEXP()),
						Long.toString(user.getEXPDATE()), Integer.toString(user.getANYINT1()));
		}
		stopSelf(startId);
		return START_NOT_STICKY;
	}
}
