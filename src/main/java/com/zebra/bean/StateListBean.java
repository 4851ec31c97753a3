/*
 * Holds one state record's name, id, parent country_id and type, read through getters only.
 */
package com.zebra.bean;

public class StateListBean {
	String type;
	String state_name;
	String state_id;
	String country_id;

	public String getType() {
		return type;
	}

	public String getState_name() {
		return state_name;
	}

	public String getState_id() {
		return state_id;
	}

	public String getCountry_id() {
		return country_id;
	}
}
