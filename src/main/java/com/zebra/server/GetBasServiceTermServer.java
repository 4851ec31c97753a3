/*
 * Sends the getBasServiceTerm request and hands the first term's name, or null on "Exception", to
 * FrontPageActivity.getServiceTerm.
 */
package com.zebra.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zebra.activity.FrontPageActivity;
import com.zebra.bean.ServerInfoBean;
import com.zebra.bean.ServiceTermBean;

import java.util.List;

import utils.GsonParse;

public class GetBasServiceTermServer extends BaseServer{
	String service = "getBasServiceTerm";
	FrontPageActivity data;
	
	public GetBasServiceTermServer(FrontPageActivity data){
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
	public String fromJson(String result){
		if(result.equals("Exception")){
			return null;
		}
		ServerInfoBean info = GsonParse.parseServerJson(result);
		// Unlike the other readers, no result flag is checked here: result_detail is parsed
		// directly and only element 0's serviceterm_name is used.
		List<ServiceTermBean> list = new Gson().fromJson(info.getResult_detail(),new TypeToken<List<ServiceTermBean>>(){}.getType());
		ServiceTermBean bean = list.get(0);
		return bean.getServiceterm_name();
	}

	@Override
	public void reflash(String result) {
		data.getServiceTerm(fromJson(result));
	}

}
