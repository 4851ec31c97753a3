/*
 * Sends a value-added-service update and reports the outcome to AddValueServiceActivity through
 * setImgStatusSuccess. The success flag comes from the reply's result code, and the message comes
 * from the first ErrorInfoBean in result_detail.
 */
package com.zebra.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zebra.activity.AddValueServiceActivity;
import com.zebra.bean.ErrorInfoBean;
import com.zebra.bean.ServerInfoBean;

import java.util.List;

import utils.GsonParse;

public class ValueUpdateAddServer extends BaseServer{

	AddValueServiceActivity activity;
	String service = "updateValueAdd";
	
	public ValueUpdateAddServer(AddValueServiceActivity activity) {
		this.activity = activity;
	}



	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
	}
	
	/**
	 * Expects a JSON array with at least one ErrorInfoBean and returns the first one's error_desc.
	 */
	public String fromJson(String result){
		Gson gson = new Gson();
		List<ErrorInfoBean> list = gson.fromJson(result,new TypeToken<List<ErrorInfoBean>>(){}.getType());
		ErrorInfoBean bean = list.get(0);
		return bean.getError_desc();
	}
	
	@Override
	public void reflash(String result) {
		// The transport-failure marker returns before any parsing, so the screen gets false with
		// no message.
		if(result.equals("Exception")){
			activity.setImgStatusSuccess(false, null);
			return;
		}
		ServerInfoBean serverInfo = GsonParse.parseServerJson(result);
		int result_code = serverInfo.backResultDetails();
		// This decode runs for success and failure alike, so result_detail must always carry an
		// error array.
		String result_detail = fromJson(serverInfo.getResult_detail());
		if (result_code == ServerInfoBean.DATA_TRUE) {
			activity.setImgStatusSuccess(true, result_detail);
		}else{
			activity.setImgStatusSuccess(false, result_detail);
		}
	}

}
