/*
 * Keeps a static list of activities registered through addActivity; exit() finishes each of them
 * and then empties the list, so later registrations start afresh.
 */
package com.zebra.activitymanager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存打开的Activity, 退出程序时全部关闭
 */
public class ActivityManager {
	static List<Activity> activities = new ArrayList<Activity>();

	public static void addActivity(Activity activity) {
		activities.add(activity);
	}

	public static void exit() {
		for (Activity activity : activities) {
			activity.finish();
		}
		activities.clear();
	}
}
