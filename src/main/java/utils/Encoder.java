/*
 * Prepares request parameters. getBiz_data turns a string into UTF-8 bytes, Base64-encodes them
 * and URL-encodes the result. getSign_value computes an HMAC-SHA1 over the given string with the
 * fixed key and returns the digest in Base64.
 */
package utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Encoder {
	private final static String KEY="YOUR_HMAC_KEY";
	public static String getBiz_data(String str){
		String bdata = null;
		try {
			// The UTF-8 charset always exists in Java, so in practice the catch below never fires
			// and the method does not return null for that reason.
			bdata = URLEncoder.encode(BASE64Encoder.encode(str.getBytes("utf-8")));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return bdata;
	}
	
	
	public static String getSign_value(String bdata){
		byte[] byteHMAC = null;

		try {
			// PostData passes the raw payload here, not the biz_data form, so the signature covers
			// the string before it is encoded.
			Mac mac = Mac.getInstance("HMACSHA1");
			SecretKeySpec spec = new SecretKeySpec(KEY.getBytes("utf-8"), "HMACSHA1");
			mac.init(spec);
			byteHMAC = mac.doFinal(bdata.getBytes("utf-8"));
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException ignore) {
			ignore.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return BASE64Encoder.encode(byteHMAC);

	}
}
