/*
 * Home navigation screen with a nine-cell icon grid; tapping a cell opens the activity at the same
 * index of the activity array. Cells 0, 3, 7 and 8 open without a login, and the others show a
 * login-confirm dialog while UserInfo.USER_ID is "". A banner is loaded from external storage when
 * the file exists. postAccountInfo requests account data with this activity as the BasInfo
 * listener, and getBasUserInfo stores the returned user number. Pressing back shows an AllDialog
 * dialog.
 */
package com.zebra.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.zebra.activitymanager.ActivityManager;
import com.zebra.bean.AccountInfoBean;
import com.zebra.dialog.AllDialog;
import com.zebra.listener.BasInfo;
import com.zebra.server.GetBasUserInfoServer;
import com.zebra.superactivity.AbsSubActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import utils.UserInfo;

/**
 * 导航
 */
public class MainActivitys extends AbsSubActivity implements BasInfo{
	Intent intent;
	/**
	 * The order must match imageIds and text in onCreate, because the grid position indexes all
	 * three arrays.
	 */
	Class[] activity={NewsActivity.class,KuCunActivity.class,OrderListActivity.class,
			SearchListActivity.class,AddressListActivity.class,	MyAddressActivity.class,
			UserInfoActivity.class,ContactCustomerServiceActivity.class,AboutUsActivity.class};
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		ActivityManager.addActivity(this);
		// 隐藏头部的按钮
		Button button1 = (Button) this.findViewById(R.id.button1);
		Button button2 = (Button) this.findViewById(R.id.button2);
		TextView textView = (TextView) this.findViewById(R.id.textView_head);
		button1.setVisibility(View.GONE);
		button2.setVisibility(View.GONE);
		textView.setText("导航");
		
		//图片数组
		int[] imageIds={R.drawable.news,R.drawable.kucundetails,R.drawable.order,R.drawable.search_order,
			R.drawable.recieve_address,R.drawable.address,R.drawable.menmber,R.drawable.service,R.drawable.aboutus};
		//图片文字
		String[] text={"资讯","库存列表","订单列表","包裹追踪","收货地址","地址簿","会员信息","联系客服","关于我们"};
		// One Intent is reused for every grid click; setClass replaces its target each time.
		intent=new Intent();
		//创建list
		List<Map<String, Object>> listItems=new ArrayList<Map<String,Object>>();
		for (int i = 0; i < imageIds.length; i++) {
			Map<String, Object> listItem=new HashMap<String, Object>();
			listItem.put("image", imageIds[i]);
			listItem.put("a", text[i]);
			listItems.add(listItem);
		}
		SimpleAdapter simpleAdapter=new SimpleAdapter(this,listItems, R.layout.main_cell, 
				new String[]{"image","a"}, new int[]{R.id.image1,R.id.textView1});
		GridView grid=(GridView) findViewById(R.id.gridMain);
		grid.setAdapter(simpleAdapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Example: position 1 (stock list) with USER_ID "" shows the dialog, while
				// position 3 (parcel tracking) opens SearchListActivity whether or not anyone is
				// logged in.
				if (position!=0 && position!=3 && position!=7 && 
						position!=8 && UserInfo.USER_ID.equals("") ) {
					AllDialog dialog=new AllDialog(MainActivitys.this);
					dialog.confirmDialog();
				}else{
					intent.setClass(MainActivitys.this, activity[position]);
					startActivity(intent);
				}
			}
		});
		ImageView img=(ImageView) findViewById(R.id.zebra);
		//首页banner的路径
		File f=new File(Environment.getExternalStorageDirectory().getPath()+"/Zebra/banner/zebra.jpg");
		// When the file is missing, the ImageView keeps the background from the layout;
		// R.drawable.main is set only when the file exists but cannot be decoded.
		if (f.exists()) {
			//构建bitmap对象，得到指定图片的路径
			Bitmap bitmap=BitmapFactory.decodeFile(f.getAbsolutePath());
			if (bitmap!=null) {
				img.setBackgroundDrawable(new BitmapDrawable(bitmap));
			}else{
				img.setBackgroundResource(R.drawable.main);
			}
		}
	}
	
	/**
	 * The request is sent with this activity as listener, and its answer arrives in
	 * getBasUserInfo.
	 */
	public void postAccountInfo(){
		AccountInfoBean ail = new AccountInfoBean();
		ail.setUser_id(UserInfo.USER_ID);
		GetBasUserInfoServer gss = new GetBasUserInfoServer(this);
		gss.post(ail);
	}
	/** 此方法是在按下返回键时触发 **/
	@Override
	public void onBackPressed() {
		AllDialog dialog=new AllDialog(this);
		dialog.dialog();
	}

	//获取用户资料
	@Override
	public void getBasUserInfo(AccountInfoBean account) {
		// Only the user number is kept from the account bean, in the static UserInfo.
		UserInfo.USER_NUM = account.getUser_num();
	}

}
