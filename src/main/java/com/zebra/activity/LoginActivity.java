/*
 * Login screen that fills in credentials saved in the local DBHelper store, checks the input and
 * posts it to LoginServer. The activity registers itself as the ReflashListener, so the server
 * reply comes back through reflash as a JSON string. On result code "0" the user id is stored in
 * the static UserInfo, the credential pair is saved if it is new, and MainActivityGroup is opened.
 * The register link opens RegistActivity.
 */
package com.zebra.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zebra.activitymanager.ActivityManager;
import com.zebra.bean.UserInfoBean;
import com.zebra.database.DBHelper;
import com.zebra.listener.ReflashListener;
import com.zebra.server.LoginServer;

import utils.GsonParse;
import utils.UserInfo;

/**
 * 登录页面
 * 
 */
public class LoginActivity extends Activity implements View.OnClickListener,ReflashListener {
	EditText userName_editText, password_editText;
	TextView login, regist;
	/**
	 * Captured when login is clicked; reflash later uses these values, not whatever the EditTexts
	 * hold when the reply arrives.
	 */
	String userName, password;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		ActivityManager.addActivity(this);//加入Activity管理器
		login = (TextView) findViewById(R.id.textView_login);
		login.setOnClickListener(this);
		regist = (TextView) findViewById(R.id.textView_regist);
		regist.setOnClickListener(this);
		userName_editText = (EditText) findViewById(R.id.userName_editText);
		password_editText = (EditText) findViewById(R.id.password_editText);
		setHead();
		DBHelper db=new DBHelper(this);
		String[] value=db.select();
		// select() returns the user name at index 0 and the password at index 1; both must be
		// non-null before the fields are filled.
		if (value[0]!=null && value[1]!=null) {
			//设置用户名和密码
			userName_editText.setText(value[0]);
			password_editText.setText(value[1]);
		}
	}
	public void setHead(){
		Button button1 = (Button)this.findViewById(R.id.button1);
		Button button2 = (Button)this.findViewById(R.id.button2);
		TextView textView = (TextView)this.findViewById(R.id.textView_head);
		button1.setText("返回");
		button2.setVisibility(View.GONE);
		textView.setText("用户登录");
		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LoginActivity.this.finish();
			}		
		});
	}
	@Override
	public void onClick(View v) {
		if (v == login) {
			userName = userName_editText.getText().toString();
			password = password_editText.getText().toString();
			if (userName.length() == 0) {
				Toast.makeText(LoginActivity.this, "用户名不能为空！",
						Toast.LENGTH_SHORT).show();
			} else if (password.length() == 0) {
				Toast.makeText(LoginActivity.this, "密码不能为空！",
						Toast.LENGTH_SHORT).show();
			} else {
				UserInfoBean userInfo=new UserInfoBean();
				userInfo.setUser_id(userName);
				userInfo.setPassword(password);
				// Passing this makes the activity the callback target, so the result arrives in
				// reflash.
				LoginServer server=new LoginServer(this);
				server.post(userInfo);
			}
		} else if (v == regist) {
			Intent intent = new Intent();
			intent.setClass(this, RegistActivity.class);
			startActivity(intent);
		}
	}
	public void insertInfo(String userName,String password){
		DBHelper db=new DBHelper(this);
		db.insert(userName, password);
	}
	/**
	 * True when select(userName, password) finds no matching stored row.
	 */
	public boolean isNewUserInfo(String userName,String password){
		DBHelper db=new DBHelper(this);
		return !db.select(userName, password);
	}
	@Override
	public void reflash(String json) {
		// The literal string "Exception" marks a failed request and is shown as a timeout.
		if(json.equals("Exception")){
			Toast.makeText(this, "请求超时", Toast.LENGTH_SHORT).show();
		}else{
			String result_code=GsonParse.parseServerJson(json).getResult_code();
			
			if (result_code.equals("0")) {
				Toast.makeText(this, "登录成功！！", Toast.LENGTH_SHORT).show();
				// Other screens compare UserInfo.USER_ID with "" to decide whether someone is
				// logged in.
				UserInfo.USER_ID = userName;
				//判断是否是新账号
				if (isNewUserInfo(userName, password)) {
					insertInfo(userName, password);
				}
				startActivity(new Intent(LoginActivity.this,
						MainActivityGroup.class));
			}else{
				Toast.makeText(this, "用户名或密码错误！", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
