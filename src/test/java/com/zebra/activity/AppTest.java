package com.zebra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Callable;

import stub.ZebraServer;
import utils.Cache;
import utils.SeverPath;
import utils.UserInfo;

/**
 * Runs the app in Robolectric against the server stand-in, started on a free port for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected ZebraServer server;

	@Before
	public void startServer() throws Exception {
		server = ZebraServer.start(new File("stubs"), 0);
		SeverPath.URL = server.url();
		UserInfo.USER_ID = "";
		UserInfo.USER_NUM = null;
		UserInfo.USER_SCORE = null;
		Cache.wareHouseListSelectId = 0;
		Cache.orderStateSelectId = 0;
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Answers come back on the main looper: run it until the condition holds. */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			ShadowLooper.idleMainLooper();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			Thread.sleep(10);
		}
	}

	/** Waits for the toast that an answer shows. */
	protected static void waitForToast(final String text) throws Exception {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** The app's start: FrontPageActivity syncs the basic data into basInfo, then opens the main screen. */
	protected void syncBasicData() throws Exception {
		final FrontPageActivity front = Robolectric.buildActivity(FrontPageActivity.class).setup().get();
		waitFor(front::isFinishing);
		// the started main screen is not the test's concern: take it off the queue
		shadowOf(front).getNextStartedActivity();
	}

	protected static <T extends Activity> T open(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Opens the screen that an activity started last, from the intent it sent. */
	protected static <T extends Activity> T next(Activity from, Class<T> cls) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return open(cls, intent);
	}

	protected static AlertDialog latestDialog() {
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	protected static void login() {
		UserInfo.USER_ID = "demo";
	}
}
