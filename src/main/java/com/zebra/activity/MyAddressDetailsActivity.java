/*
 * Lists one address's fields as label and value rows and offers delete and edit. onCreate pairs
 * the eight labels in key with the details array sent by MyAddressActivity. Delete asks for
 * confirmation, then sends the array's last element as the address ID through AddressDeleteServer,
 * and getDeleteAddressResult reports the outcome. After an edit returns RESULT_OK, the rows are
 * rebuilt from the returned array and Delete_ADDRESS is set as the result, the code on which
 * MyAddressActivity reloads its list.
 */
package com.zebra.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.zebra.activitymanager.ActivityManager;
import com.zebra.bean.MyAddressBean;
import com.zebra.server.AddressDeleteServer;
import com.zebra.superactivity.AbsSubActivity;

import java.util.List;
import java.util.Map;

import utils.ActivityBackCode;
import utils.ListUtil;

/**
 * 我的地址簿详细信息
 *
 */
public class MyAddressDetailsActivity extends AbsSubActivity {

	ListView listview1;

	TextView textView_details;

	/**
	 * Ten entries in the order built by MyAddressActivity.getAddressDetails; the last one is the
	 * address ID.
	 */
	String[] addressDetails;

	/**
	 * Targets for the "a" and "b" keys of each row map.
	 */
	int[] viewIds = new int[]{R.id.textView1, R.id.textView2};

	/**
	 * Labels for the first eight entries of addressDetails only; the country code and address ID
	 * have no label.
	 */
	String[] key = new String[]{"国家和地区:", "收货人:", "收货省/州:", "收货城市/地区:", "收货地址:", "邮政编码:", "手机号码:", "备注信息:"};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.common_list);
		ActivityManager.addActivity(this);
		setHead();

		// Read before ListUtil.getList, which receives it together with key.
		addressDetails = getIntent().getStringArrayExtra("address_details");

		listview1 = (ListView) findViewById(R.id.listView1);
		List<Map<String, String>> list = ListUtil.getList(key, addressDetails);
		SimpleAdapter sad = new SimpleAdapter(this, list, R.layout.common_list_text, new String[]{"a", "b"}, viewIds);
		listview1.setAdapter(sad);
	}

	/**
	 * 设置标题头
	 */
	public void setHead() {
		Button btn1 = (Button) findViewById(R.id.button1);
		Button btn2 = (Button) findViewById(R.id.button2);
		btn1.setText("删除");
		btn2.setText("编辑");
		btn1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogDelete();
			}
		});
		btn2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MyAddressDetailsActivity.this, AddressUpdateActivity.class);
				// Passes the full array, address ID included, so the update screen has the same
				// ordered fields.
				intent.putExtra("details", addressDetails);
				startActivityForResult(intent, 0);
			}
		});
		TextView title = (TextView) findViewById(R.id.textView_head);
		title.setText("地址详情");
	}

	/**
	 * 发送数据
	 */
	public void postDeleteAddress() {
		MyAddressBean address = new MyAddressBean();
		// Depends on the array order from getAddressDetails, where the address ID is the final
		// element.
		address.setAddress_id(addressDetails[addressDetails.length - 1]);
		AddressDeleteServer ads = new AddressDeleteServer(this);
		ads.post(address);
	}

	/**
	 * 结果返回值
	 */
	public void getDeleteAddressResult(boolean result) {
		// On success the screen closes with Delete_ADDRESS so the address list reloads; on failure
		// it stays open for another try.
		if (result) {
			display("删除成功！");
			gobackWithResult(ActivityBackCode.Delete_ADDRESS,getIntent());
		} else {
			display("删除失败！");
		}
	}

	/**
	 * Kept in a field because the button listeners built in dialogDelete cancel it; it is assigned
	 * before show, so it is set by the time either button can be pressed. Each call replaces it.
	 */
	AlertDialog dialog;

	public void dialogDelete() {
		/*
		 * 弹出对话框
		 */
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		LayoutInflater inflater = this.getLayoutInflater();
		View view = inflater.inflate(R.layout.logout_dialog, null);

		//设置对话框提示的文字
		TextView textView_msg = (TextView) view.findViewById(R.id.textView_msg);
		textView_msg.setText("确定要删除吗？");

		//确认
		Button btnLogout = (Button) view.findViewById(R.id.button_out);
		//取消
		Button btnCancle = (Button) view.findViewById(R.id.button_cancle);
		btnLogout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The delete request is sent before the dialog is cancelled.
				postDeleteAddress();
				dialog.cancel();
			}
		});
		btnCancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		dialog = builder.create();
		// Zero spacing lets the inflated confirmation layout fill the dialog.
		dialog.setView(view, 0, 0, 0, 0);
		dialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch(resultCode){
			case RESULT_OK :
				// data must carry a "details" array in the same element order, or the labels and
				// the delete ID shift.
				addressDetails = data.getStringArrayExtra("details");
				List<Map<String, String>> list = ListUtil.getList(key, addressDetails);
				SimpleAdapter sad = new SimpleAdapter(this, list, R.layout.common_list_text, new String[]{"a", "b"}, viewIds);
				listview1.setAdapter(sad);
				// Reuses Delete_ADDRESS so that leaving this screen after an edit also makes
				// MyAddressActivity reload the changed address.
				setResult(ActivityBackCode.Delete_ADDRESS, getIntent());
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			goback();
		}
		// Back is consumed after goback; any other key falls through to the default handling.
		return event.getKeyCode() == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
}
