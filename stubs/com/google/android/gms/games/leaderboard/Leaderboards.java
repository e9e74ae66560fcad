/*
 * Stand-in for Google Play Games' leaderboards: Play services can't be had here. Every submitted
 * score is kept in memory per leaderboard id, best first: highest first, except on the boards in
 * LOWER_IS_BETTER (the game's time board, as set on the server), which keep the lowest first. The
 * player's score is the best one submitted, and results go to their callback at once.
 */
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Leaderboards {
	public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
	public static final String EXTRA_LEADERBOARD_ID = "leaderboardId";
	private static final List<String> LOWER_IS_BETTER = Arrays.asList("LEADERBOARD_TIME_ID_PLACEHOLDER");

	public interface LoadPlayerScoreResult {
		LeaderboardScore getScore();
	}

	public interface LoadScoresResult {
		LeaderboardScoreBuffer getScores();
	}

	private final Map<String, List<Long>> mScores = new HashMap<String, List<Long>>();

	private List<Long> scores(String leaderboardId) {
		if (!mScores.containsKey(leaderboardId))
			mScores.put(leaderboardId, new ArrayList<Long>());
		return mScores.get(leaderboardId);
	}

	public void submitScore(GoogleApiClient apiClient, String leaderboardId, long score) {
		List<Long> scores = scores(leaderboardId);
		scores.add(score);
		Collections.sort(scores);
		if (!LOWER_IS_BETTER.contains(leaderboardId))
			Collections.reverse(scores);
	}

	public PendingResult<LoadPlayerScoreResult> loadCurrentPlayerLeaderboardScore(
			GoogleApiClient apiClient, String leaderboardId, int span, int leaderboardCollection) {
		List<Long> scores = scores(leaderboardId);
		final LeaderboardScore best = scores.isEmpty() ? null : new LeaderboardScore(scores.get(0));
		return new PendingResult<LoadPlayerScoreResult>(new LoadPlayerScoreResult() {
			@Override
			public LeaderboardScore getScore() {
				return best;
			}
		});
	}

	public PendingResult<LoadScoresResult> loadTopScores(GoogleApiClient apiClient,
			String leaderboardId, int span, int leaderboardCollection, int maxResults) {
		List<Long> scores = scores(leaderboardId);
		List<LeaderboardScore> top = new ArrayList<LeaderboardScore>();
		for (long score : scores.subList(0, Math.min(maxResults, scores.size())))
			top.add(new LeaderboardScore(score));
		final LeaderboardScoreBuffer buffer = new LeaderboardScoreBuffer(top);
		return new PendingResult<LoadScoresResult>(new LoadScoresResult() {
			@Override
			public LeaderboardScoreBuffer getScores() {
				return buffer;
			}
		});
	}

	public Intent getLeaderboardIntent(GoogleApiClient apiClient, String leaderboardId) {
		return new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
	}
}
