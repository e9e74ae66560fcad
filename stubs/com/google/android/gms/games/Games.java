/*
 * Stand-in for Google Play Games' Games entry point: Play services can't be had here.
 * Leaderboards are kept in this process's memory.
 */
package com.google.android.gms.games;

import com.google.android.gms.games.leaderboard.Leaderboards;

public class Games {
	public static Leaderboards Leaderboards = new Leaderboards();
}
