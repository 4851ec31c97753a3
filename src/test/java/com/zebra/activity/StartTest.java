/*
 * Robolectric tests of the start screen. FrontPageActivity syncs basic data into the basInfo
 * table, may store a banner image on external storage, then starts MainActivityGroup and finishes.
 * The tests read basInfo through DataBase and change or stop the server to cover an unchanged
 * version, a partly failed sync and an unreachable server.
 */
package com.zebra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.zebra.database.DataBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class StartTest extends AppTest {

	/**
	 * Gives the column's value from the only basInfo row, or null if the table is empty; a second
	 * row fails the test.
	 */
	String basInfo(String column) {
		Cursor cursor = new DataBase(RuntimeEnvironment.getApplication()).select("select " + column + " from basInfo");
		String value = cursor.moveToNext() ? cursor.getString(0) : null;
		assertTrue("one basInfo row", !cursor.moveToNext());
		cursor.close();
		return value;
	}

	@Test
	public void firstStartSyncsBasicDataAndOpensTheMainScreen() throws Exception {
		FrontPageActivity front = Robolectric.buildActivity(FrontPageActivity.class).setup().get();
		waitFor(front::isFinishing);
		Intent next = shadowOf(front).getNextStartedActivity();
		assertEquals(MainActivityGroup.class.getName(), next.getComponent().getClassName());
		// The extra is "true" only after fetching; the second-start test expects it to be absent.
		assertEquals("true", next.getStringExtra("contentUpdate"));
		assertEquals("20261201", basInfo("versionId"));
		assertEquals("1", basInfo("appBannerId"));
		assertEquals("2", basInfo("appUpdateId"));
		assertTrue(basInfo("wareHouse").contains("美国仓"));
		assertTrue(basInfo("serviceTerm").startsWith("服务条款"));
		final File banner = new File(Environment.getExternalStorageDirectory().getPath() + "/Zebra/banner/zebra.jpg");
		waitFor(banner::exists);
	}

	@Test
	public void secondStartWithTheSameVersionFetchesNoBasicData() throws Exception {
		syncBasicData();
		// The marked values show which parts a later sync rewrites: category must stay, and only
		// the banner id changes.
		new DataBase(RuntimeEnvironment.getApplication()).update("update basInfo set category='kept',appBannerId='0'");
		FrontPageActivity front = Robolectric.buildActivity(FrontPageActivity.class).setup().get();
		waitFor(front::isFinishing);
		assertNull(shadowOf(front).getNextStartedActivity().getStringExtra("contentUpdate"));
		assertEquals("kept", basInfo("category"));
		// the server's banner differs from the stored one: it is fetched and its id stored
		waitFor(() -> "1".equals(basInfo("appBannerId")));
	}

	@Test
	public void aFailedPieceOfTheSyncStoresNoRowAndTheNextStartSyncsAgain() throws Exception {
		JsonElement term = server.data.remove("getBasServiceTerm");
		server.data.add("getBasAppBanner", new JsonArray());
		syncBasicData();
		// With one piece missing the sync stores no row at all, so versionId reads as null.
		assertNull(basInfo("versionId"));
		server.data.add("getBasServiceTerm", term);
		syncBasicData();
		assertEquals("20261201", basInfo("versionId"));
		// The empty banner list stored on the retry shows as an empty appBannerId.
		assertEquals("", basInfo("appBannerId"));
	}

	@Test
	public void serverDownOrWithoutVersionSaysTimeoutAndGoesOn() throws Exception {
		server.data.add("getVersion", new JsonArray());
		// On the first pass the server gives no version, and on the second pass it is stopped;
		// both show the timeout toast and still reach the main screen.
		for (int i = 0; i < 2; i++) {
			ShadowToast.reset();
			FrontPageActivity front = Robolectric.buildActivity(FrontPageActivity.class).setup().get();
			waitFor(front::isFinishing);
			assertEquals("请求超时", ShadowToast.getTextOfLatestToast());
			assertEquals(MainActivityGroup.class.getName(), shadowOf(front).getNextStartedActivity().getComponent().getClassName());
			server.stop();
		}
	}
}
