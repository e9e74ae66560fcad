/*
 * Stand-in for Google Play Games' LeaderboardVariant constants. The in-memory leaderboards keep
 * one all-time public list each, so these only name it.
 */
package com.google.android.gms.games.leaderboard;

public class LeaderboardVariant {
	public static final int TIME_SPAN_ALL_TIME = 2;
	public static final int COLLECTION_PUBLIC = 0;
}
