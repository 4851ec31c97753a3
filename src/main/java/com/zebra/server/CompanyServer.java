/*
 * Names the "getBasLogistics" service and passes each raw result string from reflash straight to
 * FrontPageActivity.getCompany, unparsed, including an "Exception" result; setService replaces the
 * name getService returns.
 */
package com.zebra.server;

import com.zebra.activity.FrontPageActivity;

public class CompanyServer extends BaseServer {

	String service = "getBasLogistics";
	FrontPageActivity data;

	public CompanyServer(FrontPageActivity data) {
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
		data.getCompany(result);
	}

}
