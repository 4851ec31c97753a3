/*
 * Tracking lookup screen: a tracking number typed in, or passed as the "aae_id" extra, is wrapped
 * in a WuliuBean and posted through SearchListServer. The reply arrives in reflash, and init
 * parses it into a two-column list of event times and descriptions. Three triggers submit the
 * typed number: the keyboard's Go action, the search image and the submit button, all through
 * submit. Back either opens MainActivityGroup or returns within the group, depending on a launch
 * extra.
 */
package com.zebra.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zebra.activitymanager.ActivityManager;
import com.zebra.bean.ServerInfoBean;
import com.zebra.bean.WuliuBean;
import com.zebra.listener.ReflashListener;
import com.zebra.server.SearchListServer;
import com.zebra.superactivity.AbsSubActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import utils.GsonParse;
import utils.ListUtil;

public class SearchListActivity extends AbsSubActivity implements ReflashListener{
	TextView textView_result1;
	TextView textView_result2;
	EditText editSearch;
	ListView listView;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search);
		ActivityManager.addActivity(this);
		
		editSearch = (EditText)findViewById(R.id.editText_search);
		
		editSearch.setOnEditorActionListener(new OnEditorActionListener(){
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Returning true only for Go tells the framework the action was consumed; other
				// actions keep their default handling.
				boolean flag = false;
				if(actionId == EditorInfo.IME_ACTION_GO){
					submit();
					flag = true;
				}
				return flag;
			}
		});
		
		setHead();
		
		ImageView[] img = new ImageView[2];
		img[0] = (ImageView)findViewById(R.id.imageView3);
		img[1] = (ImageView)findViewById(R.id.imageView4);
		listView = (ListView)findViewById(R.id.listView1);
		String track_num = getIntent().getStringExtra("aae_id");
		// With an extra present the number is shown in the field and queried at once, without
		// waiting for a click.
		if(track_num!=null){
			editSearch.setText(track_num);
			post(track_num);
		}
		
		img[0].setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				submit();
			}
		});
		
		img[1].setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				// The second image only clears the field; it does not clear the result list.
				editSearch.setText("");
			}
		});
		
		Button btn = (Button)findViewById(R.id.button_submit);
		btn.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				submit();
			}
		});
	}
	
	public void submit(){
		String track_num = editSearch.getText().toString().trim();
		// The number is trimmed first, so input of only spaces counts as empty and is toasted
		// instead of posted.
		if(track_num.length()==0)
			display("追踪单号不能为空！");
		else
			post(track_num);
	}
	
	public void post(String track_num){
		WuliuBean wuliu = new WuliuBean();
		wuliu.setTracking_num(track_num);
		SearchListServer ss = new SearchListServer(this);
		ss.post(wuliu);
	}
	
	public void setHead(){
		Button btn1 = (Button)findViewById(R.id.button1);
		Button btn2 = (Button)findViewById(R.id.button2);
		btn1.setVisibility(View.GONE);
		btn2.setVisibility(View.GONE);
		TextView tv = (TextView)findViewById(R.id.textView_head);
		tv.setText("追踪查询");
	}
	
	public List<WuliuBean> fromJson(String json){
		// The empty list is replaced by whatever Gson returns for the JSON array of WuliuBean
		// objects.
		List<WuliuBean> wuliulist = new ArrayList<WuliuBean>();
		Gson gson = new Gson();
		wuliulist = gson.fromJson(json, new TypeToken<List<WuliuBean>>(){}.getType());
		
		return wuliulist;
	}
	
	/**
	 * A backResultDetails() of DATA_NULL means no events. Otherwise rows 0 and 1 are fixed headers and
	 * events start at row 2. For example, 3 events give 5 rows.
	 */
	public void init(String result){
		ServerInfoBean serverInfo = GsonParse.parseServerJson(result);
		
		if(serverInfo.backResultDetails()!=ServerInfoBean.DATA_NULL){
			List<WuliuBean> wuliulist = fromJson(serverInfo.getResult_detail());
			
			int length = wuliulist.size();
			String[] value1 = new String[length+2];
			String[] value2 = new String[length+2];
			value1[0] = "运单号:";
			// The header row shows the field's current text, not the trimmed value that was
			// posted.
			value2[0] = editSearch.getText().toString();
			
			value1[1] = "当地时间";
			value2[1] = "运输进程";
			for(int i=0,j=2;i<length;i++,j++){
				WuliuBean wuliu = wuliulist.get(i);
				value1[j] = wuliu.getEvent_time();
				value2[j] = wuliu.getEvent_desc();
			}
			
			List<Map<String,String>> list = ListUtil.getList(value1, value2);
			// Each row map is bound through keys "a" and "b" to textView1 and textView2, so value1
			// fills the left column and value2 the right.
			SimpleAdapter adapter = new SimpleAdapter(this,list,R.layout.common_list_text,
					new String[]{"a","b"},new int[]{R.id.textView1,R.id.textView2});
			
			listView.setAdapter(adapter);
		}else{
			Toast.makeText(this, "暂无该订单物流信息", Toast.LENGTH_SHORT).show();
		}
	}
	
	public void reflash(String result) {
		// "Exception" is shown as a timeout; any other string goes to init as server JSON.
		if(result.equals("Exception")){
			Toast.makeText(this, "请求超时", Toast.LENGTH_LONG).show();
		}else{
			init(result);
		}
	}
	
	/**
	 * Back goes to MainActivityGroup unless the "fromSubActivity" extra is present, in which case
	 * it goes back within the group. Other keys keep their usual handling.
	 */
	public boolean onKeyDown(int keyCode,KeyEvent event){
		if(event.getKeyCode()==KeyEvent.KEYCODE_BACK){
			if(getIntent().getStringExtra("fromSubActivity")==null){
				startActivity(new Intent(this,MainActivityGroup.class));
			}else{
				goback();
			}
		}
		// Back is always reported as handled so the default finish does not run after the
		// navigation above.
		return event.getKeyCode() == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
	
}
