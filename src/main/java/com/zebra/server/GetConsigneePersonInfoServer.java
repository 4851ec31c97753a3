/*
 * Sends the getShipAddress request and hands the full address list, or null, to the given
 * BasOrderInfo listener.
 */
package com.zebra.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zebra.bean.MyAddressBean;
import com.zebra.bean.ServerInfoBean;
import com.zebra.listener.BasOrderInfo;

import java.util.ArrayList;
import java.util.List;

import utils.GsonParse;

public class GetConsigneePersonInfoServer extends BaseServer{
	
	String service = "getShipAddress";
	BasOrderInfo activity;
	
	public GetConsigneePersonInfoServer(BasOrderInfo activity){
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
	 * Returns null for "Exception", DATA_ERROR or DATA_NULL, so a failure always arrives as null.
	 * On success every entry of result_detail is kept.
	 */
	@SuppressWarnings("unused")
	public List<MyAddressBean> fromJson(String result){
		if(result.equals("Exception")){
			return null;
		}
		ServerInfoBean info = GsonParse.parseServerJson(result);
		int flag = info.backResultDetails();
		if(flag == ServerInfoBean.DATA_ERROR || flag == ServerInfoBean.DATA_NULL){
			return null;
		}else{
			List<MyAddressBean> beans = new ArrayList<MyAddressBean>();
			Gson gson = new Gson();
			beans = gson.fromJson(info.getResult_detail(),new TypeToken<List<MyAddressBean>>(){}.getType());
			return beans;
		}
	}

	@Override
	public void reflash(String result) {
		activity.setConsigneePersonInfo(fromJson(result));
	}

}
