/*
 * Checks the news list, whose tabs come from the synced categories, and the content screen, which
 * fetches an article and stores it in the contentInfo table. rows builds each list row through the
 * adapter to read its title and time. content opens the content screen for a category and title
 * id, and contentRows counts the stored articles through the app's DataBase. The first test adds
 * two categories to the server's data before the sync, so the tab count reflects what the layout
 * can hold.
 */
package com.zebra.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.zebra.database.DataBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

public class NewsTest extends AppTest {

	static String rows(ListView list) {
		ListAdapter adapter = list.getAdapter();
		String rows = "";
		for (int i = 0; i < adapter.getCount(); i++) {
			// Rows are built from the adapter rather than read from the laid-out list, so every
			// row is read.
			android.view.View row = adapter.getView(i, null, list);
			rows += ((TextView) row.findViewById(R.id.news_textView)).getText() + " "
					+ ((TextView) row.findViewById(R.id.news_time_textView)).getText() + ";";
		}
		return rows;
	}

	static NewsContentActivity content(String category, String title) {
		return open(NewsContentActivity.class, new Intent().putExtra("category_id", category).putExtra("title_id", title));
	}

	static int contentRows() {
		Cursor cursor = new DataBase(RuntimeEnvironment.getApplication()).select("select * from contentInfo");
		int n = cursor.getCount();
		cursor.close();
		return n;
	}

	@Test
	public void newsListHasATabPerCategoryAndOpensTheTappedTitle() throws Exception {
		for (String id : new String[] { "005", "006" }) {
			// Two more type A categories, added to the server's data before the sync reads it.
			server.data.getAsJsonArray("getBasDocCategories").add(JsonParser.parseString(
					"{category_id:'" + id + "',category_name:'分类" + id + "',type:'A'}"));
		}
		syncBasicData();
		MainActivitys main = open(MainActivitys.class, null);
		((GridView) main.findViewById(R.id.gridMain)).performItemClick(null, 0, 0);
		NewsActivity news = next(main, NewsActivity.class);
		TabHost tabs = news.tabHost;
		ShadowTabHost shadow = shadowOf(tabs);
		// the layout has four lists: the fifth active category gets no tab
		assertEquals(4, ((List<?>) ReflectionHelpers.getField(shadow, "tabSpecs")).size());
		String[] want = { "001", "公告", "元旦期间仓库照常收货 2026-12-10;日本仓地址变更 2026-11-20;",
				"002", "优惠", "新会员运费九折 2026-12-01;", "004", "指南", "转运流程说明 2026-09-15;" };
		// The first three tabs carry categories 001, 002 and 004, each with its tag, label and
		// rows of title and date.
		for (int i = 0; i < 3; i++) {
			tabs.setCurrentTab(i);
			assertEquals(want[3 * i], tabs.getCurrentTabTag());
			assertEquals(want[3 * i + 1], shadowOf(shadow.getCurrentTabSpec()).getIndicatorLabel());
			assertEquals(want[3 * i + 2], rows((ListView) tabs.getCurrentView()));
		}
		tabs.setCurrentTabByTag("001");
		((ListView) tabs.getCurrentView()).performItemClick(null, 1, 0);
		Intent open = shadowOf(news).getNextStartedActivity();
		assertEquals("001", open.getStringExtra("category_id"));
		assertEquals("12", open.getStringExtra("title_id"));
	}

	@Test
	public void contentIsFetchedOnceAndThenReadFromContentInfo() throws Exception {
		NewsContentActivity first = content("001", "12");
		// The content is loaded as HTML data once the fetch answers.
		waitFor(() -> shadowOf(first.content).getLastLoadDataWithBaseURL() != null);
		assertEquals("<p>日本仓自12月起迁至新址，请在收货地址中查看。</p>",
				shadowOf(first.content).getLastLoadDataWithBaseURL().data);
		// After the fetch, the progress dialog is closed and exactly one article is stored.
		assertFalse(first.progress.isShowing());
		assertEquals(1, contentRows());
		// With the server stopped, this second article still opens: no progress dialog is created,
		// its URL is loaded, and the stored count stays at one.
		server.stop();
		NewsContentActivity second = content("004", "41");
		assertNull(second.progress);
		assertEquals("http://www.app-server.example/guide.html", shadowOf(second.content).getLastLoadedUrl());
		assertEquals(1, contentRows());
	}

	@Test
	public void failedFetchStoresNothingAndClosesTheProgress() throws Exception {
		server.stop();
		NewsContentActivity news = content("001", "11");
		// A failed fetch still closes the progress dialog, loads nothing and stores nothing.
		waitFor(() -> !news.progress.isShowing());
		assertNull(shadowOf(news.content).getLastLoadDataWithBaseURL());
		assertEquals(0, contentRows());
	}
}
