/*
 * Runs an order form. The user picks a consignee, a carrier, a goods type and a goods name from
 * list dialogs, types a description, a declared value and a remark, then submits. Consignees and
 * account points come from request helpers, which answer through setConsigneePersonInfo and
 * getBasUserInfo. Carriers, goods types, goods names, countries and warehouses are read on first
 * use from the local basInfo table and kept in fields. Each picker opens through popDialog, whose
 * index tells popDialogSwitch which cached list the tapped row points into. Submitting validates
 * the picks, copies them into one shared SubmitOrderBean and posts it, and reflash handles the
 * answer.
 */
package com.zebra.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.zebra.bean.AccountInfoBean;
import com.zebra.bean.CompanyBean;
import com.zebra.bean.CountryListBean;
import com.zebra.bean.GoodsNameBean;
import com.zebra.bean.GoodsTypeBean;
import com.zebra.bean.MyAddressBean;
import com.zebra.bean.OrderServiceBean;
import com.zebra.bean.ServerInfoBean;
import com.zebra.bean.SubmitOrderBean;
import com.zebra.bean.UserInfoBean;
import com.zebra.bean.VersionBean;
import com.zebra.bean.WareHouseBean;
import com.zebra.database.DataBase;
import com.zebra.listener.BackActivityListener;
import com.zebra.listener.BasInfo;
import com.zebra.listener.BasOrderInfo;
import com.zebra.listener.ReflashListener;
import com.zebra.server.GetBasUserInfoServer;
import com.zebra.server.GetConsigneePersonInfoServer;
import com.zebra.server.SubmitOrderServer;
import com.zebra.superactivity.AbsSubActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import utils.BasJsonParse;
import utils.ErrorType;
import utils.GsonParse;
import utils.StringReg;
import utils.UserInfo;

/**
 * This instance is passed to the request helpers as their listener and serves as click listener
 * for the picker images.
 */
