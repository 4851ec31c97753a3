/*
 * Form for entering a shipping address, with country, state and city picked from lists stored in
 * the local database. initData binds the views and the submit button; submitOnClick checks the
 * required fields in a fixed order and, when all are present, copies them into addressInfo, after
 * which post is called. The pickers load their lists from the basInfo table once, filter states by
 * the chosen country and cities by the chosen state and country, and popDialog writes the choice
 * back, clearing dependent picks when a parent changes. reflash shows the server's message and
 * goes back through gobackSupply when the result code is "0".
 */
package com.zebra.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.zebra.bean.CityListBean;
import com.zebra.bean.CountryListBean;
import com.zebra.bean.MyAddressBean;
import com.zebra.bean.ServerInfoBean;
import com.zebra.bean.StateListBean;
import com.zebra.bean.VersionBean;
import com.zebra.database.DataBase;
import com.zebra.listener.BackActivityListener;
import com.zebra.listener.ReflashListener;
import com.zebra.superactivity.AbsSubActivity;

import java.util.ArrayList;
import java.util.List;

import utils.BasJsonParse;
import utils.GsonParse;
import utils.UserInfo;

public class MyAddressManagerActivity extends AbsSubActivity implements ReflashListener, View.OnClickListener {

	Button btn_head_left;
	Button btn_head_right;
	TextView textView_head;

	EditText edit_city;

	VersionBean vb;
	/**
	 * Picker images in the order country, state, city; each click is routed to onClick by view id.
	 */
	ImageView image[] = new ImageView[3];
	/**
	 * Indexes are fixed by editId: 0 consignee, 1 address, 2 zip code, 3 phone, 4 remark;
	 * submitOnClick reads them by these indexes.
	 */
	EditText edit[] = new EditText[5];

	/**
	 * Full lists from the database with type "D" entries removed; each is loaded once and reused.
	 */
	List<CountryListBean> countryLists = new ArrayList<CountryListBean>();
	List<StateListBean> stateLists = new ArrayList<StateListBean>();
	List<CityListBean> cityLists = new ArrayList<CityListBean>();

	/**
	 * Entries for the current parent, in the same order as stateList and cityList, so a dialog
	 * position indexes them.
	 */
	List<StateListBean> currentStateLists = new ArrayList<StateListBean>();
	List<CityListBean> currentCityLists = new ArrayList<CityListBean>();

	/**
	 * Index 0 shows the country and 1 the state; the city is shown in edit_city.
	 */
	TextView[] textViewList = new TextView[2];

	/**
	 * Display names given to the dialog adapters, kept parallel to the matching bean lists.
	 */
	List<String> countryList = new ArrayList<String>();
	List<String> stateList = new ArrayList<String>();
	List<String> cityList = new ArrayList<String>();

	/**
	 * IDs of the current picks; null means not chosen, and onClick uses that to block the next
	 * picker.
	 */
	String chooseCountryId;
	String chooseStateId;
	String chooseCityId;
	MyAddressBean addressInfo = new MyAddressBean();
	/**
	 * Placeholder shown when a state or city list is empty; submitOnClick stores the string "null"
	 * in its place.
	 */
	public static final String NO_DATA = "暂无数据";

