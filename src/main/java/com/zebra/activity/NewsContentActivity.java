/*
 * Shows one news item in a WebView, chosen by the title_id and category_id passed in the starting
 * intent. initContent looks for cached content JSON in the contentInfo table and, if a row is
 * found, shows the matching item. Otherwise onCreate opens a blocking progress dialog and posts a
 * request through NewsContentServer. getNewsContent stores the text handed to it, reruns
 * initContent and closes the dialog. Items of category "004" are loaded as a URL, others as inline
 * HTML.
 */
package com.zebra.activity;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zebra.activitymanager.ActivityManager;
import com.zebra.bean.NewsContentBean;
import com.zebra.bean.ServerInfoBean;
import com.zebra.bean.VersionBean;
import com.zebra.database.DataBase;
import com.zebra.server.NewsContentServer;
import com.zebra.superactivity.AbsSubActivity;

import java.util.ArrayList;
import java.util.List;

import utils.GsonParse;

public class NewsContentActivity extends AbsSubActivity {
	WebView content;
	String title_id;
	/**
	 * Defaults to an empty string but is replaced by the intent extra in onCreate.
	 */
	String category_id = "";

	final String mimeType = "text/html";
	final String encoding = "utf-8";
	List<NewsContentBean> contentList = new ArrayList<NewsContentBean>();
	/**
	 * Only set when the cache was empty; getNewsContent checks for null before dismissing it.
	 */
	ProgressDialog progress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_content);
		ActivityManager.addActivity(this);

		title_id = getIntent().getStringExtra("title_id");
		category_id = getIntent().getStringExtra("category_id");

		content = (WebView) findViewById(R.id.webview);
		// Keeps link clicks inside this WebView; returning true tells it the load was handled
		// here.
		content.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		Button btn1 = (Button) findViewById(R.id.button1);
		Button btn2 = (Button) findViewById(R.id.button2);
		btn2.setVisibility(View.GONE);
		btn1.setText("资讯");
		btn1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goback();
			}
		});
		TextView textViewHead = (TextView) findViewById(R.id.textView_head);
		textViewHead.setText("新闻详细");

		if (!initContent()) {
			// Indeterminate and not cancelable, so it stays up until getNewsContent dismisses it.
			progress = ProgressDialog.show(this, "Loading...", "Please wait...",
					true, false);
			postNewsContent();
		}
	}

	public boolean initContent() {
		// True means a cached row existed, even if no item matched title_id.
		boolean flag = false;
		DataBase database = new DataBase(NewsContentActivity.this);
		Cursor cursor = database
				.select("select content from contentInfo");
		if (cursor.moveToNext()) {
			String result = cursor.getString(0);
			ServerInfoBean serverInfo = GsonParse.parseServerJson(result);
			contentList = contentFromJson(serverInfo.getResult_detail());
			// Same in-place removal of type "D" entries as in NewsActivity: i steps back after
			// each removal.
			for (int i = 0; i < contentList.size(); i++) {
				if (contentList.get(i).getType().equals("D")) {
					contentList.remove(i);
					i--;
				}
			}
			getContentById(title_id);
			flag = true;
		}
		cursor.close();
		database.close();
		return flag;
	}

	public void postNewsContent() {
		VersionBean vb = new VersionBean();
		NewsContentServer ncs = new NewsContentServer(NewsContentActivity.this);
		ncs.post(vb);
	}

	public void getNewsContent(String content) {
		if (content != null) {
			DataBase database = new DataBase(NewsContentActivity.this);
			// Doubling each single quote keeps the text inside one SQL string literal: it's
			// becomes it''s.
			database.insert("insert into contentInfo values ('"
					+ content.replace("'", "''") + "')");
			database.close();
		}
		// Runs even for null content, so the cache is rechecked before the dialog closes.
		initContent();
		if (progress != null) {
			progress.dismiss();
		}
	}

	// 从json字符串获得新闻的对象列表
	public List<NewsContentBean> contentFromJson(String result) {
		List<NewsContentBean> list = new ArrayList<NewsContentBean>();
		Gson gson = new Gson();
		list = gson.fromJson(result, new TypeToken<List<NewsContentBean>>() {
		}.getType());
		return list;
	}

	// 通过新闻标题的ID找到具体描述内容
	public void getContentById(String title_id) {
		int size = contentList.size();
		// Stops at the first matching title id; with no match the WebView is left unchanged.
		for (int i = 0; i < size; i++) {
			if (contentList.get(i).getTitle_id().equals(title_id)) {
				// For this category the detail field is loaded as an address; for other categories
				// it is rendered as HTML markup.
				if (category_id.equals("004")) {
					System.out.println("content"
							+ contentList.get(i).getDetail_content());
					content.loadUrl(contentList.get(i).getDetail_content());
				} else {
					localHtmlZh(contentList.get(i).getDetail_content());
				}
				break;
			}
		}
	}

	public void localHtmlZh(String data) {
		try {
			content.setBackgroundColor(Color.WHITE);
			// A null base URL makes relative links in the HTML resolve against about:blank.
			content.loadDataWithBaseURL(null, data, mimeType, encoding, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			goback();
		}
		return event.getKeyCode() == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
}
