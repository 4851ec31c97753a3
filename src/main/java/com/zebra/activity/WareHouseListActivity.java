/*
 * Shows a warehouse picker whose first row means "all" and whose later rows are warehouses parsed
 * from the stored basInfo record, with entries of type "D" left out. Tapping a row saves its
 * position in Cache.wareHouseListSelectId and returns RESULT_OK with the chosen warehouse id,
 * which is empty for "all", through gobackWithResult. setValue turns wareHouseList into row
 * labels, and getList turns those labels into adapter rows, marking the cached row with a check
 * drawable. init, reached through setWareHouseList, swaps in a new list and rebuilds the adapter
 * in the same way.
 */
package com.zebra.activity;

import android.app.Activity;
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
import android.widget.Toast;

import com.zebra.activitymanager.ActivityManager;
import com.zebra.bean.WareHouseBean;
import com.zebra.database.DataBase;
import com.zebra.listener.WareHouseList;
import com.zebra.superactivity.AbsSubActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import utils.BasJsonParse;
import utils.Cache;

public class WareHouseListActivity extends AbsSubActivity implements WareHouseList {
	ListView listView;
	String[] value;
	/**
	 * Warehouse at index i is shown on list row i + 1, because row 0 is the "all" entry.
	 */
	List<WareHouseBean> wareHouseList = new ArrayList<WareHouseBean>();
	SimpleAdapter ada;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.warehouselist);
		ActivityManager.addActivity(this);
		setHead();
		listView = (ListView) findViewById(R.id.wareHouseList);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position 0 is the "all" entry, so the list index is shifted by one
				String wareHouseId = "";
				if (position != 0) {
					wareHouseId = wareHouseList.get(position - 1)
							.getWarehouse_id();
				}
				// Stores the row position rather than the id, so getList can mark this row the
				// next time the list is built.
				Cache.wareHouseListSelectId = position;
				// Reuses the launching intent as the result, so any extras it already carries are
				// sent back along with wareHouseId.
				Intent data = getIntent();
				data.putExtra("wareHouseId", wareHouseId);
				gobackWithResult(Activity.RESULT_OK, data);
			}
		});

		DataBase database = new DataBase(this);
		Cursor cursor = database.select("select wareHouse from basInfo");

		// Only the first row's wareHouse column is parsed; with no row the list stays empty and
		// only "all" is shown.
		if (cursor.moveToNext()) {
			wareHouseList = BasJsonParse.wareHousefromJson(cursor.getString(0));
		}
		cursor.close();
		database.close();
		
		for(int i=0;i<wareHouseList.size();i++){
			if(wareHouseList.get(i).getType().equals("D")){
				wareHouseList.remove(i);
				// Steps back because removal shifts the next item into slot i; for [A, D, D, B]
				// this lets the second D be checked and removed too.
				i--;
			}
		}

		setValue();
		ada = new SimpleAdapter(this, getList(value), R.layout.waerhouselist_text,
				new String[] { "a", "b" }, new int[] { R.id.textView,
						R.id.imageView_agree });
		listView.setAdapter(ada);
	}

	public void setHead() {
		Button btn1 = (Button) findViewById(R.id.button1);
		Button btn2 = (Button) findViewById(R.id.button2);
		btn1.setText("库存");
		btn2.setVisibility(View.GONE);

		btn1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goback();
			}
		});

		((TextView) findViewById(R.id.textView_head)).setText("仓库列表");
	}

	public void setValue() {
		int length = wareHouseList.size();
		// One extra slot for "all", so an empty list still gives a one-label array.
		value = new String[length + 1];

		value[0] = "全部";

		int j = 1;

		for (WareHouseBean whb : wareHouseList) {
			value[j++] = whb.getWarehouse_name();
		}
	}

	public void init(List<WareHouseBean> list) {
		// A null list only shows a toast and leaves the current rows in place.
		if (list == null) {
			Toast.makeText(this, "仓库列表为空", Toast.LENGTH_SHORT).show();
		} else {
			wareHouseList = list;
			setValue();
			List<HashMap<String, Object>> lists = getList(value);
			ada = new SimpleAdapter(this, lists, R.layout.waerhouselist_text,
					new String[] { "a", "b" }, new int[] { R.id.textView,
							R.id.imageView_agree });
			listView.setAdapter(ada);
		}
	}

	public List<HashMap<String, Object>> getList(String[] value) {
		List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < value.length; i++) {
			HashMap<String, Object> maps = new HashMap<String, Object>();
			maps.put("a", value[i]);
			// The row index is compared with the saved position; if the saved position is 2, the
			// second warehouse gets the check drawable.
			if (Cache.wareHouseListSelectId == i)
				maps.put("b", R.drawable.agree);
			else
				maps.put("b", R.drawable.white);
			list.add(maps);
		}
		return list;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns through goback; other keys keep their usual handling.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			goback();
		}
		// Returns true for Back so the default handling does not also run after goback.
		return event.getKeyCode() == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	@Override
	public void setWareHouseList(List<WareHouseBean> wareHouseList) {
		init(wareHouseList);
	}
}
