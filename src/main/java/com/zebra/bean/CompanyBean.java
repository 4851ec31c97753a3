/*
 * Holds one logistics company record: its tranroute, name, id and type, with getters but no
 * setters.
 */
package com.zebra.bean;

public class CompanyBean {
	String logistics_tranroute;
	String logistics_name;
	String logistics_id;
	String type;

	public String getLogistics_tranroute() {
		return logistics_tranroute;
	}

	public String getLogistics_name() {
		return logistics_name;
	}

	public String getLogistics_id() {
		return logistics_id;
	}

	public String getType() {
		return type;
	}
}
