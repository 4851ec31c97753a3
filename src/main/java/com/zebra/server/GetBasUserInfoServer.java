/*
 * Sends the getAccountInfo request and hands the first account, or null, to the BasInfo listener
 * it was given, so any screen implementing BasInfo can use it.
 */
package com.zebra.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zebra.bean.AccountInfoBean;
import com.zebra.bean.ServerInfoBean;
import com.zebra.listener.BasInfo;

import java.util.ArrayList;
import java.util.List;

import utils.GsonParse;

public class GetBasUserInfoServer extends BaseServer{

	String service = "getAccountInfo";
	BasInfo activity;
	
	public GetBasUserInfoServer(BasInfo activity){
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
	 * Returns null for "Exception", DATA_ERROR or DATA_NULL. Otherwise result_detail is read as an
	 * account list and only element 0 is returned.
	 */
	@SuppressWarnings("unused")
	public AccountInfoBean fromJson(String result){
		if(result.equals("Exception")){
			return null;
		}
		ServerInfoBean info = GsonParse.parseServerJson(result);
		int flag = info.backResultDetails();
		if(flag == ServerInfoBean.DATA_ERROR || flag == ServerInfoBean.DATA_NULL){
			return null;
		}else{
			List<AccountInfoBean> users = new ArrayList<AccountInfoBean>();
			Gson gson = new Gson();
			users = gson.fromJson(info.getResult_detail(),new TypeToken<List<AccountInfoBean>>(){}.getType());
			AccountInfoBean ab = users.get(0);
			return ab;
		}
	}
	
	@Override
	public void reflash(String result) {
		activity.getBasUserInfo(fromJson(result));
	}

}
