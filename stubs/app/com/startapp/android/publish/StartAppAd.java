// Stand-in for the StartApp ad SDK's StartAppAd: only the members the app calls; it shows no ad.
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.startapp.android.publish.splash.SplashConfig;

public class StartAppAd {

	public enum AdMode { OFFERWALL }

	public StartAppAd(Context context) {
	}

	public static void showSplash(Activity activity, Bundle savedInstanceState, SplashConfig config) {
	}

	public void loadAd(AdMode mode) {
	}

	public void onBackPressed() {
	}
}
