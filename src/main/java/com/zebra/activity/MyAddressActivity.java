/*
 * Shows the signed-in user's saved shipping addresses and lets the user open one or add a new one.
 * post sends the user ID through MyAddressServer, passing this activity as its ReflashListener;
 * reflash closes the progress dialog and, on a DATA_TRUE result, init parses the reply, builds the
 * rows and installs the adapter. Tapping a row passes a ten-element details array to
 * MyAddressDetailsActivity, and the add button opens AddressAddActivity. The result code coming
 * back from either screen decides in onActivityResult whether a new progress dialog is shown and
 * the list is fetched again.
 */
package com.zebra.activity;

import android.app.ProgressDialog;
import android.content.Intent;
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
import com.zebra.bean.MyAddressBean;
import com.zebra.bean.ServerInfoBean;
import com.zebra.bean.UserInfoBean;
import com.zebra.listener.BackActivityListener;
import com.zebra.listener.ReflashListener;
import com.zebra.server.MyAddressServer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import utils.ActivityBackCode;
import utils.ErrorType;
import utils.GsonParse;
import utils.StringReg;
import utils.UserInfo;

/**
 * 我的地址簿
 *
 */
public class MyAddressActivity extends DialogActivity implements ReflashListener {

	/**
	 * Row data for the adapter, one map per address with key "a" for the consignee and "b" for the
	 * address; getList rebuilds it from addressList.
	 */
	List<HashMap<String, String>> list;

	/**
	 * Parsed addresses in server order; a row's position in the list view indexes this list.
	 */
	List<MyAddressBean> addressList;

	MyAddressBean select_address;

	ListView listView;

	SimpleAdapter sad;

	ServerInfoBean serverInfo;

