/*
 * Robolectric tests of the stock screens. KuCunActivity lists packages in pages of ten with a
 * footer, lets one package be ticked and sent to SubmitOrderActivity, filters by warehouse through
 * WareHouseListActivity and opens KuCunDetailsActivity; AddValueServiceActivity adds and removes
 * value-added services at the server. Helpers flatten list rows into one string of texts and image
 * resource names, and read the extras sent to the order form. They also capture the intent a
 * button starts for a result, so the test can open that screen itself and pass its result back.
 */
package com.zebra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import utils.PostData;
import utils.UserInfo;

public class StockTest extends AppTest {
	/**
	 * These are the row views that describe a package: number, state, storage days, weight and
	 * warehouse. Expected strings list them in this order.
	 */
	static final int[] ROW = { R.id.textViewOrder, R.id.textViewState, R.id.textView_saveDay, R.id.textViewWeight, R.id.textView_area };

	KuCunActivity stock(int rows) throws Exception {
		syncBasicData();
		login();
		KuCunActivity k = open(KuCunActivity.class, null);
		// rows + 1 counts the footer as well.
		waitFor(() -> k.ll.getChildCount() == rows + 1);
		// forget the start's own screens
		while (shadowOf(k).getNextStartedActivityForResult() != null || shadowOf(k).getNextStartedActivity() != null) ;
		return k;
	}

