/*
 * Data holder for one app update entry made of an id, a name and a type, all Strings with plain
 * accessors.
 */
package com.zebra.bean;

public class AppUpdateBean {
	String appupdate_id;
	String appupdate_name;
	String type;
	
	public String getAppupdate_id() {
		return appupdate_id;
	}
	public void setAppupdate_id(String appupdate_id) {
		this.appupdate_id = appupdate_id;
	}
	public String getAppupdate_name() {
		return appupdate_name;
	}
	public void setAppupdate_name(String appupdate_name) {
		this.appupdate_name = appupdate_name;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
}
