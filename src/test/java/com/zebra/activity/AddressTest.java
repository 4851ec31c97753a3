/*
 * Exercises the address book, the add and edit forms and the ship-to warehouse list. It checks
 * list contents, validation toasts and the result codes screens hand back. column reads a screen's
 * listView1 through its adapter's row maps, and pick drives a picker through its list dialog.
 * forResult opens a screen started for a result and keeps its intent in sent, and returns later
 * passes the finished screen's result back to its starter under that intent. Because each
 * forResult overwrites sent, tests copy it before opening another screen, and they poll with
 * waitFor until reloads show.
 */
package com.zebra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ExpandableListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class AddressTest extends AppTest {
	/**
	 * Holds the intent of the last screen forResult opened; returns needs the intent of the screen
	 * that is finishing.
	 */
	Intent sent;

	/** column "a" (labels) or "b" (values) of the screen's listView1 */
	static String column(Activity a, String key) {
		ListAdapter ad = ((ListView) a.findViewById(R.id.listView1)).getAdapter();
		List<Object> list = new ArrayList<>();
		// The null check in the loop condition makes a screen without an adapter yet give an empty
		// list, the same text as an empty book.
		for (int i = 0; ad != null && i < ad.getCount(); i++) {
			list.add(((Map<?, ?>) ad.getItem(i)).get(key));
		}
		return list.toString();
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	/** opens a picker's list dialog, picks item i and tells what it offered */
	static String pick(Activity a, int id, int i) {
		click(a, id);
		// The latest alert dialog is the one the click just opened, and its items are read before
		// one is chosen.
		ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		String items = Arrays.toString(dialog.getItems());
		dialog.clickOnItem(i);
		return items;
	}

	static String submit(Activity a) {
		// Clearing toasts first means the returned text comes from this submit and not from an
		// earlier one.
		ShadowToast.reset();
		click(a, R.id.update_address_btn);
		return ShadowToast.getTextOfLatestToast();
	}

	<T extends Activity> T forResult(Activity from, Class<T> cls) {
		// Takes the activity started for a result and opens it from that same intent, as a device
		// would.
		ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
		// as on a device, a negative request code brings no result back
		assertTrue(started.requestCode >= 0);
		sent = started.intent;
		assertEquals(cls.getName(), sent.getComponent().getClassName());
		return open(cls, sent);
	}

	/** the screen finishes with the code, and its result goes back to the one that started it */
	static void returns(Activity from, Intent sent, Activity to, int code) throws Exception {
		waitFor(to::isFinishing);
		assertEquals(code, shadowOf(to).getResultCode());
		// receiveResult delivers the code and result intent to the starter under the request that
		// was sent with this intent.
		shadowOf(from).receiveResult(sent, code, shadowOf(to).getResultIntent());
	}

	static MyAddressActivity book() throws Exception {
		MyAddressActivity book = open(MyAddressActivity.class, new Intent());
		// The book counts as loaded once its progress field is null; list contents are read only
		// after that.
		waitFor(() -> book.progress == null);
		return book;
	}

	MyAddressDetailsActivity details(MyAddressActivity book, int i) {
		// Position i serves as both position and id; the click starts the details screen for a
		// result.
		book.listView.performItemClick(null, i, i);
		return forResult(book, MyAddressDetailsActivity.class);
	}

	AddressListDetailsActivity shipTo(AddressListActivity list, int group) {
		// The child row is built from the adapter rather than from the laid-out list. Clicking its
		// relative view starts the details screen.
		list.expandListView.getExpandableListAdapter().getChildView(group, 0, true, null, list.expandListView)
				.findViewById(R.id.relative).performClick();
		return next(list, AddressListDetailsActivity.class);
	}

	@Test
	public void shipToAddressesComeGroupedByAreaAndOpenTheirDetails() throws Exception {
		login();
		AddressListActivity list = open(AddressListActivity.class, new Intent());
		waitFor(() -> list.expandListView.getExpandableListAdapter() != null);
		ExpandableListAdapter ad = list.expandListView.getExpandableListAdapter();
		// Groups are areas and each area has one warehouse as its child.
		assertEquals(2, ad.getGroupCount());
		assertEquals("美国 美国仓 日本 日本仓", ad.getGroup(0) + " " + ad.getChild(0, 0) + " " + ad.getGroup(1) + " " + ad.getChild(1, 0));
		AddressListDetailsActivity us = shipTo(list, 0);
		// The details arrive as a string array extra. The US warehouse has separate first-name and
		// last-name rows, while the Japanese one has a single name row, so the label columns
		// differ in length.
		assertEquals("[美国仓, San, Zhang, 1200 NE Airport Way #ZB1001, Portland, OR, 97218, 503-555-0100]",
				Arrays.toString(us.getIntent().getStringArrayExtra("details")));
		assertEquals("[收货仓库:, 名(First Name):, 姓(Last Name):, 地址:, 城市:, 州/省:, 邮编:, 电话:]", column(us, "a"));
		AddressListDetailsActivity jp = shipTo(list, 1);
		assertEquals("[日本仓, 张三 ZB1001, 東京都大田区羽田空港1-1, 東京, 東京都, 144-0041, 03-5555-0100]", column(jp, "b"));
		assertEquals("[收货仓库:, 姓名:, 地址:, 城市:, 州/省:, 邮编:, 电话:]", column(jp, "a"));
	}

	@Test
	public void anAddedAddressReturns3AndTheBookReloadsWithIt() throws Exception {
		// The add form's country, state and city pickers take their entries from the synced basic
		// data.
		syncBasicData();
		login();
		MyAddressActivity book = book();
		assertEquals("[李四]", column(book, "a"));
		click(book, R.id.button2);
		AddressAddActivity add = forResult(book, AddressAddActivity.class);
		// Copy of the add form's intent, to pass to returns.
		Intent addSent = sent;
		type(add, R.id.consignee_person_editText, "王五");
		// Country 2, its first state and that state's second city; the details row at the end
		// shows what these indexes picked.
		pick(add, R.id.country_select, 2);
		pick(add, R.id.state_select, 0);
		pick(add, R.id.city_select, 1);
		type(add, R.id.address_editText, "深南大道2号");
		type(add, R.id.zip_code_editText, "518000");
		type(add, R.id.phone_editText, "13800000000");
		click(add, R.id.update_address_btn);
		// The add form finishes with code 3, and the book then reloads with the new address.
		returns(book, addSent, add, 3);
		waitFor(() -> column(book, "a").equals("[李四, 王五]"));
		assertEquals("[天河路1号, 深南大道2号]", column(book, "b"));
		// The new address is at position 1; its last value, the remark, is empty because the form
		// never set it.
		assertEquals("[中国, 王五, 广东, 深圳, 深南大道2号, 518000, 13800000000, ]", column(details(book, 1), "b"));
	}

	@Test
	public void theFormsPickersFollowBasicDataAndItsChecksFireInOrder() throws Exception {
		syncBasicData();
		login();
		AddressAddActivity add = open(AddressAddActivity.class, new Intent());
		// Each submit reports the first check that fails; filling that field moves the next submit
		// on to the following check.
		assertEquals("收货人不能为空", submit(add));
		type(add, R.id.consignee_person_editText, "王五");
		assertEquals("请选择收货国家和地区", submit(add));
		// The state and city pickers refuse to open until their parent is chosen, and say so in a
		// toast.
		click(add, R.id.state_select);
		assertEquals("请先选择国家和地区", ShadowToast.getTextOfLatestToast());
		assertEquals("[美国, 日本, 中国, 台湾]", pick(add, R.id.country_select, 1));
		assertEquals("请选择收货省", submit(add));
		click(add, R.id.city_select);
		assertEquals("请先选择省份", ShadowToast.getTextOfLatestToast());
		// Country 1 has no states, so the state field shows the empty-data text and no state is
		// set.
		click(add, R.id.state_select);
		assertEquals("暂无数据", ((TextView) add.findViewById(R.id.textView_state)).getText().toString());
		assertEquals("请选择收货城市", submit(add));
		pick(add, R.id.country_select, 2);
		assertEquals("[广东, 北京]", pick(add, R.id.state_select, 0));
		assertEquals("[广州, 深圳]", pick(add, R.id.city_select, 0));
		assertEquals("收货人地址", submit(add));
		type(add, R.id.address_editText, "天河路2号");
		assertEquals("邮政编码不能为空", submit(add));
		type(add, R.id.zip_code_editText, "510000");
		assertEquals("电话号码不能为空", submit(add));
		// another state drops the city, another country the state and city
		pick(add, R.id.state_select, 1);
		assertEquals("请选择收货城市", submit(add));
		pick(add, R.id.city_select, 0);
		// Changing the country also empties the city field.
		pick(add, R.id.country_select, 3);
		assertEquals("请选择收货省", submit(add));
		assertEquals("", ((TextView) add.findViewById(R.id.textView_city)).getText().toString());
	}

	@Test
	public void anEditedAddressIsSavedAndItsNewDetailsComeBack() throws Exception {
		login();
		MyAddressActivity book = book();
		MyAddressDetailsActivity details = details(book, 0);
		// Copied because opening the edit form replaces sent.
		Intent detailsSent = sent;
		assertEquals("[国家和地区:, 收货人:, 收货省/州:, 收货城市/地区:, 收货地址:, 邮政编码:, 手机号码:, 备注信息:]", column(details, "a"));
		click(details, R.id.button2);
		AddressUpdateActivity edit = forResult(details, AddressUpdateActivity.class);
		type(edit, R.id.address_editText, "天河路2号");
		type(edit, R.id.phone_editText, "13911111111");
		click(edit, R.id.update_address_btn);
		// RESULT_OK delivered to the details screen makes it show the edited values.
		returns(details, sent, edit, Activity.RESULT_OK);
		String edited = "[中国, 李四, 广东, 广州, 天河路2号, 510000, 13911111111, 工作日收货]";
		assertEquals(edited, column(details, "b"));
		// leaving the details, the book reloads and hands the edited address on
		details.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Leaving the details returns code 4, the code a deletion also returns, so the book
		// reloads.
		returns(book, detailsSent, details, 4);
		waitFor(() -> column(book, "b").equals("[天河路2号]"));
		assertEquals(edited, column(details(book, 0), "b"));
	}

	@Test
	public void aDeletedAddressReturns4AndTheBookReloadsWithoutIt() throws Exception {
		login();
		MyAddressActivity book = book();
		MyAddressDetailsActivity details = details(book, 0);
		click(details, R.id.button1);
		// button_out confirms the delete.
		latestDialog().findViewById(R.id.button_out).performClick();
		returns(book, sent, details, 4);
		waitFor(() -> column(book, "a").equals("[]"));
		// A newly opened book is empty as well, so the server itself no longer holds the address.
		assertEquals("[]", column(book(), "a"));
	}

	@Test
	public void refusedOrFailedRequestsKeepTheAddressScreensOpen() throws Exception {
		login();
		MyAddressDetailsActivity details = details(book(), 0);
		click(details, R.id.button2);
		AddressUpdateActivity edit = forResult(details, AddressUpdateActivity.class);
		// Under another user id, the server finds no such address and refuses the edit.
		utils.UserInfo.USER_ID = "other";
		click(edit, R.id.update_address_btn);
		waitForToast("地址不存在");
		// From here the server is stopped, so the edit, the delete, the book's load and the
		// ship-to list all time out.
		server.stop();
		click(edit, R.id.update_address_btn);
		waitForToast("请求超时");
		click(details, R.id.button1);
		latestDialog().findViewById(R.id.button_out).performClick();
		waitForToast("删除失败！");
		// Neither screen finishes after a refusal or a timeout.
		assertFalse(edit.isFinishing() || details.isFinishing());
		open(MyAddressActivity.class, new Intent());
		waitForToast("请求超时！");
		// the ship-to list's first request, for the user number, fails too
		AddressListActivity shipTo = open(AddressListActivity.class, new Intent());
		waitForToast("请求超时");
		// The ship-to list's progress dialog is closed after the failure.
		assertFalse(shipTo.progress.isShowing());
	}
}
