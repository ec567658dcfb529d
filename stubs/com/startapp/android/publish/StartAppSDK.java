// Stand-in for the ad SDK, which can't be had here: it shows no ad and only logs the call.
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public class StartAppSDK {

	public static void init(Context context, String appId, boolean returnAds) {
		Log.i("StartAppSDK", "init " + appId);
	}
}
