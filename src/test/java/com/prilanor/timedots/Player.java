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

	/** Starts the game through its lifecycle. */
	Player() {
		controller = Robolectric.buildActivity(TimeDots.class).setup();
		game = controller.get();
		view = ((ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
	}

	/** Starts the game and lets the splash screen pass. */
	static Player start() {
		Player player = new Player();
		player.frames(5000);
		return player;
	}

	/** Starts the game for the first time and pages through the how-to-play screen to the menu. */
	static Player toMenu() {
		Player player = start();
		for (int page = 0; page < 3; page++)
			player.tap(768, 1024);
		player.frames(500);
		return player;
	}

	/** Starts a round from the menu with no dots coming by themselves. */
	void play() {
		game.gameLoop.nextDotTimer = 1000;
		tap(768, 804);
	}

	/** Puts a new dot of the type on a free cell. */
	Dot place(DOTTYPE type) {
		Dot dot = game.gameLoop.getFreeDot();
		dot.init(type);
		game.gameLoop.dotsList.add(dot);
		return dot;
	}

	/** The player leaves the game: pause, stop and destroy. */
	void leave() {
		controller.pause().stop().destroy();
	}

	void frames(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	void tap(Dot dot) {
		tap(dot.pos.X, dot.pos.Y);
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
