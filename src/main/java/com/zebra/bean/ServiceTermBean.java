/*
 * Data holder for the service terms record 2107, holding a term id and its text as Strings.
 */
package com.zebra.bean;

/*
 * 服务条款信息 2107
 * 条款ID
 * 条款内容
 */
public class ServiceTermBean {
	String serviceterm_id;/*服务条款信息 2107 条款ID*/
	String serviceterm_name;/*服务条款信息 2107 条款内容*/
	
	public String getServiceterm_id() {
		return serviceterm_id;
	}
	public void setServiceterm_id(String serviceterm_id) {
		this.serviceterm_id = serviceterm_id;
	}
	public String getServiceterm_name() {
		return serviceterm_name;
	}
	public void setServiceterm_name(String serviceterm_name) {
		this.serviceterm_name = serviceterm_name;
	}
	
}
