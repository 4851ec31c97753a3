/*
 * Requests the getBasStockService service through BaseServer.post and hands the raw reply to
 * FrontPageActivity.getStockService. fromJson maps the reply's result_detail list to one
 * stockService insert per entry, each with three quoted values, so n entries give n statements.
 */
package com.zebra.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zebra.activity.FrontPageActivity;
import com.zebra.bean.AddValueServiceBean;
import com.zebra.bean.ServerInfoBean;

import java.util.ArrayList;
import java.util.List;

import utils.GsonParse;

public class AddValueServiceServer extends BaseServer {

	String service = "getBasStockService";
	FrontPageActivity data;

	public AddValueServiceServer(FrontPageActivity data) {
		this.data = data;
	}

	@Override
	public String getService() {
		return service;
	}

	@Override
	public void setService(String service) {
		this.service = service;
	}

	@SuppressWarnings("unused")
	public String[] fromJson(String result) {
		ServerInfoBean info = GsonParse.parseServerJson(result);
		List<AddValueServiceBean> list = new ArrayList<AddValueServiceBean>();
		Gson gson = new Gson();
		list = gson.fromJson(info.getResult_detail(),
				new TypeToken<List<AddValueServiceBean>>() {
				}.getType());
		String[] sqls = new String[list.size()];

		for (int i = 0; i < sqls.length; i++) {
			// The values go in the order id, name, type with no column list, so the table needs
			// exactly these three columns in that order.
			sqls[i] = "insert into stockService values('"
					+ escape(list.get(i).getStockservice_id()) + "','"
					+ escape(list.get(i).getStockservice_name()) + "','"
					+ escape(list.get(i).getType())+"')";
		}
		return sqls;
	}

	/**
	 * Doubles single quotes so the value stays inside its SQL string literal.
	 */
	private static String escape(Object value) {
		// Null becomes the text null; it's becomes it''s, which SQLite reads back as it's.
		return String.valueOf(value).replace("'", "''");
	}

	@Override
	public void reflash(String result) {
		data.getStockService(result);
	}
}
