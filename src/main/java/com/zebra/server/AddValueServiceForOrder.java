/*
 * Requests the getBasOrderService service through BaseServer.post and passes the raw reply to
 * FrontPageActivity.getOrderService. fromJsons turns the reply's result_detail list into one
 * orderService insert statement per entry. The array length therefore equals the entry count, and
 * an empty list gives an empty array.
 */
package com.zebra.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zebra.activity.FrontPageActivity;
import com.zebra.bean.OrderServiceBean;
import com.zebra.bean.ServerInfoBean;

import java.util.ArrayList;
import java.util.List;

import utils.GsonParse;

public class AddValueServiceForOrder extends BaseServer {
	
	String service = "getBasOrderService";
	FrontPageActivity data;
	
	public AddValueServiceForOrder(FrontPageActivity data){
		this.data = data;
	}
	@Override
	public String getService() {
		return service;
	}

	@Override
	public void setService(String service) {
		this.service = service;
	}
	
	@SuppressWarnings("unused")
	public String[] fromJsons(String result){
		ServerInfoBean info = GsonParse.parseServerJson(result);
		List<OrderServiceBean> proList = new ArrayList<OrderServiceBean>();
		Gson gson = new Gson();
		proList = gson.fromJson(info.getResult_detail(),
				new TypeToken<List<OrderServiceBean>>() {
				}.getType());
		String[] sqls = new String[proList.size()];
		for(int i=0;i<sqls.length;i++){
			sqls[i] = "insert into orderService values('"
					+ escape(proList.get(i).getOrderservice_id()) +"','"
					+ escape(proList.get(i).getOrderservice_name())+"','"
					+ escape(proList.get(i).getType())+"')";
		}
		return sqls;
	}
	
	/**
	 * Doubles single quotes so the value stays inside its SQL string literal.
	 */
	private static String escape(Object value){
		// String.valueOf turns null into the text null; a'b becomes a''b, so the literal reads
		// 'a''b'.
		return String.valueOf(value).replace("'", "''");
	}
	
	@Override
	public void reflash(String result) {
		data.getOrderService(result);
	}
}
