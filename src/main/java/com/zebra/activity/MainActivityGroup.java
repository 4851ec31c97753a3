/*
 * Configures the bottom tab host from AbsActivityGroup: its layout, five radio buttons with text
 * labels and no image ids, and the activity class for each tab. The id, text and class arrays are
 * matched by index, so tab i uses the i-th entry of each.
 */
package com.zebra.activity;

import android.app.Activity;
import android.view.KeyEvent;

import com.zebra.superactivity.AbsActivityGroup;

public class MainActivityGroup extends AbsActivityGroup {

	@Override
	protected int getLayoutResourceId() {
		return R.layout.bottom_guidance;
	}

	@Override
	protected int[] getRadioButtonIds() {
		return new int[] { R.id.activity_group_radioButton0,
				R.id.activity_group_radioButton1,
				R.id.activity_group_radioButton2,
				R.id.activity_group_radioButton3,
				R.id.activity_group_radioButton4 };
	}

	@Override
	protected int[] getRadioButtonImageIds() {
		return null;
	}

	@Override
	protected String[] getRadioButtonTexts() {
		 return new String[] { "导航", "库存", "订单", "追踪", "更多" };
	}

	@Override
	public Class<? extends Activity>[] getClasses() {
		@SuppressWarnings("rawtypes")
		Class[] classes = new Class[] { MainActivitys.class,
				KuCunActivity.class, OrderListActivity.class,SearchListActivity.class, 
				MoreActivity.class};
		return classes;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(event.getKeyCode()==KeyEvent.KEYCODE_BACK){
			 // Back is handed to the visible child activity, so its own onKeyDown decides what
			 // happens; other keys return false and are left unhandled.
			 return getCurrentActivity().onKeyDown(keyCode, event);
		}
		return false;
	}
}
