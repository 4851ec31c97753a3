/*
 * Holds the details of one order, from stock and shipping fields to recipient, company, declared
 * value, services and remarks. order_id is the only field with a setter and has no getter; the
 * remaining seventeen fields have only getters.
 */
package com.zebra.bean;

public class OrderInfoBean {
	/**
	 * Every field is a String; the bean does no parsing or checking of any value.
	 */
	String order_id;
	String cuntry_code;
	String tran_insured;
	String sgid;
	String stock_id;
	String sldate;
	String slflag;
	String commodity;
	String slshippricex;
	String consignee_person;
	String phone;
	String address;
	String company;
	String commodity_remark;
	String declare_value;
	String vas;
	String taxpay_type;
	String order_remark;

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public String getCuntry_code() {
		return cuntry_code;
	}

	public String getTran_insured() {
		return tran_insured;
	}

	public String getSgid() {
		return sgid;
	}

	public String getStock_id() {
		return stock_id;
	}

	public String getSldate() {
		return sldate;
	}

	public String getSlflag() {
		return slflag;
	}

	public String getCommodity() {
		return commodity;
	}

	public String getSlshippricex() {
		return slshippricex;
	}

	public String getConsignee_person() {
		return consignee_person;
	}

	public String getPhone() {
		return phone;
	}

	public String getAddress() {
		return address;
	}

	public String getCompany() {
		return company;
	}

	public String getCommodity_remark() {
		return commodity_remark;
	}

	public String getDeclare_value() {
		return declare_value;
	}

	public String getVas() {
		return vas;
	}

	public String getTaxpay_type() {
		return taxpay_type;
	}

	public String getOrder_remark() {
		return order_remark;
	}
}
