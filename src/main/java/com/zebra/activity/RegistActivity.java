/*
 * Registration screen: it checks the form fields in order, builds a UserInfoBean and hands it to
 * RegistServer, then handles the reply string in reflash. The service terms text is read once from
 * the local basInfo table in onCreate, and popDialog shows it. Its agree and disagree buttons set
 * the agreement checkbox. The register click reads the edit array, which onCreate fills after the
 * listener is attached but before any click can fire. A reply with result code "0" opens
 * LoginActivity, and the server's description is toasted either way.
 */
package com.zebra.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zebra.activitymanager.ActivityManager;
import com.zebra.bean.ServerInfoBean;
import com.zebra.bean.UserInfoBean;
import com.zebra.database.DataBase;
import com.zebra.listener.ReflashListener;
import com.zebra.server.RegistServer;

import utils.GsonParse;

public class RegistActivity extends Activity implements ReflashListener{
	/**
	 * Slots follow editIds order: 0 user name, 1 password, 2 confirmation, 3 Chinese name, 4 first
	 * name, 5 last name, 6 mobile.
	 */
	EditText[] edit = new EditText[7];
	int[] editIds = {R.id.userName_editText,R.id.password_editText
					,R.id.query_editText,R.id.chineseName_editText
					,R.id.englishF_editText,R.id.englishL_editText
					,R.id.mobile_editText};
	Button regist;
	CheckBox chb;
	String service_term;
	AlertDialog dialog;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regist); 
		ActivityManager.addActivity(this);
		Button button1 = (Button)findViewById(R.id.button1);
		Button button2 = (Button)findViewById(R.id.button2);
		TextView textView = (TextView)findViewById(R.id.textView_head);
		
		button1.setText("返回");
		button2.setVisibility(View.GONE);
		textView.setText("用户注册");
		
		button1.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		
		TextView serviceTerm = (TextView)findViewById(R.id.service_term);
		serviceTerm.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				popDialog();
			}
		});
		
		
		regist = (Button)findViewById(R.id.regist_button);
		chb = (CheckBox)findViewById(R.id.agree_checkBox);
		
		
		
		regist.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				// Only the register button itself proceeds; any other view passed in is ignored.
				if(v!=regist)
					return ;
				UserInfoBean user = new UserInfoBean();
				user.setUser_id(edit[0].getText().toString().trim());
				user.setPassword(edit[1].getText().toString().trim());
				user.setCn_name(edit[3].getText().toString().trim());
				String firstname = edit[4].getText().toString().trim();
				String lastname = edit[5].getText().toString().trim();
				user.setPhone_num(edit[6].getText().toString().trim());
				// Customer id is always sent as an empty string from this screen.
				user.setCustomer_id("");
				// Checks run in order and only the first failing one is toasted, so one click
				// reports at most one problem.
				if(user.getUser_id().equals("")){
					Toast.makeText(RegistActivity.this, "用户名不能为空！", Toast.LENGTH_SHORT).show();
				}else if(user.getPassword().equals("")){
					Toast.makeText(RegistActivity.this, "密码不能为空！", Toast.LENGTH_SHORT).show();
				}else if(edit[2].getText().toString().equals("")){
					Toast.makeText(RegistActivity.this, "密码确认不能为空！", Toast.LENGTH_SHORT).show();
				}else if(!user.getPassword().equals(edit[2].getText().toString().trim())){
					Toast.makeText(RegistActivity.this, "密码输入不一致！", Toast.LENGTH_SHORT).show();
				}else if(user.getCn_name().equals("")){
					Toast.makeText(RegistActivity.this, "中文姓名不能为空！", Toast.LENGTH_SHORT).show();
				}else if(firstname.equals("")){
					Toast.makeText(RegistActivity.this, "first name不能为空！", Toast.LENGTH_SHORT).show();
				}else if(lastname.equals("")){
					Toast.makeText(RegistActivity.this, "last name不能为空！", Toast.LENGTH_SHORT).show();
				}else if(user.getPhone_num().equals("")){
					Toast.makeText(RegistActivity.this, "手机号码不能为空！", Toast.LENGTH_SHORT).show();
				}else if(!chb.isChecked()){
					Toast.makeText(RegistActivity.this, "请阅读服务条款！", Toast.LENGTH_SHORT).show();
				}else {
					// First and last names are copied into the bean only after every check passes.
					user.setFrist_name(firstname);
					user.setLast_name(lastname);
					
					RegistServer rs = new RegistServer(RegistActivity.this);
					rs.post(user);
				}
			}
		});
		
		for(int i=0;i<editIds.length;i++){
			edit[i] = (EditText)findViewById(editIds[i]);
		}
		
		getServiceTerm();
	}
	
	public void getServiceTerm(){
		DataBase database = new DataBase(this);
		// Only the first row is read; with no row service_term stays null and the dialog shows no
		// terms text.
		Cursor cursor = database.select("select serviceTerm from basInfo");
		if(cursor.moveToNext()){
			service_term = cursor.getString(0);
		}
		cursor.close();
		database.close();
	}
	
	public void popDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		LayoutInflater inflater = getLayoutInflater();
		View view = inflater.inflate(R.layout.dialog_serviceterm, null);
		TextView content = (TextView)view.findViewById(R.id.content);
		content.setText(service_term);
		Button btnAgree = (Button)view.findViewById(R.id.agree);
		Button btnDisagree = (Button)view.findViewById(R.id.disagree);
		btnAgree.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				chb.setChecked(true);
				// dialog is assigned only after these listeners are attached, which works because
				// a button can be clicked only once the dialog exists.
				dialog.cancel();
			}
		});
		btnDisagree.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				chb.setChecked(false);
				dialog.cancel();
			}
		});
		// Each call builds a new dialog and overwrites the field, so the buttons close the most
		// recently shown one.
		dialog = builder.create();
		dialog.setView(view,0,0,0,0);
		dialog.show();
	}

	@Override
	public void reflash(String result) {
		// The literal "Exception" is treated as a timed-out request rather than as JSON.
		if(result.equals("Exception")){
			Toast.makeText(this, "请求超时", Toast.LENGTH_LONG).show();
		}else{
			ServerInfoBean serverInfo = GsonParse.parseServerJson(result);
			if(serverInfo.getResult_code().equals("0")){
				// On success the login screen is started without finishing this one, so Back
				// returns to the filled form.
				startActivity(new Intent(RegistActivity.this,LoginActivity.class));
			}
			Toast.makeText(RegistActivity.this, serverInfo.getDesc(),Toast.LENGTH_SHORT).show();
		}
	}
}
