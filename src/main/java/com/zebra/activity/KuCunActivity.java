/*
 * Shows a paged stock list for UserInfo.USER_ID. post sends a page request through KuCunServer,
 * reflash receives the reply, and init appends one inflated row per item to ll, followed by a
 * "more" footer that asks for the next page. getView reads kucunlist and can_submit at the shared
 * position counter, so both lists and position must stay aligned with the rows shown. Ticking a
 * row selects it into stock_ids and submitList, at most one at a time, and the header button
 * passes the selection to SubmitOrderActivity. A warehouse chosen in the picker reloads the list
 * for that warehouse; result code 1 flags the selected items and redraws.
 */
package com.zebra.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zebra.activitymanager.ActivityManager;
import com.zebra.bean.KuCunBean;
import com.zebra.bean.ServerInfoBean;
import com.zebra.bean.WareHouseBean;
import com.zebra.database.DataBase;
import com.zebra.listener.ImageViewOnClickListener;
import com.zebra.listener.ReflashListener;
import com.zebra.server.KuCunServer;
import com.zebra.superactivity.AbsSubActivity;

import java.util.ArrayList;
import java.util.List;

import utils.BasJsonParse;
import utils.ErrorType;
import utils.GsonParse;
import utils.UserInfo;

public class KuCunActivity extends AbsSubActivity implements ReflashListener, OnScrollListener{

