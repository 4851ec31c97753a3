/*
 * Lets the user switch value-added services on or off for one stock entry. onCreate reads the
 * stock id and a comma-separated list of already chosen service ids from the intent. init then
 * loads the service catalogue from the local basInfo table, ticks the matching rows and wires row
 * clicks. A click on a ticked row posts a delete; any other click posts an add, and the first row
 * asks for an amount first. setImgStatusSuccess and setImgStatusCancel update the row stored in
 * choose, its flag and both result lists, and the header button returns those lists to the caller.
 */
package com.zebra.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zebra.activitymanager.ActivityManager;
import com.zebra.bean.AddValueServiceBean;
import com.zebra.bean.ServerInfoBean;
import com.zebra.bean.ValueBean;
import com.zebra.database.DataBase;
import com.zebra.server.DelValueServer;
import com.zebra.server.ValueUpdateAddServer;
import com.zebra.superactivity.AbsSubActivity;

import java.util.ArrayList;
import java.util.List;

import utils.ActivityBackCode;
import utils.GsonParse;
import utils.ListUtil;
import utils.UserInfo;

public class AddValueServiceActivity extends AbsSubActivity {
	ListView listView;
	Intent intent;
	String stock_id,user_id;
	List<AddValueServiceBean> list = new ArrayList<AddValueServiceBean>();
	String[] services;
	/**
	 * Display names of rows switched on during this visit; it starts empty and is sent back as the
	 * services extra.
	 */
	ArrayList<String> choosedServices = new ArrayList<String>();
	/**
	 * Service ids counted as selected: seeded with the incoming ids, kept in step with adds and
	 * removals, and returned as can_changeservice.
	 */
	ArrayList<String> can_changeservice = new ArrayList<String>();
	/**
	 * One flag per row of the filtered list, sized in init; true means the row currently shows the
	 * green tick.
	 */
	boolean[] isSelect;
	/**
	 * Row index of the last click, read by the status callbacks to find the row they update.
	 */
	int choose;
	EditText edit;
	String value;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.addvalue_service_list);
		ActivityManager.addActivity(this);

		listView = (ListView)findViewById(R.id.listView1);
		
		intent = getIntent();
		stock_id = intent.getStringExtra("stock_id");
		// An empty extra splits into one empty string, which is still copied into
		// can_changeservice.
		services = intent.getStringExtra("services").split(",");
		for(int i=0;i<services.length;i++){
			can_changeservice.add(services[i]);
		}
		user_id = UserInfo.USER_ID;
		init();
		setHead();
	}

	public void setHead() {
		Button btn1 = (Button) this.findViewById(R.id.button1);
		Button btn2 = (Button) this.findViewById(R.id.button2);
		TextView textView = (TextView) this.findViewById(R.id.textView_head);

		btn1.setText("返回");
		btn2.setVisibility(View.GONE);
		textView.setText("选择服务");
		
		btn1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				System.out.println("choosedServices size-------"+choosedServices.size());
				// Both lists are placed on the incoming intent and handed back under
				// ActivityBackCode.ADD_VALUE_SERVICE.
				intent.putStringArrayListExtra("services", choosedServices);
				intent.putStringArrayListExtra("can_changeservice", can_changeservice);
				
				gobackWithResult(ActivityBackCode.ADD_VALUE_SERVICE, intent);
			}
		});

	}
	
	public List<AddValueServiceBean> fromJson(String result){
		ServerInfoBean serverInfo = GsonParse.parseServerJson(result);
		
		List<AddValueServiceBean> list = new ArrayList<AddValueServiceBean>();
		Gson gson = new Gson();
		
		// The server envelope is parsed first, and only its result_detail string is read as a JSON
		// array of services.
		list = gson.fromJson(serverInfo.getResult_detail(), new TypeToken<List<AddValueServiceBean>>(){}.getType());
		
		return list;
	}
	
	public void init() {
	
		DataBase database = new DataBase(this);
		Cursor cursor = database
				.select("select stockService from basInfo");
		
		// Only the first row is read; with no row, list keeps its empty initial value and the
		// screen shows no services.
		if (cursor.moveToNext()) {

			list = fromJson(cursor.getString(0));
			
		}
		cursor.close();
		database.close();
		
		// Type D entries are dropped; stepping i back after a removal rechecks the element that
		// slid into slot i, so [A, D, D, B] ends as [A, B].
		for(int i=0;i<list.size();i++){
			if(list.get(i).getType().equals("D")){
				list.remove(i);
				i--;
			}
		}
		
		int length = list.size();
		String[] serviceName = new String[length];
		
		isSelect = new boolean[length];
		
		for (int i = 0; i < length; i++) {
			serviceName[i] = list.get(i).getStockservice_name();
		}

		// Introductions are matched to rows by index, so the first filtered service gets the first
		// text.
		String[] service_introduce = { "为仓储过程中需要对货件保价的会员提供服务。(每item最高承保$1000)收费标准：保费=保价金额*0.5%,最低保费$1",
				"为需要货品箱内实物拍照的会员提供服务。收费标准：$0.99票/张", "为需要货物进行数量核对的会员提供的服务。收费标准：$3.99/票" };
		Integer[] draw = new Integer[list.size()];
		// A row is ticked green when its id appears in the incoming ids, and slots still null are
		// then filled gray. A match in a later pass overwrites the earlier gray fill, so it still
		// turns green.
		for(int i=0;i<services.length;i++){
			for(int j=0;j<list.size();j++){
				if(services[i].equals(list.get(j).getStockservice_id())){
					draw[j] = R.drawable.gou_green;
					isSelect[j] = true;
				}

			}
			for(int k=0;k<draw.length;k++){
				if(draw[k]==null){
					draw[k] = R.drawable.gou_gray;
				}
			}
		}
		
		SimpleAdapter sad = new SimpleAdapter(this, ListUtil
				.getList(serviceName, service_introduce, draw),
				R.layout.addvalue_service_list_text, new String[] { "a", "b",
						"c" }, new int[] { R.id.textView1, R.id.textView2,
						R.id.imageView1 });

		listView.setAdapter(sad);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
	
				ValueBean valueBean = new ValueBean();
				valueBean.setStock_id(stock_id);
				valueBean.setUser_id(user_id);
				valueBean.setVas_id(list.get(position).getStockservice_id());
				choose = position;
				// A ticked row is removed with no prompt; the name is only set when adding.
				if(isSelect[position]){
					postDelValue(valueBean);
				}else{
					valueBean.setVas_name(list.get(position).getStockservice_name());
					// Only the first row needs an amount, so it goes through inputDialog before
					// any post.
					if(position==0){
						inputDialog(valueBean);
					}else{
						postUpdateValueAdd(valueBean);
					}
				}
			
			}

		});
		
		
	}
	
	public void setImgStatusSuccess(boolean flag,String desc){
		if (flag) {
			
			((ImageView) listView.getChildAt(choose).findViewById(
					R.id.imageView1)).setImageResource(R.drawable.gou_green);
			choosedServices.add(((TextView)listView.getChildAt(choose).findViewById(
					R.id.textView1)).getText().toString());
			// The row's name goes into choosedServices and its id into can_changeservice, so both
			// lists grow together.
			can_changeservice.add(list.get(choose).getStockservice_id());
			System.out.println("choosedServices value-------"+choosedServices.get(0));
			isSelect[choose] = true;
		} 
		
		// A null description is shown as a timeout message, whether or not the change succeeded.
		if(desc!=null){
			Toast.makeText(this, desc, Toast.LENGTH_SHORT).show();
		}else{
			Toast.makeText(this, "请求超时", Toast.LENGTH_SHORT).show();
		}
		
	}
	
	public void setImgStatusCancel(boolean flag,String desc){
		if (flag) {
			
			((ImageView) listView.getChildAt(choose).findViewById(
					R.id.imageView1)).setImageResource(R.drawable.gou_gray);
			isSelect[choose] = false;
			// With String arguments these calls remove the first equal entry by value, not by
			// index.
			choosedServices.remove(((TextView)listView.getChildAt(choose).findViewById(
					R.id.textView1)).getText().toString());
			can_changeservice.remove(list.get(choose).getStockservice_id());
		} 
		
		if(desc!=null){
			Toast.makeText(this, desc, Toast.LENGTH_SHORT).show();
		}else{
			Toast.makeText(this, "请求超时", Toast.LENGTH_SHORT).show();
		}
		
	}
	
	public void inputDialog(final ValueBean valueBean){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("输入保价");
		LayoutInflater inflater = this.getLayoutInflater();		
		View v = inflater.inflate(R.layout.input_value_dialog, (ViewGroup)this.findViewById(R.id.dialog));
		builder.setView(v);
		edit = (EditText)v.findViewById(R.id.editText1);
		builder.setPositiveButton("确认",  new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            	// Blank or whitespace-only input posts nothing and only shows a toast; as a
            	// standard positive button, it closes the dialog either way.
            	if(edit.getText().toString().trim().equals("")){
            		Toast.makeText(AddValueServiceActivity.this, "保价数值不能为空", Toast.LENGTH_SHORT).show();
            	}else{
            		value = edit.getText().toString().trim();
            		// The amount is appended to the service name, so a name N with input 50 is
            		// sent as N,50.
            		valueBean.setVas_name(valueBean.getVas_name()+","+value);
            		postUpdateValueAdd(valueBean);
            	}
            }
        });
        builder.setNegativeButton("取消",
           new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int which) {
              }
           });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
	}
	
	
	public void postUpdateValueAdd(ValueBean value){
		ValueUpdateAddServer vuas = new ValueUpdateAddServer(this);
		vuas.post(value);
	}
	
	public void postDelValue(ValueBean value){
		DelValueServer vuas = new DelValueServer(this);
		vuas.post(value);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			goback();
		}
		return event.getKeyCode() == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);

	}
}
