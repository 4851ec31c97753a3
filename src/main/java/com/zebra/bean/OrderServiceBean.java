/*
 * Data holder for the order value-added service record 2114: an item id, an item name and a
 * settlement type, each a String.
 */
package com.zebra.bean;

/*
 * 订单增值服务 2114
 * 增值项目ID
 * 增值项目名称
 * 费用结算类型
 */
public class OrderServiceBean {
	String orderservice_id;/*订单增值服务 2114 增值项目ID*/
	String orderservice_name;/*订单增值服务 2114 增值项目名称*/
	String type; /*订单增值服务 2114 费用结算类型*/
	
	public String getOrderservice_id() {
		return orderservice_id;
	}
	public String getOrderservice_name() {
		return orderservice_name;
	}
	public String getType() {
		return type;
	}
	public void setOrderservice_id(String orderservice_id) {
		this.orderservice_id = orderservice_id;
	}
	public void setOrderservice_name(String orderservice_name) {
		this.orderservice_name = orderservice_name;
	}
	public void setType(String type) {
		this.type = type;
	}
}
