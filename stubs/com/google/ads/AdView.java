package com.google.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ads SDK's banner view: an empty grey banner, 320x50 dp, that loads no ad.
 */
public class AdView extends View {

	final String adUnitId;

	public AdView(Context context, String adUnitId) {
		super(context);
		this.adUnitId = adUnitId;
		setBackgroundColor(0xFFCCCCCC);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(Math.round(320 * density), Math.round(50 * density));
	}

	public void loadAd(AdRequest request) {
	}
}
