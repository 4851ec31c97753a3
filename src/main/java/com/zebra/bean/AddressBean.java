/*
 * Data holder for the ship-to address record 2108, pairing a place name with an array of
 * ShipAreaBean entries.
 */
package com.zebra.bean;

public class AddressBean {
	String areaname; /*收货地址信息 2108 地点名称*/
	/*收货地址信息 2108 内容*/
	ShipAreaBean[] content;

	public String getAreaname() {
		return areaname;
	}

	public void setAreaname(String areaname) {
		this.areaname = areaname;
	}

	/**
	 * Returns the stored array itself, so a caller's changes show up in this bean.
	 */
	public ShipAreaBean[] getContent() {
		return content;
	}

	public void setContent(ShipAreaBean[] content) {
		this.content = content;
	}
}
