/*
 * Hosts child activities in one container view under a row of radio buttons. onCreate loads the
 * subclass's layout, labels and listens on each button from parallel arrays, then checks the first
 * button, which fires onCheckedChanged and loads getClasses()[0]. Checking button i clears the
 * container and adds the decor view of getClasses()[i], started through the LocalActivityManager
 * with the class name as its id.
 */
package com.zebra.superactivity;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.zebra.activity.R;

/**
 * 底部导航: 每个单选按钮选中时, 在容器中显示对应的Activity
 */
public abstract class AbsActivityGroup extends ActivityGroup implements CompoundButton.OnCheckedChangeListener {
	ViewGroup container;
	RadioButton[] radioButtons;

	protected abstract int getLayoutResourceId();

	protected abstract int[] getRadioButtonIds();

	protected abstract int[] getRadioButtonImageIds();

	protected abstract String[] getRadioButtonTexts();

	public abstract Class<? extends Activity>[] getClasses();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutResourceId());
		container = (ViewGroup) findViewById(R.id.activity_group_container);
		// texts, and imageIds when not null, need at least ids.length entries, and getClasses()
		// one class per button in the same order, or the index lookups throw.
		int[] ids = getRadioButtonIds();
		int[] imageIds = getRadioButtonImageIds();
		String[] texts = getRadioButtonTexts();
		radioButtons = new RadioButton[ids.length];
		for (int i = 0; i < ids.length; i++) {
			radioButtons[i] = (RadioButton) findViewById(ids[i]);
			radioButtons[i].setText(texts[i]);
			if (imageIds != null) {
				// A null imageIds array gives text-only buttons; otherwise each image is drawn
				// above its label.
				radioButtons[i].setCompoundDrawablesWithIntrinsicBounds(0, imageIds[i], 0, 0);
			}
			radioButtons[i].setOnCheckedChangeListener(this);
		}
		radioButtons[0].setChecked(true);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only the newly checked button switches the view; unchecked events return at once.
		if (!isChecked) {
			return;
		}
		for (int i = 0; i < radioButtons.length; i++) {
			if (radioButtons[i] == buttonView) {
				setContainerView(getClasses()[i]);
			}
		}
	}

	public void setContainerView(Class<? extends Activity> cls) {
		container.removeAllViews();
		Intent intent = new Intent(this, cls);
		container.addView(getLocalActivityManager().startActivity(cls.getName(), intent).getDecorView(),
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	/**
	 * 返回键交给当前显示的Activity处理
	 */
	@Override
	public void onBackPressed() {
		getLocalActivityManager().getCurrentActivity().onBackPressed();
	}
}