	/**
	 * Must run before setHead, which uses the header fields assigned here.
	 */
	public void initData() {
		vb = new VersionBean();
		btn_head_left = (Button) findViewById(R.id.button1);
		btn_head_right = (Button) findViewById(R.id.button2);
		textView_head = (TextView) findViewById(R.id.textView_head);
		int[] imageId = new int[]{R.id.country_select,
				R.id.state_select, R.id.city_select};
		int[] editId = new int[]{R.id.consignee_person_editText, // 收货人
				R.id.address_editText, // 地址
				R.id.zip_code_editText, // 邮政编码
				R.id.phone_editText, // 电话号码
				R.id.remark_editText}; // 备注

		int[] textViewId = new int[]{R.id.textView_country,
				R.id.textView_state};
		for (int i = 0; i < edit.length; i++) {
			edit[i] = (EditText) findViewById(editId[i]);
		}
		for (int j = 0; j < image.length; j++) {
			image[j] = (ImageView) findViewById(imageId[j]);
			image[j].setOnClickListener(this);
		}
		for (int i = 0; i < textViewId.length; i++) {
			textViewList[i] = (TextView) findViewById(textViewId[i]);
		}
		edit_city = (EditText) findViewById(R.id.textView_city);
		Button btn = (Button) findViewById(R.id.update_address_btn);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// submitOnClickSupply runs whether or not validation passed; post, whose body is
				// empty in this class, runs only when it did.
				boolean flag = submitOnClick();
				submitOnClickSupply();
				if (flag) {
					post();
				}
			}
		});
	}

	/**
	 * 吐丝
	 */
	@Override
	public void display(String text) {
		Toast.makeText(MyAddressManagerActivity.this, text, Toast.LENGTH_SHORT).show();
	}

	public void setHead(String text) {
		btn_head_left.setText("返回");
		btn_head_right.setVisibility(View.GONE);
		textView_head.setText(text);
		btn_head_left.setOnClickListener(new BackActivityListener(this));
	}

	/**
	 * 提交数据
	 */
	public void post() {
	}

	/**
	 * 点击方法
	 */
	public boolean submitOnClick() {
		// Checks stop at the first empty field and show its message; remark is the only optional
		// field. The text fields are trimmed, but the country, state and city views are compared
		// untrimmed.
		boolean valid = false;
		String consignee_person = edit[0].getText().toString().trim();
		String address = edit[1].getText().toString().trim();
		String zip_code = edit[2].getText().toString().trim();
		String phone = edit[3].getText().toString().trim();
		String remark = edit[4].getText().toString().trim();

		/**
		 * 判断信息是否为空
		 */
		if (consignee_person.equals("")) {
			display("收货人不能为空");
		} else if (textViewList[0].getText().toString().equals("")) {
			display("请选择收货国家和地区");
		} else if (textViewList[1].getText().toString().equals("")) {
			display("请选择收货省");
		} else if (edit_city.getText().toString().equals("")) {
			display("请选择收货城市");
		} else if (address.equals("")) {
			display("收货人地址");
		} else if (zip_code.equals("")) {
			display("邮政编码不能为空");
		} else if (phone.equals("")) {
			display("电话号码不能为空");
		} else {
			//基本信息
			addressInfo.setConsignee_person(consignee_person);
			//国家/地区
			addressInfo.setCountry(textViewList[0].getText().toString());
			// The country ID comes from the last pick in popDialog, not from the displayed text.
			addressInfo.setCountry_code(chooseCountryId);
			//州/省
			if (textViewList[1].getText().toString().equals(NO_DATA)) {
				addressInfo.setState("null");
			} else {
				addressInfo.setState(textViewList[1].getText().toString());
			}
			//城市/地区
			if (edit_city.getText().toString().equals(NO_DATA)) {
				addressInfo.setCity("null");
			} else {
				addressInfo.setCity(edit_city.getText().toString());
			}
			//其它
			addressInfo.setAddress(address);
			addressInfo.setZip_code(zip_code);
			addressInfo.setPhone(phone);
			addressInfo.setRemark(remark);
			addressInfo.setUser_id(UserInfo.USER_ID);
			valid = true;
		}
		return valid;
	}

	/**
	 * 二次验证
	 */
	public void submitOnClickSupply() {
	}

	/**
	 * 获取国家列表
	 */
	public void getCountryList() {
		DataBase dataBase = new DataBase(this);
		// Only the first row is read; if there is no row, countryLists keeps its earlier contents.
		Cursor cur = dataBase.select("select country from basInfo");
		if (cur.moveToNext()) {
			countryLists = BasJsonParse.countryFromJson(cur.getString(0));
		}
		cur.close();
		dataBase.close();
		// Stepping i back after a removal rechecks the element that shifted into slot i. Example:
		// [A, D, D, B] removes the D at index 1, rechecks index 1, removes the next D and leaves
		// [A, B].
		for (int i = 0; i < countryLists.size(); i++) {
			if (countryLists.get(i).getType().equals("D")) {
				countryLists.remove(i);
				i--;
			}
		}
	}

	/**
	 * 获取省份列表
	 */
	public void getStateList() {
		DataBase dataBase = new DataBase(this);
		Cursor cur = dataBase.select("select state from basInfo");
		if (cur.moveToNext()) {
			stateLists = BasJsonParse.stateFromJson(cur.getString(0));
		}
		cur.close();
		dataBase.close();
		// Same removal of type "D" entries as in getCountryList.
		for (int i = 0; i < stateLists.size(); i++) {
			if (stateLists.get(i).getType().equals("D")) {
				stateLists.remove(i);
				i--;
			}
		}
	}

	/**
	 * 获取城市列表
	 */
	public void getCityList() {
		DataBase dataBase = new DataBase(this);
		Cursor cur = dataBase.select("select city from basInfo");
		if (cur.moveToNext()) {
			cityLists = BasJsonParse.cityFromJson(cur.getString(0));
		}
		cur.close();
		dataBase.close();
		// Same removal of type "D" entries as in getCountryList.
		for (int i = 0; i < cityLists.size(); i++) {
			if (cityLists.get(i).getType().equals("D")) {
				cityLists.remove(i);
				i--;
			}
		}
	}

	/**
	 * 服务器相应数据
	 */
	@Override
	public void reflash(String result) {
		// 请求超时
		if (result.equals("Exception")) {
			Toast.makeText(MyAddressManagerActivity.this, "请求超时", Toast.LENGTH_SHORT).show();
		} else {
			ServerInfoBean serverInfo = GsonParse.parseServerJson(result);
			display(serverInfo.getDesc());
			// The server's message is shown either way, but only result code "0" leaves the form.
			if (serverInfo.getResult_code().equals("0")) {
				gobackSupply();
			}
		}
	}

	/**
	 * 成功跳转
	 */
	public void gobackSupply() {
		goback();
	}

	@Override
	public void onClick(View v) {
		// Each picker needs its parent chosen first: states need chooseCountryId and cities need
		// chooseStateId.
		switch(v.getId()){
			case R.id.country_select : // 国家或者地区
				setCountryList();
				break;
			case R.id.state_select : // 省
				if (chooseCountryId == null) {
					Toast.makeText(this, "请先选择国家和地区", Toast.LENGTH_LONG).show();
				} else {
					setStateList();
				}
				break;
			case R.id.city_select : // 城市
				if (chooseStateId == null) {
					Toast.makeText(this, "请先选择省份", Toast.LENGTH_LONG).show();
				} else {
					setCityList();
				}
				break;
		}
	}

	/**
	 * 设置弹出对话框
	 *
	 * @param ada
	 * @param index 0 国家, 1 省, 2 城市
	 */
	public void popDialog(ListAdapter ada, final int index) {
		// index also selects which entry of textViewList is written for countries and states.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setAdapter(ada, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// 将选中项写回对应控件
				switch(index){
					case 0 :
						// which indexes countryLists directly, valid because countryList was
						// filled from it in the same order.
						// Another country drops the state and city chosen in the old one.
						if (!countryLists.get(which).getCountry_id().equals(chooseCountryId)) {
							textViewList[1].setText("");
							edit_city.setText("");
							chooseStateId = null;
							chooseCityId = null;
						}
						textViewList[index].setText(countryLists.get(which).getCountry_name());
						chooseCountryId = countryLists.get(which).getCountry_id();
						break;
					case 1 :
						// Another state drops the city chosen in the old one. The edit form shows a
						// state without its id, so the names are compared.
						if (!currentStateLists.get(which).getState_name().equals(textViewList[1].getText().toString())) {
							edit_city.setText("");
							chooseCityId = null;
						}
						textViewList[index].setText(currentStateLists.get(which).getState_name());
						chooseStateId = currentStateLists.get(which).getState_id();
						break;
					case 2 :
						// Choosing a city clears nothing further, since no pick depends on it.
						edit_city.setText(currentCityLists.get(which).getCity_name());
						chooseCityId = currentCityLists.get(which).getCity_id();
						break;
				}
			}
		});
		builder.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			goback();
		}
		// Back is consumed after goback; any other key falls through to the default handling.
		return event.getKeyCode() == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	/**
	 * 国家
	 */
	public void setCountryList() {
		// Names are added only on the first load, so reopening the picker reuses countryList
		// without duplicates; if the database yields no countries, the load is tried again on the
		// next click.
		if (countryLists.size() == 0) {
			getCountryList();
			int length = countryLists.size();
			for (int i = 0; i < length; i++) {
				countryList.add(countryLists.get(i).getCountry_name());
			}
		}
		ArrayAdapter<String> ada = new ArrayAdapter<String>(this, R.layout.dialog_style, R.id.textView1, countryList);
		popDialog(ada, 0);
	}

	/**
	 * 省
	 */
	public void setStateList() {
		// 避免重复添加
		if (stateLists.size() == 0) {
			getStateList();
		} else {
			// Both parallel lists are rebuilt on each call because chooseCountryId may have
			// changed since the last one.
			stateList.clear();
			currentStateLists.clear();
		}
		int length = stateLists.size();
		for (int i = 0; i < length; i++) {
			if (stateLists.get(i).getCountry_id().equals(chooseCountryId)) {
				stateList.add(stateLists.get(i).getState_name());
				currentStateLists.add(stateLists.get(i));
			}
		}
		// With no states, NO_DATA is shown and no dialog opens; chooseStateId keeps its earlier
		// value, which is null after a country change.
		if (currentStateLists.size() == 0) {
			textViewList[1].setText(NO_DATA);
			display("所属州/省暂无城市可供选择");
		} else {
			ArrayAdapter<String> ada = new ArrayAdapter<String>(this, R.layout.dialog_style, R.id.textView1, stateList);
			popDialog(ada, 1);
		}
	}

	/**
	 * 城市
	 */
	public void setCityList() {
		// 避免重复添加
		if (cityLists.size() == 0) {
			getCityList();
		} else {
			cityList.clear();
			currentCityLists.clear();
		}
		int length = cityLists.size();
		for (int i = 0; i < length; i++) {
			// A city must match both the chosen state and the chosen country.
			if (cityLists.get(i).getState_id().equals(chooseStateId) &&
					cityLists.get(i).getCountry_id().equals(chooseCountryId)) {
				cityList.add(cityLists.get(i).getCity_name());
				currentCityLists.add(cityLists.get(i));
			}
		}
		// With no cities, NO_DATA goes into edit_city, so submitOnClick saves the city as "null";
		// chooseCityId keeps its earlier value.
		if (currentCityLists.size() == 0) {
			edit_city.setText(NO_DATA);
			display("所属州/省暂无城市可供选择");
		} else {
			ArrayAdapter<String> ada = new ArrayAdapter<String>(this, R.layout.dialog_style, R.id.textView1, cityList);
			popDialog(ada, 2);
		}
	}
}
