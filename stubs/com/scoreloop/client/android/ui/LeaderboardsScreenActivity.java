/*
 * Stand-in for the leaderboard library's screen: the leaderboard service is not rebuilt. It
 * lists the scores kept by ScoreloopManagerSingleton for the "mode" extra, highest first.
 */
package com.scoreloop.client.android.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class LeaderboardsScreenActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int mode = getIntent().getIntExtra("mode", 0);
		ListView list = new ListView(this);
		list.setAdapter(new ArrayAdapter<Double>(this, android.R.layout.simple_list_item_1,
				ScoreloopManagerSingleton.get().getScores(mode)));
		setContentView(list);
	}
}
