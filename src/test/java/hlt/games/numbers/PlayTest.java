/*
 * Plays rounds on the 81-number grid with button clicks and the clock helpers from GameTestCase.
 * It covers finding numbers in order, a wrong tap or a time-out ending a round, and a full clear
 * storing its time. It also covers the shuffle bar reshuffling unfound cells, quick taps freezing
 * the clock, and pause, resume, give-up and restart. The sound toggle and the ad banner are
 * checked too. Times are in centiseconds: elapse moves lastTime back, so the next tick on the main
 * looper adds that gap to the clock.
 */
package hlt.games.numbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;

import java.util.Arrays;

import org.junit.Test;

public class PlayTest extends GameTestCase {

	/**
	 * The cast throws ClassCastException on any background that is not a plain ColorDrawable.
	 */
	static int background(Button b) {
		return ((ColorDrawable) b.getBackground()).getColor();
	}

	@Test
	public void playMarksFoundNumbersAndBlinksTheNext() throws Exception {
		game.btnPlay.performClick();
		assertEquals(View.INVISIBLE, game.beginView.getVisibility());
		assertEquals(View.VISIBLE, game.btnPause.getVisibility());
		assertEquals(1, game.currentNbr);

		Button one = cellOf(1);
		one.performClick();
		assertEquals(2, game.currentNbr);
		// A found cell takes this dark green for both background and text, which the next two
		// assertions check.
		int dark = Color.argb(255, 121, 155, 55);
		assertEquals(one.getCurrentTextColor(), background(one));
		assertEquals(dark, background(one));

		int light = Color.argb(255, 176, 220, 91);
		// The next number blinks by tenths of a second: timerCount/10 % 2 is 0 for 0 to 9 (light)
		// and 1 for 10 to 19 (dark). The expected colour is worked out after the tick because the
		// tick may move timerCount on slightly.
		game.timerCount = 0;
		elapse(0);
		assertEquals(game.timerCount / 10 % 2 == 0 ? light : dark, background(cellOf(2)));
		game.timerCount = 10;
		elapse(0);
		assertEquals(game.timerCount / 10 % 2 == 0 ? light : dark, background(cellOf(2)));
	}

	@Test
	public void wrongTapEndsTheRoundAndKeepsTheBest() {
		game.btnPlay.performClick();
		tapUpTo(2);
		// After 1 and 2, tapping 5 is wrong, so the round ends with a score of the 2 found.
		cellOf(5).performClick();
		assertEquals(View.VISIBLE, game.scoreView.getVisibility());
		assertEquals("GAME OVER", game.endGameText.getText().toString());
		assertEquals("2", game.justScore.getText().toString());

		// A new activity reads the best score of 2 back from the database.
		createGame();
		assertEquals("2", game.bestTime.getText().toString());
	}

	@Test
	public void clockRunningOutEndsTheRound() throws Exception {
		game.btnPlay.performClick();
		// Ten centiseconds past MAX_TIMER runs the clock out, and the countdown shows 00.00.
		elapse(LogicActivity.MAX_TIMER + 10);
		assertEquals(View.VISIBLE, game.scoreView.getVisibility());
		assertEquals("GAME OVER", game.endGameText.getText().toString());
		assertEquals("00.00", game.timeText.getText().toString());
	}

	@Test
	public void fullClearStoresTheTime() throws Exception {
		game.btnPlay.performClick();
		elapse(1234);
		tapUpTo(81);
		assertEquals("CONGRATULATION", game.endGameText.getText().toString());
		// With false, getTimerText shows the elapsed time counting up, for example 1234 as 12.34.
		String time = game.getTimerText(game.timerCount, false);
		assertEquals("[" + time + "]", game.bestScore.getText().toString());
		// The stored best time is timerCount itself, in centiseconds.
		assertEquals(game.timerCount, game.mDbHelper.getBesttime());
		assertEquals("81 [" + time + "]", game.bestTime.getText().toString());
	}

	@Test
	public void shuffleBarWrapsAndMovesTheNumbersLeft() throws Exception {
		game.btnPlay.performClick();
		tapUpTo(2);
		int[] before = game.loc.clone();
		// 900 of the first stage's 1800 centiseconds puts the bar near 50%; the upper limit of 60%
		// allows for the time a tick takes. The grid is not reshuffled before the bar wraps.
		elapse(900);
		int full = ((android.widget.FrameLayout.LayoutParams) game.shuffleBackground.getLayoutParams()).width;
		int bar = game.shuffleBar.getLayoutParams().width;
		assertTrue(bar >= full * 50 / 100 && bar < full * 60 / 100);
		assertTrue(Arrays.equals(before, game.loc));

		// 905 more centiseconds takes the total past 1800, so the bar wraps and the unfound cells
		// are reshuffled.
		elapse(905);
		assertFalse(Arrays.equals(before, game.loc));
		int[] sorted = game.loc.clone();
		Arrays.sort(sorted);
		for (int i = 0; i < 81; i++) {
			assertEquals(i + 1, sorted[i]);
			// Every number 1 to 81 is still placed exactly once, and the found cells keep their
			// numbers.
			if (game.sel[i])
				assertEquals(before[i], game.loc[i]);
		}
	}

