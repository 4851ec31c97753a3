/*
 * Shows one receiving address as a list of labels and values. onCreate takes the details string
 * array from the intent, picks a label set by the array's length, and binds the pairs from
 * ListUtil.getList to common_list_text rows. setHead makes the left button go back.
 */
package com.zebra.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.zebra.superactivity.AbsSubActivity;

import java.util.List;
import java.util.Map;

import utils.ListUtil;

public class AddressListDetailsActivity extends AbsSubActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.common_list);

		Intent intent = this.getIntent();
		String[] value = intent.getStringArrayExtra("details");
		String[] str = { "收货仓库:", "姓名:", "地址:", "城市:", "州/省:", "邮编:", "电话:" };
		String[] str1 = { "收货仓库:", "名(First Name):", "姓(Last Name):", "地址:",
				"城市:", "州/省:", "邮编:", "电话:" };
		setHead();

		ListView listview1 = (ListView) this.findViewById(R.id.listView1);
		
		List<Map<String,String>> list = null;

		// A 7-value array, which has no separate name, uses the 7 labels. Any other length uses
		// the 8 labels that split first and last name, so an 8-value array shows identity as the
		// first name and name as the last name.
		if (value.length == str.length) {
			
			list = ListUtil.getList(str, value);
			

		} else {
			
			list = ListUtil.getList(str1, value);
			
		}
		SimpleAdapter sad = new SimpleAdapter(this, list,
				R.layout.common_list_text, new String[] { "a", "b" },
				new int[] { R.id.textView1, R.id.textView2 });
		listview1.setAdapter(sad);

	}

	public void setHead() {
		Button btn1 = (Button) this.findViewById(R.id.button1);
		Button btn2 = (Button) this.findViewById(R.id.button2);

		btn1.setText("收货地址");

		btn1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AddressListDetailsActivity.this.goback();
			}
		});
		btn2.setVisibility(View.GONE);
	}
	
	/**
	 * Consumes Back, which leaves the screen; other keys keep their usual handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			goback();
		}
		return event.getKeyCode() == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);

	}

}
