/*
 * Sends the delValueAdd request and reports the outcome, plus a server message, to
 * AddValueServiceActivity.setImgStatusCancel.
 */
package com.zebra.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zebra.activity.AddValueServiceActivity;
import com.zebra.bean.ErrorInfoBean;
import com.zebra.bean.ServerInfoBean;

import java.util.List;

import utils.GsonParse;

public class DelValueServer extends BaseServer{
	
	String service = "delValueAdd";
	AddValueServiceActivity activity;
	
	public DelValueServer(AddValueServiceActivity activity){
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
	 * Reads a result_detail JSON list of ErrorInfoBean and returns the first entry's error_desc.
	 */
	@SuppressWarnings("unused")
	public String fromJson(String result){
		List<ErrorInfoBean> beans = new Gson().fromJson(result, new TypeToken<List<ErrorInfoBean>>(){}.getType());
		ErrorInfoBean b = beans.get(0);
		return b.getError_desc();
		
	}
	
	@Override
	public void reflash(String result) {
		// A failed request reports false with a null message and skips parsing.
		if(result.equals("Exception")){
			activity.setImgStatusCancel(false, null);
			return;
		}
		ServerInfoBean info = GsonParse.parseServerJson(result);
		int flag = info.backResultDetails();
		// The message is read whatever the flag, so success and failure both carry it; only
		// DATA_TRUE reports true.
		String details = fromJson(info.getResult_detail());
		if(flag == ServerInfoBean.DATA_TRUE){
			activity.setImgStatusCancel(true,details);
		}else{
			activity.setImgStatusCancel(false,details);
		}
	}

}
