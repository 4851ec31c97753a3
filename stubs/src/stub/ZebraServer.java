/*
 * Stand-in for the app's own server (ZebraApp/index), which cannot be had here. It is not the
 * product's server: it answers the app on this machine only, for tests and tries.
 * It speaks the protocol that utils.PostData and utils.Encoder use (service name, Base64 biz_data,
 * HMAC sign_value in; one Base64 "name=value" pair after a comma out), keeps accounts, addresses,
 * packages and orders in memory, seeded from stubs/seed.json, computes every answer from that state
 * and the request, and serves the files under stubs/files (banner image, update package).
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class ZebraServer {
	/** the signing key the app's Encoder uses */
	static final String KEY = System.getProperty("zebra.key", "YOUR_HMAC_KEY");

	final File dir;
	final HttpServer http;
	/** the state, seeded from seed.json; tests may change it */
	public final JsonObject data;
	int next = 2000;

	/** Starts the stand-in on 127.0.0.1; the port is the setting zebra.port (default 8020). */
	public static void main(String[] args) throws IOException {
		ZebraServer server = start(new File(System.getProperty("zebra.stubs", "stubs")),
				Integer.parseInt(System.getProperty("zebra.port", "8020")));
		System.out.println("server stand-in at " + server.url() + " (start the app with -Dzebra.server=" + server.url() + ")");
	}

	/** port 0 takes a free port */
	public static ZebraServer start(File dir, int port) throws IOException {
		return new ZebraServer(dir, port);
	}

	ZebraServer(File dir, int port) throws IOException {
		this.dir = dir;
		data = JsonParser.parseString(new String(Files.readAllBytes(new File(dir, "seed.json").toPath()),
				StandardCharsets.UTF_8)).getAsJsonObject();
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/ZebraApp/index", this::service);
		http.createContext("/files/", this::file);
		http.start();
	}

	public String url() {
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
	}

	public void stop() {
		http.stop(0);
	}

	void file(HttpExchange ex) throws IOException {
		File f = new File(dir, ex.getRequestURI().getPath());
		if (!f.isFile()) {
			ex.sendResponseHeaders(404, -1);
			ex.close();
			return;
		}
		send(ex, Files.readAllBytes(f.toPath()));
	}

	void service(HttpExchange ex) throws IOException {
		Map<String, String> query = new HashMap<String, String>();
		for (String pair : ex.getRequestURI().getRawQuery().split("&")) {
			int i = pair.indexOf('=');
			query.put(pair.substring(0, i), pair.substring(i + 1));
		}
		String json = new String(Base64.getMimeDecoder().decode(URLDecoder.decode(query.get("biz_data"), "UTF-8")),
				StandardCharsets.UTF_8);
		String[] answer;
		if (!sign(json).equals(URLDecoder.decode(query.get("sign_value"), "UTF-8"))) {
			answer = new String[] { "5", desc("签名错误") };
		} else {
			synchronized (this) {
				answer = call(query.get("service"), JsonParser.parseString(json).getAsJsonArray().get(0).getAsJsonObject());
			}
		}
		JsonObject info = new JsonObject();
		info.addProperty("result_code", answer[0]);
		info.addProperty("result_detail", answer[1]);
		JsonArray body = new JsonArray();
		body.add(info);
		send(ex, ("ok,biz_data=" + Base64.getEncoder().encodeToString(body.toString().getBytes(StandardCharsets.UTF_8)))
				.getBytes(StandardCharsets.UTF_8));
	}

	static void send(HttpExchange ex, byte[] bytes) throws IOException {
		ex.sendResponseHeaders(200, bytes.length);
		OutputStream os = ex.getResponseBody();
		os.write(bytes);
		os.close();
	}

	static String sign(String json) {
		try {
			Mac mac = Mac.getInstance("HMACSHA1");
			mac.init(new SecretKeySpec(KEY.getBytes("utf-8"), "HMACSHA1"));
			return Base64.getEncoder().encodeToString(mac.doFinal(json.getBytes("utf-8")));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** answers: {result_code, result_detail} */
	String[] call(String service, JsonObject req) {
		if (service.startsWith("getBas") || service.equals("getVersion")) {
			return list(data.getAsJsonArray(service));
		}
		switch (service) {
		case "regist":
			return regist(req);
		case "login": {
			JsonObject account = find("accounts", "user_id", str(req, "user_id"));
			if (account == null || !str(account, "password").equals(str(req, "password"))) {
				return fail("用户名或密码错误");
			}
			return ok("登录成功");
		}
		case "getAccountInfo": {
			JsonObject account = find("accounts", "user_id", str(req, "user_id"));
			if (account == null) {
				return new String[] { "0", "" };
			}
			JsonObject info = account.deepCopy();
			info.remove("password");
			return list(one(info));
		}
		case "getShipArea":
			return shipArea(find("accounts", "user_num", str(req, "user_num")));
		case "getShipAddress":
			return list(all("addresses", "user_id", str(req, "user_id")));
		case "addShipAddress": {
			if (find("accounts", "user_id", str(req, "user_id")) == null) {
				return fail("用户不存在");
			}
			JsonObject address = req.deepCopy();
			address.addProperty("address_id", "A" + (++next));
			data.getAsJsonArray("addresses").add(address);
			return ok("添加地址成功");
		}
		case "updateShipAddress": {
			JsonObject address = find("addresses", "address_id", str(req, "address_id"));
			if (address == null || !str(address, "user_id").equals(str(req, "user_id"))) {
				return fail("地址不存在");
			}
			for (Map.Entry<String, JsonElement> e : req.entrySet()) {
				address.add(e.getKey(), e.getValue());
			}
			return ok("修改地址成功");
		}
		case "deleteShipAddress":
			return remove("addresses", "address_id", str(req, "address_id")) == null ? fail("地址不存在") : ok("删除成功");
		case "getStock": {
			JsonArray stock = all("packages", "user_id", str(req, "user_id"));
			if (!str(req, "area").equals("")) {
				stock = all(stock, "area", str(req, "area"));
			}
			return list(page(stock, req));
		}
		case "updateValueAdd":
		case "delValueAdd":
			return valueAdd(service.equals("updateValueAdd"), req);
		case "submitOrder":
			return submitOrder(req);
		case "updateOrder":
			return updateOrder(req);
		case "getOrderList": {
			if (find("accounts", "user_id", str(req, "user_id")) == null) {
				return fail("用户不存在");
			}
			JsonArray orders = all("orders", "user_id", str(req, "user_id"));
			if (!str(req, "order_status").equals("")) {
				orders = all(orders, "status", str(req, "order_status"));
			}
			return list(page(orders, req));
		}
		case "getOrderInfo": {
			JsonObject order = find("orders", "order_id", str(req, "order_id"));
			if (order == null) {
				return new String[] { "0", "" };
			}
			JsonObject info = order.deepCopy();
			info.addProperty("slflag", str(find(data.getAsJsonArray("getBasOrderStatus"), "orderstatus_id",
					str(order, "status")), "orderstatus_name"));
			info.addProperty("company", str(find(data.getAsJsonArray("getBasLogistics"), "logistics_id",
					str(order, "company")), "logistics_name"));
			return list(one(info));
		}
		case "deleteOrder": {
			JsonObject order = find("orders", "order_id", str(req, "order_id"));
			if (order == null) {
				return fail("订单不存在");
			}
			if (str(order, "can_delete").equals("N")) {
				return fail("该订单已处理，不能删除");
			}
			remove("orders", "order_id", str(order, "order_id"));
			for (String id : str(order, "stock_id").split(",")) {
				JsonObject parcel = find("packages", "stock_id", id);
				if (parcel != null) {
					parcel.addProperty("can_submit", "Y");
				}
			}
			return ok("删除成功");
		}
		case "getTracking": {
			JsonObject order = find("orders", "aae_code", str(req, "tracking_num"));
			return list(order == null ? new JsonArray() : order.getAsJsonArray("events"));
		}
		}
		return new String[] { "5", desc("未知的服务") };
	}

	String[] regist(JsonObject req) {
		for (String field : new String[] { "user_id", "password", "cn_name", "frist_name", "last_name", "phone_num" }) {
			if (str(req, field).equals("")) {
				return fail("注册信息不完整");
			}
		}
		if (find("accounts", "user_id", str(req, "user_id")) != null) {
			return fail("用户名已存在");
		}
		JsonObject account = data.getAsJsonObject("newAccount").deepCopy();
		for (Map.Entry<String, JsonElement> e : req.entrySet()) {
			account.add(e.getKey(), e.getValue());
		}
		account.addProperty("user_num", "ZB" + (++next));
		data.getAsJsonArray("accounts").add(account);
		return ok("注册成功");
	}

	/** each warehouse's receiving address for this user, grouped by area */
	String[] shipArea(JsonObject account) {
		if (account == null) {
			return new String[] { "0", "" };
		}
		JsonArray areas = new JsonArray();
		for (JsonElement e : data.getAsJsonArray("getBasWarehouse")) {
			JsonObject warehouse = e.getAsJsonObject();
			if (str(warehouse, "type").equals("D")) {
				continue;
			}
			JsonObject area = find(areas, "areaname", str(warehouse, "areaname"));
			if (area == null) {
				area = new JsonObject();
				area.addProperty("areaname", str(warehouse, "areaname"));
				area.add("content", new JsonArray());
				areas.add(area);
			}
			JsonObject ship = new JsonObject();
			ship.addProperty("shipareaname", str(warehouse, "warehouse_name"));
			// an English address takes first and last name apart, others one name with the user number
			boolean english = str(warehouse, "english_name").equals("Y");
			ship.addProperty("user_identity", english ? str(account, "frist_name") : str(account, "cn_name") + " " + str(account, "user_num"));
			ship.addProperty("user_name", english ? str(account, "last_name") : "");
			ship.addProperty("user_address", str(warehouse, "address") + (english ? " #" + str(account, "user_num") : ""));
			ship.addProperty("user_city", str(warehouse, "city"));
			ship.addProperty("user_state", str(warehouse, "state"));
			ship.addProperty("user_zipcode", str(warehouse, "zipcode"));
			ship.addProperty("user_tel", str(warehouse, "tel"));
			area.getAsJsonArray("content").add(ship);
		}
		return list(areas);
	}

	/** adds (or removes) a stock service to (from) a package; the package keeps the names in services_result */
	String[] valueAdd(boolean add, JsonObject req) {
		JsonObject parcel = find("packages", "stock_id", str(req, "stock_id"));
		if (parcel == null || !str(parcel, "user_id").equals(str(req, "user_id"))) {
			return fail("包裹不存在");
		}
		JsonObject service = find(data.getAsJsonArray("getBasStockService"), "stockservice_id", str(req, "vas_id"));
		if (service == null) {
			return fail("服务不存在");
		}
		String name = str(service, "stockservice_name");
		String services = "," + str(parcel, "services_result") + ",";
		if (add == services.contains("," + name + ",")) {
			return fail(add ? "该服务已选择" : "该服务未选择");
		}
		services = add ? services + name : services.replace("," + name + ",", ",");
		parcel.addProperty("services_result", services.replaceAll("^,+|,+$", ""));
		return ok(add ? "添加服务成功" : "取消服务成功");
	}

	String[] submitOrder(JsonObject req) {
		JsonObject account = find("accounts", "user_num", str(req, "user_num"));
		if (account == null) {
			return fail("用户不存在");
		}
		if (str(req, "company").equals("")) {
			return fail("请选择运输公司");
		}
		// an on-road order (no sgid) names packages that are not in stock yet
		boolean onRoad = str(req, "sgid").equals("");
		JsonArray parcels = new JsonArray();
		double weight = 0;
		for (String id : str(req, "stock_ids").split(",")) {
			JsonObject parcel = find("packages", "stock_id", id.trim());
			if (onRoad ? id.trim().equals("") : parcel == null || !str(parcel, "user_id").equals(str(account, "user_id"))
					|| str(parcel, "can_submit").equals("N")) {
				return fail("包裹" + id + "不存在或不能提交");
			}
			if (!onRoad) {
				parcels.add(parcel);
				weight += Double.parseDouble(str(parcel, "weight"));
			}
		}
		for (JsonElement parcel : parcels) {
			parcel.getAsJsonObject().addProperty("can_submit", "N");
		}
		JsonObject order = new JsonObject();
		String id = String.valueOf(++next);
		order.addProperty("order_id", "Z" + id);
		order.addProperty("aae_code", "ZT" + id);
		order.addProperty("user_id", str(account, "user_id"));
		order.addProperty("status", "1");
		order.addProperty("can_update", "Y");
		order.addProperty("can_delete", "Y");
		order.addProperty("sldate", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
		order.addProperty("weight", String.format("%.2f", weight));
		order.add("events", new JsonArray());
		fill(order, req);
		data.getAsJsonArray("orders").add(order);
		return ok("订单提交成功");
	}

	String[] updateOrder(JsonObject req) {
		JsonObject order = find("orders", "order_id", str(req, "order_id"));
		JsonObject account = find("accounts", "user_num", str(req, "user_num"));
		if (order == null || account == null || !str(order, "user_id").equals(str(account, "user_id"))) {
			return fail("订单不存在");
		}
		if (str(order, "can_update").equals("N")) {
			return fail("该订单已处理，不能修改");
		}
		if (str(req, "company").equals("")) {
			return fail("请选择运输公司");
		}
		req.remove("stock_ids");
		fill(order, req);
		return ok("订单修改成功");
	}

	/** copies the form into the order and works out what the order shows from it */
	void fill(JsonObject order, JsonObject req) {
		for (Map.Entry<String, JsonElement> e : req.entrySet()) {
			order.add(e.getKey().equals("stock_ids") ? "stock_id" : e.getKey(), e.getValue());
		}
		// the form sends the premium as it shows it ("$3.00"); the order keeps the amount
		order.addProperty("tran_insured", str(req, "tran_insured").replace("$", ""));
		JsonObject type = find(data.getAsJsonArray("getBasGoodsType"), "goodstype_id", str(req, "commodity_type_id"));
		order.addProperty("commodity", type == null ? str(req, "commodity_type_id") : str(type, "goodstype_name"));
		JsonObject company = find(data.getAsJsonArray("getBasLogistics"), "logistics_id", str(req, "company"));
		order.addProperty("slshippricex", String.format("%.2f",
				Double.parseDouble(str(order, "weight")) * (company == null ? 0 : company.get("price").getAsDouble())));
	}

	static String str(JsonObject o, String key) {
		return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
	}

	static JsonArray one(JsonObject o) {
		JsonArray a = new JsonArray();
		a.add(o);
		return a;
	}

	JsonObject find(String table, String key, String value) {
		return find(data.getAsJsonArray(table), key, value);
	}

	static JsonObject find(JsonArray rows, String key, String value) {
		for (JsonElement e : rows) {
			if (str(e.getAsJsonObject(), key).equals(value)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	JsonArray all(String table, String key, String value) {
		return all(data.getAsJsonArray(table), key, value);
	}

	static JsonArray all(JsonArray rows, String key, String value) {
		JsonArray found = new JsonArray();
		for (JsonElement e : rows) {
			if (str(e.getAsJsonObject(), key).equals(value)) {
				found.add(e);
			}
		}
		return found;
	}

	JsonObject remove(String table, String key, String value) {
		JsonObject row = find(table, key, value);
		if (row != null) {
			data.getAsJsonArray(table).remove(row);
		}
		return row;
	}

	/** page_num counts from 1; past the end gives an empty page */
	static JsonArray page(JsonArray rows, JsonObject req) {
		int size = req.get("page_size").getAsInt();
		JsonArray page = new JsonArray();
		for (int i = (req.get("page_num").getAsInt() - 1) * size; i < rows.size() && page.size() < size; i++) {
			page.add(rows.get(i));
		}
		return page;
	}

	static String[] list(JsonArray rows) {
		return new String[] { "0", rows.toString() };
	}

	static String[] ok(String message) {
		return new String[] { "0", desc(message) };
	}

	static String[] fail(String message) {
		return new String[] { "1", desc(message) };
	}

	static String desc(String message) {
		JsonObject error = new JsonObject();
		error.addProperty("error_desc", message);
		return one(error).toString();
	}
}