	/** What each row of a list shows: the texts and the names of the images with these ids. */
	static String shown(ViewGroup list, int... ids) {
		// Runs the main looper's pending work first, so the rows show the effects of earlier
		// clicks.
		shadowOf(Looper.getMainLooper()).idle();
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < list.getChildCount(); i++) {
			for (int id : ids) {
				View v = list.getChildAt(i).findViewById(id);
				// A TextView adds its text and an ImageView adds its drawable's resource entry
				// name; ids a row lacks add nothing.
				if (v instanceof TextView) {
					s.append(((TextView) v).getText()).append(' ');
				} else if (v != null) {
					s.append(v.getResources().getResourceEntryName(shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId())).append(' ');
				}
			}
			// Every row ends with '|', so the footer shows as a bare '|' and a list ending in the
			// footer ends with "||".
			s.append('|');
		}
		return s.toString();
	}

	static View tick(KuCunActivity k, int row) {
		return k.ll.getChildAt(row).findViewById(R.id.imageView1);
	}

	static void more(KuCunActivity k) {
		k.list_foot.findViewById(R.id.textView_more).performClick();
	}

	/** The SubmitOrderActivity intent's extras in a line. */
	static String submitted(Intent i) {
		assertEquals(SubmitOrderActivity.class.getName(), i.getComponent().getClassName());
		String s = "";
		// The five lists come first, then area and start. For P0002 this gives
		// "[P0002][已入库][1.2][5][S0002]USUS".
		for (String name : new String[] { "stock_ids", "states", "weights", "saveDays", "sgids" }) {
			s += i.getStringArrayListExtra(name);
		}
		return s + i.getStringExtra("area") + i.getStringExtra("start");
	}

	static Intent sentForResult(Activity a, int button) {
		a.findViewById(button).performClick();
		ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
		// null means the click started nothing for a result, which is how the tests spot a refused
		// submit.
		return r == null ? null : r.intent;
	}

	@Test
	public void stockListSubmitsOneTickedPackageAndPages() throws Exception {
		KuCunActivity k = stock(10);
		String rows = shown(k.ll, ROW);
		assertTrue(rows, rows.startsWith("P0001 已入库 3天 2.5LB 美国仓 |"));
		assertTrue(rows, rows.contains("|P0008 已入库 2天 1.5LB 日本仓 |"));
		assertNull(sentForResult(k, R.id.button2));
		assertEquals("请选择包裹", ShadowToast.getTextOfLatestToast());
		tick(k, 0).performClick();
		// Ticking row 1 after row 0 unticks row 0: only one package is ticked at a time.
		tick(k, 1).performClick();
		assertTrue(shown(k.ll, R.id.imageView1).startsWith("gou_gray |gou_green |gou_gray |"));
		Intent sent = null;
		// again after coming back from SubmitOrderActivity without a result
		for (int n = 0; n < 2; n++) {
			sent = sentForResult(k, R.id.button2);
			assertEquals("[P0002][已入库][1.2][5][S0002]USUS", submitted(sent));
		}
		// Result code 1 hides the submitted package's tick and clears the choice, so a second
		// submit starts nothing.
		shadowOf(k).receiveResult(sent, 1, null);
		assertEquals(View.GONE, tick(k, 1).getVisibility());
		assertEquals(View.VISIBLE, tick(k, 0).getVisibility());
		assertNull(sentForResult(k, R.id.button2));
		// the next page still comes from all warehouses
		more(k);
		// Page two adds two packages: 10 + 2 rows plus the footer make 13.
		waitFor(() -> k.ll.getChildCount() == 13);
		assertTrue(shown(k.ll, ROW).endsWith("|P0011 待出库 11天 1.8LB 日本仓 |P0012 已出库 15天 5.0LB 美国仓 ||"));
		more(k);
		waitForToast("列表数据已加载完");
		// The empty third page drops the footer, leaving 12 rows.
		assertEquals(12, k.ll.getChildCount());
	}

	@Test
	public void aUserWithoutPackagesHasAnEmptyList() throws Exception {
		// The user id is set directly, without a login; an empty result shows a toast and adds no
		// footer either.
		UserInfo.USER_ID = "nobody";
		KuCunActivity k = open(KuCunActivity.class, null);
		waitForToast("库存列表为空");
		assertEquals(0, k.ll.getChildCount());
	}

	@Test
	public void choosingAWarehouseRestartsTheListForItOnly() throws Exception {
		KuCunActivity k = stock(10);
		// This tick must not survive the warehouse switch: after the reload, submit starts
		// nothing.
		tick(k, 0).performClick();
		Intent sent = sentForResult(k, R.id.button1);
		WareHouseListActivity w = open(WareHouseListActivity.class, sent);
		assertEquals("全部 agree |美国仓 white |日本仓 white |", shown(w.listView, R.id.textView, R.id.imageView_agree));
		// Item 2, 日本仓, finishes the chooser with RESULT_OK and the id JP.
		w.listView.performItemClick(w.listView.getChildAt(2), 2, 2);
		assertTrue(w.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(w).getResultCode());
		assertEquals("JP", shadowOf(w).getResultIntent().getStringExtra("wareHouseId"));
		shadowOf(k).receiveResult(sent, Activity.RESULT_OK, shadowOf(w).getResultIntent());
		// Four Japanese packages plus the footer.
		waitFor(() -> k.ll.getChildCount() == 5);
		assertEquals("P0008 |P0009 |P0010 |P0011 ||", shown(k.ll, R.id.textViewOrder));
		// P0011, shown earlier as 待出库, offers no tick.
		assertEquals(View.GONE, tick(k, 3).getVisibility());
		assertNull(sentForResult(k, R.id.button2));
		w = open(WareHouseListActivity.class, sentForResult(k, R.id.button1));
		// The reopened chooser marks 日本仓, so the choice reaches it again.
		assertEquals("全部 white |美国仓 white |日本仓 agree |", shown(w.listView, R.id.textView, R.id.imageView_agree));
	}

	@Test
	public void detailsShowThePackageAndSubmitItOnlyWhenItCan() throws Exception {
		KuCunActivity k = stock(10);
		k.ll.getChildAt(0).performClick();
		KuCunDetailsActivity d = next(k, KuCunDetailsActivity.class);
		assertEquals("入库流水号: S0001 |转运单号: P0001 |货物说明: T恤 |客户备注:  |仓储期: 3 |重量: 2.5 LB |状态: 已入库 |已选服务:  |",
				shown((ListView) d.findViewById(R.id.listView1), R.id.textView1, R.id.textView2));
		d.findViewById(R.id.button2).performClick();
		// The details' submit sends the same extras the list's submit would send for that package.
		assertEquals("[P0001][已入库][2.5][3][S0001]USUS", submitted(shadowOf(d).getNextStartedActivity()));
		more(k);
		waitFor(() -> k.ll.getChildCount() == 13);
		// Row 10 is the first package on page two, and its details hide the submit button.
		k.ll.getChildAt(10).performClick();
		d = next(k, KuCunDetailsActivity.class);
		assertEquals(View.GONE, d.findViewById(R.id.button2).getVisibility());
	}

	AddValueServiceActivity services(String stockId, String services) throws Exception {
		syncBasicData();
		login();
		// With services "2", the second row starts ticked, as the first assertion in the test
		// shows.
		return open(AddValueServiceActivity.class, new Intent().putExtra("stock_id", stockId).putExtra("services", services));
	}

	static String ticks(AddValueServiceActivity a) {
		return shown(a.listView, R.id.textView1, R.id.imageView1);
	}

	static void tap(AddValueServiceActivity a, int row) {
		// The row's view, position and id are all passed as the same row.
		a.listView.performItemClick(a.listView.getChildAt(row), row, row);
	}

	static void insure(String value) {
		AlertDialog dialog = latestDialog();
		((EditText) dialog.findViewById(R.id.editText1)).setText(value);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Lets the main looper run the work queued by the OK button.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void valueAddedServicesAreAddedAndRemovedAtTheServer() throws Exception {
		AddValueServiceActivity a = services("P0012", "2");
		assertEquals("仓储保价 gou_gray |箱内拍照 gou_green |数量清点 gou_gray |", ticks(a));
		tap(a, 0);
		// A blank value is refused and nothing is sent, so the toast is read at once and the row
		// stays unticked.
		insure(" ");
		assertEquals("保价数值不能为空", ShadowToast.getTextOfLatestToast());
		tap(a, 0);
		insure("100");
		waitForToast("添加服务成功");
		tap(a, 1);
		waitForToast("取消服务成功");
		assertEquals("仓储保价 gou_green |箱内拍照 gou_gray |数量清点 gou_gray |", ticks(a));
		a.findViewById(R.id.button1).performClick();
		assertTrue(a.isFinishing());
		// Finishing returns code 2 with the ticked names in "services".
		assertEquals(2, shadowOf(a).getResultCode());
		Intent back = shadowOf(a).getResultIntent();
		assertEquals("[仓储保价][1]", "" + back.getStringArrayListExtra("services") + back.getStringArrayListExtra("can_changeservice"));
		// Asks the server directly through PostData, so the test checks the stored state and not
		// only the screen.
		String stock = PostData.postHttpData("getStock", "[{\"user_id\":\"demo\",\"area\":\"US\",\"page_num\":1,\"page_size\":10}]");
		assertTrue(stock, stock.contains("仓储保价") && !stock.contains("箱内拍照"));
	}

	@Test
	public void aRefusedOrFailedChangeKeepsTheTick() throws Exception {
		AddValueServiceActivity a = services("P0001", "2");
		tap(a, 1);
		// The server refuses this untick, and the row keeps its tick.
		waitForToast("该服务未选择");
		server.stop();
		tap(a, 2);
		waitForToast("请求超时");
		// Reset so that the second timeout is awaited, not the first toast, which is still the
		// latest.
		ShadowToast.reset();
		tap(a, 1);
		waitForToast("请求超时");
		// Neither timed-out change moved a tick.
		assertEquals("仓储保价 gou_gray |箱内拍照 gou_green |数量清点 gou_gray |", ticks(a));
	}
}