	/**
	 * Current loading dialog; closeProgress dismisses it and sets it to null, so a second call
	 * does nothing.
	 */
	ProgressDialog progress;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.myaddress);
		// Indeterminate and not cancelable, so it stays up until reflash closes it.
		progress = ProgressDialog.show(MyAddressActivity.this, "Loading...", "Please wait...", true, false);
		ActivityManager.addActivity(this);
		setTitle("收货地址");
		listView = (ListView) findViewById(R.id.listView1);
		// Runs after setContentView because it looks up the header views in that layout.
		setHead();
		// Starts the first load; rows are built only in init, which reflash calls on a DATA_TRUE
		// result.
		post();
	}

	/**
	 * 发送数据
	 */
	public void post() {
		UserInfoBean user = new UserInfoBean();
		user.setUser_id(UserInfo.USER_ID);
		// The server object is given this activity, which implements ReflashListener.
		MyAddressServer ms = new MyAddressServer(this);
		ms.post(user);
	}

	/**
	 * 设置标题头
	 */
	public void setHead() {
		Button btn1 = (Button) findViewById(R.id.button1);
		Button btn2 = (Button) findViewById(R.id.button2);
		btn1.setText("导航");
		btn2.setText("添加");
		btn1.setOnClickListener(new BackActivityListener(this));
		btn2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(MyAddressActivity.this, AddressAddActivity.class), 0);
			}
		});
		TextView title = (TextView) findViewById(R.id.textView_head);
		title.setText("我的地址簿");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Branches on resultCode. 4 is the code MyAddressDetailsActivity returns after a
		// successful delete or edit, and both 3 and 4 reload the list.
		switch(resultCode){
			case ActivityBackCode.ADD_ADDRESS :
				// addressList is replaced in init when the reply arrives, so clearing it here only
				// drops the old beans early.
				if (addressList != null && addressList.size()!=0){
					addressList.clear();
				}
				// Each reload case opens a fresh dialog before post, because the previous one was
				// dismissed and nulled by closeProgress.
				progress = ProgressDialog.show(MyAddressActivity.this, "Loading...", "Please wait...", true, false);
				this.post();
				break;
			case ActivityBackCode.Delete_ADDRESS :
				progress = ProgressDialog.show(MyAddressActivity.this, "Loading...", "Please wait...", true, false);
				post();
				break;
			default :
				break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	public void closeProgress() {
		if (progress != null) {
			progress.dismiss();
			progress = null;
		}
	}

	@Override
	public void reflash(String result) {
		// Any other value leaves the progress dialog showing.
		switch(ErrorType.checkResult(result)){
			case ErrorType.DATA_EXCEPTION :
				closeProgress();
				display("请求超时！");
				break;
			case ErrorType.DATA_TRUE :
				closeProgress();
				init(result);
				break;
			case ErrorType.DATA_NULL :
				closeProgress();
				// Removing the adapter clears rows left from an earlier load, for instance when a
				// reload after a delete finds no addresses.
				listView.setAdapter(null);
				display("暂无数据");
				break;
			case ErrorType.DATA_FALSE :
				closeProgress();
				display("提交数据出错");
				break;
		}
	}

	/**
	 * 解析服务器发回的json数据
	 */
	public List<MyAddressBean> fromJson(String json) {
		List<MyAddressBean> list = new ArrayList<MyAddressBean>();
		Gson gson = new Gson();
		// The anonymous TypeToken subclass keeps the generic element type, so Gson builds
		// MyAddressBean objects rather than generic maps.
		list = gson.fromJson(json, new TypeToken<List<MyAddressBean>>() {
		}.getType());
		return list;
	}

	/**
	 * 配置显示
	 */
	public void getList() {
		// Requires addressList to be set; init calls this right after fromJson.
		int length = addressList.size();
		String[] name = new String[length];
		String[] address = new String[length];
		for (int i = 0; i < length; i++) {
			MyAddressBean myAddress = addressList.get(i);
			name[i] = myAddress.getConsignee_person();
			address[i] = myAddress.getAddress();
		}
		// Example: two addresses give a list of two maps, each with "a" holding the consignee and
		// "b" the address, in the same order as addressList.
		list = new ArrayList<HashMap<String, String>>();
		for (int i = 0; i < name.length; i++) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("a", name[i]);
			map.put("b", address[i]);
			list.add(map);
		}
	}

	/**
	 * 初始化
	 */
	public void init(String result) {
		// The reply is an envelope whose result_detail string holds the JSON array of addresses
		// that fromJson parses.
		serverInfo = GsonParse.parseServerJson(result);
		String details = serverInfo.getResult_detail();
		addressList = fromJson(details);
		getList();
		// Keys "a" and "b" are bound to textView1 and textView2 of each row.
		sad = new SimpleAdapter(this, list, R.layout.myaddress_list_text, 
				new String[]{"a", "b"}, new int[]{R.id.textView1,R.id.textView2});
		listView.setAdapter(sad);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(MyAddressActivity.this, MyAddressDetailsActivity.class);
				// position indexes addressList directly, which holds because getList built the
				// rows in the same order.
				intent.putExtra("address_details", getAddressDetails(addressList.get(position)));
				// Request code 0 is used for both child screens; onActivityResult switches only on
				// the result code.
				startActivityForResult(intent, 0);
			}
		});
		if (progress != null) {
			progress.dismiss();
		}
	}

	/**
	 * 获取选择地址的详细信息
	 */
	public String[] getAddressDetails(MyAddressBean address) {
		// The order is a contract with MyAddressDetailsActivity: its eight labels cover the first
		// eight entries, and it takes the last entry as the address ID for a delete. Country,
		// state and city pass through StringReg.substring; the other fields are passed as stored.
		return new String[]{StringReg.substring(address.getCountry()),// 国家和地区
				address.getConsignee_person(),// 收货人
				StringReg.substring(address.getState()),// 洲/省
				StringReg.substring(address.getCity()),// 城市/地区
				address.getAddress(),// 地址
				address.getZip_code(),// 邮政编码
				address.getPhone(),// 手机号码
				address.getRemark(),// 备注信息
				address.getCountry_code(),// 保存国家ID
				address.getAddress_id()};// 保存地址ID
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes through goback(); other keys keep their usual handling.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			goback();
		}
		// Returning true for Back consumes the key, so the default Back handling is not also run.
		return event.getKeyCode() == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
}
