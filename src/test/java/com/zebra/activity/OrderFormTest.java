/*
 * Tests the order forms for a warehouse package, an on-road package and an update to an existing
 * order. It covers field checks, picker rules and the orders the server records. Every test first
 * syncs basic data and logs in as demo. pick waits for a picker's list dialog before choosing.
 * fill picks receiver, company, goods type and subtype and sets the declared value, and submit
 * waits for the resulting toast. send posts a bean through one of the app's servers and waits for
 * its listener, which lets tests seed addresses and accounts without opening screens.
 */
package com.zebra.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zebra.bean.MyAddressBean;
import com.zebra.bean.UserInfoBean;
import com.zebra.listener.ReflashListener;
import com.zebra.server.AddressAddServer;
import com.zebra.server.BaseServer;
import com.zebra.server.RegistServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import utils.UserInfo;

public class OrderFormTest extends AppTest {

	@Before
	public void basicDataAndLogin() throws Exception {
		syncBasicData();
		login();
	}

	static ArrayList<String> l(String s) {
		// Copied into an ArrayList because the extras take that type and Arrays.asList does not
		// return one.
		return new ArrayList<String>(Arrays.asList(s));
	}

	/** as KuCunActivity sends it for package P0001 of warehouse US */
	static Intent stock() {
		// Parallel lists with one entry per package; area and start are both the US warehouse.
		return new Intent().putStringArrayListExtra("stock_ids", l("P0001")).putStringArrayListExtra("states", l("已入库"))
				.putStringArrayListExtra("weights", l("2.5")).putStringArrayListExtra("saveDays", l("3"))
				.putStringArrayListExtra("sgids", l("S0001")).putExtra("area", "US").putExtra("start", "US");
	}

