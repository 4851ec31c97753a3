/*
 * Fetches files from a URL onto external storage through download(). downBanner runs it on a plain
 * thread and ignores whether it worked. update asks first, then DownApkTask fetches the
 * constructor's url to Zebra/zebra.apk and opens the file with the package installer, or shows a
 * toast when the download fails.
 */
package utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * 下载首页banner, 以及下载新版本安装包并交给安装程序
 */
public class Upgrading {
	Context context;
	String url;

	/**
	 * Leaves context and url null, so only downBanner, which takes its own url, can be used on an
	 * instance built this way.
	 */
	public Upgrading() {
	}

	public Upgrading(Context context, String url) {
		this.context = context;
		this.url = url;
	}

	/**
	 * 后台下载banner到 <外部存储>/Zebra/banner/zebra.jpg, 首页从这里读取
	 */
	public void downBanner(final String url) {
		new Thread() {
			@Override
			public void run() {
				download(url, new File(Environment.getExternalStorageDirectory().getPath() + "/Zebra/banner/zebra.jpg"));
			}
		}.start();
	}

	/**
	 * 提示更新, 确认后下载安装包
	 */
	public void update(String tip) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(tip);
		builder.setPositiveButton("更新", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				new DownApkTask().execute(url);
			}
		});
		builder.setNegativeButton("取消", null);
		builder.show();
	}

	class DownApkTask extends AsyncTask<String, Void, File> {
		@Override
		protected File doInBackground(String... params) {
			File apk = new File(Environment.getExternalStorageDirectory().getPath() + "/Zebra/zebra.apk");
			// A null File tells onPostExecute that the download or rename failed.
			return download(params[0], apk) ? apk : null;
		}

		@Override
		protected void onPostExecute(File apk) {
			if (apk == null) {
				Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
				return;
			}
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
			// Needed because the stored Context may not be an activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	/**
	 * 先写到临时文件, 下载完整后才改名, 读的一方不会看到一半的文件
	 */
	static boolean download(String url, File file) {
		File temp = new File(file.getPath() + ".tmp");
		// Creates folders such as <external storage>/Zebra/banner on first use.
		temp.getParentFile().mkdirs();
		try {
			InputStream is = new URL(url).openStream();
			OutputStream os = new FileOutputStream(temp);
			byte[] buffer = new byte[4096];
			int length;
			// The loop stops when read returns -1 at end of stream, or 0.
			while ((length = is.read(buffer)) > 0) {
				os.write(buffer, 0, length);
			}
			os.close();
			is.close();
			// Success depends on the rename as well, so a completed copy whose rename fails still
			// returns false and leaves the target unchanged.
			return temp.renameTo(file);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}
}
