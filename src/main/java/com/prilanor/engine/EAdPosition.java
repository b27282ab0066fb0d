package com.prilanor.engine;

/**
 * Where GameActivity.setAd places the ad banner over the game.
 */
public enum EAdPosition {
	TOP_CENTER
}
