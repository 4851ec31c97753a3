/*
 * Add-address screen built on MyAddressManagerActivity's form: onCreate shows address_add, runs
 * initData and setHead, and makes the city field non-focusable. post sends addressInfo through
 * AddressAddServer, and gobackSupply returns with ActivityBackCode.ADD_ADDRESS.
 */
package com.zebra.activity;

import android.os.Bundle;

import com.zebra.activitymanager.ActivityManager;
import com.zebra.server.AddressAddServer;

import utils.ActivityBackCode;

public class AddressAddActivity extends MyAddressManagerActivity{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.address_add);
		ActivityManager.addActivity(this);
		
		initData();
		setHead("添加地址");
		
		edit_city.setFocusable(false);
		edit_city.setFocusableInTouchMode(false);
		
	}
	
	@Override
	public void post() {
		AddressAddServer as = new AddressAddServer(this);
		as.post(addressInfo);
	}
	
	@Override
	public void gobackSupply() {
		this.gobackWithResult(ActivityBackCode.ADD_ADDRESS, this.getIntent());
	}

}
