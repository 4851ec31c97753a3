/*
 * Callback that receives account info, or null when GetBasUserInfoServer's lookup fails.
 */
package com.zebra.listener;

import com.zebra.bean.AccountInfoBean;

public interface BasInfo {
	public void getBasUserInfo(AccountInfoBean ab);
}
