/*
 * Data holder for the app banner record 2106, holding a banner id and its text content as Strings.
 */
package com.zebra.bean;

/*
 * 应用广告信息 2106
 * 信息ID
 * 信息内容
 */
public class AppBannerBean {
	String appbanner_id;/*应用广告信息 2106 信息ID*/
	String appbanner_name; /*应用广告信息 2106 信息内容*/
	
	public String getAppbanner_id() {
		return appbanner_id;
	}
	public void setAppbanner_id(String appbanner_id) {
		this.appbanner_id = appbanner_id;
	}
	public String getAppbanner_name() {
		return appbanner_name;
	}
	public void setAppbanner_name(String appbanner_name) {
		this.appbanner_name = appbanner_name;
	}
}
