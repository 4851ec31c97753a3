/*
 * Sends the getVersion request and hands the first entry's version_id, or null, to
 * FrontPageActivity.getVersion.
 */
package com.zebra.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zebra.activity.FrontPageActivity;
import com.zebra.bean.ServerInfoBean;
import com.zebra.bean.VersionBean;

import java.util.ArrayList;
import java.util.List;

import utils.GsonParse;

public class GetVersionServer extends BaseServer {
	
	String service = "getVersion";
	FrontPageActivity activity;
	
	public GetVersionServer(FrontPageActivity activity){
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
	 * Returns null for "Exception", DATA_ERROR or DATA_NULL, so the activity cannot tell a failed
	 * request from an empty reply. Otherwise only element 0's version_id is used.
	 */
	@SuppressWarnings("unused")
	public String fromJson(String result) {
		if(result.equals("Exception")){
			return null;
		}
		ServerInfoBean info = GsonParse.parseServerJson(result);
		int flag = info.backResultDetails();
		if(flag == ServerInfoBean.DATA_ERROR || flag == ServerInfoBean.DATA_NULL){
			return null;
		}
		List<VersionBean> list = new ArrayList<VersionBean>();
		Gson gson = new Gson();
		list = gson.fromJson(info.getResult_detail(),new TypeToken<List<VersionBean>>(){}.getType());
		VersionBean vb = list.get(0);
		return vb.getVersion_id();
		
	}

	@Override
	public void reflash(String result) {
		activity.getVersion(fromJson(result));
	}

}
