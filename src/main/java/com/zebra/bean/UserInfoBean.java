/*
 * Holds one user's account fields. user_id, password, cn_name and phone_num can be read and
 * written; customer_id, frist_name and last_name have setters only, so nothing in this class reads
 * them back.
 */
package com.zebra.bean;

public class UserInfoBean {
	String user_id;
	String password;
	String cn_name;
	String phone_num;
	String customer_id;
	String frist_name;
	String last_name;

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getCn_name() {
		return cn_name;
	}

	public void setCn_name(String cn_name) {
		this.cn_name = cn_name;
	}

	public String getPhone_num() {
		return phone_num;
	}

	public void setPhone_num(String phone_num) {
		this.phone_num = phone_num;
	}

	public void setCustomer_id(String customer_id) {
		this.customer_id = customer_id;
	}

	public void setFrist_name(String frist_name) {
		this.frist_name = frist_name;
	}

	public void setLast_name(String last_name) {
		this.last_name = last_name;
	}
}
