/*
 * Wraps Android Base64: encode emits one line without line breaks, and decode accepts
 * default-format input.
 */
package utils;

import android.util.Base64;

public class BASE64Encoder {

	public static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	public static byte[] decode(String str) {
		return Base64.decode(str, Base64.DEFAULT);
	}
}
