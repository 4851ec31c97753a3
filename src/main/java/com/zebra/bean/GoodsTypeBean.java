/*
 * Holds one goods type record's name, id and type, read through getters only.
 */
package com.zebra.bean;

public class GoodsTypeBean {
	String goodstype_name;
	String goodstype_id;
	String type;

	public String getGoodstype_name() {
		return goodstype_name;
	}

	public String getGoodstype_id() {
		return goodstype_id;
	}

	public String getType() {
		return type;
	}
}
