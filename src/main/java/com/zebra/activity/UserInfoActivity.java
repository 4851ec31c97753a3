/*
 * Account details screen: onCreate shows a non-cancelable progress dialog and posts the current
 * user id through UserInfoServer. The reply reaches reflash, and init fills a two-column key/value
 * list. The progress dialog is dismissed on every branch, whether the request times out, the user
 * is missing or the list is shown.
 */
package com.zebra.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zebra.activitymanager.ActivityManager;
import com.zebra.bean.AccountInfoBean;
import com.zebra.bean.ServerInfoBean;
import com.zebra.listener.ReflashListener;
import com.zebra.server.UserInfoServer;
import com.zebra.superactivity.AbsSubActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import utils.GsonParse;
import utils.ListUtil;
import utils.StringReg;
import utils.UserInfo;

public class UserInfoActivity extends AbsSubActivity implements ReflashListener{
	ProgressDialog progress;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_list);
		setHead();
		
		// Indeterminate and not cancelable, so the user waits until a reply branch dismisses it.
		progress = ProgressDialog.show(this,"Loading...","Please wait...",true,false);
		ActivityManager.addActivity(this);
		setTitle("用户详情");
		AccountInfoBean accountInfo = new AccountInfoBean();
		accountInfo.setUser_id(UserInfo.USER_ID);
		UserInfoServer us = new UserInfoServer(this);
		us.post(accountInfo);
	}
	
	public void setHead(){
		Button btn1 = (Button)findViewById(R.id.button1);
		Button btn2 = (Button)findViewById(R.id.button2);
		btn1.setText("导航");
		btn1.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				goback();
			}
		});
		btn2.setVisibility(View.GONE);
		TextView tv = (TextView)findViewById(R.id.textView_head);
		tv.setText("用户详情");
	}
	
	public AccountInfoBean fromJson(String json){
		List<AccountInfoBean> list = new ArrayList<AccountInfoBean>();
		Gson gson = new Gson();
		list = gson.fromJson(json, new TypeToken<List<AccountInfoBean>>(){}.getType());
		// Only the first account in the returned array is used; the array needs at least one
		// element.
		return list.get(0);
	}
	
	public void init(String accountInfoJson){
		int[] textIds = {R.id.textView1,R.id.textView2};
		
		ServerInfoBean serverInfo = GsonParse.parseServerJson(accountInfoJson);
		// An empty detail string means no such user; the list is left unset.
		if(serverInfo.getResult_detail().equals("")){
			progress.dismiss();
			Toast.makeText(this, "用户信息不存在", Toast.LENGTH_SHORT).show();
		}else{
			
			AccountInfoBean accountInfo = fromJson(serverInfo.getResult_detail());
			
			
			ListView listview1 = (ListView)findViewById(R.id.listView1);
			// A zero (transparent) cache hint stops the list from painting a solid background
			// while scrolling.
			listview1.setCacheColorHint(0);
			
			String[] str1_key = {"用户名:","会员邮箱:","可用积分:","特权等级:","客服专员:","客户编号:","收货标识:",
					"人民币帐户余额:","人民币卡余额:","美元账户余额:","美元卡余额:"};
			// Four balances are read from accounts: the first two show with ￥ and the last two
			// with $.
			String[] accounts = StringReg.getAccount(accountInfo.getAccount_value());
			// Values pair by position with the eleven labels above, so both arrays must keep the
			// same order and length.
			String[] str1_value  = {accountInfo.getUser_id(),accountInfo.getEmail(),accountInfo.getPoints()
					,accountInfo.getPrivilege_level(),accountInfo.getUser_officer(),accountInfo.getUser_num()
					,accountInfo.getUser_identity(),"￥"+accounts[0],"￥"+accounts[1],"$"+accounts[2],"$"+accounts[3]};
			
			List<Map<String,String>> list = ListUtil.getList(str1_key, str1_value);
			SimpleAdapter sad = new SimpleAdapter(this,list
					,R.layout.common_list_text,new String[]{"a","b"}
					,textIds);
			
			listview1.setAdapter(sad);
			progress.dismiss();
		}
	}
	
	public void reflash(String result) {
		if(result.equals("Exception")){
			// The null check guards the timeout path even though onCreate normally creates the
			// dialog before posting.
			if(progress!=null)
				progress.dismiss();
			Toast.makeText(this, "请求超时", Toast.LENGTH_LONG).show();
		}else{
			
			init(result);
		}
	}
	
	/**
	 * Back always returns within the group; other keys keep their usual handling.
	 */
	public boolean onKeyDown(int keyCode,KeyEvent event){
		if(event.getKeyCode()==KeyEvent.KEYCODE_BACK){
			goback();
		}
		return event.getKeyCode() == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
}
