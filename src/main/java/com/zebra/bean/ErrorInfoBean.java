/*
 * Holds one error description; it has no setter, so ServerInfoBean.getDesc fills it through Gson.
 */
package com.zebra.bean;

public class ErrorInfoBean {
	String error_desc;

	public String getError_desc() {
		return error_desc;
	}
}
