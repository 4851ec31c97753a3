/*
 * Shows the details of one order. onCreate reads the order id, tracking id, weight and update flag
 * from the launching intent, then posts an OrderInfoBean holding only the id to OrderInfoServer,
 * handing it this activity as the ReflashListener. reflash takes the reply string and either shows
 * a timeout toast or fills the screen: init decodes the first order and pairs nineteen labels with
 * nineteen values in a two-column list, and setHead then wires the header. The back key leaves
 * through goback.
 */
package com.zebra.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zebra.activitymanager.ActivityManager;
import com.zebra.bean.OrderInfoBean;
import com.zebra.bean.ServerInfoBean;
import com.zebra.listener.ReflashListener;
import com.zebra.server.OrderInfoServer;
import com.zebra.superactivity.AbsSubActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import utils.GsonParse;
import utils.ListUtil;

public class OrderInfoActivity extends AbsSubActivity implements ReflashListener{

	String orderId;
	String weight;
	String aae_id;
	List<OrderInfoBean> orderList = new ArrayList<OrderInfoBean>();
	String can_update;
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_list);
		ActivityManager.addActivity(this);
		orderId = getIntent().getStringExtra("orderId");
		aae_id = getIntent().getStringExtra("aae_id");
		// Java string concatenation appends the unit, so "3.5" becomes "3.5LB"; a missing extra
		// gives "nullLB".
		weight = getIntent().getStringExtra("weight") + "LB";
		can_update = getIntent().getStringExtra("can_update");
		OrderInfoBean ob = new OrderInfoBean();
		ob.setOrder_id(orderId);
		OrderInfoServer os = new OrderInfoServer(this);
		os.post(ob);
	}
	public void setHead()
	{
		Button btn1 = (Button)findViewById(R.id.button1);
		Button btn2 = (Button)findViewById(R.id.button2);
		TextView textView = (TextView)findViewById(R.id.textView_head);
		btn1.setText("追踪订单");
		btn1.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent intent = new Intent(OrderInfoActivity.this,SearchListActivity.class);
				intent.putExtra("aae_id", aae_id);
				startActivity(intent);
			}
		});
		
		btn2.setVisibility(View.GONE);
		textView.setText("订单详细");
	}

	/**
	 * The TypeToken keeps the element type, so Gson builds OrderInfoBean objects rather than
	 * generic maps.
	 */
	public List<OrderInfoBean> fromJson(String result)
	{
		List<OrderInfoBean> list = new ArrayList<OrderInfoBean>();
		Gson gson = new Gson();
		list = gson.fromJson(result, new TypeToken<List<OrderInfoBean>>(){}.getType());
		return list;
	}
	public void init(String result)
	{
		ServerInfoBean serverInfo = GsonParse.parseServerJson(result);
		// An empty detail string means there is no order: a toast is shown and the list stays
		// unfilled.
		if(serverInfo.getResult_detail().equals(""))
		{
			Toast.makeText(this, "订单详情为空", Toast.LENGTH_SHORT).show();
		}
		else
		{
			orderList = fromJson(serverInfo.getResult_detail());
			// Only the first decoded order is displayed, even if the detail holds several.
			OrderInfoBean orderInfo = orderList.get(0);
			System.out.println("xxxxxxxxxxxxxxxxxxx11111" + orderInfo.getCuntry_code());
			// key and value are parallel arrays: label i describes value i, so adding a field
			// means inserting into both at the same index.
			String[] key = {"订单编号:","入库流水号:","转运单号:","提交时间:","当前状态:","物流单号:","计费重量:","货物类别:","物流费用:","收货公司/姓名:",
					"联系电话/手机:","收货详细地址:","运输公司/服务:","货物说明:","总申报价值:","运输保价:","增值服务:","关税支付方式:","您的留言:"};
			String tran_sure = orderInfo.getTran_insured();
			// The "$" is added only to a non-empty amount, so "20" shows as "$20" and a blank
			// stays blank instead of a lone "$".
			if(!tran_sure.equals(""))
			{
				tran_sure = "$" + tran_sure;
			}
			// Order id, tracking id and weight come from the intent, not from the decoded order;
			// fee and declared value always get a "$" prefix.
			String[] value = {orderId,orderInfo.getSgid(),orderInfo.getStock_id(),orderInfo.getSldate(),orderInfo.getSlflag(),
					aae_id,weight,orderInfo.getCommodity(),"$" + orderInfo.getSlshippricex(),orderInfo.getConsignee_person(),
					orderInfo.getPhone(),orderInfo.getAddress(),orderInfo.getCompany(),orderInfo.getCommodity_remark(),
					"$" + String.valueOf(orderInfo.getDeclare_value()),tran_sure,
					orderInfo.getVas(),orderInfo.getTaxpay_type(),orderInfo.getOrder_remark()};
			ListView listview = (ListView)findViewById(R.id.listView1);
			List<Map<String,String>> list = ListUtil.getList(key, value);
			// Each row map is read under the keys "a" and "b", which are bound to textView1 and
			// textView2 in order.
			SimpleAdapter sad = new SimpleAdapter(this, list, 
					R.layout.common_list_text, new String[]{"a","b"},
					new int[]{R.id.textView1,R.id.textView2});
			listview.setAdapter(sad);
		}
		
	}

	/**
	 * The literal "Exception" marks a failed request; setHead runs only after a successful reply,
	 * so until then the header button has no listener.
	 */
	public void reflash(String result) {
		if(result.equals("Exception"))
		{
			Toast.makeText(this, "请求超时", Toast.LENGTH_LONG).show();
		}
		else
		{
			init(result);
			setHead();
		}
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(event.getKeyCode()==KeyEvent.KEYCODE_BACK)
		{		
			goback();
		}
		// Only back is consumed; other keys keep their usual handling.
		return event.getKeyCode() == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
}
