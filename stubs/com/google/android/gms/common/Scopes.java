package com.google.android.gms.common;

/**
 * Stand-in for Google Play services' sign-in scopes.
 */
public class Scopes {

	public static final String GAMES = "https://www.googleapis.com/auth/games";
}
