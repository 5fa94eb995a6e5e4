/*
 * Converts bitmaps to and from base64 text, the form LockScreen decodes from the "shape_photo"
 * preference, and holds static fields for photo and passcode state.
 */
package brivador.namelockscreen.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class PhotoCodec {

	public static boolean changingPasscode = false;

	public static String imagePath;
	public static Uri imageUri;
	public static String newPasscode = "";
	public static boolean cropForBackground = false;
	public static Bitmap photoBitmap;

	public static Bitmap decodeBase64(String input) {
		// The result is null when the bytes are not a decodable image.
		byte[] decodedByte = Base64.decode(input, Base64.DEFAULT);
		return BitmapFactory.decodeByteArray(decodedByte, 0,
				decodedByte.length);

	}

	public static String encodeBase64(Bitmap input) {

		// we need to convert it into bytearray
		ByteArrayOutputStream byteArrayOS = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 100 has no effect. Using DEFAULT flags on both
		// sides keeps the line breaks that encodeToString adds decodable.
		input.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOS);
		String photo = Base64.encodeToString(byteArrayOS.toByteArray(),
				Base64.DEFAULT);
		return photo;

	}

}
