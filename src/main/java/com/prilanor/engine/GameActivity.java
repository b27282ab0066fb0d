package com.prilanor.engine;

import android.app.Activity;
import android.graphics.Canvas;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.ads.AdView;

import java.io.FileInputStream;
import java.util.Locale;
import java.util.Random;

/**
 * The base of the game's activity: it shows a virtual screen of a fixed resolution in a game view on
 * the activity's layout, runs the frame loop from onResume to onPause, and hands touches and the back
 * key to the game as per-frame states.
 */
public class GameActivity extends Activity {

	static final long FRAME_MILLIS = 16;

	public SpriteBatch spriteBatch;
	public ContentManager Content;
	public TouchState currentToucheState = new TouchState(), previouseToucheState = new TouchState();
	public boolean currentBack, previouseBack;
	public boolean noSound, noMusic, soundPoolWorkaround, dataIsInZip;
	public Locale locale;
	public AdView adMView;

	SoundPool soundPool;
	private GameListener listener;
	private ViewGroup layout;
	private View gameView;
	private float nativeWidth, nativeHeight, scaleX = 1, scaleY = 1, offsetX, offsetY;
	private boolean scaleToWidth;
	private int clearColor;
	private final TouchState touch = new TouchState();
	private boolean backDown;
	private final Random random = new Random();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private long lastFrameTime;
	private final Runnable frame = new Runnable() {
		public void run() {
			previouseToucheState.copyFrom(currentToucheState);
			currentToucheState.copyFrom(touch);
			previouseBack = currentBack;
			currentBack = backDown;
			long now = SystemClock.uptimeMillis();
			float seconds = (now - lastFrameTime) / 1000.0f;
			lastFrameTime = now;
			listener.Update(seconds);
			gameView.invalidate();
			handler.postDelayed(this, FRAME_MILLIS);
		}
	};

	/** The size of the virtual screen that the game draws and is touched in. */
	public void setNativeResolution(float width, float height) {
		nativeWidth = width;
		nativeHeight = height;
	}

	/** True stretches the virtual screen over the whole view, false keeps its ratio, centred. */
	public void setScaleToWidth(boolean scaleToWidth) {
		this.scaleToWidth = scaleToWidth;
	}

	public void setGameListener(GameListener listener) {
		this.listener = listener;
	}

	/** The colour that fills each frame first, each component 0-1. */
	public void setClearColor(float r, float g, float b, float a) {
		clearColor = android.graphics.Color.argb(Math.round(a * 255), Math.round(r * 255), Math.round(g * 255), Math.round(b * 255));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MiscHelper.activity = this;
		locale = getResources().getConfiguration().getLocales().get(0);
		Content = new ContentManager(getAssets());
		spriteBatch = new SpriteBatch();
		soundPool = new SoundPool.Builder().setMaxStreams(8).build();
		gameView = new View(this) {
			@Override
			protected void onSizeChanged(int w, int h, int oldw, int oldh) {
				scaleX = w / nativeWidth;
				scaleY = h / nativeHeight;
				if (!scaleToWidth) {
					scaleX = scaleY = Math.min(scaleX, scaleY);
				}
				offsetX = (w - nativeWidth * scaleX) / 2;
				offsetY = (h - nativeHeight * scaleY) / 2;
			}

			@Override
			protected void onDraw(Canvas canvas) {
				canvas.drawColor(clearColor);
				canvas.save();
				canvas.translate(offsetX, offsetY);
				canvas.scale(scaleX, scaleY);
				spriteBatch.canvas = canvas;
				listener.Draw();
				canvas.restore();
			}

			@Override
			public boolean onTouchEvent(MotionEvent event) {
				int action = event.getActionMasked();
				touch.touched = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
				touch.position.X = (event.getX() - offsetX) / scaleX;
				touch.position.Y = (event.getY() - offsetY) / scaleY;
				return true;
			}
		};
		layout = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
		layout.addView(gameView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		listener.LoadContent(Content);
	}

	@Override
	protected void onResume() {
		super.onResume();
		resetUpdateTimer();
		handler.post(frame);
	}

	@Override
	protected void onPause() {
		super.onPause();
		handler.removeCallbacks(frame);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		soundPool.release();
	}

	/** Back does not close the activity: the game sees it held in currentBack and acts on its release. */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backDown = true;
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backDown = false;
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	/** The next frame's time counts from now. */
	public void resetUpdateTimer() {
		lastFrameTime = SystemClock.uptimeMillis();
	}

	/** A random int from 0 to n-1. */
	public int randomNext(int n) {
		return random.nextInt(n);
	}

	public Vector2 getCurrentTouchPos() {
		return currentToucheState.Position(0);
	}

	public void Exit() {
		finish();
	}

	/** Asks the listener for its buy dialog unless the file "buyDialog" says it was answered. */
	public void initBuyDialog() {
		int answered = 0;
		try (FileInputStream in = openFileInput("buyDialog")) {
			answered = in.read();
		} catch (Exception e) {
		}
		if (answered != 1) {
			listener.createBuyDialog();
			listener.showBuyDialog();
		}
	}

	/** Puts the ad banner over the game; TOP_CENTER is the one position there is. The stand-in banner takes no options. */
	public void setAd(String adUnitId, EAdPosition position, boolean testing, int refresh) {
		adMView = new AdView(this, adUnitId);
		layout.addView(adMView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
	}

	/** Stand-in for the maker's news service, which is no part of this project: it shows nothing. */
	public void readNews(int id, String platform) {
		Log.i("GameActivity", "readNews: no news service in this build, nothing shown");
	}
}
