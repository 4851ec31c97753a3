/*
 * Shows a static about-us screen: onCreate sets the about_us layout, registers the activity with
 * ActivityManager, then calls setHead to label the shared header, hide its right button and set
 * the title. setHead has to run after setContentView, because it finds the header views in that
 * layout.
 */
package com.zebra.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zebra.activitymanager.ActivityManager;
import com.zebra.listener.BackActivityListener;
import com.zebra.superactivity.AbsSubActivity;

public class AboutUsActivity extends AbsSubActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.about_us);
		ActivityManager.addActivity(this);

		setHead();

	}

	public void setHead() {
		Button btn1 = (Button) this.findViewById(R.id.button1);
		Button btn2 = (Button) this.findViewById(R.id.button2);
		TextView textView = (TextView) this.findViewById(R.id.textView_head);

		btn1.setText("导航");
		btn2.setVisibility(View.GONE);
		textView.setText("关于我们");

		// The left button's click goes to a BackActivityListener built on this activity.
		btn1.setOnClickListener(new BackActivityListener(this));

	}

	/**
	 * Only Back is consumed here, and it triggers goback(); other keys keep their usual handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			goback();
		}
		return event.getKeyCode() == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);

	}


}
