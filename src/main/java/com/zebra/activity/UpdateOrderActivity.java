/*
 * Order edit screen: it reuses the shared order form but sends through UpdateOrderServer, and it
 * stamps the order id from the launch intent onto the bean.
 */
package com.zebra.activity;

import android.os.Bundle;

import com.zebra.activitymanager.ActivityManager;
import com.zebra.bean.SubmitOrderBean;
import com.zebra.server.UpdateOrderServer;

public class UpdateOrderActivity extends OrderActivityManager{
	String orderId;
	String area;
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update_order);
		ActivityManager.addActivity(this);
		initData();
		setHead("更改订单");
		orderId = getIntent().getStringExtra("orderId");
		begin = getIntent().getStringExtra("begin");
	}
	/**
	 * Sends the edited order through UpdateOrderServer instead of the inherited post.
	 */
	public void post(SubmitOrderBean sob) {
		UpdateOrderServer uos = new UpdateOrderServer(this);
		uos.post(sob);
	}
	public void submitOnClickSupply() {
		sob.setOrder_id(orderId);
	}
}
