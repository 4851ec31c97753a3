/*
 * Tests the launcher path from the front page into MainActivityGroup, its five tabs, the main
 * grid's login prompts and the quit dialog on back. group() waits for the front page to finish and
 * for the banner file to be written, then swaps in a proxy for a platform feature flag before
 * opening the tab group. Tabs are local activities whose decor views the group puts into its
 * container, so tests read the shown screen from the group's LocalActivityManager. tab and back
 * drive the group as a user would.
 */
package com.zebra.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RadioButton;

import com.android.sdksandbox.flags.FeatureFlags;
import com.android.sdksandbox.flags.Flags;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Proxy;

public class NavigationTest extends AppTest {

	static void yes() {
		// Presses the positive button of the latest dialog, then runs the main looper so whatever
		// the click posted takes effect.
		latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** the launcher's start: the front page syncs, shows the banner and opens the five tabs */
	MainActivityGroup group() throws Exception {
		FrontPageActivity front = Robolectric.buildActivity(FrontPageActivity.class).setup().get();
		waitFor(front::isFinishing);
		File banner = new File(Environment.getExternalStorageDirectory(), "Zebra/banner/zebra.jpg");
		// The banner file is written after the front page finishes, so it is polled for
		// separately.
		waitFor(banner::exists);
		// Replaces Flags' FEATURE_FLAGS with a proxy that answers false to every call, set before
		// the group opens.
		ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", (FeatureFlags) Proxy.newProxyInstance(
				getClass().getClassLoader(), new Class<?>[] { FeatureFlags.class }, (p, m, a) -> false));
		return next(front, MainActivityGroup.class);
	}

	/** shows a tab; as on a device, the group's current activity is the screen it shows */
	static Activity tab(MainActivityGroup group, int id) {
		group.findViewById(id).performClick();
		Activity shown = group.getLocalActivityManager().getCurrentActivity();
		// Tells the shadow which activity is current, so key events sent to the group reach the
		// shown tab.
		shadowOf(group).setCurrentActivity(shown);
		return shown;
	}

	static void back(Activity activity) {
		// Sends both down and up, as a key press does; the looper then runs what they posted.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void startOpensFiveTabsEachHostingItsScreenAndTheBannerShows() throws Exception {
		MainActivityGroup group = group();
		ViewGroup container = group.findViewById(R.id.activity_group_container);
		int[] ids = { R.id.activity_group_radioButton0, R.id.activity_group_radioButton1,
				R.id.activity_group_radioButton2, R.id.activity_group_radioButton3, R.id.activity_group_radioButton4 };
		String[] texts = { "导航", "库存", "订单", "追踪", "更多" };
		Class<?>[] screens = { MainActivitys.class, KuCunActivity.class, OrderListActivity.class,
				SearchListActivity.class, MoreActivity.class };
		// Clicks tabs from last to first so that every click changes the screen, because the group
		// opens on tab 0.
		for (int i = 4; i >= 0; i--) {
			RadioButton button = group.findViewById(ids[i]);
			assertEquals(texts[i], button.getText().toString());
			button.performClick();
			Activity shown = group.getLocalActivityManager().getCurrentActivity();
			assertEquals(screens[i], shown.getClass());
			// The container holds only the shown tab's window, which replaces the one shown
			// before.
			assertEquals(1, container.getChildCount());
			assertSame(shown.getWindow().getDecorView(), container.getChildAt(0));
		}
		Activity main = group.getLocalActivityManager().getCurrentActivity();
		// The main tab's zebra view has the downloaded banner as its background, checked by the
		// bitmap's width.
		assertEquals(64, ((BitmapDrawable) main.findViewById(R.id.zebra).getBackground()).getBitmap().getWidth());
	}

	@Test
	public void gridAsksToLogInForMemberScreensUntilSomeoneIsLoggedIn() throws Exception {
		Class<?>[] screens = { NewsActivity.class, KuCunActivity.class, OrderListActivity.class,
				SearchListActivity.class, AddressListActivity.class, MyAddressActivity.class, UserInfoActivity.class,
				ContactCustomerServiceActivity.class, AboutUsActivity.class };
		MainActivitys main = open(MainActivitys.class, null);
		GridView grid = main.findViewById(R.id.gridMain);
		// Eighteen rounds: the nine grid items while logged out, then the same nine again after
		// login at round 9.
		for (int i = 0; i < 18; i++) {
			if (i == 9) {
				login();
			}
			Class<?> expected = screens[i % 9];
			grid.performItemClick(null, i % 9, 0);
			// While logged out, items 1, 2, 4, 5 and 6 start nothing and ask the user to log in.
			// The string test works because i is a single digit in that case.
			if (i < 9 && "12456".contains("" + i)) {
				assertNull(shadowOf(main).getNextStartedActivity());
				yes();
				expected = LoginActivity.class;
			}
			assertEquals(expected.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void backOnTheMainTabAsksToQuitAfterATabRoundTripAndYesFinishesEveryScreen() throws Exception {
		MainActivityGroup group = group();
		Activity more = tab(group, R.id.activity_group_radioButton4);
		// Back on the More tab opens no quit dialog and restarts MainActivityGroup instead.
		back(group);
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals(MainActivityGroup.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
		Activity main = tab(group, R.id.activity_group_radioButton0);
		// Opened outside the group, so the test can check that quitting also finishes screens
		// beyond the tabs.
		AboutUsActivity about = open(AboutUsActivity.class, null);
		back(group);
		assertEquals("确定要退出吗？", shadowOf(latestDialog()).getMessage().toString());
		// The negative button dismisses the question and nothing finishes.
		latestDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(group.isFinishing() || main.isFinishing() || about.isFinishing());
		// A second back on the main tab asks again; yes finishes both the main tab and the
		// separately opened screen.
		back(group);
		yes();
		// on a device a tab's screen finishes its group too; Robolectric gives the tabs no parent
		assertTrue(main.isFinishing() && about.isFinishing());
	}
}
