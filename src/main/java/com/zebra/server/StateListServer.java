/*
 * Names the "getBasState" service and passes each raw result string from reflash straight to
 * FrontPageActivity.getState, unparsed, including an "Exception" result; setService replaces the
 * name getService returns.
 */
package com.zebra.server;

import com.zebra.activity.FrontPageActivity;

public class StateListServer extends BaseServer {

	String service = "getBasState";
	FrontPageActivity data;

	public StateListServer(FrontPageActivity data) {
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

	@Override
	public void reflash(String result) {
		data.getState(result);
	}

}
