/*
 * Holds one tracking event's time and description, read-only, plus a settable tracking_num that
 * has no getter.
 */
package com.zebra.bean;

public class WuliuBean {
	String tracking_num;
	String event_time;
	String event_desc;

	public void setTracking_num(String tracking_num) {
		this.tracking_num = tracking_num;
	}

	public String getEvent_time() {
		return event_time;
	}

	public String getEvent_desc() {
		return event_desc;
	}
}
