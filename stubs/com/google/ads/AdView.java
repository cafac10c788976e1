/*
 * Stand-in for the ad library's banner view: the ad service is not rebuilt. It is a plain grey
 * box of the banner's size, so the layout keeps its room; loadAd loads nothing.
 */
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {
	private final AdSize adSize;

	/**
	 * This stub ignores adUnitId, which the ad library's AdView uses to request its ads.
	 */
	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		this.adSize = adSize;
		setBackgroundColor(Color.DKGRAY);
	}

	public void loadAd(AdRequest request) {
	}

	/** Nothing to release: no ad was loaded. */
	public void destroy() {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension((int) (adSize.width * density), (int) (adSize.height * density));
	}
}
