/*
 * Pages through the user's orders, filtered by status. onCreate sets the header, shows a progress
 * dialog and calls post, which requests page_num and then increments it. reflash sorts each reply
 * with ErrorType.checkResult; on DATA_TRUE, init decodes the rows, appends them to orderList and
 * inflates one view per row into ll, and the counter position lets getView find each row's bean.
 * Tapping the footer's "more" swaps it for a progress bar and posts the next page. A status picked
 * in OrderStateActivity resets paging and reloads; deleting goes through createDialog, doQuery and
 * getDeleteOrderResult.
 */
package com.zebra.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zebra.activitymanager.ActivityManager;
import com.zebra.bean.OrderInfoBean;
import com.zebra.bean.OrderListBean;
import com.zebra.bean.OrderStateBean;
import com.zebra.bean.ServerInfoBean;
import com.zebra.database.DataBase;
import com.zebra.listener.ImageViewOnClickListener;
import com.zebra.listener.ReflashListener;
import com.zebra.server.DeleteOrderServer;
import com.zebra.server.OrderListServer;

import java.util.ArrayList;
import java.util.List;

import utils.ErrorType;
import utils.GsonParse;
import utils.UserInfo;

public class OrderListActivity extends DialogActivity implements ReflashListener,AbsListView.OnScrollListener{

