/*
 * Holds one news category's id, name and type, read through getters only.
 */
package com.zebra.bean;

public class NewsCategoryBean {
	String type;
	String category_id;
	String category_name;

	public String getType() {
		return type;
	}

	public String getCategory_id() {
		return category_id;
	}

	public String getCategory_name() {
		return category_name;
	}
}