	/** taps a picker and chooses an entry of the list dialog it opens */
	static void pick(Activity a, int id, int item) throws Exception {
		// Remembers the dialog shown before the click, because a picker's dialog can appear only
		// after a request answers.
		Dialog before = ShadowDialog.getLatestDialog();
		a.findViewById(id).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() != before);
		shadowOf(latestDialog()).clickOnItem(item);
	}

	static void fill(OrderActivityManager a, int company, int type, String value) throws Exception {
		// Always the first receiver and first subtype; value goes into edit[1], the declared value
		// that the empty-value check names.
		pick(a, R.id.recieveGoodsPerson_select, 0);
		pick(a, R.id.company_select, company);
		pick(a, R.id.goodsType_select, type);
		pick(a, R.id.childClass_select, 0);
		a.edit[1].setText(value);
	}

	static void submit(Activity a, String toast) throws Exception {
		// Clearing toasts first stops waitForToast from matching the same toast left by an earlier
		// submit.
		ShadowToast.reset();
		a.findViewById(R.id.submitOrder_button).performClick();
		waitForToast(toast);
	}

	/** adds an address to the user's book, as AddressAddActivity sends it */
	static void address(String user, String name, String country, String code) throws Exception {
		MyAddressBean address = new MyAddressBean();
		address.setUser_id(user);
		address.setConsignee_person(name);
		address.setCountry(country);
		address.setCountry_code(code);
		send(r -> new AddressAddServer(r), address);
	}

	/** posts through one of the app's servers and waits for the answer */
	static void send(Function<ReflashListener, BaseServer> server, Object bean) throws Exception {
		// The one-element array lets the listener lambda flag the answer.
		final boolean[] answered = { false };
		server.apply(r -> answered[0] = true).post(bean);
		waitFor(() -> answered[0]);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void submitsAStockPackageOnlyOnce() throws Exception {
		SubmitOrderActivity a = open(SubmitOrderActivity.class, stock());
		assertEquals(1, a.ll.getChildCount());
		assertEquals("P0001", ((TextView) a.ll.findViewById(R.id.textViewOrder)).getText().toString());
		fill(a, 0, 0, "200");
		// Choosing the subtype also writes its name into edit[0], the goods description, and the
		// keep cost follows the value of 200.
		assertEquals(Arrays.asList("李四", "斑马快线", "服装鞋帽", "T恤", "T恤", "$3.00"),
				Arrays.asList(text(a, R.id.textView_recieveGoodsPerson), text(a, R.id.textView_company), text(a, R.id.textView_goodsType),
						text(a, R.id.textView_childClass), a.edit[0].getText().toString(), text(a, R.id.keepCost_editText)));
		submit(a, "订单提交成功！");
		// On success the screen finishes with result code 1.
		assertEquals(1, shadowOf(a).getResultCode());
		SubmitOrderActivity again = open(SubmitOrderActivity.class, stock());
		fill(again, 0, 0, "200");
		// The server refuses the same package a second time.
		submit(again, "包裹P0001不存在或不能提交");
	}

	@Test
	public void formChecksFireInOrder() throws Exception {
		// This US address comes second in the receiver picker; with the US warehouse as the start,
		// its route is refused.
		address("demo", "王五", "美国", "US");
		SubmitOrderActivity a = open(SubmitOrderActivity.class, stock());
		a.btn_submit.performClick();
		assertEquals("请选择收货人", ShadowToast.getTextOfLatestToast());
		pick(a, R.id.recieveGoodsPerson_select, 1);
		a.findViewById(R.id.company_select).performClick();
		assertEquals("美国仓到美国的运输线路暂未开通！", ShadowToast.getTextOfLatestToast());
		pick(a, R.id.recieveGoodsPerson_select, 0);
		a.btn_submit.performClick();
		assertEquals("请选择运输公司", ShadowToast.getTextOfLatestToast());
		pick(a, R.id.company_select, 0);
		// a type dialog closed without a choice leaves no type to name the goods of
		a.findViewById(R.id.goodsType_select).performClick();
		latestDialog().cancel();
		a.findViewById(R.id.childClass_select).performClick();
		assertEquals("请先选择货物种类", ShadowToast.getTextOfLatestToast());
		pick(a, R.id.goodsType_select, 1);
		pick(a, R.id.childClass_select, 1);
		// Choosing subtype 1 of type 1 writes its name into the description.
		assertEquals("耳机", a.edit[0].getText().toString());
		a.edit[0].setText("");
		a.btn_submit.performClick();
		assertEquals("货物说明不能为空", ShadowToast.getTextOfLatestToast());
		a.edit[0].setText("耳机");
		a.btn_submit.performClick();
		assertEquals("申报价值不能为空", ShadowToast.getTextOfLatestToast());
		a.edit[1].setText("50");
		// Setting the value updates the keep cost at once.
		assertEquals("$1.0", text(a, R.id.keepCost_editText));
		// the book cannot be fetched: the form says so
		server.stop();
		SubmitOrderActivity b = open(SubmitOrderActivity.class, stock());
		b.findViewById(R.id.recieveGoodsPerson_select).performClick();
		waitForToast("返回数据出错或者为空");
	}

	@Test
	public void submitsAnOnRoadPackage() throws Exception {
		SubmitOnRoadPackageActivity a = open(SubmitOnRoadPackageActivity.class, new Intent());
		// Area 1 is the Japanese warehouse.
		pick(a, R.id.area_select, 1);
		assertEquals("日本仓", text(a, R.id.textView_areas));
		a.editStockId.setText("R9001");
		fill(a, 1, 1, "80");
		assertEquals("经济海运", text(a, R.id.textView_company));
		submit(a, "订单提交成功！");
		assertEquals(1, shadowOf(a).getResultCode());
		OrderListActivity list = OrderListTest.list(4);
		// The new order is read back through OrderListTest's helpers: columns 2 to 5 of row 2.
		assertEquals(Arrays.asList("待处理", "0.00LB", "JP", "数码产品"), OrderListTest.row(list, 2).subList(2, 6));
	}

	@Test
	public void aRefusedOrderSentAgainCarriesTheChoicesShownNow() throws Exception {
		SubmitOnRoadPackageActivity a = open(SubmitOnRoadPackageActivity.class, new Intent());
		pick(a, R.id.area_select, 1);
		fill(a, 1, 1, "80");
		a.findViewById(R.id.radio_recieve).performClick();
		// This first submit has no stock id typed and is refused, and the form stays open to be
		// sent again.
		submit(a, "包裹不存在或不能提交");
		// another goods type, its name not chosen, and the sender pays the duty
		pick(a, R.id.goodsType_select, 0);
		a.findViewById(R.id.radio_send).performClick();
		a.editStockId.setText("R9003");
		submit(a, "订单提交成功！");
		JsonArray orders = server.data.getAsJsonArray("orders");
		// The last order the server stored is the one just sent.
		JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
		// The stored type, subtype and tax-pay values are those on screen at the second submit.
		assertEquals("1 已取消 S", order.get("commodity_type_id").getAsString() + " " + order.get("commodity_subtype_id").getAsString()
				+ " " + order.get("taxpay_type").getAsString());
	}

	@Test
	public void afterLogOutTheNextAccountOrdersWithItsOwnPointsAndNumber() throws Exception {
		SubmitOnRoadPackageActivity demo = open(SubmitOnRoadPackageActivity.class, new Intent());
		// The demo account's points show once they load.
		waitFor(() -> text(demo, R.id.textView_use_score).startsWith("1200("));
		MoreActivity more = open(MoreActivity.class, new Intent());
		more.findViewById(R.id.r_logout).performClick();
		// Logging out through More clears the user before the new account registers.
		latestDialog().findViewById(R.id.button_out).performClick();
		UserInfoBean user = new UserInfoBean();
		user.setUser_id("newbie");
		user.setPassword("pw1");
		user.setCn_name("王五");
		user.setFrist_name("Wu");
		user.setLast_name("Wang");
		user.setPhone_num("0911222333");
		// Registers the new account and gives it an address directly through the app's servers.
		send(r -> new RegistServer(r), user);
		address("newbie", "王五", "中国", "CN");
		UserInfo.USER_ID = "newbie";
		SubmitOnRoadPackageActivity a = open(SubmitOnRoadPackageActivity.class, new Intent());
		// The new account's points load as zero, so the form uses the account now logged in.
		waitFor(() -> text(a, R.id.textView_use_score).startsWith("0("));
		pick(a, R.id.area_select, 1);
		a.editStockId.setText("R9002");
		fill(a, 1, 1, "80");
		submit(a, "订单提交成功！");
		// the order is filed under the new account, whose list shows it
		assertEquals(Arrays.asList("待处理", "0.00LB", "JP", "数码产品"), OrderListTest.row(OrderListTest.list(2), 0).subList(2, 6));
	}

	@Test
	public void updatesAnOpenOrderButNotAShippedOne() throws Exception {
		// Order Z1002 from JP is still open and can be changed.
		UpdateOrderActivity a = open(UpdateOrderActivity.class, new Intent().putExtra("orderId", "Z1002").putExtra("begin", "JP"));
		fill(a, 0, 1, "500");
		submit(a, "订单提交成功！");
		assertEquals(1, shadowOf(a).getResultCode());
		List<String> info = OrderListTest.details(OrderListTest.list(3), 1);
		// The updated details carry the new goods type, receiver, company, subtype and value.
		assertEquals(Arrays.asList("数码产品", "$9.90", "李四"), info.subList(7, 10));
		assertEquals(Arrays.asList("斑马快线", "手机", "$500"), info.subList(12, 15));
		UpdateOrderActivity shipped = open(UpdateOrderActivity.class, new Intent().putExtra("orderId", "Z1001").putExtra("begin", "US"));
		fill(shipped, 0, 0, "300");
		// The server refuses changes to Z1001, which has already been processed.
		submit(shipped, "该订单已处理，不能修改");
	}
}
