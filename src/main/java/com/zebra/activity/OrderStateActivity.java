/*
 * Lists the order statuses for choosing a filter. init reads the cached status JSON from basInfo,
 * drops entries of type "D", and setValue places an "all" label before the remaining names.
 * getList ticks the row whose index equals Cache.orderStateSelectId, so the previous choice shows
 * as selected. A tap stores that index and returns the status id, or "" for "all", under
 * "orderStateId" with RESULT_OK, which OrderListActivity uses as its filter.
 */
package com.zebra.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zebra.activitymanager.ActivityManager;
import com.zebra.bean.OrderStateBean;
import com.zebra.bean.ServerInfoBean;
import com.zebra.database.DataBase;
import com.zebra.superactivity.AbsSubActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import utils.Cache;
import utils.GsonParse;

public class OrderStateActivity extends AbsSubActivity {

	String[] value;
	ListView listView;
	List<OrderStateBean> orderStateList = new ArrayList<OrderStateBean>();
	SimpleAdapter ada;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_state);
		ActivityManager.addActivity(this);
		setHead();
		listView = (ListView)findViewById(R.id.listView_orderState);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position 0 is the "all" entry
				String orderStateId = "";
				if(position != 0)
				{
					// Rows are shifted by one for the "all" entry: position 2 reads
					// orderStateList.get(1).
					orderStateId = orderStateList.get(position - 1).getOrderstatus_id();
				}
				// The stored value is the list position, which getList compares against on the
				// next visit.
				Cache.orderStateSelectId = position;
				Intent data = getIntent();
				data.putExtra("orderStateId", orderStateId);
				gobackWithResult(RESULT_OK, data);
			}
		});
		init();
	}
	public void setHead()
	{
		Button btn1 = (Button)findViewById(R.id.button1);
		Button btn2 = (Button)findViewById(R.id.button2);
		btn1.setText("订单");
		btn2.setVisibility(View.GONE);
		btn1.setFocusable(true);
		btn1.setFocusableInTouchMode(true);
		btn1.requestFocus();
		btn1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				goback();
			}
		});
		TextView textView = (TextView)findViewById(R.id.textView_head);
		textView.setText("订单状态");
	}

	/**
	 * Each row map holds the label under "a" and a drawable id under "b", matching the adapter's
	 * from-keys.
	 */
	public List<HashMap<String,Object>> getList(String[] value)
	{
		List<HashMap<String,Object>> list = new ArrayList<HashMap<String,Object>>();
		for(int i=0;i<value.length;i++)
		{
			HashMap<String,Object> map = new HashMap<String,Object>();
			map.put("a", value[i]);
			if(Cache.orderStateSelectId == i)
			{
				map.put("b", R.drawable.agree);
			}
			else
			{
				map.put("b", R.drawable.white);
			}
			
			list.add(map);
		}
		return list;
	} 
	public void setValue()
	{
		int length = orderStateList.size();
		// One extra slot for "all": four statuses give five entries.
		value = new String[length+1];
		value[0] = "全部";
		int j = 1;
		for(int i=0;i<length;i++)
		{
			OrderStateBean osb = orderStateList.get(i);
			value[j++] = osb.getOrderstatus_name();
		}
	}
	
	public List<OrderStateBean> fromJson(String result)
	{
		ServerInfoBean serverInfo = GsonParse.parseServerJson(result);
		List<OrderStateBean> list = new ArrayList<OrderStateBean>();
		Gson gson = new Gson();
		list = gson.fromJson(serverInfo.getResult_detail(), new TypeToken<List<OrderStateBean>>(){}.getType());
		return list;
	}
	public void init()
	{
		DataBase database = new DataBase(this);
		Cursor cursor = database.select("select orderState from basInfo");
		// With no cached row the list stays empty, and only "all" is shown.
		if(cursor.moveToNext())
		{
			orderStateList = fromJson(cursor.getString(0));
		}
		cursor.close();
		database.close();
		for(int i=0;i<orderStateList.size();i++)
		{
			if(orderStateList.get(i).getType().equals("D"))
			{
				orderStateList.remove(i);
				i--;
			}
		}
		setValue();
		List<HashMap<String,Object>> list = getList(value);
		ada = new SimpleAdapter(this,
				list,R.layout.waerhouselist_text,new String[]{"a","b"},new int[]{R.id.textView,R.id.imageView_agree});
		listView.setAdapter(ada);
	}

	/**
	 * Back leaves through goback without a result, so the caller's filter is left unchanged.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(event.getKeyCode() == KeyEvent.KEYCODE_BACK)
		{
			goback();
		}
		// Only back is consumed; other keys, such as volume, keep their usual handling.
		return event.getKeyCode() == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
	
	
}
