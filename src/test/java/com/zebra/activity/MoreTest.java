/*
 * Checks the More screen. It covers which rows show before and after login, the screen each row
 * starts, the login prompt on member rows, logout, the update check that downloads and installs a
 * package, the user info list, and the contact and about screens. shown turns five views'
 * visibility into a string of 0s and 1s. click returns the class name a row started, or null when
 * it opened a dialog instead. The update test edits basInfo directly through DataBase between
 * checks to change the stored update id.
 */
package com.zebra.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zebra.database.DataBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import utils.UserInfo;

public class MoreTest extends AppTest {

	/** visibility of the user name, log in, user info, register and log out */
	static String shown(Activity more) {
		String shown = "";
		for (int id : new int[] { R.id.textView_user, R.id.r_login, R.id.r_userInfo, R.id.r_regist, R.id.r_logout }) {
			// One digit per id in array order, so "01010" means only login and register are
			// visible.
			shown += more.findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0;
		}
		return shown;
	}

	static String click(Activity more, int id) {
		more.findViewById(id).performClick();
		Intent started = shadowOf(more).getNextStartedActivity();
		// Null when the click started nothing, as when a login prompt opened instead.
		return started == null ? null : started.getComponent().getClassName();
	}

	@Test
	public void moreOffersLogInBeforeAndLogOutAfter() throws Exception {
		MoreActivity more = open(MoreActivity.class, new Intent());
		assertEquals("01010", shown(more));
		assertEquals(LoginActivity.class.getName(), click(more, R.id.r_login));
		assertEquals(RegistActivity.class.getName(), click(more, R.id.r_regist));
		// Each member row asks the user to log in first. Agreeing starts LoginActivity, which is
		// queued only after the main looper runs.
		for (int id : new int[] { R.id.r_userInfo, R.id.r_myAddress, R.id.r_address }) {
			assertNull(click(more, id));
			assertEquals("您还没有登录，是否现在登录？", shadowOf(latestDialog()).getMessage().toString());
			latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			ShadowLooper.idleMainLooper();
			assertEquals(LoginActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
		}
		login();
		// The screen is opened anew after login rather than reusing the logged-out one.
		more = open(MoreActivity.class, new Intent());
		assertEquals("10101", shown(more));
		assertEquals("用户名：demo", more.user.getText().toString());
		assertEquals(MyAddressActivity.class.getName(), click(more, R.id.r_myAddress));
		assertEquals(AddressListActivity.class.getName(), click(more, R.id.r_address));
		click(more, R.id.r_logout);
		// Confirming logout clears USER_ID, starts LoginActivity and switches this same screen
		// back to the logged-out rows.
		latestDialog().findViewById(R.id.button_out).performClick();
		assertEquals("", UserInfo.USER_ID);
		assertEquals(LoginActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
		assertEquals("01010", shown(more));
	}

	@Test
	public void checkForUpdateComparesIdsAndInstallsTheDownloadedApk() throws Exception {
		// The sync stores an update id in basInfo that leads the first check to report the current
		// version.
		syncBasicData();
		MoreActivity more = open(MoreActivity.class, new Intent());
		more.findViewById(R.id.r_update).performClick();
		waitForToast("当前已是最新版本");
		// Changing the stored id makes the next check offer the new version.
		new DataBase(more).update("update basInfo set appUpdateId='1'");
		more.findViewById(R.id.r_update).performClick();
		waitFor(() -> latestDialog() != null);
		assertEquals("发现新版本", shadowOf(latestDialog()).getMessage().toString());
		latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Intent[] install = new Intent[1];
		// The install intent starts only after the download, so it is polled for; the one-element
		// array lets the lambda keep it.
		waitFor(() -> (install[0] = shadowOf(more).getNextStartedActivity()) != null);
		assertEquals(Intent.ACTION_VIEW, install[0].getAction());
		assertEquals("application/vnd.android.package-archive", install[0].getType());
		File apk = new File(Environment.getExternalStorageDirectory(), "Zebra/zebra.apk");
		assertEquals(apk.getPath(), install[0].getData().getPath());
		// The saved file has to match the server's package byte for byte.
		assertArrayEquals(Files.readAllBytes(new File("stubs/files/zebra.apk").toPath()), Files.readAllBytes(apk.toPath()));
		// no stored id (a start that could not sync): the server's package is offered
		new DataBase(more).delete("delete from basInfo");
		// Kept so the next dialog can be told apart from this one.
		AlertDialog offered = latestDialog();
		more.findViewById(R.id.r_update).performClick();
		waitFor(() -> latestDialog() != offered);
		assertEquals("发现新版本", shadowOf(latestDialog()).getMessage().toString());
		// With the server stopped, the check ends with the timeout toast.
		server.stop();
		more.findViewById(R.id.r_update).performClick();
		waitForToast("请求超时");
	}

	@Test
	public void userInfoShowsTheAccountAndItsFourBalances() throws Exception {
		login();
		MoreActivity more = open(MoreActivity.class, new Intent());
		more.findViewById(R.id.r_userInfo).performClick();
		ListView rows = next(more, UserInfoActivity.class).findViewById(R.id.listView1);
		// The rows appear only after the account request answers.
		waitFor(() -> rows.getAdapter() != null);
		String values = "";
		for (int i = 0; i < rows.getAdapter().getCount(); i++) {
			values += ((Map<?, ?>) rows.getAdapter().getItem(i)).get("b") + ",";
		}
		// The values in row order, each followed by a comma.
		assertEquals("demo,demo@zebra.example,1200,A,客服小王,ZB1001,台湾,￥320.50,￥100.00,$45.20,$12.00,", values);
	}

	@Test
	public void contactAndAboutShowTheirHeadAndGoBack() {
		MoreActivity more = open(MoreActivity.class, new Intent());
		more.findViewById(R.id.r_contact).performClick();
		// Contact is reached through its More row and about is opened directly; both are checked
		// the same way.
		Activity[] screens = { next(more, ContactCustomerServiceActivity.class), open(AboutUsActivity.class, new Intent()) };
		String[] heads = { "联系客服", "关于我们" };
		for (int i = 0; i < screens.length; i++) {
			assertEquals(heads[i], ((TextView) screens[i].findViewById(R.id.textView_head)).getText().toString());
			// button1 finishes either screen.
			screens[i].findViewById(R.id.button1).performClick();
			assertTrue(screens[i].isFinishing());
		}
	}
}
