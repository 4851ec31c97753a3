/*
 * Names the "login" service for BaseServer and stores the listener in the inherited activity
 * field; reflash is not overridden.
 */
package com.zebra.server;

import com.zebra.listener.ReflashListener;

public class LoginServer extends BaseServer {

	String service = "login";

	public LoginServer(ReflashListener activity) {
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
