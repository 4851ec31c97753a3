/*
 * Fetches account info and sends the reply back to the screen that created the server. A
 * UserInfoActivity caller, held as a ReflashListener, gets the raw reply. An AddressListActivity
 * caller gets only the user number that fromJson pulls out.
 */
package com.zebra.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zebra.activity.AddressListActivity;
import com.zebra.activity.UserInfoActivity;
import com.zebra.bean.AccountInfoBean;
import com.zebra.bean.ServerInfoBean;
import com.zebra.listener.ReflashListener;

import java.util.ArrayList;
import java.util.List;

import utils.GsonParse;

public class UserInfoServer extends BaseServer{
	String service = "getAccountInfo";
	AddressListActivity address;
	ReflashListener activity;
	public UserInfoServer(AddressListActivity activity) {
		this.address = activity;
	}
	/**
	 * Fills only the listener field, and reflash checks the listener before the address screen, so
	 * a listener set here or through setActivity always takes priority.
	 */
	public UserInfoServer(UserInfoActivity activity) {
		this.activity = activity;
	}
	public ReflashListener getActivity() {
		return activity;
	}

	public void setActivity(ReflashListener activity) {
		this.activity = activity;
	}

	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
	}
	/**
	 * Returns null for the "Exception" marker and for the DATA_ERROR and DATA_NULL codes.
	 * Otherwise it decodes result_detail as an account list and returns the user number of the
	 * first entry, so that list must not be empty.
	 */
	public String fromJson(String result){
		if (result.equals("Exception")) {
			return null;
		} else {
			ServerInfoBean serverInfo = GsonParse.parseServerJson(result);
			int result_code = serverInfo.backResultDetails();
			List<AccountInfoBean> list = new ArrayList<AccountInfoBean>();
			switch (result_code) {
			case ServerInfoBean.DATA_ERROR:
				break;
			case ServerInfoBean.DATA_NULL:
				break;
			default:
				Gson gson = new Gson();
				list = gson.fromJson(serverInfo.getResult_detail(), new TypeToken<List<AccountInfoBean>>() {
				}.getType());
				AccountInfoBean accountInfo = list.get(0);
				return accountInfo.getUser_num();
			}
		}
		return null;
	}
	@Override
	public void reflash(String result) {
		// If neither field is set, the reply is dropped without any call.
		if(activity!=null){
			activity.reflash(result);
		}else if(address!=null){
			String user= fromJson(result);
			address.getUserNum(user);
		}
	}
}
