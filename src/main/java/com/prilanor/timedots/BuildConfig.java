package com.prilanor.timedots;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
