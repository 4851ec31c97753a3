/*
 * Splits into two groups: page_num, page_size, user_id and order_status can only be set, while
 * order_id through can_delete can only be read.
 */
package com.zebra.bean;

public class OrderListBean {
	int page_num;
	int page_size;
	String user_id;
	String order_status;
	String order_id;
	String aae_code;
	String status;
	String weight;
	String area;
	String commodity;
	/**
	 * can_update and can_delete are held as Strings, not booleans, so reading them means comparing
	 * text.
	 */
	String can_update;
	String can_delete;

	public void setPage_num(int page_num) {
		this.page_num = page_num;
	}

	public void setPage_size(int page_size) {
		this.page_size = page_size;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setOrder_status(String order_status) {
		this.order_status = order_status;
	}

	public String getOrder_id() {
		return order_id;
	}

	public String getAae_code() {
		return aae_code;
	}

	public String getStatus() {
		return status;
	}

	public String getWeight() {
		return weight;
	}

	public String getArea() {
		return area;
	}

	public String getCommodity() {
		return commodity;
	}

	public String getCan_update() {
		return can_update;
	}

	public String getCan_delete() {
		return can_delete;
	}
}
