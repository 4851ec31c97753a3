/*
 * Sends the deleteOrder request and reports a success flag and a description to
 * OrderListActivity.getDeleteOrderResult.
 */
package com.zebra.server;

import com.zebra.activity.OrderListActivity;
import com.zebra.bean.ServerInfoBean;

import utils.GsonParse;

public class DeleteOrderServer extends BaseServer {

	String service = "deleteOrder";
	OrderListActivity activity;
	String desc;
	
	public DeleteOrderServer(OrderListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public String getService() {
		return service;
	}

	@Override
	public void setService(String service) {
		this.service = service;
	}
	
	/**
	 * Also sets desc as a side effect: a fixed timeout text for "Exception", or else the server's
	 * desc. Only DATA_ERROR returns false.
	 */
	public boolean fromJson(String result){
		if(result.equals("Exception")){
			desc = "请求超时";
			return false;
		}
		ServerInfoBean info = GsonParse.parseServerJson(result);
		int flag = info.backResultDetails();
		desc = info.getDesc();
		if(flag == ServerInfoBean.DATA_ERROR){
			return false;
		}else{
			return true;
		}
	}

	@Override
	public void reflash(String result) {
		// Java evaluates arguments left to right, so fromJson has set desc before desc is read.
		activity.getDeleteOrderResult(fromJson(result),desc);
	}

}
