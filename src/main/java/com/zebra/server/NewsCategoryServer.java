/*
 * Sends the getBasDocCategories request and passes the raw reply string, unparsed, to
 * FrontPageActivity.getCategories.
 */
package com.zebra.server;

import com.zebra.activity.FrontPageActivity;
import com.zebra.listener.ReflashListener;

public class NewsCategoryServer extends BaseServer{
	String service = "getBasDocCategories";
	FrontPageActivity data;
	
	public NewsCategoryServer(FrontPageActivity data){
		this.data = data;
	}
	
	/**
	 * Same as BaseServer's getter and setter; reflash below uses data, not this listener.
	 */
	@Override
	public ReflashListener getActivity() {
		return activity;
	}

	@Override
	public void setActivity(ReflashListener activity) {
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
		data.getCategories(result);
	}

}
