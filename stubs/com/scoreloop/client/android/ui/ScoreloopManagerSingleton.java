/*
 * Stand-in for the leaderboard library's manager: the leaderboard service is not rebuilt. It
 * keeps the submitted scores in memory by mode and tells the observer, on the main thread, that
 * the submission is done.
 */
package com.scoreloop.client.android.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScoreloopManagerSingleton {
	public static final int STATUS_SUCCESS = 0;

	private static ScoreloopManagerSingleton instance;

	private final Map<Integer, List<Double>> scores = new HashMap<Integer, List<Double>>();
	private OnScoreSubmitObserver observer;

	public static void init(Context context, String gameSecret) {
		// This stub ignores context and gameSecret, which the library's init uses to set up its
		// client.
		instance = new ScoreloopManagerSingleton();
	}

	public static ScoreloopManagerSingleton get() {
		return instance;
	}

	public static void destroy() {
		instance = null;
	}

	public void setOnScoreSubmitObserver(OnScoreSubmitObserver observer) {
		this.observer = observer;
	}

	public void onGamePlayEnded(Double score, Integer mode) {
		if (!scores.containsKey(mode)) {
			scores.put(mode, new ArrayList<Double>());
		}
		scores.get(mode).add(score);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				// Always success in this stub, while the library also reports failed submissions.
				if (observer != null) {
					observer.onScoreSubmit(STATUS_SUCCESS, null);
				}
			}
		});
	}

	/** The kept scores of one mode, highest first. */
	public List<Double> getScores(int mode) {
		List<Double> list = scores.containsKey(mode) ? new ArrayList<Double>(scores.get(mode))
				: new ArrayList<Double>();
		Collections.sort(list, Collections.reverseOrder());
		return list;
	}
}
