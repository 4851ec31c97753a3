/*
 * Names the "getBasGoods" service and passes each raw result string from reflash straight to
 * FrontPageActivity.getGoodsName, unparsed, including an "Exception" result; setService replaces
 * the name getService returns.
 */
package com.zebra.server;

import com.zebra.activity.FrontPageActivity;

public class GoodsNameServer extends BaseServer {

	String service = "getBasGoods";
	FrontPageActivity data;

	public GoodsNameServer(FrontPageActivity data) {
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
		data.getGoodsName(result);
	}

}
