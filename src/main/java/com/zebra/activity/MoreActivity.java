/*
 * "More" screen with eight option rows whose visibility depends on whether UserInfo.USER_ID is
 * empty. Clicks are routed by view id, and rows that need a login first go through popDialog.
 * Logout clears the static UserInfo fields and switches the rows back. The update check posts to
 * GetBasAppUpdateServer; getAppUpdate compares the returned version with the appUpdateId stored in
 * the local BasInfo table and starts Upgrading when they differ.
 */
package com.zebra.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zebra.activitymanager.ActivityManager;
import com.zebra.bean.AppUpdateBean;
import com.zebra.bean.VersionBean;
import com.zebra.database.DataBase;
import com.zebra.dialog.AllDialog;
import com.zebra.listener.AppUpdate;
import com.zebra.server.GetBasAppUpdateServer;
import com.zebra.superactivity.AbsSubActivity;

import utils.SeverPath;
import utils.Upgrading;
import utils.UserInfo;

/**
 * 更多页面
 *
 */
public class MoreActivity extends AbsSubActivity implements View.OnClickListener,AppUpdate{
	TextView user;
	/**
	 * Indexed like ids in onCreate: 0 login, 1 member info, 2 register, 3 logout; beforeLogin and
	 * afterLogin rely on these positions.
	 */
	RelativeLayout[] relative;
	Intent intent;
	AlertDialog dialog;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more);
		ActivityManager.addActivity(this);
		setHead();
		int[] ids={R.id.r_login,R.id.r_userInfo,R.id.r_regist,R.id.r_logout,R.id.r_myAddress,
				R.id.r_address,R.id.r_contact,R.id.r_update};
		relative=new RelativeLayout[ids.length];
		for (int i = 0; i < ids.length; i++) {
			relative[i]=(RelativeLayout) findViewById(ids[i]);
			relative[i].setOnClickListener(this);
		}
		user=(TextView) findViewById(R.id.textView_user);
		if (UserInfo.USER_ID.equals("")) {
			beforeLogin();
		}else{
			afterLogin();
		}
		// Shared by onClick; setClass sets its target before each start.
		intent=new Intent();
	}
	/**
	 * Logged-out layout: login and register are shown, member info and logout are hidden. Register
	 * gets the last-item background because the rows after it in this group are hidden.
	 */
	public void beforeLogin(){
		user.setVisibility(View.GONE);
		relative[0].setVisibility(View.VISIBLE);
		relative[2].setVisibility(View.VISIBLE);
		relative[2].setBackgroundResource(R.drawable.preference_last_item);
		relative[1].setVisibility(View.GONE);
		relative[3].setVisibility(View.GONE);
	}
	/**
	 * Mirror of beforeLogin: it shows the user name and gives member info the first-item
	 * background, because login above it is hidden.
	 */
	public void afterLogin(){
		user.setVisibility(View.VISIBLE);
		user.setText("用户名："+UserInfo.USER_ID);
		relative[0].setVisibility(View.GONE);
		relative[1].setVisibility(View.VISIBLE);
		relative[1].setBackgroundResource(R.drawable.preference_first_item);
		relative[2].setVisibility(View.GONE);
		relative[3].setVisibility(View.VISIBLE);
	}
	public void setHead(){
		Button button1 = (Button)this.findViewById(R.id.button1);
		Button button2 = (Button)this.findViewById(R.id.button2);
		button2.setVisibility(View.GONE);
		button1.setVisibility(View.GONE);
		TextView textView=(TextView) findViewById(R.id.textView_head);
		textView.setText("更多");
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(event.getKeyCode()==KeyEvent.KEYCODE_BACK){
			// Without the "fromSubActivity" extra, back opens MainActivityGroup; with it, goback
			// returns within the group.
			if (getIntent().getStringExtra("fromSubActivity")==null) {
				startActivity(new Intent(this,MainActivityGroup.class));
			}else{
				goback();
			}
		}
		// Back is always reported as handled, so the default finish does not run.
		return event.getKeyCode() == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.r_login:
			intent.setClass(this, LoginActivity.class);
			startActivity(intent);
			break;
		case R.id.r_userInfo://查看会员信息
			// popDialog shows the login prompt and returns true when nobody is logged in, and then
			// the target is not started.
			if (!popDialog()) {
				intent.setClass(this, UserInfoActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.r_regist:
			intent.setClass(this, RegistActivity.class);
			startActivity(intent);
			break;
		case R.id.r_logout:
			logoutDialog();
			break;
		case R.id.r_myAddress://我的地址
			if (!popDialog()) {
				intent.setClass(this, MyAddressActivity.class);
				startActivity(intent);
			}			
			break;
		case R.id.r_address://地址簿
			if (!popDialog()) {
				intent.setClass(this, AddressListActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.r_contact://联系客服
			
			intent.setClass(this, ContactCustomerServiceActivity.class);
			startActivity(intent);
			break;
		case R.id.r_update://检查更新
			postAppUpdate();
			break;
		}
	}
	public void logoutDialog(){
		//注销登录
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		LayoutInflater inflater = this.getLayoutInflater();
		View view = inflater.inflate(R.layout.logout_dialog, null);
		TextView msg=(TextView) view.findViewById(R.id.textView_msg);
		 msg.setText("确定要注销登录吗？");
		Button btnLogout = (Button) view.findViewById(R.id.button_out);
		Button btnCancel = (Button) view.findViewById(R.id.button_cancle);
		btnLogout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//清空用户账号信息
				UserInfo.USER_ID = "";
				UserInfo.USER_NUM = null;
				UserInfo.USER_SCORE = null;
				Intent intent = new Intent();
				intent.setClass(MoreActivity.this, LoginActivity.class);
				// On Android a negative request code makes startActivityForResult act like
				// startActivity, so no result comes back.
				startActivityForResult(intent, -1);
				dialog.cancel();
				// Switches the rows to the logged-out layout straight away, without waiting for
				// the login screen.
				beforeLogin();
			}
		});
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		// The dialog field must be assigned before either button is tapped, because both listeners
		// cancel it.
		dialog = builder.create();
		dialog.setView(view, 0, 0, 0, 0);
		dialog.show();
	}
	/** 获取数据库中相应的appUpdateId**/
	public String getAppUpdateFromDB(){
		String versionId=null;
		DataBase db=new DataBase(this);
		Cursor cor=db.select("select appUpdateId from BasInfo");
		if(cor.moveToNext()){
			versionId = cor.getString(0);
		}
		cor.close();
		db.close();
		return versionId;
	}
	//更新版本
	public void postAppUpdate() {
		VersionBean vb = new VersionBean();
		GetBasAppUpdateServer server = new GetBasAppUpdateServer(this);
		server.post(vb);
	}
	//获取软件更新
	@Override
	public void getAppUpdate(AppUpdateBean app) {
		String url_last=null;
		String versionId=null;
		if (app!=null) {
			String appUpdate_name=app.getAppupdate_name();
			//找到"|"的位置
			int postion=appUpdate_name.indexOf("|");
			versionId = appUpdate_name.substring(0, postion);
			url_last=appUpdate_name.substring(postion+1,appUpdate_name.length());
		}
		String versionId_db=getAppUpdateFromDB();
		// A null bean means the request failed and is reported as a timeout.
		if (app==null) {
			display("请求超时");
		}else if (versionId.equals(versionId_db)) {
			display("当前已是最新版本");
		}else{
			update(url_last,"发现新版本");
		}
	}
	public void update(String url_last,String tip){
		// The download URL is SeverPath.URL followed by the path taken from the server reply;
		// Upgrading receives the tip text to show.
		String url=SeverPath.URL+url_last;
		Upgrading up=new Upgrading(this, url);
		up.update(tip);
	}
	/**
	 * True only when the login prompt was shown, so callers skip their navigation.
	 */
	public boolean popDialog(){
		boolean pop=false;
		if (UserInfo.USER_ID.equals("")) {//未登录弹框
			new AllDialog(this).confirmDialog();
			pop=true;
		}
		return pop;
	}
}
