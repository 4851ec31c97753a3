/*
 * Wraps a server reply's result code and detail text and sorts them into DATA_TRUE, DATA_NULL or
 * DATA_ERROR. backResultDetails treats a null code as success and code "0" as success unless
 * isDetailEmpty finds the detail "" or "[]"; any other code is an error. getDesc returns a fixed
 * message for code "5" and otherwise reads the detail as a JSON list of ErrorInfoBean.
 */
package com.zebra.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ServerInfoBean {
	public static final int DATA_NULL = -1;
	public static final int DATA_TRUE = 1;
	public static final int DATA_ERROR = 0;
			
	String result_code;
	String result_detail;

	public String getResult_code() {
		return result_code;
	}

	public void setResult_code(String result_code) {
		this.result_code = result_code;
	}

	public String getResult_detail() {
		return result_detail;
	}

	public void setResult_detail(String result_detail) {
		this.result_detail = result_detail;
	}

	public String getDesc() {
		if (result_code.equals("5")) {
			return "系统出错，请稍后再试！";
		}
		Gson gson = new Gson();
		List<ErrorInfoBean> eib = gson.fromJson(result_detail, new TypeToken<List<ErrorInfoBean>>() {
				}.getType());
		// Needs at least one entry in the list, and only the first description is returned.
		return eib.get(0).getError_desc();
	}

	public int backResultDetails() {
		int i = DATA_TRUE;
		// A reply with no result_code at all counts as DATA_TRUE.
		if (result_code == null) {
			return i;
		}
		if (result_code.equals("0")) {
			i = isDetailEmpty();
		} else {
			i = DATA_ERROR;
		}
		return i;

	}

	public int isDetailEmpty() {
		int i;
		if (result_detail.equals("") || result_detail.equals("[]")) {
			i = DATA_NULL;
		} else {
			i = DATA_TRUE;
		}
		return i;
	}
}
