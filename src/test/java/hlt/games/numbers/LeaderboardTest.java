/*
 * Checks how LogicActivity works with the in-memory Games.Leaderboards that GameTestCase.launch
 * replaces before each test. It covers the leaderboard button's two-item chooser and the board it
 * opens, signing in before a board is shown, the scores sent when a round ends, and the start-up
 * sync. In that sync a better board score replaces the local database best, and a worse one gets
 * the local best submitted. Tests seed a board with submit and then call createGame, so the new
 * activity reads what was seeded.
 */
package hlt.games.numbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.Leaderboards;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class LeaderboardTest extends GameTestCase {
	static final String NUM = LogicActivity.LEADERBOARD_NUM_ID;
	static final String TIME = LogicActivity.LEADERBOARD_TIME_ID;

	/**
	 * The client is passed as null because the in-memory submitScore never reads it; it only files
	 * the score under the id.
	 */
	static void submit(String id, long score) {
		Games.Leaderboards.submitScore(null, id, score);
	}

	/** Every score on the board, best first. */
	static List<Long> board(String id) {
		// onResult fills this list before loadTopScores' chain returns, because
		// PendingResult.setResultCallback calls the callback at once, so the list is complete when
		// returned.
		final List<Long> scores = new ArrayList<Long>();
		// Span and collection are not read by loadTopScores; 100 only caps the list and is more
		// than any test submits.
		Games.Leaderboards.loadTopScores(null, id, 0, 0, 100)
				.setResultCallback(new ResultCallback<Leaderboards.LoadScoresResult>() {
					@Override
					public void onResult(Leaderboards.LoadScoresResult result) {
						LeaderboardScoreBuffer buffer = result.getScores();
						for (int i = 0; i < buffer.getCount(); i++)
							scores.add(buffer.get(i).getRawScore());
					}
				});
		return scores;
	}

	/** Presses the leaderboard button and picks the chooser's item at that position. */
	void choose(int item) {
		game.btnLeaderboard.performClick();
		AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(chooser.isShowing());
		assertEquals(2, chooser.getListView().getAdapter().getCount());
		assertEquals("Best Numbers", chooser.getListView().getAdapter().getItem(0));
		assertEquals("Best Time", chooser.getListView().getAdapter().getItem(1));
		// Nothing may start before a board is picked: the chooser comes first and the board opens
		// only on the item click.
		assertNull(shadowOf(game).getNextStartedActivity());
		// Positions follow the asserted order: 0 is Best Numbers, 1 is Best Time.
		shadowOf(chooser.getListView()).performItemClick(item);
	}

	void assertLeaderboardOpened(String id) {
		// getNextStartedActivity takes the intent off the queue, so each board opened is seen
		// once.
		Intent shown = shadowOf(game).getNextStartedActivity();
		assertEquals(id, shown.getStringExtra(Leaderboards.EXTRA_LEADERBOARD_ID));
	}

	@Test
	public void buttonShowsTheChooserAndBestTimeOpensItsBoard() {
		choose(1);
		assertLeaderboardOpened(TIME);
	}

	@Test
	public void afterAFailedSignInTheChosenBoardOpensOnceSignedIn() {
		// Reporting a failed sign-in while disconnected, then restarting, must leave the client
		// disconnected; the next assertion holds the activity to that.
		game.getApiClient().disconnect();
		game.onSignInFailed();
		controller.stop().saveInstanceState(new Bundle()).start();
		assertFalse(game.getApiClient().isConnected());

		// Picking a board while signed out must connect the client (connect reports success at
		// once) and then open the chosen board.
		choose(1);
		assertTrue(game.getApiClient().isConnected());
		assertLeaderboardOpened(TIME);
		controller.stop().saveInstanceState(new Bundle());
		assertFalse(game.isFinishing());

		// Starting again after another disconnect must not open the chosen board a second time.
		game.getApiClient().disconnect();
		controller.start();
		assertNull(shadowOf(game).getNextStartedActivity());
	}

	@Test
	public void gameOverSubmitsTheCountAndAFullClearTheTime() throws Exception {
		game.btnPlay.performClick();
		tapUpTo(4);
		// After 1 to 4, tapping 9 is wrong and ends the round, so the count 4 is the top numbers
		// score.
		cellOf(9).performClick();
		assertEquals(4L, (long) board(NUM).get(0));

		game.btnRestart.performClick();
		// Moves the clock on by 2000 centiseconds (20 s) before the full clear.
		elapse(2000);
		tapUpTo(81);
		assertEquals(81L, (long) board(NUM).get(0));
		// The time board takes timerCount times 10, centiseconds as milliseconds: for example,
		// 2000 centiseconds is sent as 20000.
		assertEquals(game.timerCount * 10L, (long) board(TIME).get(0));
	}

	@Test
	public void higherOnlineScoreReplacesTheLocalBest() {
		// The board's 50 beats an empty database, so the new activity shows 50 and stores it as
		// the local highscore.
		submit(NUM, 50);
		createGame();
		assertEquals("50", game.bestTime.getText().toString());
		assertEquals(50, game.mDbHelper.getHighscore());
	}

	@Test
	public void lowerOnlineScoreGetsTheLocalBest() {
		// The local 30 beats the board's 20, so starting the game submits 30, which sorts to the
		// top of the numbers board.
		game.mDbHelper.insertHighscore(30);
		submit(NUM, 20);
		createGame();
		assertEquals(30L, (long) board(NUM).get(0));
	}

	@Test
	public void fasterOnlineTimeReplacesTheLocalBestAndASlowerOneGetsIt() {
		// The board's 42000 divided by 10 is 4200 centiseconds, faster than the local 5000, so it
		// becomes the local best.
		game.mDbHelper.insertBesttime(5000);
		submit(TIME, 42000);
		createGame();
		assertEquals(4200, game.localBestTime);
		assertEquals(4200, game.mDbHelper.getBesttime());

		// On a fresh board, 61000 (6100 centiseconds) is slower than the local 4200, so start-up
		// submits 42000; contains is used so that the board's order does not matter.
		Games.Leaderboards = new Leaderboards();
		submit(TIME, 61000);
		createGame();
		assertTrue(board(TIME).contains(42000L));
	}

	@Test
	public void worldTopShowsWithTwoScores() {
		// The label joins the top count, 81, with the lower time, 30000, shown as 30.00 seconds.
		submit(NUM, 81);
		submit(NUM, 60);
		submit(TIME, 39000);
		submit(TIME, 30000);
		createGame();
		assertEquals("81 [30.00]", game.worldTime.getText().toString());
	}
}
