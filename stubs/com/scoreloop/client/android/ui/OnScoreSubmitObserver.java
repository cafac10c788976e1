/*
 * Stand-in for the leaderboard library's score observer: the leaderboard service is not rebuilt.
 */
package com.scoreloop.client.android.ui;

public interface OnScoreSubmitObserver {
	void onScoreSubmit(int status, Exception error);
}
