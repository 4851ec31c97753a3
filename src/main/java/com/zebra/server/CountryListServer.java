/*
 * Names the "getBasCountry" service and passes each raw result string from reflash straight to
 * FrontPageActivity.getCountry, unparsed, including an "Exception" result; setService replaces the
 * name getService returns.
 */
package com.zebra.server;

import com.zebra.activity.FrontPageActivity;

public class CountryListServer extends BaseServer {

	String service = "getBasCountry";
	FrontPageActivity data;

	public CountryListServer(FrontPageActivity data) {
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
		data.getCountry(result);
	}

}