	@Test
	public void threeQuickTapsFreezeTheClock() throws Exception {
		game.btnPlay.performClick();
		// Three taps in quick succession set inFreeze. The clock stays still 300 centiseconds
		// later, the freeze has ended by 550, and the clock then counts the next 100 in full.
		tapUpTo(3);
		assertTrue(game.inFreeze);
		int frozenAt = game.timerCount;
		elapse(300);
		assertEquals(frozenAt, game.timerCount);
		elapse(250);
		assertFalse(game.inFreeze);
		elapse(100);
		assertTrue(game.timerCount >= frozenAt + 100);
	}

	@Test
	public void pauseResumeGiveUpAndPlayAgain() {
		game.btnPlay.performClick();
		game.btnPause.performClick();
		assertEquals(View.VISIBLE, game.pauseView.getVisibility());
		// Taps on the grid are ignored while paused.
		cellOf(1).performClick();
		assertEquals(1, game.currentNbr);

		int[] before = game.loc.clone();
		// Resuming reshuffles the grid, so the player gains nothing by pausing.
		game.btnResume.performClick();
		assertEquals(View.INVISIBLE, game.pauseView.getVisibility());
		assertFalse(Arrays.equals(before, game.loc));

		// Back during a round pauses instead of asking to exit.
		game.onBackPressed();
		assertEquals(View.VISIBLE, game.pauseView.getVisibility());
		// Giving up returns to the start mask and resets the clock to the full 60.00.
		game.btnGiveUp.performClick();
		assertEquals(View.VISIBLE, game.beginView.getVisibility());
		assertEquals("60.00", game.timeText.getText().toString());

		game.btnPlay.performClick();
		assertEquals(View.INVISIBLE, game.beginView.getVisibility());
		cellOf(1).performClick();
		assertEquals(2, game.currentNbr);
	}

	@Test
	public void restartFromTheScoreView() {
		game.btnPlay.performClick();
		tapUpTo(1);
		cellOf(3).performClick();
		// Restart hides the score view and starts a new round from 1 that takes taps at once.
		game.btnRestart.performClick();
		assertEquals(View.INVISIBLE, game.scoreView.getVisibility());
		assertEquals(1, game.currentNbr);
		cellOf(1).performClick();
		assertEquals(2, game.currentNbr);
	}

	@Test
	public void soundButtonSwitchesTheIconAndTheSounds() {
		assertNotEquals(-1, StartActivity.soundRightId);
		assertNotEquals(-1, StartActivity.soundWrongId);
		assertNotEquals(-1, StartActivity.soundSuccessId);
		// Robolectric's shadow records each play call in this list; the same list object is read
		// later, so later plays show up in it.
		java.util.List<?> played = org.robolectric.util.ReflectionHelpers.getField(
				shadowOf(StartActivity.soundPool), "playedSounds");
		game.btnPlay.performClick();

		// With the sound off, the icon switches and tapping 1 plays nothing.
		game.btnSound.performClick();
		assertEquals(R.drawable.soundoff, shadowOf(game.btnSound.getDrawable()).getCreatedFromResId());
		tapUpTo(1);
		assertTrue(played.isEmpty());

		// With the sound back on, tapping 2 plays exactly one sound.
		game.btnSound.performClick();
		assertEquals(R.drawable.soundon, shadowOf(game.btnSound.getDrawable()).getCreatedFromResId());
		tapUpTo(2);
		assertEquals(1, played.size());
	}

	@Test
	public void adBannerShowsOnPauseAndGameOverOnly() {
		// The banner is the first child of the newAdViewPlay container.
		View banner = ((android.view.ViewGroup) game.findViewById(R.id.newAdViewPlay)).getChildAt(0);
		game.btnPlay.performClick();
		assertEquals(View.INVISIBLE, banner.getVisibility());
		game.btnPause.performClick();
		assertEquals(View.VISIBLE, banner.getVisibility());
		game.btnResume.performClick();
		assertEquals(View.INVISIBLE, banner.getVisibility());
		// Tapping 2 while 1 is expected ends the round, and the banner shows with the game-over
		// view.
		cellOf(2).performClick();
		assertEquals(View.VISIBLE, banner.getVisibility());
	}
}
