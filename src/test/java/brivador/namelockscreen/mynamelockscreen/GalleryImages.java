/*
 * Gives tests gallery-style content Uris backed by generated PNG bytes. It also gives them a
 * polling wait that pumps Robolectric's paused main looper until a condition holds or about five
 * seconds pass.
 */
package brivador.namelockscreen.mynamelockscreen;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.robolectric.RuntimeEnvironment;

/** Test helpers: a picked gallery image as a content Uri, and waiting on background work. */
final class GalleryImages {
	/**
	 * Static, so Uri numbers keep rising across tests in one JVM and no two registrations share a
	 * path.
	 */
	private static int count;

	/** Registers a width x height PNG with the host's content resolver, as a gallery hands it over. */
	static Uri register(int width, int height) throws IOException {
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		for (int x = 0; x < width; x++) {
			for (int y = 0; y < height; y++) {
				// Draws an opaque gradient with red rising along x and blue along y. For example,
				// x = 150 of width 300 gives red 127.
				image.setRGB(x, y, 0xFF000000 | (x * 255 / width) << 16 | (y * 255 / height));
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		byte[] png = out.toByteArray();
		Uri uri = Uri.parse("content://media/external/images/media/" + (++count));
		// The supplier makes a fresh stream on every open, so the same Uri can be decoded more
		// than once.
		shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
				.registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png));
		return uri;
	}

	/** Runs the main looper until the condition holds, as background tasks post back to it. */
	static void await(BooleanSupplier done) throws InterruptedException {
		// Runs at most 200 rounds of 25 ms, about 5 s. The loop ends without failing, so callers
		// assert the condition afterwards.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
		// A last idle runs anything posted after the final check.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
