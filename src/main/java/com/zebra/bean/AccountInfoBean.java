/*
 * Plain data holder for the user account record tagged 2104, with one getter and setter per field
 * and no logic between them.
 */
package com.zebra.bean;

import com.google.gson.annotations.Expose;

/*
 * 用户帐户信息 2104
 * 用户ID
 * 电子信箱
 * 库存服务等级ID， A:优先补货，B:不优先补货
 * 积分数量
 * 用户级别，0:用户可自设价格销售，1:强制按RMB价格销售
 * 用户编号，通行证
 * 用户身份，台湾，台付，香港，香付
 * 账户余额
 * 1RMB=多少Z币的系统参数
 * 用户主属性类型
 */
public class AccountInfoBean {
	@Expose
	String user_id; /*2104 用户ID*/
	String email; /*2104 电子信箱*/
	String points; /*2104 积分数量*/
	String privilege_level; /*2104 库存服务等级ID， A:优先补货，B:不优先补货*/
	/**
	 * The only int field, so it reads 0 when never set, which the field note lists as the level
	 * allowed to set its own prices.
	 */
	int user_level; /*2104 用户级别，0:用户可自设价格销售，1:强制按RMB价格销售*/
	String user_num; /*2104 用户编号，通行证*/
	String user_identity; /*2104 用户身份，台湾，台付，香港，香付*/
	/**
	 * Balance and points are kept as Strings, so callers must parse them before doing arithmetic.
	 */
	String account_value; /*2104 账户余额*/
	String rmbprice; /*2104 1RMB=多少Z币的系统参数*/
	String user_officer; /*2104 用户主属性类型*/
	
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getPoints() {
		return points;
	}
	public void setPoints(String points) {
		this.points = points;
	}
	public String getPrivilege_level() {
		return privilege_level;
	}
	public void setPrivilege_level(String privilege_level) {
		this.privilege_level = privilege_level;
	}
	public int getUser_level() {
		return user_level;
	}
	public void setUser_level(int user_level) {
		this.user_level = user_level;
	}
	public String getUser_num() {
		return user_num;
	}
	public void setUser_num(String user_num) {
		this.user_num = user_num;
	}
	public String getUser_identity() {
		return user_identity;
	}
	public void setUser_identity(String user_identity) {
		this.user_identity = user_identity;
	}
	public String getAccount_value() {
		return account_value;
	}
	public void setAccount_value(String account_value) {
		this.account_value = account_value;
	}
	public String getRmbprice() {
		return rmbprice;
	}
	public void setRmbprice(String rmbprice) {
		this.rmbprice = rmbprice;
	}
	public String getUser_officer() {
		return user_officer;
	}
	public void setUser_officer(String user_officer) {
		this.user_officer = user_officer;
	}
}
