package com.google.android.gms.common;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;

/**
 * Stand-in for Google Play services' connection result. Its resolution is the stand-in's sign-in
 * screen, after which the player counts as signed in.
 */
public class ConnectionResult {

	public static final int SUCCESS = 0;
	public static final String ACTION_SIGN_IN = "com.google.android.gms.SIGN_IN";

	private final SharedPreferences account;

	/** A failure whose resolution signs the player in to the given account data; null for none. */
	public ConnectionResult(SharedPreferences account) {
		this.account = account;
	}

	public boolean hasResolution() {
		return account != null;
	}

	public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
		account.edit().putBoolean("signedIn", true).apply();
		activity.startActivityForResult(new Intent(ACTION_SIGN_IN), requestCode);
	}
}
