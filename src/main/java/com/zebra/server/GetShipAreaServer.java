/*
 * Sends the getShipArea request and hands the parsed area list, or null, to
 * AddressListActivity.getAddressList.
 */
package com.zebra.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zebra.activity.AddressListActivity;
import com.zebra.bean.AddressBean;
import com.zebra.bean.ServerInfoBean;

import java.util.ArrayList;
import java.util.List;

import utils.GsonParse;

public class GetShipAreaServer extends BaseServer {

	String service = "getShipArea";
	AddressListActivity activity;
	
	public GetShipAreaServer(AddressListActivity activity){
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
	 * Returns null for "Exception", DATA_ERROR or DATA_NULL. Otherwise it prints the raw detail to
	 * standard output and returns the whole result_detail list.
	 */
	@SuppressWarnings("unused")
	public List<AddressBean> fromJson(String result){
		if(result.equals("Exception")){
			return null;
		}
		ServerInfoBean info = GsonParse.parseServerJson(result);
		int flag = info.backResultDetails();
		if(flag == ServerInfoBean.DATA_ERROR || flag == ServerInfoBean.DATA_NULL){
			return null;
		}else{
			List<AddressBean> list = new ArrayList<AddressBean>();
			Gson gson = new Gson();
			System.out.println("details-------------"+info.getResult_detail());
			list = gson.fromJson(info.getResult_detail(),new TypeToken<List<AddressBean>>(){}.getType());
			return list;
		}
		
	}
	
	@Override
	public void reflash(String result) {
		activity.getAddressList(fromJson(result));
	}

}
