/*
 * Drives the login and registration screens against the server that AppTest starts, and checks
 * toasts, stored credentials and the next screen started. The helpers logIn and terms fill fields
 * and click as a user would. Tests then poll the main looper with waitFor or waitForToast until
 * the server's answer has run. Later steps depend on state left by earlier ones, such as
 * UserInfo.USER_ID after a successful login or the credentials a reopened LoginActivity reads
 * back.
 */
package com.zebra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import utils.UserInfo;

public class AccountTest extends AppTest {

	/**
	 * Sets both fields before the click, so the button's handler reads this pair; callers do their
	 * own waiting for the answer.
	 */
	static void logIn(LoginActivity login, String name, String password) {
		login.userName_editText.setText(name);
		login.password_editText.setText(password);
		login.login.performClick();
	}

	/** clicks the service-terms link, then agree or disagree in its dialog */
	static void terms(RegistActivity regist, int button) {
		regist.findViewById(R.id.service_term).performClick();
		// The latest dialog is the one the link's click just opened, so this runs right after it;
		// callers pass R.id.agree or R.id.disagree.
		latestDialog().findViewById(button).performClick();
	}

	@Test
	public void logInOnAFreshInstallStoresTheCredentials() throws Exception {
		LoginActivity login = open(LoginActivity.class, new Intent());
		logIn(login, "demo", "demo123");
		// The login answer sets UserInfo.USER_ID, so polling it marks the point where the request
		// has been handled.
		waitFor(() -> "demo".equals(UserInfo.USER_ID));
		assertEquals(MainActivityGroup.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		// A fresh LoginActivity shows the name and password again, which shows the first login
		// stored them.
		login = open(LoginActivity.class, new Intent());
		assertEquals("demo", login.userName_editText.getText().toString());
		assertEquals("demo123", login.password_editText.getText().toString());
		syncBasicData(); // the app's start still finds its tables in the file LoginActivity created
	}

	@Test
	public void emptyFieldsPostNothingAndAWrongPasswordIsRefused() throws Exception {
		LoginActivity login = open(LoginActivity.class, new Intent());
		logIn(login, "demo", "demo12");
		// The wrong password brings the refusal toast, leaves USER_ID as setup reset it, and
		// starts no screen.
		waitForToast("用户名或密码错误！");
		assertEquals("", UserInfo.USER_ID);
		assertNull(shadowOf(login).getNextStartedActivity());
		logIn(login, "", "demo123");
		// The empty-field toasts are checked without waiting, so they are raised at once on the
		// click.
		assertEquals("用户名不能为空！", ShadowToast.getTextOfLatestToast());
		logIn(login, "demo", "");
		assertEquals("密码不能为空！", ShadowToast.getTextOfLatestToast());
		// answers come in the order of the posts: a post from either check would add a toast before this one's
		logIn(login, "demo", "demo123");
		waitFor(() -> "demo".equals(UserInfo.USER_ID));
		// Four toasts: the refusal, the two empty-field checks, and the one the successful login
		// shows.
		assertEquals(4, ShadowToast.shownToastCount());
	}

	@Test
	public void registerANewAccountThatCanLogIn() throws Exception {
		syncBasicData();
		LoginActivity login = open(LoginActivity.class, new Intent());
		login.regist.performClick();
		RegistActivity regist = next(login, RegistActivity.class);
		// The values follow regist.edit in the order the next test's toasts name them: user name,
		// password, confirmation, Chinese name, first name, last name, phone.
		String[] form = { "newbie", "pw1", "pw1", "王五", "Wu", "Wang", "0911222333" };
		for (int i = 0; i < form.length; i++) {
			regist.edit[i].setText(form[i]);
		}
		regist.findViewById(R.id.service_term).performClick();
		assertTrue(((TextView) latestDialog().findViewById(R.id.content)).getText().toString().startsWith("服务条款"));
		latestDialog().findViewById(R.id.agree).performClick();
		regist.regist.performClick();
		waitForToast("注册成功");
		// Registration success starts LoginActivity, and logging in there with the new pair shows
		// the account exists.
		logIn(next(regist, LoginActivity.class), "newbie", "pw1");
		waitFor(() -> "newbie".equals(UserInfo.USER_ID));
	}

	@Test
	public void registerChecksFireInOrderAndATakenNameIsRefused() throws Exception {
		RegistActivity regist = open(RegistActivity.class, new Intent());
		String[] form = { "demo", "pw1", "pw1", "张三", "San", "Zhang", "0912345678" };
		String[] toasts = { "用户名不能为空！", "密码不能为空！", "密码确认不能为空！", "中文姓名不能为空！", "first name不能为空！",
				"last name不能为空！", "手机号码不能为空！", "请阅读服务条款！" };
		// Click i raises toast i and then field i is filled, so each click finds one empty field
		// fewer. The eighth click has every field filled and reports only the unread terms.
		for (int i = 0; i < toasts.length; i++) {
			regist.regist.performClick();
			assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
			if (i < form.length) {
				regist.edit[i].setText(form[i]);
			}
		}
		// A confirmation that differs from the password is reported only after all empty checks
		// and the terms check have passed.
		regist.edit[2].setText("pw2");
		terms(regist, R.id.agree);
		assertTrue(regist.chb.isChecked());
		regist.regist.performClick();
		assertEquals("密码输入不一致！", ShadowToast.getTextOfLatestToast());
		regist.edit[2].setText("pw1");
		// Disagreeing unticks the terms again, so the terms toast returns.
		terms(regist, R.id.disagree);
		regist.regist.performClick();
		assertEquals("请阅读服务条款！", ShadowToast.getTextOfLatestToast());
		terms(regist, R.id.agree);
		regist.regist.performClick();
		// With every check passed, the name goes to the server, which already has an account named
		// demo. The server's refusal arrives as an answer, and no screen starts.
		waitForToast("用户名已存在");
		assertNull(shadowOf(regist).getNextStartedActivity());
	}
}
