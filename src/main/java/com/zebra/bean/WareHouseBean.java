/*
 * Holds one warehouse record's id, name, country_id and type, read through getters only.
 */
package com.zebra.bean;

public class WareHouseBean {
	String warehouse_id;
	String warehouse_name;
	String country_id;
	String type;

	public String getWarehouse_id() {
		return warehouse_id;
	}

	public String getWarehouse_name() {
		return warehouse_name;
	}

	public String getCountry_id() {
		return country_id;
	}

	public String getType() {
		return type;
	}
}
