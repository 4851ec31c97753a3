/*
 * Sends the getBasAppBanner request and hands the first banner, or null, to
 * FrontPageActivity.getAppBanner.
 */
package com.zebra.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zebra.activity.FrontPageActivity;
import com.zebra.bean.AppBannerBean;
import com.zebra.bean.ServerInfoBean;

import java.util.List;

import utils.GsonParse;

public class GetBasAppBanner extends BaseServer{
	String service = "getBasAppBanner";
	FrontPageActivity activity;
	
	public GetBasAppBanner(FrontPageActivity activity){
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
	 * Returns null for "Exception", DATA_ERROR or DATA_NULL. Otherwise it parses result_detail as
	 * a banner list and keeps element 0, dropping any others.
	 */
	@SuppressWarnings("unused")
	public AppBannerBean fromJson(String result){
		if(result.equals("Exception")){
			return null;
		}
		ServerInfoBean info = GsonParse.parseServerJson(result);
		int flag = info.backResultDetails();
		if(flag == ServerInfoBean.DATA_ERROR || flag == ServerInfoBean.DATA_NULL){
			return null;
		}
		List<AppBannerBean> list = new Gson().fromJson(info.getResult_detail(), new TypeToken<List<AppBannerBean>>(){}.getType());
		return list.get(0);
		
	}
	
	
	@Override
	public void reflash(String result) {
		// The activity receives null whenever fromJson returns null, so it has to handle a missing
		// banner.
		activity.getAppBanner(fromJson(result));
	}

}
