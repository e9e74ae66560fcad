/*
 * Checks that the share button, after a round ends, writes the screen image to the content URI
 * registered here. It also checks that the button opens a chooser wrapping an ACTION_SEND that
 * carries that image and the score text.
 */
package hlt.games.numbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;

import org.junit.Test;

public class ShareTest extends GameTestCase {

	@Test
	public void shareSavesTheScreenAndOpensAChooser() {
		// The bytes written to external image id 1 are captured in this stream, which shows that
		// the screen was saved.
		Uri image = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1);
		ByteArrayOutputStream saved = new ByteArrayOutputStream();
		shadowOf(game.getContentResolver()).registerOutputStream(image, saved);

		game.btnPlay.performClick();
		// Tapping 2 first is wrong, so the round ends and the share button can be used.
		cellOf(2).performClick();
		game.btnShare.performClick();

		assertTrue(saved.size() > 0);
		Intent chooser = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(image, share.getParcelableExtra(Intent.EXTRA_STREAM));
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("My 81 Numbers Score!"));
	}
}
