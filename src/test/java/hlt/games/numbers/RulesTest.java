/*
 * Calls LogicActivity's rule methods directly on the activity that GameTestCase builds. It checks
 * number placement around found cells, the shuffle bar's percentage stages, timer text, how logic
 * questions are made, and the best-record queries in SpellingDbAdapter.
 */
package hlt.games.numbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;
import java.util.Random;

import org.junit.Test;

public class RulesTest extends GameTestCase {

	@Test
	public void placementKeepsFoundCellsAtTheEdgesAndPlacesEachNumberOnce() {
		// Cells 0, 40 and 80 (first, middle and last) are marked found and hold 1 to 3;
		// randomNumberLoc(3) must leave them in place over 20 rounds.
		int[] found = { 0, 40, 80 };
		for (int n = 0; n < found.length; n++) {
			game.sel[found[n]] = true;
			game.loc[found[n]] = n + 1;
		}
		for (int round = 0; round < 20; round++) {
			game.randomNumberLoc(found.length);
			for (int n = 0; n < found.length; n++)
				assertEquals(n + 1, game.loc[found[n]]);
			int[] sorted = game.loc.clone();
			Arrays.sort(sorted);
			for (int i = 0; i < 81; i++)
				assertEquals(i + 1, sorted[i]);
		}
	}

	@Test
	public void shuffleBarStagesWrapAtTheirEdges() {
		// Each pair is a time in centiseconds and the bar's percentage. Stages end at 1800, 3300,
		// 4500, 5500 and 6000, reaching 100 at each edge and starting again just past it: 1815
		// gives 1.
		int[][] cases = { { 0, 0 }, { 1799, 99 }, { 1800, 100 }, { 1815, 1 }, { 3300, 100 },
				{ 3312, 1 }, { 4500, 100 }, { 4510, 1 }, { 5500, 100 }, { 5505, 1 }, { 6000, 100 } };
		for (int[] c : cases)
			assertEquals("t=" + c[0], c[1], game.timePercentage(c[0]));
	}

	@Test
	public void timerTextCountsDownWhileRunningAndUpOtherwise() {
		// While running, the text counts down from 60.00: 6000-1500 = 4500 shows as 45.00, and
		// 5999 leaves 00.01.
		assertEquals("45.00", game.getTimerText(1500, true));
		assertEquals("00.01", game.getTimerText(5999, true));
		assertEquals("45.23", game.getTimerText(4523, false));
		assertEquals("00.07", game.getTimerText(7, false));
	}

	@Test
	public void equalSidesAreNeverTrue() {
		for (final int pick : new int[] { 0, 1 }) {
			// A Random fixed to one value makes both sides equal. The operator then follows the
			// pick, and the answer is false either way.
			game.rand = new Random() {
				@Override
				public int nextInt(int bound) {
					return pick;
				}
			};
			game.currentScore = 0;
			game.createLogic();
			assertEquals(pick + (pick == 1 ? " > " : " < ") + pick, game.currentLogic);
			assertFalse(game.currentAnswer);
		}
	}

	@Test
	public void bestTimeIgnoresZeroTimesAndBestScoreIsTheMaximum() {
		SpellingDbAdapter db = game.mDbHelper;
		// A zero time is ignored, so the best time is the lowest of the rest, 3900, and the
		// highscore is the maximum, 12.
		db.insertBesttime(0);
		db.insertBesttime(4200);
		db.insertBesttime(3900);
		assertEquals(3900, db.getBesttime());
		db.insertHighscore(12);
		db.insertHighscore(7);
		assertEquals(12, db.getHighscore());
	}
}
