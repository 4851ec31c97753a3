/*
 * Loads and shows the user's receiving warehouses, grouped by area. onCreate shows a progress
 * dialog and asks UserInfoServer for the user number. getUserNum then requests the ship areas with
 * that number, and getAddressList closes the dialog and either shows a timeout toast or builds the
 * expandable adapter. Groups are area names and children are ship-area names; tapping a child
 * opens AddressListDetailsActivity with that entry's fields.
 */
package com.zebra.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zebra.activitymanager.ActivityManager;
import com.zebra.bean.AccountInfoBean;
import com.zebra.bean.AddressBean;
import com.zebra.bean.ShipAreaBean;
import com.zebra.listener.ImageViewOnClickListener;
import com.zebra.server.GetShipAreaServer;
import com.zebra.server.UserInfoServer;
import com.zebra.superactivity.AbsSubActivity;

import java.util.List;

import utils.UserInfo;

public class AddressListActivity extends AbsSubActivity {
	ExpandableListView expandListView;
	ExpandableListAdapter adapter;
	ProgressDialog progress;
	/**
	 * Stored by getUserNum before postForArea copies it into the request.
	 */
	String user_num;
	/**
	 * Set only from a non-null list in getAddressList; the adapter reads it for every count and
	 * view.
	 */
	List<AddressBean> addressList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.address);
		setHead();
		ActivityManager.addActivity(this);

		// Indeterminate and not cancelable, so it stays up until getAddressList dismisses it on
		// either outcome.
		progress = ProgressDialog.show(this, "Loading...", "Please wait...",
				true, false);
		this.setTitle("收货地址");

		expandListView = (ExpandableListView) this
				.findViewById(R.id.expandableListView1);
		expandListView.setGroupIndicator(getResources().getDrawable(
				R.drawable.icon_selector));

		// First step of the chain; it continues in getUserNum and getAddressList.
		postForUserNum();
	}

	public void setHead() {
		Button btn1 = (Button) this.findViewById(R.id.button1);
		Button btn2 = (Button) this.findViewById(R.id.button2);

		btn1.setText("导航");

		btn1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AddressListActivity.this.goback();

			}
		});
		btn2.setVisibility(View.GONE);

		TextView textView = (TextView) this.findViewById(R.id.textView_head);
		textView.setText("收货地址");
	}

	public void postForArea() {
		ShipAreaBean sab = new ShipAreaBean();
		sab.setUser_num(user_num);
		GetShipAreaServer gas = new GetShipAreaServer(this);
		gas.post(sab);
	}

	public void postForUserNum() {
		AccountInfoBean accountInfo = new AccountInfoBean();
		accountInfo.setUser_id(UserInfo.USER_ID);
		UserInfoServer us = new UserInfoServer(this);
		us.post(accountInfo);
	}

	/**
	 * A null user number ends the chain as a failed area request does: the dialog closes and a
	 * timeout toast shows.
	 */
	public void getUserNum(String user_num) {
		if (user_num != null) {
			this.user_num = user_num;
			postForArea();
		} else {
			getAddressList(null);
		}
	}

	public void getAddressList(List<AddressBean> list) {
		// A null list is the failure case: the dialog is dismissed and the timeout toast shows,
		// and no adapter is set.
		if (list == null) {
			if (progress != null) {
				progress.dismiss();
			}
			Toast.makeText(AddressListActivity.this, "请求超时", Toast.LENGTH_LONG)
					.show();
		} else {
			if (progress != null) {
				progress.dismiss();
			}
			addressList = list;
			// init must run first, since it creates the adapter that setAdapter receives.
			init();
			expandListView.setAdapter(adapter);
		}
	}

	public void init() {
		adapter = new BaseExpandableListAdapter() {

			@Override
			public Object getChild(int groupPosition, int childPosition) {

				// Each group holds an array of ship areas; a child is the name of one of them.
				return addressList.get(groupPosition).getContent()[childPosition]
						.getShipareaname();

			}

			@Override
			public long getChildId(int groupPosition, int childPosition) {
				// Positions double as ids, which hasStableIds reports as stable.
				return childPosition;
			}

			@Override
			public int getChildrenCount(int groupPosition) {
				return addressList.get(groupPosition).getContent().length;

			}

			@Override
			public View getChildView(final int groupPosition,
					final int childPosition, boolean isLastChild,
					View convertView, ViewGroup parent) {

				// A new view is inflated on every call; convertView is not reused.
				LinearLayout layout = new LinearLayout(AddressListActivity.this);
				layout.setOrientation(LinearLayout.HORIZONTAL);
				View view = getLayoutInflater().inflate(
						R.layout.address_list_item, null);
				RelativeLayout relative = (RelativeLayout) view
						.findViewById(R.id.relative);
				TextView textView = (TextView) view
						.findViewById(R.id.textView1);
				textView.setText(getChild(groupPosition, childPosition)
						.toString());
				ImageView view1 = (ImageView) view
						.findViewById(R.id.imageView1);
	
				// The listener is built with both positions, and the click reads them back as pos
				// and childPos.
				relative.setOnClickListener(new ImageViewOnClickListener(
						groupPosition, childPosition) {

					@Override
					public void onClick(View v) {
						ShipAreaBean shipArea = addressList
								.get(pos).getContent()[childPos];
						String[] value;
						// An empty user name leaves the name out, giving 7 values instead of 8;
						// AddressListDetailsActivity picks its labels by that length. A named
						// entry yields warehouse, identity, name, address, city, state, zip,
						// phone.
						if (shipArea.getUser_name().equals("")) {
							value = new String[] {
									shipArea.getShipareaname(),
									shipArea.getUser_identity(),
									shipArea.getUser_address(),
									shipArea.getUser_city(),
									shipArea.getUser_state(),
									shipArea.getUser_zipcode(),
									shipArea.getUser_tel() };
						} else {
							value = new String[] {
									shipArea.getShipareaname(),
									shipArea.getUser_identity(),
									shipArea.getUser_name(),
									shipArea.getUser_address(),
									shipArea.getUser_city(),
									shipArea.getUser_state(),
									shipArea.getUser_zipcode(),
									shipArea.getUser_tel() };
						}

						Intent intent = new Intent(AddressListActivity.this,
								AddressListDetailsActivity.class);
						intent.putExtra("details", value);
						startActivity(intent);

					}
				});

				layout.addView(view);
				return layout;

			}

			@Override
			public Object getGroup(int groupPosition) {
				// Group headers show the area name of each AddressBean.
				return addressList.get(groupPosition).getAreaname();
			}

			@Override
			public int getGroupCount() {
				return addressList.size();
			}

			@Override
			public long getGroupId(int groupPosition) {
				return groupPosition;
			}

			@Override
			public View getGroupView(int groupPosition, boolean isExpanded,
					View convertView, ViewGroup parent) {
				View v = getLayoutInflater().inflate(
						R.layout.expand_list_group, null);
				TextView textView = (TextView) v.findViewById(R.id.textView1);
				textView.setText(getGroup(groupPosition).toString());
				return v;
			}

			@Override
			public boolean isChildSelectable(int groupPosition, int childPosition) {
				return true;
			}

			@Override
			public boolean hasStableIds() {
				return true;
			}
		};

	}

	/**
	 * Consumes Back, which leaves the screen; other keys keep their usual handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			goback();
		}
		return event.getKeyCode() == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);

	}
}