public class OrderActivityManager extends AbsSubActivity implements
		View.OnClickListener, ReflashListener, BasInfo, BasOrderInfo {
	VersionBean vb = new VersionBean();
	/**
	 * end holds the chosen consignee's country code, and with begin it forms the route key that
	 * setCompany matches; the id fields stay null until their dialog row is picked.
	 */
	String begin, end, tran_route, goodsType_id, goodsNamesId, user_num,
			companyId;
	boolean[] checkedItems;

	/**
	 * The declared value times this rate is the insurance fee shown in text[2]; for example, 200
	 * gives 3.00.
	 */
	public static final double PERCENT = 0.015;// 保险费率0.015,最低1$
	/**
	 * Fee floor: any computed fee that is not above this shows as "$1.0".
	 */
	public static final double MIN = 1.0;

	TextView score, textView_head;
	Button btn_submit, btn_head_left, btn_head_right;
	// _1.收货人选择,2.运输公司选择,3.货物类别选择,4.货物名称选择
	ImageView[] img_select = new ImageView[4];
	/**
	 * These ids match img_select by position, so indexes 0 to 3 mean consignee, carrier, goods
	 * type and goods name in every parallel array and in popDialog's index.
	 */
	int[] img_p = new int[] { R.id.recieveGoodsPerson_select,
			R.id.company_select, R.id.goodsType_select, R.id.childClass_select };
	TextView[] textView_select = new TextView[4];
	int[] textView_select_p = new int[] { R.id.textView_recieveGoodsPerson,
			R.id.textView_company, R.id.textView_goodsType,
			R.id.textView_childClass };
	EditText[] edit = new EditText[3];
	/**
	 * edit[0] is the description, edit[1] the declared value, which drives the fee, and edit[2]
	 * the order remark.
	 */
	int[] edit_p = new int[] { R.id.typeName_editText,
			R.id.forValue_editText, R.id.orderLeaveMessage_editText };
	TextView[] text = new TextView[3];
	/**
	 * text[0] shows the phone and text[1] the address; text[2] shows the fee, which submitOnClick
	 * sends as the insured amount when insurance is chosen.
	 */
	int[] text_p = new int[] { R.id.textView_phone, R.id.textView_address,
			R.id.keepCost_editText };
	/**
	 * Set only by a consignee dialog pick; submitOnClick copies its address fields into the bean.
	 */
	MyAddressBean consigneePerson;
	/**
	 * Whether this is empty decides if a consignee tap requests the list or reopens the dialog,
	 * and if the carrier picker may open at all.
	 */
	List<MyAddressBean> addressList = new ArrayList<MyAddressBean>();
	/**
	 * companies holds every carrier from basInfo whose type is not "D"; select_company is rebuilt
	 * on each setCompany call in the same order as the dialog rows.
	 */
	List<CompanyBean> companies = new ArrayList<CompanyBean>(),
			select_company = new ArrayList<CompanyBean>();
	List<GoodsTypeBean> goodsTypeList = new ArrayList<GoodsTypeBean>();
	List<GoodsNameBean> goodsName = new ArrayList<GoodsNameBean>();
	/**
	 * Parallel lists: goodsNamesIds.get(i) is the id of goodsNames.get(i), both filtered to the
	 * current goods type.
	 */
	List<String> goodsNamesIds = new ArrayList<String>(), goodsNames = new ArrayList<String>();
	List<OrderServiceBean> serviceList = new ArrayList<OrderServiceBean>(), selectServiceLists = new ArrayList<OrderServiceBean>();
	/**
	 * "S" for direct mail, "D" otherwise; it is rewritten from radio[0] on every submit that
	 * passes validation.
	 */
	String taxpay_type = "S";
	List<CountryListBean> countries = new ArrayList<CountryListBean>();
	List<WareHouseBean> warehouse = new ArrayList<WareHouseBean>();
	// 寄件方式选择1.直邮,保险1.投保,积分1.使用
	RadioButton[] radio = new RadioButton[3];
	/**
	 * radio[0] chooses direct mail, radio[1] insurance and radio[2] spending points.
	 */
	int[] radio_p = new int[] { R.id.radio_send, R.id.radio_priceY,
			R.id.radio_scoreY };
	// 填充Bean
	SubmitOrderBean sob = new SubmitOrderBean();
	/**
	 * Kept so reflash can return it through gobackWithResult after a successful order.
	 */
	Intent intent;

	/**
	 * Binds every view through the parallel id arrays; setHead and all handlers use views bound
	 * here.
	 */
	public void initData() {
		for (int i = 0, count = img_select.length; i < count; i++) {
			img_select[i] = (ImageView) findViewById(img_p[i]);
			// In this class only the four picker images get this activity as click listener, and
			// onClickSwitch tells them apart by view id.
			img_select[i].setOnClickListener(this);
		}
		for (int i = 0, count = textView_select.length; i < count; i++) {
			textView_select[i] = (TextView) findViewById(textView_select_p[i]);
		}
		for (int i = 0, count = edit.length; i < count; i++) {
			edit[i] = (EditText) findViewById(edit_p[i]);
		}
		for (int i = 0, count = text.length; i < count; i++) {
			text[i] = (TextView) findViewById(text_p[i]);
		}
		for (int i = 0, count = radio.length; i < count; i++) {
			radio[i] = (RadioButton) findViewById(radio_p[i]);
		}
		// Recomputes the fee text on every edit of the declared value.
		edit[1].addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				String input = edit[1].getText().toString();
				// Empty input leaves the previous fee text as it was.
				if (!input.equals("")) {
					DecimalFormat df = new DecimalFormat("0.00");
					double num = StringReg.DoubleParse(input);
					// -1 is taken as the parse failure result, so no fee is computed for it.
					if (num == -1) {
						display("申报价值不能包含非数字字符");
					} else {
						// 按默认的保费率换算
						num = num * PERCENT;

						// Worked: 50 gives 0.75, not above 1, so "$1.0" is shown; 100 gives 1.5,
						// shown as "$1.50". A result of exactly 1.0 also takes the floor branch.
						if (num > MIN)// 投保费小于1,按最低保费1算;
						{
							text[2].setText("$" + df.format(num));
						} else {
							text[2].setText("$" + String.valueOf(MIN));// 按最低默认显示
						}
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		score = (TextView) findViewById(R.id.textView_use_score);
		btn_submit = (Button) findViewById(R.id.submitOrder_button);
		btn_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Validation runs first and fills sob. The hook then runs whether or not
				// validation passed, and the post happens only when it did.
				boolean flag = submitOnClick();
				submitOnClickSupply();
				if (flag)
					post(sob);
			}
		});
		intent = this.getIntent();
		// Points and user number are cached in UserInfo statics. If either is missing the account
		// is requested, and user_num stays null until getBasUserInfo receives the answer.
		if (UserInfo.USER_SCORE == null || UserInfo.USER_NUM == null) {
			postAccountInfo();
		} else {
			score.setText(UserInfo.USER_SCORE + "(最多抵扣运费的10%)");
			user_num = UserInfo.USER_NUM;
		}
		btn_head_left = (Button) findViewById(R.id.button1);
		btn_head_right = (Button) findViewById(R.id.button2);
		textView_head = (TextView) findViewById(R.id.textView_head);
	}

	/**
	 * Checks the consignee text first and the carrier text second; either one empty shows a
	 * message and returns false before sob is touched. Otherwise it copies every form value into
	 * the shared sob and returns true.
	 */
	public boolean submitOnClick() {
		boolean canSubmit = false;
		if (textView_select[0].getText().equals("")) {
			display("请选择收货人");
		} else if (textView_select[1].getText().equals("")) {
			display("请选择运输公司");
		} else {
			if (textView_select[2].getText().equals("")) {
				textView_select[2].setText("已取消");
			} else {
				if (textView_select[3].getText().equals("")) {
					textView_select[3].setText("已取消");
				} else {
					if (edit[0].getText().toString().equals("")) {
						display("货物说明不能为空");
						return canSubmit;
					}
					if (edit[1].getText().toString().equals("")) {
						display("申报价值不能为空");
						return canSubmit;
					}
				}
			}
			// 获得用户名
			sob.setUser_num(user_num);
			// 获得国家
			sob.setCountry(consigneePerson.getCountry());
			sob.setCuntry_code(consigneePerson.getCountry_code());
			// 获得收件人信息,详见MyAddressBean
			sob.setConsignee_person(consigneePerson
					.getConsignee_person());
			sob.setState(consigneePerson.getState());
			sob.setCity(consigneePerson.getCity());
			sob.setState_code(consigneePerson.getState_code());
			sob.setCity_code(consigneePerson.getCity_code());
			sob.setAddress(consigneePerson.getAddress());
			sob.setZip_code(consigneePerson.getZip_code());
			sob.setPhone(consigneePerson.getPhone());
			// 获得运输公司
			sob.setCompany(companyId);
			// A goods type or goods name that was never picked is sent as the marker text instead
			// of null.
			if (goodsType_id == null) {
				sob.setCommodity_type_id("已取消");
				System.out.println("---- ??  "+goodsType_id);
			} else
				sob.setCommodity_type_id(goodsType_id);
			if (goodsNamesId == null){
				sob.setCommodity_subtype_id("已取消");
				System.out.println("---- **  "+goodsType_id);
			}
			else
				sob.setCommodity_subtype_id(goodsNamesId);
			sob.setCommodity_remark(edit[0].getText().toString());
			sob.setDeclare_value(edit[1].getText().toString());
			// 获得服务?暂不确定******
			sob.setVas("");
			// 获得关税类型
			if (radio[0].isChecked()) {
				// 直邮
				taxpay_type = "S";
			} else {
				// 转运
				taxpay_type = "D";
			}
			sob.setTaxpay_type(taxpay_type);
			// The insured amount is the fee text exactly as displayed, "$" prefix included; an
			// empty string means no insurance.
			if (radio[1].isChecked()) {
				// 投保
				sob.setTran_insured(text[2].getText().toString());
			} else {
				// 不投保
				sob.setTran_insured("");
			}
			// Points use is sent as a "Y" or "N" flag.
			if (radio[2].isChecked()) {
				// 使用积分
				sob.setUse_integral("Y");
			} else {
				// 不使用积分
				sob.setUse_integral("N");
			}
			// 获得备注
			sob.setOrder_remark(edit[2].getText().toString());

			canSubmit = true;
		}
		return canSubmit;
	}

	/**
	 * Empty; runs after submitOnClick on each submit click and before any post, and nothing reads
	 * its effects here.
	 */
	public void submitOnClickSupply() {
	};

	/**
	 * The request helper gets this activity as listener, and the server's answer arrives in
	 * reflash.
	 */
	public void post(SubmitOrderBean sob) {
		SubmitOrderServer sos = new SubmitOrderServer(this);
		sos.post(sob);
	}

	/**
	 * Needs initData to have bound the header views; it turns the left button into a back button
	 * and hides the right one.
	 */
	public void setHead(String text) {
		btn_head_left.setText("返回");
		btn_head_right.setVisibility(View.GONE);
		textView_head.setText(text);
		btn_head_left.setOnClickListener(new BackActivityListener(this));
	}

	@Override
	public void setConsigneePersonInfo(List<MyAddressBean> list) {

		// A null list means the request failed or returned nothing, so a toast is shown and no
		// dialog opens.
		if (list != null) {
			// The list is cached only when nothing is cached yet, and popDialogSwitch reads
			// consignee picks from addressList.
			if (addressList.size() == 0)
				addressList = list;
			List<String> name = new ArrayList<String>();
			for (int i = 0, length = list.size(); i < length; i++) {
				name.add(list.get(i).getConsignee_person());
			}
			ArrayAdapter<String> ada = new ArrayAdapter<String>(
					OrderActivityManager.this, R.layout.dialog_style,
					R.id.textView1, name);
			popDialog(ada, 0);
		} else {
			Toast.makeText(OrderActivityManager.this, "返回数据出错或者为空",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Finds a country name by id, loading the country list from the first basInfo row on first
	 * use; returns "" when nothing matches or nothing loaded.
	 */
	public String nameById(String id) {
		if (countries.size() == 0) {
			DataBase database = new DataBase(this);
			Cursor cursor = database.select("select country from basInfo");
			if (cursor.moveToNext()) {
				countries = BasJsonParse.countryFromJson(cursor.getString(0));
			}
			cursor.close();
			database.close();
		}
		for (int i = 0; i < countries.size(); i++) {
			System.out.println("countryId-------"+countries.get(i).getCountry_id());
			if (countries.get(i).getCountry_id().equals(id))
				return countries.get(i).getCountry_name();
		}
		return "";
	}
	/**
	 * Same lookup as nameById but for warehouse names, with its own cached list.
	 */
	public String warehouseById(String id) {
		if (warehouse.size() == 0) {
			DataBase database = new DataBase(this);
			Cursor cursor = database.select("select wareHouse from basInfo");
			if (cursor.moveToNext()) {
				warehouse = BasJsonParse.wareHousefromJson(cursor.getString(0));
			}
			cursor.close();
			database.close();
		}
		for (int i = 0; i < warehouse.size(); i++) {
			if (warehouse.get(i).getWarehouse_id().equals(id))
				return warehouse.get(i).getWarehouse_name();
		}
		return "";
	}
	/**
	 * Lists carriers whose route text contains "begin-end". For example, begin "A" and end "US"
	 * keep a carrier whose route reads "A-US,A-CA".
	 */
	public void setCompany() {
		if (companies.size() == 0)
			postCompany();
		// Cleared so that row positions line up with the new name list.
		if (select_company.size() != 0)
			select_company.clear();
		List<String> name = new ArrayList<String>();
		tran_route = begin + "-" + end;
		for (int i = 0; i < companies.size(); i++) {
			System.out.println("company tran_route"+companies.get(i).getLogistics_tranroute());
			if(companies.get(i).getLogistics_tranroute().contains(tran_route))
			{
				select_company.add(companies.get(i));
				name.add(companies.get(i).getLogistics_name());
			}
		}
		// No carrier serves the route, so a message naming the warehouse and country is shown
		// instead of a dialog.
		if(name.size() == 0)
		{
			display(warehouseById(begin)+"到"+nameById(end)+"的运输线路暂未开通！");
		}else
		{
			ArrayAdapter<String> ada = new ArrayAdapter<String>(
					OrderActivityManager.this, R.layout.dialog_style,
					R.id.textView1, name);
			popDialog(ada, 1);
		}
	}

	/**
	 * Loads the types on first use, then lists every name in list order, so a dialog row maps
	 * straight back to goodsTypeList.
	 */
	public void setGoodsType() {
		if (goodsTypeList.size() == 0)
			postGoodsType();
		List<String> name = new ArrayList<String>();
		for (int i = 0, length = goodsTypeList.size(); i < length; i++) {
			name.add(goodsTypeList.get(i).getGoodstype_name());
		}
		ArrayAdapter<String> ada = new ArrayAdapter<String>(
				OrderActivityManager.this, R.layout.dialog_style,
				R.id.textView1, name);
		popDialog(ada, 2);
	}

	/**
	 * Loads names on first use; otherwise it clears the earlier filter results so positions start
	 * again at 0.
	 */
	public void setGoodsName() {
		if (goodsName.size() == 0) {
			postGoodsName();
		} else {
			goodsNames.clear();
			goodsNamesIds.clear();
		}
		for (int i = 0, length = goodsName.size(); i < length; i++) {
			// For example, type id "3" keeps only the names whose goods type id is "3", and their
			// ids in the same order.
			if (goodsType_id.equals(goodsName.get(i).getGoodstype_id())) {
				goodsNames.add(goodsName.get(i).getGoods_name());
				goodsNamesIds.add(goodsName.get(i).getGoods_id());
			}
		}
		ArrayAdapter<String> ada = new ArrayAdapter<String>(
				OrderActivityManager.this, R.layout.dialog_style,
				R.id.textView1, goodsNames);
		popDialog(ada, 3);
	}

	@Override
	public void getBasUserInfo(AccountInfoBean account) {
		// A null account leaves the score text and the cached values as they were; otherwise both
		// are stored statically, so later initData calls skip the request.
		if (account != null) {
			score.setText(account.getPoints() + "(最多抵扣运费的10%)");
			user_num = account.getUser_num();
			UserInfo.USER_SCORE = account.getPoints();
			UserInfo.USER_NUM = user_num;
		}
	}

	/**
	 * index picks the branch in popDialogSwitch; which is the tapped row's position in the
	 * adapter.
	 */
	public void popDialog(ListAdapter ada, final int index) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setAdapter(ada, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The built-in handler runs first, then the hook with the same arguments.
				popDialogSwitch(index, which);
				popDialogSwitchSupply(index, which);
			}

		});
		builder.show();
	}

	public void popDialogSwitch(int index, int which) {
		switch (index) {
		case 0:
			// which is a position in the dialog's name list. These lists must stay in the same
			// order as the names given to popDialog: addressList for 0, select_company for 1,
			// goodsTypeList for 2, and goodsNames/goodsNamesIds for 3.
			consigneePerson = addressList.get(which);
			// A consignee in another country drops the company chosen for the old route.
			if (end != null && !end.equals(consigneePerson.getCountry_code())) {
				textView_select[1].setText("");
				companyId = null;
			}
			end = consigneePerson.getCountry_code();
			textView_select[0].setText(consigneePerson.getConsignee_person());
			text[0].setText(consigneePerson.getPhone());
			text[1].setText(consigneePerson.getAddress());
			break;
		// The row position points into select_company, which setCompany built in dialog order.
		case 1:
			textView_select[1].setText(select_company.get(which)
					.getLogistics_name());
			companyId = select_company.get(which).getLogistics_id();
			break;
		case 2:
			textView_select[2].setText(goodsTypeList.get(which)
					.getGoodstype_name());
			goodsType_id = goodsTypeList.get(which).getGoodstype_id();
			break;
		// Picking a name also copies it into the description field.
		case 3:
			textView_select[3].setText(goodsNames.get(which));
			goodsNamesId= goodsNamesIds.get(which);
			edit[0].setText(goodsNames.get(which));
			break;
		}
	}

	public void popDialogSwitchSupply(int index, int which) {
	}

	/**
	 * Requests the user's consignee list; the answer arrives in setConsigneePersonInfo.
	 */
	public void postConsigneePerson() {
		UserInfoBean user = new UserInfoBean();
		user.setUser_id(UserInfo.USER_ID);
		GetConsigneePersonInfoServer gcs = new GetConsigneePersonInfoServer(this);
		gcs.post(user);
	}

	/**
	 * Loads carriers from the first basInfo row and drops those of type "D".
	 */
	public void postCompany() {
		DataBase database = new DataBase(this);
		Cursor cursor = database.select("select company from basInfo");
		if (cursor.moveToNext()) {
			companies = BasJsonParse.companyFromJson(cursor.getString(0));
		}
		// Removing through the iterator avoids the ConcurrentModificationException that
		// list.remove inside a for-each loop would raise.
		for(Iterator<CompanyBean> it = companies.iterator(); it.hasNext();)
		{
			if(it.next().getType().equals("D"))
			{
				it.remove();
			}
		}
		cursor.close();
		database.close();
	}

	public void postGoodsType() {
		DataBase database = new DataBase(this);
		Cursor cursor = database.select("select goodsType from basInfo");
		if (cursor.moveToNext()) {
			goodsTypeList = BasJsonParse.goodsTypeFromJson(cursor.getString(0));
		}
		cursor.close();
		database.close();
		// The i-- after a removal checks again the index that the next element has shifted into.
		// With "D" entries at 0 and 1, removing index 0 moves the second one to 0, and i goes to
		// -1 and then back to 0.
		for(int i = 0; i < goodsTypeList.size(); i++)
		{
			if(goodsTypeList.get(i).getType().equals("D")) {
				goodsTypeList.remove(i);
				i--;
			}
		}
	}
	public void postGoodsName() {
		DataBase database = new DataBase(this);
		Cursor cursor = database.select("select goodsName from basInfo");
		if (cursor.moveToNext()) {
			goodsName = BasJsonParse.goodsFromJson(cursor.getString(0));
		}
		cursor.close();
		database.close();
		for(int i = 0; i < goodsName.size(); i++)
		{
			if(goodsName.get(i).getType().equals("D")) {
				goodsName.remove(i);
				i--;
			}
		}
	}

	/**
	 * Requests points and user number; getBasUserInfo receives them.
	 */
	public void postAccountInfo() {
		AccountInfoBean accountInfo = new AccountInfoBean();
		accountInfo.setUser_id(UserInfo.USER_ID);
		GetBasUserInfoServer gss = new GetBasUserInfoServer(this);
		gss.post(accountInfo);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is routed to goback instead of the superclass key handling.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK)
			goback();

		// Only back is consumed; other keys, such as volume, keep their usual handling.
		return event.getKeyCode() == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	/**
	 * Handles the order submission result. Success clears the cached points, so the next initData
	 * fetches fresh ones, and returns result code 1 with the launching intent. A server error
	 * shows its description.
	 */
	@Override
	public void reflash(String result) {
		// DATA_NULL is not handled and is ignored silently.
		switch (ErrorType.checkResult(result)) {
		case ErrorType.DATA_EXCEPTION:// 超时
			display("请求超时");
			break;
		case ErrorType.DATA_TRUE:// 成功
			display("订单提交成功！");
			UserInfo.USER_SCORE = null; 
			gobackWithResult(1,intent);
			break;
		case ErrorType.DATA_FALSE: { // 服务器返回错误信息
			ServerInfoBean serverInfo = GsonParse.parseServerJson(result);
			display(serverInfo.getDesc());
		}
			break;
		}
	}
	/**
	 * The picker images dispatch here: built-in handling first, then the hook.
	 */
	@Override
	public void onClick(View v) {
		onClickSwitch(v);
		onClickSwitchSupply(v);
	}

	public void onClickSwitch(View v) {
		switch (v.getId()) {
		case R.id.recieveGoodsPerson_select:// 收货人选择
			if (addressList.size() == 0) {
				postConsigneePerson();
				textView_select[0].setText("加载中...");
			} else
				setConsigneePersonInfo(addressList);
			break;
		case R.id.company_select:// 运输公司选择
			if (addressList.size() == 0) {
				Toast.makeText(this, "请先选择收货人信息", Toast.LENGTH_SHORT).show();
			} else
				setCompany();
			break;
		case R.id.goodsType_select:// 货物类别选择
			if(goodsNames.size() != 0)
			{
				// A new goods type makes the shown goods name stale, so its text and id are cleared
				// before the type dialog opens.
				textView_select[3].setText("");
				textView_select[3].setHint("请选择");
				goodsNamesId = null;
			}
			setGoodsType();
			break;
		case R.id.childClass_select:// 货物名称
			// The goods name picker needs a type id because setGoodsName filters by it.
			if (goodsType_id == null) {
				Toast.makeText(this, "请先选择货物种类", Toast.LENGTH_SHORT).show();
			} else
				setGoodsName();
			break;
		}
	}

	/**
	 * Empty; runs after onClickSwitch for every click routed to onClick.
	 */
	public void onClickSwitchSupply(View v) {
	}

}
