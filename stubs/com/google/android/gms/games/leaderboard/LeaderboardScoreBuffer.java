/*
 * Stand-in for Google Play Games' LeaderboardScoreBuffer: a list of scores, best first.
 */
package com.google.android.gms.games.leaderboard;

import java.util.List;

public class LeaderboardScoreBuffer {
	private final List<LeaderboardScore> mScores;

	LeaderboardScoreBuffer(List<LeaderboardScore> scores) {
		mScores = scores;
	}

	public int getCount() {
		return mScores.size();
	}

	public LeaderboardScore get(int i) {
		return mScores.get(i);
	}

	public void release() {
		mScores.clear();
	}
}
