/*
 * Turns server replies into typed bean lists. Each method first unwraps the envelope with
 * GsonParse.parseServerJson and then, depending on the result code, decodes result_detail with
 * Gson or returns null. Only serviceFromJson and the country, state and city parsers screen the
 * "Exception" marker that PostData returns on failure. The rest hand any input straight to
 * parseServerJson.
 */
package utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zebra.bean.AppUpdateBean;
import com.zebra.bean.CityListBean;
import com.zebra.bean.CompanyBean;
import com.zebra.bean.CountryListBean;
import com.zebra.bean.GoodsNameBean;
import com.zebra.bean.GoodsTypeBean;
import com.zebra.bean.OrderServiceBean;
import com.zebra.bean.ServerInfoBean;
import com.zebra.bean.StateListBean;
import com.zebra.bean.WareHouseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 此类为做基础数据解析
 */
public class BasJsonParse {

	/**
	 * The DATA_ERROR and DATA_NULL codes give null, and every other code gives the decoded list.
	 * The ArrayList created in the default branch is replaced at once by the Gson result.
	 * goodsTypeFromJson, goodsFromJson and wareHousefromJson follow this same pattern.
	 */
	public static List<CompanyBean> companyFromJson(String result){
		ServerInfoBean serverInfo = GsonParse.parseServerJson(result);
		int result_code = serverInfo.backResultDetails();
		List<CompanyBean> list = null;
		switch (result_code) {
		case ServerInfoBean.DATA_ERROR:
			break;
		case ServerInfoBean.DATA_NULL:
			break;
		default:
			list = new ArrayList<CompanyBean>();
			Gson gson = new Gson();
			 list = gson.fromJson(serverInfo.getResult_detail(), new TypeToken<List<CompanyBean>>() {}.getType());
		}
			return list;
	}
	
	public static List<GoodsTypeBean> goodsTypeFromJson(String result){
			ServerInfoBean serverInfo = GsonParse.parseServerJson(result);
			int result_code = serverInfo.backResultDetails();
			List<GoodsTypeBean> list = null;
			switch (result_code) {
			case ServerInfoBean.DATA_ERROR:
				break;
			case ServerInfoBean.DATA_NULL:
				break;
			default:
				list = new ArrayList<GoodsTypeBean>();
				Gson gson = new Gson();
				 list = gson.fromJson(serverInfo.getResult_detail(), new TypeToken<List<GoodsTypeBean>>() {}.getType());
			}
				return list;
		}
	
	public static List<GoodsNameBean> goodsFromJson(String result){
		ServerInfoBean serverInfo = GsonParse.parseServerJson(result);
		int result_code = serverInfo.backResultDetails();
		List<GoodsNameBean> list = null;
		switch (result_code) {
		case ServerInfoBean.DATA_ERROR:
			break;
		case ServerInfoBean.DATA_NULL:
			break;
		default:
			list = new ArrayList<GoodsNameBean>();
			Gson gson = new Gson();
			 list = gson.fromJson(serverInfo.getResult_detail(), new TypeToken<List<GoodsNameBean>>() {}.getType());
		}
			return list;
	}
	
	/**
	 * Same code handling as companyFromJson, but the "Exception" marker returns null before
	 * parseServerJson is called.
	 */
	public static List<OrderServiceBean> serviceFromJson(String result){
		if (result.equals("Exception")) {
			return null;
		} else {
			ServerInfoBean serverInfo = GsonParse.parseServerJson(result);
			int result_code = serverInfo.backResultDetails();
			List<OrderServiceBean> list = null;
			switch (result_code) {
			case ServerInfoBean.DATA_ERROR:
				break;
			case ServerInfoBean.DATA_NULL:
				break;
			default:
				list = new ArrayList<OrderServiceBean>();
				Gson gson = new Gson();
				 list = gson.fromJson(serverInfo.getResult_detail(), new TypeToken<List<OrderServiceBean>>() {}.getType());
			}
				return list;
		}
	}
	
	public static List<WareHouseBean> wareHousefromJson(String result){
		ServerInfoBean serverInfo = GsonParse.parseServerJson(result);
		int result_code = serverInfo.backResultDetails();
		List<WareHouseBean> list = null;
		switch (result_code) {
		case ServerInfoBean.DATA_ERROR:
			break;
		case ServerInfoBean.DATA_NULL:
			break;
		default:
			list = new ArrayList<WareHouseBean>();
			Gson gson = new Gson();
			 list = gson.fromJson(serverInfo.getResult_detail(), new TypeToken<List<WareHouseBean>>() {}.getType());
		}
			return list;
	}
	
	
	public static List<CountryListBean> countryFromJson(String result) {
		List<CountryListBean> list = null;
		if (result.equals("Exception")) {
			return null;
		} else {
			ServerInfoBean serverInfo = GsonParse.parseServerJson(result);
			list = new ArrayList<CountryListBean>();
			int result_code = serverInfo.backResultDetails();
			switch (result_code) {
			case ServerInfoBean.DATA_ERROR:
				return null;
			case ServerInfoBean.DATA_TRUE:
				Gson gson = new Gson();
				list = gson.fromJson(serverInfo.getResult_detail(), new TypeToken<List<CountryListBean>>() {
				}.getType());
				return list;
			}
			return null;
		}
	}
	
	
	public static List<StateListBean> stateFromJson(String result) {
		List<StateListBean> list = null;
		if (result.equals("Exception")) {
			return null;
		} else {
			ServerInfoBean serverInfo = GsonParse.parseServerJson(result);
			list = new ArrayList<StateListBean>();
			int result_code = serverInfo.backResultDetails();
			switch (result_code) {
			case ServerInfoBean.DATA_ERROR:
				return null;
			case ServerInfoBean.DATA_TRUE:
				Gson gson = new Gson();
				list = gson.fromJson(serverInfo.getResult_detail(), new TypeToken<List<StateListBean>>() {
				}.getType());
				return list;
			}
			return null;
		}
	}
	
	
	public static List<CityListBean> cityFromJson(String result) {
		
		List<CityListBean> list = null;
		if (result.equals("Exception")) {
			return null;
		} else {
			ServerInfoBean serverInfo = GsonParse.parseServerJson(result);
			list = new ArrayList<CityListBean>();
			int result_code = serverInfo.backResultDetails();
			switch (result_code) {
			case ServerInfoBean.DATA_ERROR:
				return null;
			case ServerInfoBean.DATA_TRUE:
				Gson gson = new Gson();
				list = gson.fromJson(serverInfo.getResult_detail(), new TypeToken<List<CityListBean>>() {
				}.getType());
				return list;
			}
			return null;
		}
	}
	
	/**
	 * Ignores the result code entirely and returns the first decoded entry, so result_detail must
	 * hold a non-empty array.
	 */
	public static AppUpdateBean appUpdateFromJson(String result){
		ServerInfoBean serverInfo = GsonParse.parseServerJson(result);
		List<AppUpdateBean> list = new ArrayList<AppUpdateBean>();
		Gson gson = new Gson();
		 list = gson.fromJson(serverInfo.getResult_detail(), new TypeToken<List<AppUpdateBean>>() {}.getType());
		 AppUpdateBean bean = list.get(0);
		return bean;
	}
}
