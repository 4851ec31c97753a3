/*
 * Shows one stock item's details as a two-column label/value list and lets the user go on to
 * submit an order for it. onCreate reads a string array from the launching intent and copies some
 * of its positions into single-entry lists and fields. It then pairs the first eight entries with
 * fixed header labels through getList. setHead wires the header buttons: submit is hidden when the
 * second-to-last entry is "N", and otherwise forwards the lists and area to SubmitOrderActivity.
 * Both the back button and the hardware back key go through goback.
 */
package com.zebra.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.zebra.activitymanager.ActivityManager;
import com.zebra.superactivity.AbsSubActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 库存详情
 */
public class KuCunDetailsActivity extends AbsSubActivity{
	List<Map<String, String>> list;
	int[] textIds={R.id.textView1,R.id.textView2};
	/**
	 * Each list gets at most one entry, taken from the intent; they are ArrayLists because
	 * putStringArrayListExtra needs that type.
	 */
	ArrayList<String> sgids=new ArrayList<String>();
	ArrayList<String> stock_ids=new ArrayList<String>();
	ArrayList<String> states=new ArrayList<String>();
	ArrayList<String> weights=new ArrayList<String>();
	ArrayList<String> saveDays=new ArrayList<String>();
	String area,can_submit,country_code;
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.common_list);
			ActivityManager.addActivity(this);
			//从库存页面intent过来的
			String[] details=getIntent().getStringArrayExtra("details");
			// Positions used: 0 is the sequence id, 1 the stock id, 4 the storage period, 5 the
			// weight, 6 the state and 8 the area. The last two entries are the submit flag and the
			// country code.
			if (details!=null) {
				sgids.add(details[0]);
				stock_ids.add(details[1]);
				saveDays.add(details[4]);
				weights.add(details[5]);
				states.add(details[6]);
				area=details[8];
				can_submit=details[details.length-2];
				country_code=details[details.length-1];
			}
			// The unit is added only to the displayed array, so the weights list keeps the raw
			// value for the order screen; for example "3.5" shows as "3.5 LB".
			details[5]=details[5]+" LB";
			System.out.println("details--------"+details.length);
			ListView listview=(ListView) findViewById(R.id.listView1);
			// There are eight headers, so getList reads details[0] to details[7], and the array
			// needs at least eight entries.
			String[] heads={"入库流水号:","转运单号:","货物说明:","客户备注:","仓储期:","重量:","状态:","已选服务:"};
			list=getList(heads, details);
			// setHead reads can_submit, so it must run after the intent values have been copied
			// above.
			setHead();
			// Keys "a" and "b" from getList fill textView1 and textView2 of each row.
			SimpleAdapter sad=new SimpleAdapter(this, list, R.layout.common_list_text, new String[]{"a","b"}, textIds);
			listview.setAdapter(sad);
		}
	public void setHead(){
		Button button1 = (Button)this.findViewById(R.id.button1);
		Button button2 = (Button)this.findViewById(R.id.button2);
		button1.setText("返回");
		button2.setText("提交订单");
		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goback();
			}
		});
		//不能提交订单
		if (can_submit.equals("N")) {
			button2.setVisibility(View.GONE);
		}else{
			button2.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent=new Intent(KuCunDetailsActivity.this,
							SubmitOrderActivity.class);
					intent.putStringArrayListExtra("stock_ids", stock_ids);
					intent.putStringArrayListExtra("states", states);
					intent.putStringArrayListExtra("weights", weights);
					intent.putStringArrayListExtra("saveDays", saveDays);
					intent.putStringArrayListExtra("sgids", sgids);
					intent.putExtra("area", area);
					//表示这个订单是从库存页面点击进来提交
					intent.putExtra("start", area);
					startActivity(intent);
				}
			});
		}
		TextView textView=(TextView) findViewById(R.id.textView_head);
		textView.setText("库存");
	}
	/**
	 * Builds one map per header, putting headArr[i] under "a" and strArr[i] under "b". The loop
	 * length comes from headArr, so strArr must be at least as long and its extra entries are
	 * ignored; a 12-entry array shows only its first eight values.
	 */
	public List<Map<String, String>> getList(String[] headArr,String[] strArr){
		List<Map<String, String>> list=new ArrayList<Map<String,String>>();
		for (int i = 0; i < headArr.length; i++) {
			HashMap<String, String> map=new HashMap<String, String>();
			map.put("a", headArr[i]);
			map.put("b", strArr[i]);
			System.out.println("i--------------------"+strArr[i]);
			list.add(map);
		}
		return list;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(event.getKeyCode()==KeyEvent.KEYCODE_BACK){
		   goback();
		}
		// Returns true for the back key, so the default finish is skipped after goback; other keys
		// go to the superclass.
		return event.getKeyCode() == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
}
