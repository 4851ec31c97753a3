/*
 * Holds one goods record: its name and id, the goodstype_id it belongs to and a type, read-only.
 */
package com.zebra.bean;

public class GoodsNameBean {
	String goodstype_id;
	String goods_name;
	String goods_id;
	String type;

	public String getGoodstype_id() {
		return goodstype_id;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public String getGoods_id() {
		return goods_id;
	}

	public String getType() {
		return type;
	}
}
