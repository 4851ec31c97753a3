/*
 * Runs at launch: asks the server for a content version and, when it differs from the version
 * stored in basInfo, clears basInfo and contentInfo and fires fifteen requests whose callbacks
 * each fill one slot of info. readDataFinish runs after every callback and does nothing until all
 * sixteen slots are set. It then writes them as one basInfo row, unless a slot holds "Exception",
 * and calls finishInit to open MainActivityGroup. A banner request started from onCreate runs
 * alongside and either fills slot 14 or refreshes the stored banner id. An unchanged version, or a
 * version request that returns null, skips the sync and goes straight on.
 */
package com.zebra.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.zebra.bean.AppBannerBean;
import com.zebra.bean.AppUpdateBean;
import com.zebra.bean.VersionBean;
import com.zebra.database.DataBase;
import com.zebra.listener.AppUpdate;
import com.zebra.server.AddValueServiceForOrder;
import com.zebra.server.AddValueServiceServer;
import com.zebra.server.CityListServer;
import com.zebra.server.CompanyServer;
import com.zebra.server.CountryListServer;
import com.zebra.server.GetBasAppBanner;
import com.zebra.server.GetBasAppUpdateServer;
import com.zebra.server.GetBasServiceTermServer;
import com.zebra.server.GetVersionServer;
import com.zebra.server.GoodsNameServer;
import com.zebra.server.GoodsTypeServer;
import com.zebra.server.NewsCategoryServer;
import com.zebra.server.NewsTitleServer;
import com.zebra.server.OrderStateServer;
import com.zebra.server.StateListServer;
import com.zebra.server.WareHouseServer;

import java.util.Arrays;

import utils.SeverPath;
import utils.Upgrading;

public class FrontPageActivity extends Activity implements AppUpdate {

	/**
	 * One slot per value of the basInfo row, in the insert's positional order: 0 to 11 come from
	 * the list requests (categories, titles, countries, states, cities, warehouses, goods types,
	 * goods names, stock services, order services, companies, order states), 12 is the version id,
	 * 13 the update name, 14 the banner id and 15 the service term. null means the slot is still
	 * pending.
	 */
	String[] info = new String[16];
	DataBase database;
	/**
	 * Request bean shared by several post methods; postVersion sends it before any list request
	 * has set its version to "0.1".
	 */
	VersionBean vb = new VersionBean();
	
