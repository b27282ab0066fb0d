/*
 * Keeps a sign-in flag and each leaderboard's best score in "gamesClient" preferences, which
 * connect and submitScore read.
 */
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;

/**
 * Stand-in for the Play games client. The player starts signed out; connecting then fails with a
 * resolution, the stand-in's sign-in. The sign-in and the best score on each leaderboard are kept
 * in the app's own preferences.
 */
public class GamesClient {

	public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
	public static final String EXTRA_LEADERBOARD_ID = "leaderboardId";
	public static final String EXTRA_BEST_SCORE = "bestScore";

	public static class Builder {

		private final Context context;
		private final GooglePlayServicesClient.ConnectionCallbacks callbacks;
		private final GooglePlayServicesClient.OnConnectionFailedListener failedListener;

		public Builder(Context context, GooglePlayServicesClient.ConnectionCallbacks callbacks, GooglePlayServicesClient.OnConnectionFailedListener failedListener) {
			this.context = context;
			this.callbacks = callbacks;
			this.failedListener = failedListener;
		}

		public Builder setGravityForPopups(int gravity) {
			return this;
		}

		public Builder setScopes(String... scopes) {
			return this;
		}

		public GamesClient create() {
			return new GamesClient(this);
		}
	}

	private final Builder builder;
	private final SharedPreferences account;
	private boolean connected;

	GamesClient(Builder builder) {
		this.builder = builder;
		account = builder.context.getSharedPreferences("gamesClient", Context.MODE_PRIVATE);
	}

	/**
	 * Calls back at once inside connect, unlike Play services, which reports the result later.
	 */
	public void connect() {
		if (account.getBoolean("signedIn", false)) {
			connected = true;
			builder.callbacks.onConnected(null);
		} else {
			builder.failedListener.onConnectionFailed(new ConnectionResult(account));
		}
	}

	public void reconnect() {
		disconnect();
		connect();
	}

	public void disconnect() {
		connected = false;
	}

	public boolean isConnected() {
		return connected;
	}

	/** Keeps the player's best score on the leaderboard. */
	public void submitScore(String leaderboardId, long score) {
		if (score > account.getLong(leaderboardId, 0)) {
			account.edit().putLong(leaderboardId, score).apply();
		}
	}

	public Intent getLeaderboardIntent(String leaderboardId) {
		return new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId).putExtra(EXTRA_BEST_SCORE, account.getLong(leaderboardId, 0));
	}
}
