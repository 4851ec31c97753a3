/*
 * Gathers the values of one order submission into String fields that have setters and no getters,
 * so nothing in this class reads them back. It combines the order choices (company,
 * commodity_type_id, commodity_subtype_id, commodity_remark, declare_value, vas, taxpay_type,
 * tran_insured, use_integral, order_remark), the stock it draws on (area, sgid, stock_ids) and the
 * full recipient address with phone.
 */
package com.zebra.bean;

public class SubmitOrderBean {
	String user_num;
	String company;
	String commodity_type_id;
	String commodity_subtype_id;
	String commodity_remark;
	String declare_value;
	String vas;
	String taxpay_type;
	String tran_insured;
	String use_integral;
	String order_remark;
	String area;
	String sgid;
	/**
	 * stock_ids is a single String; the bean neither splits nor checks it.
	 */
	String stock_ids;
	String country;
	/**
	 * cuntry_code sits beside country and nothing here keeps the two consistent, so each must be
	 * set on its own.
	 */
	String cuntry_code;
	String consignee_person;
	String state;
	String city;
	String state_code;
	String city_code;
	String address;
	String zip_code;
	String phone;
	/**
	 * order_id is set like any other field; the bean itself does not distinguish an order that has
	 * an id from one that does not.
	 */
	String order_id;

	public void setUser_num(String user_num) {
		this.user_num = user_num;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public void setCommodity_type_id(String commodity_type_id) {
		this.commodity_type_id = commodity_type_id;
	}

	public void setCommodity_subtype_id(String commodity_subtype_id) {
		this.commodity_subtype_id = commodity_subtype_id;
	}

	public void setCommodity_remark(String commodity_remark) {
		this.commodity_remark = commodity_remark;
	}

	public void setDeclare_value(String declare_value) {
		this.declare_value = declare_value;
	}

	public void setVas(String vas) {
		this.vas = vas;
	}

	public void setTaxpay_type(String taxpay_type) {
		this.taxpay_type = taxpay_type;
	}

	public void setTran_insured(String tran_insured) {
		this.tran_insured = tran_insured;
	}

	public void setUse_integral(String use_integral) {
		this.use_integral = use_integral;
	}

	public void setOrder_remark(String order_remark) {
		this.order_remark = order_remark;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setSgid(String sgid) {
		this.sgid = sgid;
	}

	public void setStock_ids(String stock_ids) {
		this.stock_ids = stock_ids;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setCuntry_code(String cuntry_code) {
		this.cuntry_code = cuntry_code;
	}

	public void setConsignee_person(String consignee_person) {
		this.consignee_person = consignee_person;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setState_code(String state_code) {
		this.state_code = state_code;
	}

	public void setCity_code(String city_code) {
		this.city_code = city_code;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setZip_code(String zip_code) {
		this.zip_code = zip_code;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}
}
