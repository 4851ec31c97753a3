/*
 * Names the "updateOrder" service for BaseServer and stores the listener in the inherited activity
 * field; reflash is not overridden here.
 */
package com.zebra.server;

import com.zebra.listener.ReflashListener;

public class UpdateOrderServer extends BaseServer {

	String service = "updateOrder";

	public UpdateOrderServer(ReflashListener activity) {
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
