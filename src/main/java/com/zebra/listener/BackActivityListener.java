/*
 * Click listener that sends each click back through the given sub-activity's goback().
 */
package com.zebra.listener;

import android.view.View;

import com.zebra.superactivity.AbsSubActivity;

public class BackActivityListener implements View.OnClickListener{
	
	AbsSubActivity activity;
	
	public BackActivityListener(AbsSubActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.goback();
	}

}
