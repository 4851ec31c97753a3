/*
 * Names the "getBasAppUpdate" service and, in reflash, hands AppUpdate null when the result is the
 * literal string "Exception", or otherwise the object BasJsonParse.appUpdateFromJson builds from
 * the returned text.
 */
package com.zebra.server;

import com.zebra.listener.AppUpdate;

import utils.BasJsonParse;

public class GetBasAppUpdateServer extends BaseServer {

	String service = "getBasAppUpdate";
	AppUpdate data;

	public GetBasAppUpdateServer(AppUpdate data) {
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
		if (result.equals("Exception")) {
			data.getAppUpdate(null);
		} else {
			data.getAppUpdate(BasJsonParse.appUpdateFromJson(result));
		}
	}

}
