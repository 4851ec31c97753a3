/*
 * Carries one stock record as String fields plus two int paging fields. area, can_submit and
 * services_result can be both read and written; page_num, page_size and user_id have setters but
 * no getters; every other field has only a getter.
 */
package com.zebra.bean;

public class KuCunBean {
	String area;
	String status;
	String weight;
	String storage_preiod;
	String sgid;
	/**
	 * The only non-String fields; as ints they are 0 until set, not null.
	 */
	int page_num;
	int page_size;
	String user_id;
	String can_submit;
	String services_result;
	String stock_id;
	String commodity_remark;
	String customerremark;
	/**
	 * country_code has a getter but no setter, so it keeps whatever value it was given from
	 * outside the class.
	 */
	String country_code;

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getStatus() {
		return status;
	}

	public String getWeight() {
		return weight;
	}

	public String getStorage_preiod() {
		return storage_preiod;
	}

	public String getSgid() {
		return sgid;
	}

	public void setPage_num(int page_num) {
		this.page_num = page_num;
	}

	public void setPage_size(int page_size) {
		this.page_size = page_size;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getCan_submit() {
		return can_submit;
	}

	public void setCan_submit(String can_submit) {
		this.can_submit = can_submit;
	}

	public String getServices_result() {
		return services_result;
	}

	public void setServices_result(String services_result) {
		this.services_result = services_result;
	}

	public String getStock_id() {
		return stock_id;
	}

	public String getCommodity_remark() {
		return commodity_remark;
	}

	public String getCustomerremark() {
		return customerremark;
	}

	public String getCountry_code() {
		return country_code;
	}
}
