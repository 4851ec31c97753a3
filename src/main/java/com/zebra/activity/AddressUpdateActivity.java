/*
 * Edits an existing address with MyAddressManagerActivity's form. onCreate fills the fields from
 * the details array, whose last two entries are the country id and the address id.
 * getUpdateDetails rebuilds an array in that same order, and gobackSupply returns it with
 * RESULT_OK. submitOnClickSupply sets the address id on addressInfo, which post sends through
 * AddressUpdateServer.
 */
package com.zebra.activity;

import android.content.Intent;
import android.os.Bundle;

import com.zebra.activitymanager.ActivityManager;
import com.zebra.server.AddressUpdateServer;

public class AddressUpdateActivity extends MyAddressManagerActivity {
	String[] oldDetails;
	Intent intent;
	String address_id;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.address_add);
		ActivityManager.addActivity(this);
		
		initData();
		setHead("更改地址");
		
		intent = this.getIntent();
		
		oldDetails = intent.getStringArrayExtra("details");
		edit[0].setText(oldDetails[1]);
		edit[1].setText(oldDetails[4]);
		edit[2].setText(oldDetails[5]);
		edit[3].setText(oldDetails[6]);
		edit[4].setText(oldDetails[7]);
		textViewList[0].setText(oldDetails[0]);
		// Empty entries are shown as a single space, which getUpdateDetails then reads back as
		// that space.
		if(oldDetails[2].equals("")){
			textViewList[1].setText(" ");
		}else {
			textViewList[1].setText(oldDetails[2]);
		}
		
		if(oldDetails[3].equals("")){
			edit_city.setText(" ");
		}else {
			edit_city.setText(oldDetails[3]);
		}
		
		// Counted from the end, so a 10-entry array gives index 8 as the country id and index 9 as
		// the address id.
		chooseCountryId = oldDetails[oldDetails.length-2];
		address_id = oldDetails[oldDetails.length-1];
	}

	public String[] getUpdateDetails() {
		String[] details = { textViewList[0].getText().toString(),
				edit[0].getText().toString(),
				textViewList[1].getText().toString(),
				edit_city.getText().toString(),
				edit[1].getText().toString(), edit[2].getText().toString(),
				edit[3].getText().toString(), edit[4].getText().toString(),
				chooseCountryId,address_id  };
		return details;
	}

	@Override
	public void gobackSupply() {
		intent.putExtra("details", getUpdateDetails());
		gobackWithResult(RESULT_OK, intent);
		
	}

	@Override
	public void post() {
		AddressUpdateServer aus = new AddressUpdateServer(this);
		aus.post(addressInfo);
	}
	
	@Override
	public void submitOnClickSupply() {
		
		addressInfo.setAddress_id(address_id);
	}
	
}
