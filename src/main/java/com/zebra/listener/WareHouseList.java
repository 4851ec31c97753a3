/*
 * Callback that receives the warehouse list as WareHouseBean objects.
 */
package com.zebra.listener;

import com.zebra.bean.WareHouseBean;

import java.util.List;

public interface WareHouseList {
	void setWareHouseList(List<WareHouseBean> list);
}
