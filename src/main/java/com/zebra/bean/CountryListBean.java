/*
 * Holds one country record's id, name and type, read through getters only.
 */
package com.zebra.bean;

public class CountryListBean {
	String country_id;
	String country_name;
	String type;

	public String getCountry_id() {
		return country_id;
	}

	public String getCountry_name() {
		return country_name;
	}

	public String getType() {
		return type;
	}
}
