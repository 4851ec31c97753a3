/*
 * Robolectric tests of the order list, its details and its tracking screen, run against the test
 * server, whose data the tests change or stop. Each test starts logged in with basic data synced,
 * opens OrderListActivity and waits for the rows in ll, where a footer follows each full page.
 * Helpers read a row's texts, a ListView's map column or the details a tap opens, and drive the
 * delete dialog. Results that come back later are awaited with waitFor and waitForToast rather
 * than asserted at once.
 */
package com.zebra.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.zebra.server.SubmitOrderServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class OrderListTest extends AppTest {

	@Before
	public void basicDataAndLogin() throws Exception {
		syncBasicData();
		login();
	}

	/** the order list once its first page (rows and footer) is shown */
	static OrderListActivity list(int children) throws Exception {
		OrderListActivity l = open(OrderListActivity.class, new Intent());
		// The count includes the footer, so a full first page of ten gives 11 children; waiting on
		// the count is how the helper knows the page has arrived.
		waitFor(() -> l.ll.getChildCount() == children);
		return l;
	}

	/**
	 * The texts come back in the order of the ids in l.textView_p, so the expected lists in the
	 * tests follow that order.
	 */
	static List<String> row(OrderListActivity l, int i) {
		View row = l.ll.getChildAt(i);
		List<String> texts = new ArrayList<String>();
		for (int id : l.textView_p) {
			texts.add(((TextView) row.findViewById(id)).getText().toString());
		}
		return texts;
	}

	/**
	 * Each item must be a Map. A key that is missing gives the string "null", because
	 * String.valueOf is used.
	 */
	static List<String> column(ListView v, String key) throws Exception {
		waitFor(() -> v.getAdapter() != null);
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < v.getCount(); i++) {
			texts.add(String.valueOf(((Map<?, ?>) v.getItemAtPosition(i)).get(key)));
		}
		return texts;
	}

	/** the values of the details screen that tapping row i opens */
	static List<String> details(OrderListActivity l, int i) throws Exception {
		l.ll.getChildAt(i).performClick();
		return column(next(l, OrderInfoActivity.class).findViewById(R.id.listView1), "b");
	}

	/**
	 * Confirms with button_out and waits for the given toast, but checks nothing on the list, so
	 * callers assert the row count themselves.
	 */
	static void delete(OrderListActivity l, int i, String toast) throws Exception {
		l.ll.getChildAt(i).findViewById(R.id.deleteOrder_button).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals("确认删除订单吗？", ((TextView) d.findViewById(R.id.textView_msg)).getText().toString());
		d.findViewById(R.id.button_out).performClick();
		waitForToast(toast);
	}

	@Test
	public void listsOrdersAndDeletesAnOpenOne() throws Exception {
		// stale is a second list on the same data; it still shows the order that l deletes, so its
		// later delete asks for an order that is gone.
		OrderListActivity l = list(3), stale = list(3);
		assertEquals(Arrays.asList("Z1001", "ZT1001", "已发货", "5.00LB", "US", "数码产品"), row(l, 0));
		assertEquals("待处理", row(l, 1).get(2));
		assertEquals(View.GONE, l.ll.getChildAt(0).findViewById(R.id.deleteOrder_button).getVisibility());
		delete(l, 1, "删除成功");
		// l drops the row at once, without a reload: 3 children become 2.
		assertEquals(2, l.ll.getChildCount());
		list(2);
		delete(stale, 1, "订单不存在");
		server.stop();
		// With the server stopped the request times out, and stale keeps all 3 children, so a
		// failed delete leaves the row.
		delete(stale, 1, "请求超时");
		assertEquals(3, stale.ll.getChildCount());
	}

	@Test
	public void pagesOfTenWithMoreFooter() throws Exception {
		// Nine more orders make the first page full (10 rows plus the footer, 11 children) and
		// leave one order for page two, giving 12 children.
		for (int i = 0; i < 9; i++) {
			final String[] done = { null };
			new SubmitOrderServer(r -> done[0] = r).post(new Gson().fromJson("{user_num:ZB1001,company:L1,sgid:'',tran_insured:'',stock_ids:R" + i + "}", Map.class));
			// Each reply is awaited before the next post, so the orders are created one after
			// another.
			waitFor(() -> done[0] != null);
		}
		OrderListActivity l = list(11);
		TextView more = l.list_foot.findViewById(R.id.textView_more);
		// a refused page gives the footer back, which then asks for that page again
		JsonArray accounts = server.data.getAsJsonArray("accounts");
		JsonElement demo = accounts.remove(0);
		more.performClick();
		waitForToast("提交数据出错");
		assertEquals(l.list_foot, l.ll.getChildAt(10));
		accounts.add(demo);
		more.performClick();
		waitFor(() -> l.ll.getChildCount() == 12);
		assertEquals(l.list_foot, l.ll.getChildAt(11));
		assertEquals("Z2009", details(l, 10).get(0));
		more.performClick();
		// An empty third page removes the footer: 10 + 1 rows give 11 children.
		waitForToast("列表数据已加载完");
		assertEquals(11, l.ll.getChildCount());
	}

	@Test
	public void statusChoiceReloadsTheList() throws Exception {
		OrderListActivity l = list(3);
		// Robolectric does not start the chooser, so the test opens it with the captured intent
		// and hands its result back by hand.
		l.findViewById(R.id.button1).performClick();
		Intent sent = shadowOf(l).getNextStartedActivityForResult().intent;
		OrderStateActivity s = open(OrderStateActivity.class, sent);
		assertEquals(Arrays.asList("全部", "待处理", "已打包", "已发货", "已签收"), column(s.listView, "a"));
		assertEquals(String.valueOf(R.drawable.agree), column(s.listView, "b").get(0));
		shadowOf(s.listView).performItemClick(3);
		assertEquals(Activity.RESULT_OK, shadowOf(s).getResultCode());
		shadowOf(l).receiveResult(sent, Activity.RESULT_OK, shadowOf(s).getResultIntent());
		// Choosing item 3, 已发货, leaves one order plus the footer.
		waitFor(() -> l.ll.getChildCount() == 2);
		assertEquals("Z1001", row(l, 0).get(0));
		// The same intent, sent before the choice, now marks row 3, so the choice is kept outside
		// that intent.
		OrderStateActivity again = open(OrderStateActivity.class, sent);
		assertEquals(String.valueOf(R.drawable.agree), column(again.listView, "b").get(3));
	}

	@Test
	public void detailsTrackTheOrder() throws Exception {
		OrderListActivity l = list(3);
		l.ll.getChildAt(0).performClick();
		OrderInfoActivity info = next(l, OrderInfoActivity.class);
		List<String> values = column(info.findViewById(R.id.listView1), "b");
		assertEquals(19, values.size());
		assertEquals(Arrays.asList("Z1001", "S0012", "P0012", "2026-12-01 10:20", "已发货", "ZT1001", "5.00LB", "数码产品", "$27.50", "李四"),
				values.subList(0, 10));
		assertEquals(Arrays.asList("斑马快线", "手机", "$300"), values.subList(12, 15));
		info.findViewById(R.id.button1).performClick();
		SearchListActivity track = next(info, SearchListActivity.class);
		assertEquals(5, column(track.listView, "b").size());
	}

	@Test
	public void trackingQueriesTheTypedNumber() throws Exception {
		SearchListActivity s = open(SearchListActivity.class, new Intent());
		View go = s.findViewById(R.id.button_submit);
		// A blank number is refused before any request, so the toast can be read at once.
		s.editSearch.setText(" ");
		go.performClick();
		assertEquals("追踪单号不能为空！", ShadowToast.getTextOfLatestToast());
		s.editSearch.setText("ZT9999");
		go.performClick();
		waitForToast("暂无该订单物流信息");
		s.editSearch.setText("ZT1001");
		go.performClick();
		assertEquals(Arrays.asList("运单号:", "当地时间", "2026-12-01 10:20", "2026-12-02 15:00", "2026-12-03 09:30"), column(s.listView, "a"));
		assertEquals(Arrays.asList("ZT1001", "运输进程", "订单已提交", "美国仓已打包", "已发货，运往中国"), column(s.listView, "b"));
	}
}
