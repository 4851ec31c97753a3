/*
 * gobackWithResult sets the result before finish so the caller's onActivityResult receives
 * resultCode and data; display shows a short toast.
 */
package com.zebra.superactivity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

/**
 * 子页面的父类: 返回、带结果返回和吐丝
 */
public class AbsSubActivity extends Activity {

	public void goback() {
		finish();
	}

	public void gobackWithResult(int resultCode, Intent data) {
		setResult(resultCode, data);
		finish();
	}

	public void display(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}
}
