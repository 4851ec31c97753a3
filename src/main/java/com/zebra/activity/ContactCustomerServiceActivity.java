package com.zebra.activity;

import android.os.Bundle;
import android.widget.TextView;

/**
 * 联系客服: the same head as AboutUsActivity over the contact layout.
 */
public class ContactCustomerServiceActivity extends AboutUsActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.contact_service);
		setHead();
		((TextView) this.findViewById(R.id.textView_head)).setText("联系客服");
	}
}
