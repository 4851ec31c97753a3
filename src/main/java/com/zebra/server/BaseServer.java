/*
 * Base request class: post turns an object into JSON, prints it, and starts a PostTask with this
 * server, the service name and that JSON.
 */
package com.zebra.server;

import com.zebra.asynctask.PostTask;
import com.zebra.listener.ReflashListener;

import utils.GsonParse;

public class BaseServer {

	String service;
	ReflashListener activity;

	/**
	 * Uses getService() because the subclasses hide the service field with their own and override
	 * the getter to return it.
	 */
	public void post(Object object) {
		String result = GsonParse.toJson(object);
		System.out.println(result);
		PostTask task = new PostTask(this);
		task.execute(getService(), result);
	}

	public ReflashListener getActivity() {
		return activity;
	}

	public void setActivity(ReflashListener activity) {
		this.activity = activity;
	}

	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
	}

	public void reflash(String result) {
		getActivity().reflash(result);
	}

	public void backResult(String result) {

	}

}
