/*
 * Pairs a stock_id and user_id with one vas_id and vas_name; only vas_name can be read back, while
 * the ids are set-only.
 */
package com.zebra.bean;

public class ValueBean {
	String stock_id;
	String user_id;
	String vas_id;
	String vas_name;

	public void setStock_id(String stock_id) {
		this.stock_id = stock_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setVas_id(String vas_id) {
		this.vas_id = vas_id;
	}

	public String getVas_name() {
		return vas_name;
	}

	public void setVas_name(String vas_name) {
		this.vas_name = vas_name;
	}
}
