/*
 * In-transit package screen, built on OrderActivityManager's shared order flow. The user enters
 * stock ids and picks a warehouse. The warehouse list is loaded lazily from the local basInfo
 * table, and entries of type "D" are dropped. The chosen warehouse's id and country id are kept
 * for the order, and submitOnClickSupply copies them and the typed ids into the shared sob bean.
 */
package com.zebra.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zebra.activitymanager.ActivityManager;
import com.zebra.bean.WareHouseBean;
import com.zebra.database.DataBase;

import java.util.ArrayList;
import java.util.List;

import utils.BasJsonParse;

public class SubmitOnRoadPackageActivity extends OrderActivityManager{
	List<WareHouseBean> wareHouseList = new ArrayList<WareHouseBean>();
	List<String> wareHouseName = new ArrayList<String>();
	EditText editStockId;
	TextView textView_area;
	ImageView image_area;
	/**
	 * Stays null until a warehouse is picked, so submitting first sends a null area.
	 */
	String chooseAreaId;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.on_road);
		ActivityManager.addActivity(this);
		initData();
		setHead("在途包裹");
		
		editStockId = (EditText)findViewById(R.id.editText_onRoad);
		textView_area = (TextView)findViewById(R.id.textView_areas);
		image_area = (ImageView)findViewById(R.id.area_select);
		image_area.setOnClickListener(this);
		
	}
	
	public void submitOnClickSupply() {
		sob.setArea(chooseAreaId);
		// No stock group ids exist for in-transit packages, so sgid is always empty here.
		sob.setSgid("");
		// The ids are sent as typed, without trimming.
		sob.setStock_ids(editStockId.getText().toString());
	}
	
	/**
	 * Index 4 is the code setWareHouseList() passes to popDialog. which indexes wareHouseName,
	 * which parallels wareHouseList because the names are built from the filtered list in the same
	 * order.
	 */
	public void popDialogSwitchSupply(int index, int which) {
		if(index == 4){
			textView_area.setText(wareHouseName.get(which));
			chooseAreaId = wareHouseList.get(which).getWarehouse_id();
			// The chosen warehouse's country becomes the shared begin value.
			begin = wareHouseList.get(which).getCountry_id();
		}
	}
	
	public void postWareHouseList(){
		DataBase database = new DataBase(this);
		Cursor cursor = database.select("select wareHouse from basInfo");
		if(cursor.moveToNext()){
			// With no basInfo row the list keeps its previous, empty contents.
			wareHouseList = BasJsonParse.wareHousefromJson(cursor.getString(0));
		}
		cursor.close();
		database.close();
		// walk backwards so removing an entry does not skip the next one
		for(int i=wareHouseList.size()-1;i>=0;i--){
			if(wareHouseList.get(i).getType().equals("D")){
				wareHouseList.remove(i);
			}
		}
	}
	
	public void onClickSwitchSupply(View v) {
		if(v == image_area){
			setWareHouseList();
		}
	}
	
	public void setWareHouseList(){
		// The load happens only while the list is empty, so names are appended once. If loading
		// yields nothing, each later click tries again.
		if(wareHouseList.size()==0){
			postWareHouseList();
			int length = wareHouseList.size();
			for(int i=0;i<length;i++){
				wareHouseName.add(wareHouseList.get(i).getWarehouse_name());
			}
		}
		
		ArrayAdapter<String> ada = new ArrayAdapter<String>(this,R.layout.dialog_style,R.id.textView1,wareHouseName);
		popDialog(ada,4);
	}
	public void removeServiceList(){
		if(serviceList!=null){
			// Index 1 is removed only when the list holds more than two entries; shorter lists are
			// left alone.
			if(serviceList.size()>2){
				serviceList.remove(1);
			}
		}
	}
}
