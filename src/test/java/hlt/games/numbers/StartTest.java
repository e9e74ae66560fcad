package hlt.games.numbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class StartTest extends GameTestCase {

	@Test
	public void startShowsGridMaskClockAndBest() {
		assertEquals(LogicActivity.class.getName(), logicIntent.getComponent().getClassName());
		Set<String> labels = new HashSet<String>();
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
}
