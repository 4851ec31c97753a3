/*
 * Builds stock AlertDialogs over the activity passed to the constructor. Each call creates and
 * shows a new dialog, so repeated calls stack dialogs. The negative buttons get null listeners,
 * which only dismiss the dialog.
 */
package com.zebra.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.zebra.activity.LoginActivity;
import com.zebra.activitymanager.ActivityManager;

/**
 * 登录提示框和退出提示框
 */
public class AllDialog {
	Activity activity;

	public AllDialog(Activity activity) {
		this.activity = activity;
	}

	/**
	 * 未登录: 确认后打开登录页面
	 */
	public void confirmDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage("您还没有登录，是否现在登录？");
		builder.setPositiveButton("登录", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Starts LoginActivity on top of the current activity without finishing it.
				activity.startActivity(new Intent(activity, LoginActivity.class));
			}
		});
		builder.setNegativeButton("取消", null);
		builder.show();
	}

	/**
	 * 退出程序: 确认后关闭所有Activity
	 */
	public void dialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage("确定要退出吗？");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Only activities registered with ActivityManager.addActivity are finished; any
				// others stay open.
				ActivityManager.exit();
			}
		});
		builder.setNegativeButton("取消", null);
		builder.show();
	}
}