	String path;
	String versionId;
	/**
	 * Set only by init, so MainActivityGroup gets the contentUpdate extra only when a full sync
	 * was started.
	 */
	boolean isContentUpdate;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.front_page);
		database = new DataBase(this);
		// The version reply decides whether init's full sync runs; the banner request is sent
		// either way.
		postVersion();
		postBanner();
		
	}
	
	/**
	 * Closes the shared database before leaving, so it must be the last step. Callers pass 0,
	 * which still defers the switch to a later pass of the main looper.
	 */
	public void finishInit(long millis){
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				database.close();
				Intent intent = new Intent(FrontPageActivity.this,MainActivityGroup.class);
				if(isContentUpdate){
					intent.putExtra("contentUpdate", "true");
				}
				startActivity(intent);
				finish();	
			}
		}, millis);
		
	}
	
	public void readDataFinish(){
		// A null slot means a callback is still outstanding, so this call does nothing; only the
		// callback that completes the array gets past this loop.
		for(int i=0;i<info.length;i++){
			if(info[i] == null){
				return;
			}
		}
		// A request that failed left "Exception" in its slot: no row is written, so the next start
		// syncs again.
		if(Arrays.asList(info).contains("Exception")){
			finishInit(0);
			return;
		}
		// double single quotes so the values stay inside their SQL literals
		String[] escaped = new String[info.length];
		for(int i=0;i<info.length;i++){
			escaped[i] = info[i].replace("'", "''");
		}
		// Sixteen values in info's slot order; for example a value it's reaches SQL as 'it''s'.
		String sql = "insert into basInfo values('"+escaped[0]+"','"+escaped[1]+"','"+escaped[2]+"','"+escaped[3]+"','"+escaped[4]+"','"
					+escaped[5]+"','"+escaped[6]+"','"+escaped[7]+"','"+escaped[8]+"','"+escaped[9]+"','"+escaped[10]+"','"+escaped[11]
					+"','"+escaped[12]+"','"+escaped[13]+"','"+escaped[14]+"','"+escaped[15]+"')";
		database.insert(sql);
		finishInit(0);
	}
	
	public void postServiceTerm(){
		// Uses a fresh bean rather than the shared vb.
		VersionBean vb = new VersionBean();
		GetBasServiceTermServer server = new GetBasServiceTermServer(this);
		server.post(vb);
	}
	
	public void getServiceTerm(String service_name){
		// A null term means the request failed.
		info[15] = service_name == null ? "Exception" : service_name;
		readDataFinish();
	}
	
	public void postBanner(){
		VersionBean vb = new VersionBean();
		GetBasAppBanner server = new GetBasAppBanner(this);
		server.post(vb);
	}
	
	public void getAppBanner(AppBannerBean app){// banner name has the form "<id>|<path>"
		String bannerId = null;
		String path = null;
		// A null stored id means basInfo has no row yet, either on a first start or just after
		// getVersion cleared it; that is when the id belongs in the pending row.
		String banner_id = getAppBannerIdFromDB();
		if(app != null){
			String temp = app.getAppbanner_name();
			// Splits at the first "|": for example "7|img/a.png" gives id "7" and path
			// "img/a.png".
			int index = temp.indexOf("|");
			bannerId = temp.substring(0, index);
			path = temp.substring(index+1,temp.length());
		}
		if(banner_id == null){
			// Without a banner the id stays empty; a later start fetches it through the branch below.
			info[14] = bannerId == null ? "" : bannerId;
			readDataFinish();
			// The image is fetched from SeverPath.URL followed by the path part.
			Upgrading update = new Upgrading();
			update.downBanner(SeverPath.URL+path);
		}else if(bannerId != null && !banner_id.equals(bannerId)){
			Upgrading update = new Upgrading();
			update.downBanner(SeverPath.URL+path);
			updateBannerId(bannerId);
		}
	}
	
	public void updateBannerId(String id){
		// Opens and closes its own DataBase instance. The update has no where clause, so it sets
		// the id on every basInfo row.
		DataBase database = new DataBase(this);
		database.update("update basInfo set appBannerId='"+id.replace("'", "''")+"'");
		database.close();
	}
	
	public String getAppBannerIdFromDB(){
		// Returns the first row's id, or null on an empty table; startManagingCursor ties the
		// cursor to the activity's lifecycle.
		Cursor cursor = database.select("select appBannerId from BasInfo");
		startManagingCursor(cursor);
		while(cursor.moveToNext()){
			return cursor.getString(0);
		}
		return null;
	}
	
	public void postAppUpdate(){
		VersionBean vb = new VersionBean();
		// Always reports version "0.1", on its own bean.
		vb.setVersion("0.1");
		GetBasAppUpdateServer server = new GetBasAppUpdateServer(this);
		server.post(vb);
	}
	
	@Override
	public void getAppUpdate(AppUpdateBean app){
		if(app != null){
			String temp = app.getAppupdate_name();
			int index = temp.indexOf("|");
			// Keeps only the part before "|".
			info[13] = temp.substring(0, index);
		}else{
			// The marker makes readDataFinish skip the insert once every slot is filled.
			info[13] = "Exception";
		}
		readDataFinish();
	}
	
	public void postVersion(){
		GetVersionServer gvs = new GetVersionServer(this);
		gvs.post(vb);
	}
	
	public void getVersion(String versionId){
		if(versionId == null){
			// A null id skips the sync and keeps whatever basInfo already holds.
			Toast.makeText(this, "请求超时", Toast.LENGTH_LONG).show();
			finishInit(0);
		}else{
			Cursor cursor = database.select("select versionId from basInfo");
			startManagingCursor(cursor);
			String version_id = null;
			// version_id stays null on an empty table, so the comparison below also starts the
			// sync on a first start.
			if(cursor.moveToNext()){
				version_id = cursor.getString(0);
			}
			if(!versionId.equals(version_id)){
				// Both tables are emptied before the requests go out, so the row later written by
				// readDataFinish replaces the old data.
				database.delete("delete from basInfo");
				database.delete("delete from contentInfo");
				init();	
				// The version slot is filled straight from this reply rather than by a request.
				info[12] = versionId;
				readDataFinish();
			} else {
				finishInit(0);
			}	
		}
	}
	
	/**
	 * Starts one request for each slot other than 12; each reply comes back through the matching
	 * get method, which fills its slot and calls readDataFinish.
	 */
	public void init(){
		isContentUpdate = true;
		postBanner();
		postAppUpdate();
		postCategories();
		postTitle();
		postCountry();
		postState();
		postCity();
		postWareHouse();
		postGoodsType();
		postGoodsName();
		postStockService();
		postOrderService();
		postCompany();
		postOrderState();
		postServiceTerm();
	}
	
	public void postCategories(){
		NewsCategoryServer ns = new NewsCategoryServer(this);
		ns.post(vb);
	}
	
	public void getCategories(String categories){
		// Stored as received; a null reply leaves the slot pending.
		info[0] = categories;
		readDataFinish();
	}
	
	public void postTitle(){
		NewsTitleServer nts = new NewsTitleServer(this);
		nts.post(vb);
	}
	
	public void getTitle(String titles){
		info[1] = titles;
		readDataFinish();
	}
	
	public void postCountry(){
		// Sets the version on the shared vb before sending, and the same bean object goes to each
		// list request.
		vb.setVersion("0.1");
		CountryListServer cls = new CountryListServer(this);
		cls.post(vb);
	}
	
	public void getCountry(String countries){
		info[2] = countries;
		readDataFinish();
	}
	
	public void postState(){
		vb.setVersion("0.1");
		StateListServer sls = new StateListServer(this);
		sls.post(vb);
	}
	
	public void getState(String states){
		info[3] = states;
		readDataFinish();
	}
	
	public void postCity(){
		vb.setVersion("0.1");
		CityListServer cls = new CityListServer(this);
		cls.post(vb);
	}
	
	public void getCity(String cities){
		info[4] = cities;
		readDataFinish();
	}
	
	public void postWareHouse(){
		WareHouseServer whs = new WareHouseServer(this);
		whs.post(vb);
	}
	
	public void getWareHouse(String wareHouses){
		info[5] = wareHouses;
		readDataFinish();
	}
	
	public void postGoodsType(){
		vb.setVersion("0.1");
		GoodsTypeServer gts = new GoodsTypeServer(this);
		gts.post(vb);
	}
	
	public void getGoodsType(String goodsTypes){
		info[6] = goodsTypes;
		readDataFinish();
	}
	
	public void postGoodsName(){
		vb.setVersion("0.1");
		GoodsNameServer gns = new GoodsNameServer(this);
		gns.post(vb);
	}
	
	public void getGoodsName(String goods){
		info[7] = goods;
		readDataFinish();
	}
	
	public void postStockService(){
		vb.setVersion("0.1");
		AddValueServiceServer ass = new AddValueServiceServer(this);
		ass.post(vb);
	}
	
	public void getStockService(String services){
		info[8] = services;
		readDataFinish();
	}
	
	public void postOrderService(){
		vb.setVersion("0.1");
		AddValueServiceForOrder avs = new AddValueServiceForOrder(this);
		avs.post(vb);
	}
	
	public void getOrderService(String services){
		info[9] = services;
		readDataFinish();
	}
	
	public void postCompany(){
		vb.setVersion("0.1");
		CompanyServer cs = new CompanyServer(this);
		cs.post(vb);
	}
	
	public void getCompany(String companies){
		info[10] = companies;
		readDataFinish();
	}
	
	public void postOrderState(){
		vb.setVersion("0.1");
		OrderStateServer oss = new OrderStateServer(this);
		oss.post(vb);
	}
	
	public void getOrderState(String orderStates){
		// Slot 11 is the last of the list slots.
		info[11] = orderStates;
		readDataFinish();
	}
}
