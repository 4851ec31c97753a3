/*
 * Order submission screen for stock already in storage. Parallel lists of stock ids, group ids,
 * states, weights and storage days arrive as intent extras. Each stock item becomes one inflated
 * row. On submit, the group ids and stock ids are joined into comma-separated strings on the
 * shared sob bean.
 */
package com.zebra.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zebra.activitymanager.ActivityManager;

import java.util.ArrayList;

public class SubmitOrderActivity extends OrderActivityManager{
	String area;
	ArrayList<String> sgids;
	ArrayList<String> stock_ids;
	TextView[] textView = new TextView[4];
	LinearLayout ll;
	int[] textViewIds = {R.id.textViewOrder,R.id.textViewState,R.id.textView_saveDay,R.id.textViewWeight};
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sumbit_order);
		ActivityManager.addActivity(this);
		initData();
		setHead("提交订单");
		
		stock_ids = intent.getStringArrayListExtra("stock_ids");
		sgids = intent.getStringArrayListExtra("sgids");
		ArrayList<String> states = intent.getStringArrayListExtra("states");
		ArrayList<String> weights = intent.getStringArrayListExtra("weights");
		ArrayList<String> saveDays = intent.getStringArrayListExtra("saveDays");
		
		area = intent.getStringExtra("area");
		begin = intent.getStringExtra("start");
		
		int length = 0;
		// Without stock ids no rows are built; the other lists are read by the same index, so they
		// must be at least as long.
		if(stock_ids!=null){
			length = stock_ids.size();
		}
		
		String[][] value = new String[length][4];
		
		for(int i=0;i<length;i++){
			value[i][0] = stock_ids.get(i);
			value[i][1] = states.get(i);
			// Days and weights get display suffixes, e.g. "30" becomes "30天" and "2.5" becomes
			// "2.5LB".
			value[i][2] = saveDays.get(i)+"天";
			value[i][3] = weights.get(i)+"LB";
		}
		ll = (LinearLayout)findViewById(R.id.linearLayout_kucun);
		for(int i=0,len = value.length;i<len;i++){
			View view = getView(value[i]);
			ll.addView(view);
		}
	}
	
	public void submitOnClickSupply() {
		sob.setArea(area);
		StringBuffer sgid = new StringBuffer();
		StringBuffer stock_id = new StringBuffer();
		// The last element gets no trailing comma, so ["a","b"] joins to "a,b". stock_ids is
		// indexed by the sgids count, so both lists must align.
		for(int i=0;i<sgids.size();i++){
			if(i<sgids.size()-1){
				sgid.append(sgids.get(i)+",");
				stock_id.append(stock_ids.get(i)+",");
			}else{
				sgid.append(sgids.get(i));
				stock_id.append(stock_ids.get(i));
			}
		}
		sob.setSgid(new String(sgid));
		sob.setStock_ids(new String(stock_id));
	}
	public View getView(String[] value){
		View view = getLayoutInflater().inflate(R.layout.submit_order_kuncun2, null);
		// The shared textView array is overwritten for each row; it only ever points at the row
		// most recently inflated.
		for(int i=0,len = textView.length;i<len;i++){
			textView[i] = (TextView)view.findViewById(textViewIds[i]);
		}
		for(int i=0,len = value.length;i<len;i++){
			textView[i].setText(value[i]);
		}
		return view;
	}
}
