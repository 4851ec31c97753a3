/*
 * Names the "regist" service for BaseServer and stores the listener in the inherited activity
 * field; reflash is not overridden.
 */
package com.zebra.server;

import com.zebra.listener.ReflashListener;

public class RegistServer extends BaseServer {

	String service = "regist";

	public RegistServer(ReflashListener activity) {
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

}
