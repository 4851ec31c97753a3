/*
 * Callback that receives the app update data as an AppUpdateBean.
 */
package com.zebra.listener;

import com.zebra.bean.AppUpdateBean;

public interface AppUpdate {
	void getAppUpdate(AppUpdateBean ab);
}
