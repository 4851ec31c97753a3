/*
 * Names the "getBasDocContent" service and passes the raw result to
 * NewsContentActivity.getNewsContent, turning the literal "Exception" into null. Its own activity
 * field shadows the one in BaseServer, which stays unset.
 */
package com.zebra.server;

import com.zebra.activity.NewsContentActivity;

public class NewsContentServer extends BaseServer {

	String service = "getBasDocContent";
	NewsContentActivity activity;

	public NewsContentServer(NewsContentActivity activity) {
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
		if (result.equals("Exception")) {
			activity.getNewsContent(null);
		} else {
			activity.getNewsContent(result);
		}
	}

}
