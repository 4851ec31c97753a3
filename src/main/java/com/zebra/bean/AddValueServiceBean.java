/*
 * Data holder for the warehouse value-added service record 2105: an id, a name and a type, each a
 * String with a plain getter and setter.
 */
package com.zebra.bean;

/*
 * 仓库增值服务信息 2105
 * 库位ID
 * 库位名称
 * 库位类型
 */
public class AddValueServiceBean {
	String stockservice_id;/*仓库增值服务信息 2105 库位ID*/
	String stockservice_name;/*仓库增值服务信息 2105 库位名称*/
	/**
	 * Stays null until setType is called or the field is filled.
	 */
	String type;/*仓库增值服务信息 2105 库位类型*/
	
	public String getStockservice_id() {
		return stockservice_id;
	}
	public void setStockservice_id(String stockservice_id) {
		this.stockservice_id = stockservice_id;
	}
	public String getStockservice_name() {
		return stockservice_name;
	}
	public void setStockservice_name(String stockservice_name) {
		this.stockservice_name = stockservice_name;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
}
