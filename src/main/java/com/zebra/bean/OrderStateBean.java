package com.zebra.bean;

/*
 * 订单状态时间信息 2113
 * 订单状态ID
 * 订单状态名称
 * 订单类型
 * 
 * 0 O方增
 * 1 O方减
 * 2 R方增
 * 3 R方减
 */
public class OrderStateBean {
	String orderstatus_id; /*订单状态时间信息 2113 订单状态ID*/
	String orderstatus_name;/*订单状态时间信息 2113 订单状态名称*/
	/**
	 * The header lists type codes 0 to 3, but the field is a string and nothing here restricts it
	 * to those codes.
	 */
	String type; /*订单状态时间信息 2113 订单类型*/
	
	public String getOrderstatus_id() {
		return orderstatus_id;
	}
	public void setOrderstatus_id(String orderstatus_id) {
		this.orderstatus_id = orderstatus_id;
	}
	public String getOrderstatus_name() {
		return orderstatus_name;
	}
	public void setOrderstatus_name(String orderstatus_name) {
		this.orderstatus_name = orderstatus_name;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
}
