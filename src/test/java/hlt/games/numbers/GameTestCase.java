package hlt.games.numbers;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.Leaderboards;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Starts the game as a user does: StartActivity, then the LogicActivity it opens. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestCase {
	StartActivity start;
	Intent logicIntent;
	ActivityController<LogicActivity> controller;
	LogicActivity game;

	@Before
	public void launch() {
		Games.Leaderboards = new Leaderboards();
		StartActivity.STORE = 0;
		start = Robolectric.buildActivity(StartActivity.class).setup().get();
		logicIntent = shadowOf(start).getNextStartedActivity();
		createGame();
	}

	void createGame() {
		if (game != null)
			game.gamestop = true;
		controller = Robolectric.buildActivity(LogicActivity.class, logicIntent).setup();
		game = controller.get();
	}

	@After
	public void stopClock() {
		game.gamestop = true;
	}

	/** Lets the clock thread post a tick and runs it on the main looper. */
	void tick() throws InterruptedException {
		Thread.sleep(20);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Moves the clock on by the given centiseconds at the next tick. */
	void elapse(int centiseconds) throws InterruptedException {
		game.lastTime = System.currentTimeMillis() / 10 - centiseconds;
		tick();
	}

	Button cellOf(int number) {
		return game.nbr[game.getNumberFromLoc(number)];
	}

	void tapUpTo(int last) {
		for (int n = game.currentNbr; n <= last; n++)
			cellOf(n).performClick();
	}
}
