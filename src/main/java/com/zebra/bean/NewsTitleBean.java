/*
 * Holds one news title: its id, text, created_time string and type, plus the category_id it
 * belongs to, all read-only.
 */
package com.zebra.bean;

public class NewsTitleBean {
	String category_id;
	String title_id;
	String title_name;
	String created_time;
	String type;

	public String getCategory_id() {
		return category_id;
	}

	public String getTitle_id() {
		return title_id;
	}

	public String getTitle_name() {
		return title_name;
	}

	public String getCreated_time() {
		return created_time;
	}

	public String getType() {
		return type;
	}
}
