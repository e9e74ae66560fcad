/*
 * Covers StartActivity opening LogicActivity and the first screen it shows, and the exit dialog on
 * back. It also covers the rate and buy links chosen by STORE, and the greater/less logic mode
 * with its scoring.
 */
package hlt.games.numbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class StartTest extends GameTestCase {

	@Test
	public void startShowsGridMaskClockAndBest() {
		assertEquals(LogicActivity.class.getName(), logicIntent.getComponent().getClassName());
		Set<String> labels = new HashSet<String>();
		// Collecting the labels shows that each of 1 to 81 is on some button, whatever the
		// shuffle.
		for (Button b : game.nbr)
			labels.add(b.getText().toString());
		for (int n = 1; n <= 81; n++)
			assertTrue(labels.contains(String.valueOf(n)));
		assertEquals(View.VISIBLE, game.beginView.getVisibility());
		assertEquals(View.VISIBLE, game.btnPlay.getVisibility());
		assertEquals(View.INVISIBLE, game.btnPause.getVisibility());
		assertEquals("60.00", game.timeText.getText().toString());
		assertEquals(R.drawable.soundon, shadowOf(game.btnSound.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void backWithNoRoundAsksToExitAndYesClosesBoth() throws InterruptedException {
		game.onBackPressed();
		AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(exit.isShowing());
		assertFalse(game.isFinishing());

		exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the work posted by the dialog click before isFinishing is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(game.isFinishing());
		// Passing LogicActivity's result code back to StartActivity must make it finish too.
		shadowOf(start).receiveResult(logicIntent, shadowOf(game).getResultCode(), null);
		assertTrue(start.isFinishing());

		// Destroying the activity must end the clock thread; join waits up to one second.
		controller.pause().stop().destroy();
		game.timer.join(1000);
		assertFalse(game.timer.isAlive());
	}

	@Test
	public void rateAndBuyOpenTheStoreChosenBySTORE() {
		start.onRate(null);
		assertEquals("market://details?id=com.example.numbers",
				shadowOf(start).getNextStartedActivity().getDataString());
		// launch sets STORE to 0; setting it to 2 switches the buy link to the other store's web
		// address.
		StartActivity.STORE = 2;
		start.onBuy(null);
		assertEquals("http://www.amazon.com/gp/mas/dl/android?p=com.example.numberspro",
				shadowOf(start).getNextStartedActivity().getDataString());
	}

	@Test
	public void logicModeScoresRightAnswersAndEndsOnAWrongOne() {
		// restartLogic starts logic mode with a question of the form "a < b" or "a > b".
		game.restartLogic(null);
		assertTrue(game.lblLogic.getText().toString().matches("\\d+ [<>] \\d+"));
		if (game.currentAnswer)
			game.chooseRight(null);
		else
			game.chooseWrong(null);
		// A right answer adds StartActivity.speed to the score and keeps the round going.
		assertEquals(String.valueOf(StartActivity.speed), game.lblScore.getText().toString());
		assertEquals(View.INVISIBLE, game.scoreView.getVisibility());

		// The opposite answer is wrong and ends the round, showing the score view.
		if (game.currentAnswer)
			game.chooseWrong(null);
		else
			game.chooseRight(null);
		assertEquals(View.VISIBLE, game.scoreView.getVisibility());
	}
}
