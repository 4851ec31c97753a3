/*
 * Holds one city record: its type, name and its own, state and country ids, with getters but no
 * setters.
 */
package com.zebra.bean;

public class CityListBean {
	String type;
	String city_name;
	String city_id;
	String state_id;
	String country_id;

	public String getType() {
		return type;
	}

	public String getCity_name() {
		return city_name;
	}

	public String getCity_id() {
		return city_id;
	}

	public String getState_id() {
		return state_id;
	}

	public String getCountry_id() {
		return country_id;
	}
}
