/*
 * Posts the first two string parameters through PostData.postHttpData on a background thread, then
 * hands the returned string to the server's reflash on the main thread.
 */
package com.zebra.asynctask;

import android.os.AsyncTask;

import com.zebra.server.BaseServer;

import utils.PostData;

/**
 * 在后台线程发送请求, 结果交回server的reflash
 */
public class PostTask extends AsyncTask<String, Void, String> {
	BaseServer server;

	public PostTask(BaseServer server) {
		this.server = server;
	}

	@Override
	protected String doInBackground(String... params) {
		return PostData.postHttpData(params[0], params[1]);
	}

	@Override
	protected void onPostExecute(String result) {
		server.reflash(result);
	}
}
