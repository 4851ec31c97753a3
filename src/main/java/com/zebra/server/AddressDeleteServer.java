/*
 * Sends the deleteShipAddress request and reports success or failure to
 * MyAddressDetailsActivity.getDeleteAddressResult.
 */
package com.zebra.server;

import com.zebra.activity.MyAddressDetailsActivity;
import com.zebra.bean.ServerInfoBean;

import utils.GsonParse;

public class AddressDeleteServer extends BaseServer{
	
	String service = "deleteShipAddress";
	MyAddressDetailsActivity activity;
	
	public AddressDeleteServer(MyAddressDetailsActivity activity){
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
	
	@Override
	public void reflash(String result) {
		// "Exception" marks a failed request, which is reported as false without parsing.
		if(result.equals("Exception")){
			activity.getDeleteAddressResult(false);
		}else{
			ServerInfoBean info = GsonParse.parseServerJson(result);
			int flag = info.backResultDetails();
			// Only DATA_TRUE counts as success; every other flag reports false.
			if(flag == ServerInfoBean.DATA_TRUE){
				activity.getDeleteAddressResult(true);
			}else{
				activity.getDeleteAddressResult(false);
			}
		}
	}

}