	/**
	 * Warehouse filter sent with every page request; it stays empty until the picker returns one.
	 */
	String area = "";
	int page_size = 10;
	/**
	 * Next page to request. post sends this value and then increments it, so after the first
	 * request it is 2.
	 */
	int page_num = 1;
	int count;
	ProgressDialog progress;
	LinearLayout ll;
	RelativeLayout progressBar;
	RelativeLayout list_foot;
	/**
	 * Request code for both kinds of startActivityForResult call; onActivityResult branches on the
	 * result code instead.
	 */
	int result_code = 0;
	/**
	 * Index of the next row getView builds, equal to the number of rows in ll; getView uses it to
	 * pick the bean and its can_submit flag.
	 */
	int position = 0;
	/**
	 * Every loaded item across all pages, in display order.
	 */
	List<KuCunBean> kucunlist = new ArrayList<KuCunBean>();
	/**
	 * Selected items; stock_ids holds their stock ids in the same order.
	 */
	List<KuCunBean> submitList = new ArrayList<KuCunBean>();
	int lastItem;
	String[] keys = {"order","state","saveDays","weight"};
	boolean isFrist = true;
	/**
	 * Per-row submit flags, appended by getValue in step with kucunlist; "N" hides that row's
	 * tick.
	 */
	List<String> can_submit = new ArrayList<String>();
	ArrayList<String> stock_ids = new ArrayList<String>();
	/**
	 * states, weights, saveDays and sgids are filled from submitList only when an order is
	 * submitted, then sent as intent extras.
	 */
	ArrayList<String> states = new ArrayList<String>();
	ArrayList<String> weights = new ArrayList<String>();
	ArrayList<String> saveDays = new ArrayList<String>();
	ArrayList<String> sgids = new ArrayList<String>();
	List<String> areas = new ArrayList<String>();
	/**
	 * The tick of the selected row, grayed when another row is selected.
	 */
	ImageView oldSelect;
	/**
	 * Reused for each row being built, so it holds the last built row's views afterwards.
	 */
	TextView[] textView = new TextView[4];
	int[] textViewIds = new int[]{
			R.id.textViewOrder,R.id.textViewState,R.id.textView_saveDay,R.id.textViewWeight
	};
	/**
	 * Service names that getKuCunDetail appends to the next opened item's services_result and then
	 * drops.
	 */
	List<String> choosedServices;
	/**
	 * Loaded by nameById from basInfo the first time it is needed, for id-to-name lookups.
	 */
	List<WareHouseBean> wareHouseList = new ArrayList<WareHouseBean>();
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kucun_list);
		ActivityManager.addActivity(this);
		// Non-cancelable; it stays until reflash handles the first reply.
		progress = ProgressDialog.show(this, "Loading...", "Please wait...", true, false);
		// The footer and spinner are inflated once and swapped in and out of ll as pages load.
		list_foot = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.list_foot,null);
		progressBar = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.progressbar,null);
		setHead();
		ll = (LinearLayout) findViewById(R.id.linearLayout1);
		TextView textView_more = (TextView) list_foot.findViewById(R.id.textView_more);
		textView_more.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The spinner takes the footer's place until reflash either puts a footer back or
				// leaves it out.
				ll.removeView(list_foot);
				ll.addView(progressBar);
				post(area);
			}
		});
		post(area);
	}
	
	public void setHead(){
		Button btn1 = (Button)findViewById(R.id.button1);
		Button btn2 = (Button)findViewById(R.id.button2);
		btn1.setText("选择仓库");
		btn2.setText("提交订单");
		btn1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(KuCunActivity.this,WareHouseListActivity.class), result_code);
			}
		});
		btn2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A non-empty stock_ids is the test for a selection.
				if(stock_ids.size() != 0){
					Intent intent = new Intent(KuCunActivity.this,SubmitOrderActivity.class);
					String area = "";
					int length = submitList.size();
					states.clear();
					weights.clear();
					saveDays.clear();
					sgids.clear();
					// Builds the four lists in submitList order; an item from another area aborts
					// with a toast and leaves the lists empty.
					for(int i = 0;i<length;i++){
						KuCunBean kuCun = submitList.get(i);
						if(i == 0){
							//area表示选择的转出仓库
							area = kuCun.getArea();
						}else{
							if(!area.equals(kuCun.getArea())){
								Toast.makeText(KuCunActivity.this, "不同包裹的订单不能一起提交！", Toast.LENGTH_SHORT).show();
								states.clear();
								weights.clear();
								saveDays.clear();
								sgids.clear();
								return;
							}
						}
						states.add(kuCun.getStatus());
						weights.add(kuCun.getWeight());
						saveDays.add(kuCun.getStorage_preiod());
						sgids.add(kuCun.getSgid());
					}
					intent.putStringArrayListExtra("stock_ids", stock_ids);
					intent.putStringArrayListExtra("states", states);
					intent.putStringArrayListExtra("weights", weights);
					intent.putStringArrayListExtra("saveDays", saveDays);
					intent.putStringArrayListExtra("sgids", sgids);
					intent.putExtra("area", area);
					// start repeats the first item's area, which is the same value area holds
					// after the loop.
					intent.putExtra("start", submitList.get(0).getArea());
					startActivityForResult(intent, result_code);
				} else {
					Toast.makeText(KuCunActivity.this, "请选择包裹", Toast.LENGTH_SHORT).show();
				}
				
			}
		});
		((TextView)findViewById(R.id.textView_head)).setText("库存");
	}
	
	public void post(String area){
		KuCunBean kucun = new KuCunBean();
		// Sends the current page and then advances: with page_num 1 the request asks for page 1
		// and page_num becomes 2.
		kucun.setPage_num(page_num++);
		kucun.setPage_size(page_size);
		kucun.setArea(area);
		kucun.setUser_id(UserInfo.USER_ID);
		KuCunServer ks = new KuCunServer(this);
		ks.post(kucun);
	}
	
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Switches on the result code, not the request code, because both child activities are
		// started with result_code.
		switch (resultCode) {
		
		// A picked warehouse drops every loaded row, flag and selection, then loads page 1 for
		// that warehouse.
		case Activity.RESULT_OK:{
			area = data.getStringExtra("wareHouseId");
			page_num = 1;
			ll.removeAllViews();
			position = 0;
			if(kucunlist.size() != 0){
				kucunlist.clear();
			}
			if(stock_ids.size() != 0){
				stock_ids.clear();
				states.clear();
				weights.clear();
				saveDays.clear();
				sgids.clear();
				submitList.clear();
			}
			if(can_submit.size() != 0){
				can_submit.clear();
			}
			post(area);
			break;		
		}
		// For result 1, the items still in submitList are flagged "N" so their ticks disappear,
		// the selection is cleared and rows are rebuilt from kucunlist without a new request.
		case 1:{
			for(KuCunBean kucun : kucunlist){
				if(submitList.contains(kucun)){
					kucun.setCan_submit("N");
				}
			}
			if(stock_ids.size() != 0){
				stock_ids.clear();
				states.clear();
				weights.clear();
				saveDays.clear();
				sgids.clear();
				submitList.clear();
			}
			// can_submit must be empty before setViews, because getValue appends every item's flag
			// again.
			if(can_submit.size() != 0){
				can_submit.clear();
			}
			setViews();
			break;
		}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	public String[] getKuCunDetail(KuCunBean kuCun){
		// Joins the pending names with commas: an empty result with names a and b becomes "a,b",
		// and an existing "x" becomes "x,a,b". Nulling the list applies them only once.
		if(choosedServices != null){
			for(int i=0;i<choosedServices.size();i++){
				if(kuCun.getServices_result().equals("")){
					kuCun.setServices_result(choosedServices.get(i));
				}else {
					kuCun.setServices_result(kuCun.getServices_result()+","+choosedServices.get(i));
				}
			}
			choosedServices = null;
		}
		System.out.println("services_result-------------"+kuCun.getServices_result());
		// Eleven values in this fixed order go to the details screen as one extra.
		String[] value = new String[]{
			kuCun.getSgid(),kuCun.getStock_id(),kuCun.getCommodity_remark(),kuCun.getCustomerremark(),
			kuCun.getStorage_preiod(),kuCun.getWeight(),kuCun.getStatus(),kuCun.getServices_result(),kuCun.getArea(),kuCun.getCan_submit(),kuCun.getCountry_code()
		};
		return value;
	}
	
	public List<KuCunBean> fromJson(String result){
		List<KuCunBean> kucunlist = new ArrayList<KuCunBean>();
		Gson gson = new Gson();
		// The TypeToken keeps the List's element type so Gson builds KuCunBean items.
		kucunlist = gson.fromJson(result, new TypeToken<List<KuCunBean>>(){
			}.getType());
		return kucunlist;
	}
	
	/**
	 * Returns the four shown columns per item, for example period "3" as "3天" and weight "2.5" as
	 * "2.5LB". As a side effect it appends each item's flag to can_submit.
	 */
	public String[][] getValue(List<KuCunBean> kucunlist){
		int length = kucunlist.size();
		String[][] value = new String[length][4];
		for(int i=0;i<length;i++){
			KuCunBean kucun = kucunlist.get(i);
			value[i][0] = kucun.getStock_id();
			value[i][1] = String.valueOf(kucun.getStatus());
			value[i][2] = kucun.getStorage_preiod()+"天";
			value[i][3] = kucun.getWeight()+"LB";
			can_submit.add(kucun.getCan_submit());
		}
		return value;
	}
	
	/**
	 * Appends one page of the reply. Items join kucunlist before their rows are built, because
	 * getView looks them up by position.
	 */
	public void init(String result){
		ServerInfoBean serverInfo = GsonParse.parseServerJson(result);
		List<KuCunBean> list = new ArrayList<KuCunBean>();
		list = fromJson(serverInfo.getResult_detail());
		boolean isChange = false;
		// A non-empty list means this is a "more" load, whose spinner must be removed before the
		// footer returns.
		if(kucunlist.size() != 0){
			isChange = true;
		}
		kucunlist.addAll(list);
		String[][] value = getValue(list);
		for(int i=0;i<list.size();i++){
			ll.addView(getView(value[i]));
			position++;
		}
		if(isChange){
			ll.removeView(progressBar);
			ll.addView(list_foot);
		} else{
			ll.addView(list_foot);
		}
	}
	
	/**
	 * Rebuilds every row from kucunlist. Callers must clear can_submit first, since getValue
	 * appends the flags again.
	 */
	public void setViews() {
		ll.removeAllViews();
		position = 0;
		String[][] value = getValue(kucunlist);
		for (int i = 0; i < kucunlist.size(); i++) {
			ll.addView(getView(value[i]));
			position++;
		}
		ll.addView(list_foot);
	}
	
	/**
	 * Returns the name for a warehouse id, or "" when the id is unknown or basInfo has no row; the
	 * list is read from basInfo's wareHouse JSON only while it is empty.
	 */
	public String nameById(String id){
		String warehouse_name = "";
		if(wareHouseList.size() == 0){
			DataBase database = new DataBase(this);
			Cursor cursor = database.select("select wareHouse from basInfo");
			if(cursor.moveToNext()){
				wareHouseList = BasJsonParse.wareHousefromJson(cursor.getString(0));
			}
			cursor.close();
			database.close();
		}
		for(WareHouseBean warehouse : wareHouseList){
			if(warehouse.getWarehouse_id().equals(id)){
				warehouse_name = warehouse.getWarehouse_name();
				break;
			}
		}
		return warehouse_name;
	}
	
	public View getView(String[] value){
		View view = getLayoutInflater().inflate(R.layout.kucun_list_text, null);
		final ImageView[] img = new ImageView[2];
		TextView text_area = (TextView)view.findViewById(R.id.textView_area);
		text_area.setText(nameById(kucunlist.get(position).getArea()));
		text_area.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(KuCunActivity.this,WareHouseListActivity.class), result_code);
			}
		});

		for (int i = 0, length = textView.length; i < length; i++) {
			textView[i] = (TextView) view.findViewById(textViewIds[i]);
		}
		for (int i = 0, length = value.length; i < length; i++) {
			textView[i].setText(value[i]);
		}
		img[0] = (ImageView)view.findViewById(R.id.imageView1);
		// Items flagged "N" get no tick and so cannot be selected.
		if(can_submit.get(position).equals("N")){
			img[0].setVisibility(View.GONE);
		}else{
			// position is handed to the listener, and the click reads the row through pos, because
			// the shared position keeps counting as more rows are built.
			img[0].setOnClickListener(new ImageViewOnClickListener(position) {
				@Override
				public void onClick(View v) {
					String stock_id = kucunlist.get(pos).getStock_id();
					// Keeps one selection at most: a new tick first clears the old one through
					// remove, and tapping the selected tick unselects it.
					if(!stock_ids.contains(stock_id)){
						if(submitList.size() == 0){
							img[0].setImageResource(R.drawable.gou_green);
							oldSelect = img[0];
							stock_ids.add(stock_id);
							submitList.add(kucunlist.get(pos));
							System.out.println("stock_ids size= "+stock_ids.size()+"\nadd "+stock_id);
						}else{
							remove(oldSelect);
							add(img[0], stock_id, pos);
						}
					}else{
						remove(img[0]);	
					}
				}
			});
		}
		// Tapping the row itself opens the details screen for that item.
		view.setOnClickListener(new ImageViewOnClickListener(position) {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(KuCunActivity.this,KuCunDetailsActivity.class);
				intent.putExtra("details", getKuCunDetail(kucunlist.get(pos)));
				startActivity(intent);
			}
		});
		return view;
	}
	
	/**
	 * Records img as oldSelect so the next selection can gray it.
	 */
	public void add(ImageView img,String stock_id,int pos){
		img.setImageResource(R.drawable.gou_green);
		oldSelect = img;
		stock_ids.add(stock_id);
		submitList.add(kucunlist.get(pos));
	}

	/**
	 * Grays only img but clears the whole selection, which is enough because at most one item is
	 * ever selected.
	 */
	public void remove(ImageView img){
		img.setImageResource(R.drawable.gou_gray);
		stock_ids.clear();
		submitList.clear();
	}
	
	@Override
	public void reflash(String result) {
		// Each branch dismisses the dialog first; the branches differ in what they do to the
		// spinner and footer.
		switch(ErrorType.checkResult(result)){
			case ErrorType.DATA_EXCEPTION:{
				closeProgress();
				// The spinner is only in ll during a "more" load, which needs existing rows.
				if(kucunlist.size() != 0){
					ll.removeView(progressBar);
				}
				display("库存列表为空");
				break;
			}
			case ErrorType.DATA_TRUE:{
				closeProgress();
				init(result);
				break;
			}
			// With rows already shown, the spinner goes and no footer returns, so no further page
			// can be requested.
			case ErrorType.DATA_NULL:{
				closeProgress();
				if(kucunlist.size() != 0){
					ll.removeView(progressBar);
					display("列表数据已加载完");
				}else{
					display("库存列表为空");
				}
				break;
			}
			case ErrorType.DATA_FALSE:{
				closeProgress();
				// A refused later page gives the footer back and steps page_num back, so "more"
				// asks for the same page again.
				if(kucunlist.size() != 0){
					ll.removeView(progressBar);
					ll.addView(list_foot);
					page_num--;
				}
				display("提交数据出错");
				break;
			}
		}
	}
	
	/**
	 * Nulls the dialog after dismissing it, so later replies skip it.
	 */
	public void closeProgress(){
		if(progress != null){
			progress.dismiss();
			progress = null;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Records the index just past the last visible item.
		lastItem = firstVisibleItem +visibleItemCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if(lastItem == count){
		}
	}
	
	public boolean onKeyDown(int keyCode,KeyEvent event){
		if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
			if(getIntent().getStringExtra("fromSubActivity") == null){
				startActivity(new Intent(this,MainActivityGroup.class));
			} else{
				this.goback();
			}
		}
		// Back returns to MainActivityGroup unless the intent carries fromSubActivity; other keys
		// keep their usual handling.
		return event.getKeyCode() == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
}
