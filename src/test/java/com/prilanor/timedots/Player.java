package com.prilanor.timedots;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Plays TimeDots under Robolectric as a person would: starts it, touches the game view at virtual
 * 1536x2048 coordinates, presses back and lets frames pass on the main looper.
 */
class Player {

	final ActivityController<TimeDots> controller;
	final TimeDots game;
	final View view;

	/** Starts the game through its lifecycle and lets the splash screen pass. */
	Player() {
		controller = Robolectric.buildActivity(TimeDots.class).setup();
		game = controller.get();
		view = ((ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		frames(5000);
	}

	void frames(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(100);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(100);
	}

	void drag(float fromX, float fromY, float toX, float toY) {
		touch(MotionEvent.ACTION_DOWN, fromX, fromY);
		frames(100);
		touch(MotionEvent.ACTION_MOVE, toX, toY);
		frames(100);
		touch(MotionEvent.ACTION_UP, toX, toY);
		frames(50);
	}

	void back() {
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		frames(100);
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frames(100);
	}

	/** Virtual coordinates to the view's, as the game's 3:4 screen is fitted and centred in it. */
	private void touch(int action, float x, float y) {
		float scale = Math.min(view.getWidth() / 1536f, view.getHeight() / 2048f);
		float viewX = (view.getWidth() - 1536 * scale) / 2 + x * scale;
		float viewY = (view.getHeight() - 2048 * scale) / 2 + y * scale;
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, viewX, viewY, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}
}
