/*
 * Posts a service call and returns the decoded reply text, or the string "Exception" on any
 * failure. buildURLString puts the service name, the signature and the biz_data payload into the
 * query string. postHttpData sends the request, unzips gzip bodies when needed, and Base64-decodes
 * the value after the first comma.
 */
package utils;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

public class PostData {
	private static String URL;
	public static String ip = "203.0.113.50";
	public static String port = "9009";
	private static final String SERVICE="&service=";
	private static final String SIGN_VALUE="&sign_value=";
	private static final String BIZ_DATA="&biz_data=";

	
	//Build URLString
	public static String buildURLString(String service,String str){
		// The base URL comes from SeverPath and is rebuilt on every call into the shared static
		// field.
		URL=SeverPath.URL+"ZebraApp/index?txtclient=android";
		return URL+SERVICE+service+SIGN_VALUE+URLEncoder.encode(Encoder.getSign_value(str))+BIZ_DATA+Encoder.getBiz_data(str);
	}
	
	// Use HttpClient to post Data.  return result.
	public static String postHttpData(String service,String str) {
		HttpClient httpclient = new DefaultHttpClient();
		String url = buildURLString(service, str);
		HttpPost httppost = new HttpPost(url);
		httppost.addHeader("Accept-Encoding" ,"gzip");
		//设置连接超时
		httpclient.getParams().setParameter("http.connection.timeout", 40000);
		try {
			HttpResponse response = httpclient.execute(httppost);
			HttpEntity httpEntity = response.getEntity();
			InputStream is = httpEntity.getContent();
			BufferedInputStream bis = new BufferedInputStream(is,8000);
			// Marking two bytes lets the gzip check peek at the header and then rewind, so the
			// reader below still sees the whole body.
			bis.mark(2);
			// 取前两个字节
			byte[] header = new byte[2];
			int result = bis.read(header);
			bis.reset();
			// A gzip stream starts with the bytes 0x1f 0x8b, and getShort turns them into 8075.
			if (result != -1 && getShort(header) == 8075) {
				// gzip格式
				is = new GZIPInputStream(bis);
			} else {
				is = bis;
			}
			InputStreamReader reader = new InputStreamReader(is, "utf-8");
			char[] a = new char[100];
			int bufferSize;
			StringBuffer buffer = new StringBuffer();
			while ((bufferSize = reader.read(a)) > 0) {
				buffer.append(a, 0, bufferSize);
			}
			String ret = new String(buffer);
			System.out.println(ret);
			// For a body of the form "x=1,d=QQ==", the second comma-separated part is "d=QQ==".
			// Splitting on the first "=" only keeps the trailing padding, which gives "QQ==". A
			// body with no comma or no "=" throws, and the RuntimeException catch turns that into
			// "Exception".
			String decryptStr = (ret.split(","))[1].split("=", 2)[1];// base64编码的结果字符串: 第一个=之后的全部, 含结尾的=
			return new String(BASE64Encoder.decode(decryptStr), "utf-8");
		}catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return "Exception";
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			return "Exception";
		} catch (IOException e) {
			e.printStackTrace();
			return "Exception";
		} catch (RuntimeException e) {// 返回的不是 name=base64 的格式
			e.printStackTrace();
			return "Exception";
		} finally {
			// Runs on success and on failure, so every call shuts down its own client.
			httpclient.getConnectionManager().shutdown();
		}
	}
	
	/**
	 * The mask on data[1] stops sign extension: 0x8b is -117 as a byte, and (0x1f << 8) | 0x8b
	 * gives 7936 | 139 = 8075.
	 */
	private static int getShort(byte[] data) {
		return (data[0] << 8) | (data[1] & 0xff);
	}
}
