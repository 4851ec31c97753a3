/*
 * Holds one shipping area with its name and the user's name, identity, address, city, state, zip
 * code and phone; user_num is write-only, every other field read-only.
 */
package com.zebra.bean;

public class ShipAreaBean {
	String user_num;
	String shipareaname;
	String user_name;
	String user_identity;
	String user_address;
	String user_city;
	String user_state;
	String user_zipcode;
	String user_tel;

	public void setUser_num(String user_num) {
		this.user_num = user_num;
	}

	public String getShipareaname() {
		return shipareaname;
	}

	public String getUser_name() {
		return user_name;
	}

	public String getUser_identity() {
		return user_identity;
	}

	public String getUser_address() {
		return user_address;
	}

	public String getUser_city() {
		return user_city;
	}

	public String getUser_state() {
		return user_state;
	}

	public String getUser_zipcode() {
		return user_zipcode;
	}

	public String getUser_tel() {
		return user_tel;
	}
}
