/*
 * Callback that receives the ship-address list, which GetConsigneePersonInfoServer passes as null
 * on failure.
 */
package com.zebra.listener;

import com.zebra.bean.MyAddressBean;

import java.util.List;

public interface BasOrderInfo {
	void setConsigneePersonInfo(List<MyAddressBean> cp);
}
