/*
 * Shows news titles grouped by category in up to four tabs, each backed by its own ListView.
 * onCreate sets up the header and list views, then calls initCategory. initCategory reads the
 * category JSON from the basInfo table, builds one tab per category and calls initTitle, which
 * reads the title JSON from the same table and fills each tab's list. Tapping a row rebuilds the
 * title ids for the current tab's category and opens NewsContentActivity with that category id and
 * title id. The database opened in onCreate stays open until onDestroy.
 */
package com.zebra.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zebra.activitymanager.ActivityManager;
import com.zebra.bean.NewsCategoryBean;
import com.zebra.bean.NewsTitleBean;
import com.zebra.bean.ServerInfoBean;
import com.zebra.database.DataBase;
import com.zebra.superactivity.AbsSubActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import utils.GsonParse;

public class NewsActivity extends AbsSubActivity implements
		AdapterView.OnItemClickListener {
	TabHost tabHost;
	List<NewsCategoryBean> categories = new ArrayList<NewsCategoryBean>(); // 新闻种类
	List<NewsTitleBean> newsTitles = new ArrayList<NewsTitleBean>(); // 新闻标题列表
	/**
	 * Index i holds the list shown under the tab for categories.get(i), matching listViewIds[i].
	 */
	ListView[] listView = new ListView[4]; // 新闻标题列表
	/**
	 * Rebuilt on each click in the same order as the rows of the current tab, so a row position
	 * indexes it directly.
	 */
	List<String> newsTitleId = new ArrayList<String>(); // 当前种类下所有新闻标题的id
	List<Map<String, String>> list;
	/**
	 * Set only by the tab-change listener to the selected tab's tag, which is the category id.
	 */
	String category_id;
	DataBase database;

	int[] itemViewIds = { R.id.news_textView, R.id.news_time_textView };
	int[] listViewIds = { R.id.news_listView1, R.id.news_listView2,
			R.id.news_listView3, R.id.news_listView4 };
	Intent intent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news);
		ActivityManager.addActivity(this);

		// Created once and reused; each click overwrites both extras before starting it.
		intent = new Intent(this, NewsContentActivity.class);
		database = new DataBase(this);
		Button btn1 = (Button) findViewById(R.id.button1);
		Button btn2 = (Button) findViewById(R.id.button2);
		btn1.setText("导航");
		btn2.setVisibility(View.GONE);
		btn1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goback();
			}
		});
		TextView textViewHead = (TextView) findViewById(R.id.textView_head);
		textViewHead.setText("资讯");

		for (int i = 0; i < listView.length; i++) {
			listView[i] = (ListView) findViewById(listViewIds[i]);
			listView[i].setBackgroundColor(Color.WHITE);
			listView[i].setOnItemClickListener(this);
		}

		tabHost = (TabHost) this.findViewById(R.id.tabhost);
		tabHost.setup();
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {
				// Tab tags are category ids (see initCategory), so this tracks which category is
				// on screen.
				category_id = tabId;
			}
		});
		setTitle("新闻");
		initCategory();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (newsTitleId.size() != 0) {
			newsTitleId.clear();
		}
		// Filters newsTitles with the same test as getNewsTitleListById, so the ids line up with
		// the adapter rows: with titles A(c1), B(c2), C(c1) and c1 shown, row 1 maps to C.
		int l = newsTitles.size();

		for (int i = 0; i < l; i++) {
			if (newsTitles.get(i).getCategory_id().equals(category_id)) {
				newsTitleId.add(newsTitles.get(i).getTitle_id());
			}
		}
		intent.putExtra("category_id", category_id);
		intent.putExtra("title_id", newsTitleId.get(position));
		startActivity(intent);
	}

	public void categoryFromJson(String result) {
		// Parses the wrapper object first, then decodes its result_detail string as the category
		// list, replacing categories.
		ServerInfoBean serverInfo = GsonParse.parseServerJson(result);
		Gson gson = new Gson();
		categories = gson.fromJson(serverInfo.getResult_detail(),
				new TypeToken<List<NewsCategoryBean>>() {
				}.getType());
	}

	/**
	 * 初始化新闻种类
	 */
	public void initCategory() {
		// 从数据库中读取资讯种类
		Cursor cursor = database
				.select("select category from basInfo");
		startManagingCursor(cursor);
		// Only the first row of basInfo is read.
		if (cursor.moveToNext()) {
			categoryFromJson(cursor.getString(0));
			// With no categories it returns before the tab styling and initTitle, so no list gets
			// an adapter.
			if (categories.size() == 0) {
				return;
			}
			// Removing through the iterator drops each category of type "D" without a
			// ConcurrentModificationException.
			for (Iterator<NewsCategoryBean> it = categories.iterator(); it
					.hasNext();) {
				if (it.next().getType().equals("D")) {
					it.remove();
				}
			}
			// Each remaining category takes the list view at the same index: only the first four
			// get a tab.
			if (categories.size() > listView.length) {
				categories = categories.subList(0, listView.length);
			}
			for (int i = 0; i < categories.size(); i++) {
				tabHost.addTab(tabHost
						.newTabSpec(
								categories.get(i).getCategory_id())
						.setIndicator(categories.get(i).getCategory_name())
						.setContent(listViewIds[i]));
			}
		}

		// Restyles each tab indicator with a centred title, a height of 60 pixels and a custom
		// background; this also runs when basInfo has no row, where there are zero tabs.
		TabWidget tabWidget = tabHost.getTabWidget();
		for (int i = 0; i < tabWidget.getChildCount(); i++) {
			View view = tabWidget.getChildAt(i);
			TextView tv = (TextView) view.findViewById(android.R.id.title);
			RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) tv
					.getLayoutParams();
			// A value of 0 clears the bottom-alignment rule so CENTER_IN_PARENT can take effect.
			rl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
			rl.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			view.getLayoutParams().height = 60;
			view.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.news_widget_background));
		}
		initTitle();
	}

	// 通过种类ID获取新闻的标题名称集合
	public List<Map<String, String>> getNewsTitleListById(String category_id) {
		// Keys "a" and "b" match the from-array in initTitle, which binds them to the title and
		// time text views.
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		int size = newsTitles.size();
		for (int i = 0; i < size; i++) {
			if (newsTitles.get(i).getCategory_id().equals(category_id)) {
				Map<String, String> maps = new HashMap<String, String>();
				maps.put("a", newsTitles.get(i).getTitle_name());
				maps.put("b", newsTitles.get(i).getCreated_time());
				list.add(maps);
			}
		}
		return list;
	}

	// 由json字符串获得资讯的标题列表
	public void titleFromJson(String result) {
		ServerInfoBean serverInfo = GsonParse.parseServerJson(result);
		Gson gson = new Gson();
		newsTitles = gson.fromJson(serverInfo.getResult_detail(),
				new TypeToken<List<NewsTitleBean>>() {
				}.getType());
	}

	public void initTitle() {
		// 从数据库中读取资讯标题
		Cursor cursor = database.select("select title from basInfo");
		startManagingCursor(cursor);
		if (cursor.moveToNext()) {
			titleFromJson(cursor.getString(0));
		}
		// Stepping i back after a removal rechecks the element that shifted into slot i; with
		// types D, D, X both D entries are removed.
		for (int i = 0; i < newsTitles.size(); i++) {
			if (newsTitles.get(i).getType().equals("D")) {
				newsTitles.remove(i);
				i--;
			}
		}
		// Categories were capped at listView.length, so index i is always a valid list view.
		for (int i = 0; i < categories.size(); i++) {
			list = getNewsTitleListById(categories.get(i).getCategory_id());
			SimpleAdapter sad = new SimpleAdapter(this, list,
					R.layout.news_text, new String[] { "a", "b" }, itemViewIds);
			listView[i].setAdapter(sad);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 管理的cursor在重新显示时要重新查询, 所以数据库到这里才关闭
		database.close();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes through goback() just like the header button.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			goback();
		}
		// Only back stops here; other keys keep their usual handling.
		return event.getKeyCode() == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
}
