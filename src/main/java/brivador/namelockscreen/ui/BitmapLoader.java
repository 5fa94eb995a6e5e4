/*
 * Loads an image from a content Uri as a bitmap no larger than needed, turned upright.
 * decodeScaled first reads only the bounds and asks getOrientation for the stored rotation. When
 * either side exceeds maxSide it decodes again with a sample size, then it rotates the result.
 * getOrientation returns the media store's degrees, or -1 when the query yields no single row or
 * throws.
 */
package brivador.namelockscreen.ui;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;

public class BitmapLoader {

	public static int getOrientation(Context context, Uri photoUri) {
		Cursor cursor = context.getContentResolver().query(photoUri,
				new String[] { MediaStore.Images.ImageColumns.ORIENTATION },
				null, null, null);

		try {
			// A null cursor throws here and lands in the catch, so it also returns -1.
			if (cursor.getCount() != 1) {
				cursor.close();
				return -1;
			}
		} catch (Exception e) {
			return -1;
		}

		cursor.moveToFirst();
		int orientation = cursor.getInt(0);
		cursor.close();
		return orientation;
	}

	public static Bitmap decodeScaled(Context context, Uri photoUri, int maxSide)
			throws IOException {
		InputStream in = context.getContentResolver().openInputStream(photoUri);

		BitmapFactory.Options options2 = new BitmapFactory.Options();
		options2.inJustDecodeBounds = true;

		BitmapFactory.decodeStream(in, null, options2);

		// The bounds pass consumes the stream, so it is closed and a new one is opened for the
		// real decode.
		in.close();

		int w = options2.outWidth;
		int h = options2.outHeight;
		int orientation = getOrientation(context, photoUri);

		// For 90 or 270 the sides swap, so the size check uses the upright shape: a stored
		// 4000x3000 image rotated 90 is checked as 3000x4000.
		if (orientation == 90 || orientation == 270) {
			w = options2.outHeight;
			h = options2.outWidth;
		}

		in = context.getContentResolver().openInputStream(photoUri);

		// Downsample when the image is larger than maxSide on either side
		Bitmap roughBitmap = null;

		if (w <= maxSide && h <= maxSide) {
			roughBitmap = BitmapFactory.decodeStream(in);
		} else {
			// The sample size is the truncated larger ratio: 1500x1000 with maxSide 1000 gives 1.5,
			// so sample size 1 and a full-size decode.
			float scalex = (float) w / (float) maxSide;
			float scaley = (float) h / (float) maxSide;
			float scale = Math.max(scalex, scaley);

			BitmapFactory.Options options = new BitmapFactory.Options();
			// For example, 4000x3000 with maxSide 1000 gives scale 4 and a bitmap of about
			// 1000x750.
			options.inSampleSize = (int) scale;

			roughBitmap = BitmapFactory.decodeStream(in, null, options);
		}

		in.close();

		// Rotate according to the stored orientation
		if (orientation > 0) {
			// Only positive orientations reach here, so both 0 and the -1 failure value keep the
			// decoded bitmap as is.
			Matrix matrix = new Matrix();
			matrix.postRotate(orientation);
			roughBitmap = Bitmap.createBitmap(roughBitmap, 0, 0,
					roughBitmap.getWidth(), roughBitmap.getHeight(), matrix,
					true);
		}

		return roughBitmap;
	}

}