	/**
	 * Next page to request; post reads it and then increments, so after the first request it holds
	 * 2.
	 */
	int page_num = 1;
	int page_size = 10;
	OrderListBean ob;
	int result_code = 0;
	/**
	 * Index in orderList of the next row getView builds; init raises it after each added view and
	 * a delete lowers it, so it tracks how many rows are shown.
	 */
	int position = 0;
	int count;
	ProgressDialog progress;
	String[] str = {"orders","zhuanYunOrder","orderState","weight","forAddress","remark"};
	/**
	 * textView holds the six views of the row being built; textView_p lists their ids in the same
	 * order as getValue's columns.
	 */
	TextView[] textView = new TextView[6];
	int[] textView_p = {R.id.orders_textView,R.id.textViewZhuanYunOrders,R.id.orderState_textView,R.id.weight_textView,
			R.id.forAddress_textView,R.id.remark_textView};
	OrderListServer os;
	List<OrderListBean> orderList = new ArrayList<OrderListBean>();
	Button btn_delete;
	RelativeLayout list_foot;
	RelativeLayout progressBar;
	String currentId ;
	/**
	 * currentId is set by a delete button's listener; doQuery copies it here so the reply is
	 * matched to the order actually sent.
	 */
	String deleteOrderId;
	LinearLayout ll;
	/**
	 * Empty means no filter; OrderStateActivity returns "" for its "all" entry.
	 */
	String orderStatus = "";
	String[] allOrderStatus;
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_list);
		ActivityManager.addActivity(this);
		setHead();
		// The last argument makes the dialog non-cancelable; reflash dismisses it through
		// closeProgress in each of the four states it handles.
		progress = ProgressDialog.show(this, "Loading...",
				"Please wait...", true, false);
		// Footer and progress bar are inflated once and re-added as needed; ll holds the rows
		// followed by one of them.
		list_foot = (RelativeLayout)LayoutInflater.from(this).inflate(R.layout.list_foot, null);
		progressBar = (RelativeLayout)LayoutInflater.from(this).inflate(R.layout.progressbar, null);
		ll = (LinearLayout)findViewById(R.id.linearLayout1);
		TextView textView_more = (TextView)list_foot.findViewById(R.id.textView_more);
		textView_more.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The footer is swapped for the progress bar before the request; init or the
				// DATA_FALSE branch puts the footer back.
				ll.removeView(list_foot);
				ll.addView(progressBar);
				post();
			}
		});
		post();
	}
	public void setHead() {
		Button btn1 = (Button)findViewById(R.id.button1);
		Button btn2 = (Button)findViewById(R.id.button2);
		btn1.setText("订单状态");
		btn2.setVisibility(View.GONE);
		TextView textView = (TextView)findViewById(R.id.textView_head);
		textView.setText("订单");
		btn1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// result_code 0 is only the request code; onActivityResult switches on resultCode
				// alone.
				startActivityForResult(new Intent(OrderListActivity.this,OrderStateActivity.class),result_code);
			}
		});
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// On RESULT_OK the filter changes: page_num, orderList, position and every view in ll,
		// footer included, are reset so the first filtered page starts on an empty screen.
		switch (resultCode) {
		case RESULT_OK:
			orderStatus = data.getStringExtra("orderStateId");
			page_num = 1;
			orderList.clear();
			position = 0;
			ll.removeAllViews();
			post();
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	public void post(){
		ob = new OrderListBean();
		ob.setPage_num(page_num++);
		ob.setPage_size(page_size);
		ob.setUser_id(UserInfo.USER_ID);
		ob.setOrder_status(orderStatus);
		os = new OrderListServer(this);
		os.post(ob);
	}
	
	/**
	 * Child i of ll is matched with orderList entry i, since both are filled in the same order;
	 * removing the view, the bean and one from position keeps the three aligned.
	 */
	public void getDeleteOrderResult(boolean result,String desc)
	{
		if(result)
		{
			display("删除成功");
			for(int i=0;i<orderList.size();i++)
			{
				if(orderList.get(i).getOrder_id().equals(deleteOrderId))
				{
					ll.removeViewAt(i);
					orderList.remove(i);
					position--;
				}
			}
		}
		else
		{
			display(desc);
		}
	}
	
	public List<OrderListBean> fromJson(String result)
	{
		List<OrderListBean> list = new ArrayList<OrderListBean>();
		Gson gson = new Gson();
		list = gson.fromJson(result, new TypeToken<List<OrderListBean>>(){}.getType());
		return list;
	}
	
	/**
	 * The cached string is a full server envelope, so its detail is extracted before decoding the
	 * status list.
	 */
	public List<OrderStateBean> statusFromJson(String result)
	{
		ServerInfoBean serverInfo = GsonParse.parseServerJson(result);
		List<OrderStateBean> list = new ArrayList<OrderStateBean>();
		Gson gson = new Gson();
		list = gson.fromJson(serverInfo.getResult_detail(), new TypeToken<List<OrderStateBean>>(){}.getType());
		return list;
	}
	/**
	 * Reads the cached status JSON from the first row of basInfo; with no row the array ends up
	 * empty. Names keep the table's order, unfiltered.
	 */
	public void getAllOrderStatus()
	{
		List<OrderStateBean> orderStateList = new ArrayList<OrderStateBean>();
		DataBase database = new DataBase(this);
		Cursor cursor = database.select("select orderState from basInfo");
		if(cursor.moveToNext())
			orderStateList = statusFromJson(cursor.getString(0));
		cursor.close();
		database.close();
		int length = orderStateList.size();
		allOrderStatus = new String[length];
		for(int i=0;i<length;i++)
		{
			allOrderStatus[i] = orderStateList.get(i).getOrderstatus_name();
		}
	}
	/**
	 * Builds six display columns per order; with status "3" the name is allOrderStatus[2], and
	 * weight "3.5" shows as "3.5LB".
	 */
	public String[][] getValue(List<OrderListBean> orderlist)
	{
		int length = orderlist.size();
		String[][] value = new String[length][6];
		
		// Status names are loaded once per activity and reused for every later page.
		if(allOrderStatus == null)
		{
			getAllOrderStatus();
		}
		for(int i=0;i<length;i++)
		{
			OrderListBean ob = orderlist.get(i);
			value[i][0] = ob.getOrder_id();
			value[i][1] = ob.getAae_code();
			// status codes are 1-based
			value[i][2] = allOrderStatus[Integer.parseInt(ob.getStatus())-1];
			value[i][3] = ob.getWeight() + "LB";
			value[i][4] = ob.getArea();
			value[i][5] = ob.getCommodity();
		}
		return value;
	}
	/**
	 * none ends up true when earlier pages exist; only then is the progress bar in ll and removed
	 * before the footer is re-added.
	 */
	public void init(String result)
	{
		ServerInfoBean serverInfo = GsonParse.parseServerJson(result);
		String details = serverInfo.getResult_detail();
		boolean none = true;
		List<OrderListBean> list = new ArrayList<OrderListBean>();
		list = fromJson(details);
		if(orderList.size()!= 0)
		{
			none = true;
		}
		else
		{
			none = false;
		}
		orderList.addAll(list);
		// Columns are built from the new page only, while position continues from the earlier
		// count: after a first page of 10 rows position is 10, so the first new row reads
		// orderList.get(10).
		String[][] value = getValue(list);
		for(int i=0;i<list.size();i++)
		{
			ll.addView(getView(value[i]));
			position++;
		}
		if(none)
		{
			ll.removeView(progressBar);
			ll.addView(list_foot);
		}
		else
		{
			ll.addView(list_foot);
		}
	}
	/**
	 * Must run before position is raised, because the click and delete listeners read the bean at
	 * position.
	 */
	public View getView(String[] value)
	{
		View view = getLayoutInflater().inflate(R.layout.order_list_text, null);
		int length = textView.length;
		for(int i=0;i<length;i++)
		{
			textView[i] = (TextView)view.findViewById(textView_p[i]);
			textView[i].setText(value[i]);
		}
		// The order's id, weight, update flag and tracking code are captured into the listener's
		// fields id, weight, can_update and aae_id, then passed on to OrderInfoActivity.
		view.setOnClickListener(new ImageViewOnClickListener(orderList.get(position).getOrder_id(),
				orderList.get(position).getWeight(),orderList.get(position).getCan_update(),
				orderList.get(position).getAae_code()) {
			
			public void onClick(View v) {
				Intent intent = new Intent(OrderListActivity.this,OrderInfoActivity.class);
				intent.putExtra("orderId", id);
				intent.putExtra("weight", weight);
				intent.putExtra("can_update", can_update);
				intent.putExtra("aae_id", aae_id);
				startActivity(intent);
			}
		});
		btn_delete = (Button)view.findViewById(R.id.deleteOrder_button);
		// Only the value "N" hides the delete button; any other value gets a listener.
		if(orderList.get(position).getCan_delete().equals("N"))
		{
			btn_delete.setVisibility(View.GONE);
		}
		else
		{
			btn_delete.setOnClickListener(new ImageViewOnClickListener(orderList.get(position).getOrder_id()) {
				public void onClick(View v) {
					currentId = id;
					// currentId is what doQuery sends next.
					createDialog("确认删除订单吗？");
				}
			});
		}
		return view;
	}
	
	public void doQuery()
	{
		OrderInfoBean olb = new OrderInfoBean();
		olb.setOrder_id(currentId);
		deleteOrderId = currentId;
		DeleteOrderServer dos = new DeleteOrderServer(this);
		dos.post(olb);
	}
	/**
	 * Both scroll callbacks are empty; more rows load only through the footer tap.
	 */
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
	
	/**
	 * Setting the field to null makes any later call do nothing.
	 */
	public void closeProgress()
	{
		if(progress!=null)
		{
			progress.dismiss();
			progress = null;
		}
	}
	public void reflash(String result) {
		// As handled here: only DATA_TRUE carries rows.
		int state = ErrorType.checkResult(result);
		switch (state) {
		case ErrorType.DATA_EXCEPTION:
			closeProgress();
			// Once rows exist the progress bar is removed, but the footer is not restored, so no
			// further page is offered.
			if(orderList.size() != 0){
				ll.removeView(progressBar);
			}
			display("订单列表为空");
			break;
		case ErrorType.DATA_TRUE:
			closeProgress();
			init(result);
			break;
		case ErrorType.DATA_NULL:
			closeProgress();
			// With rows already shown, an empty reply means the end of the list; the footer stays
			// removed.
			if(orderList.size() != 0){
				ll.removeView(progressBar);
				display("列表数据已加载完");
			}
			else
			{
				display("订单列表为空");
			}
			break;
		case ErrorType.DATA_FALSE:
			closeProgress();
			// A refused later page gives the footer back and steps page_num back, so "more"
			// asks for the same page again.
			if(orderList.size() != 0){
				ll.removeView(progressBar);
				ll.addView(list_foot);
				page_num--;
			}
			display("提交数据出错");
			break;
		default:
			break;
		}
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(event.getKeyCode() == KeyEvent.KEYCODE_BACK)
		{
			// Without the "fromSubActivity" extra, back starts MainActivityGroup; with it, goback
			// returns to the previous screen.
			if(getIntent().getStringExtra("fromSubActivity") == null)
			{
				startActivity(new Intent(this,MainActivityGroup.class));
			}
			else
			{
				goback();
			}
		}
		return event.getKeyCode() == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
}
