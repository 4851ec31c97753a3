/*
 * Holds one shipping address, from country and consignee down to phone and remark, together with
 * its address_id. Most fields have both a getter and a setter.
 */
package com.zebra.bean;

public class MyAddressBean {
	String country;
	String country_code;
	String consignee_person;
	String state;
	String city;
	/**
	 * state_code and city_code have getters but no setters, so they stay null unless filled from
	 * outside this class, even after setState or setCity.
	 */
	String state_code;
	String city_code;
	String address;
	String zip_code;
	String phone;
	String remark;
	/**
	 * user_id can be set but has no getter in this class.
	 */
	String user_id;
	String address_id;

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getCountry_code() {
		return country_code;
	}

	public void setCountry_code(String country_code) {
		this.country_code = country_code;
	}

	public String getConsignee_person() {
		return consignee_person;
	}

	public void setConsignee_person(String consignee_person) {
		this.consignee_person = consignee_person;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getState_code() {
		return state_code;
	}

	public String getCity_code() {
		return city_code;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getZip_code() {
		return zip_code;
	}

	public void setZip_code(String zip_code) {
		this.zip_code = zip_code;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getAddress_id() {
		return address_id;
	}

	public void setAddress_id(String address_id) {
		this.address_id = address_id;
	}
}
