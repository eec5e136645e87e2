/*
 * Stand-in for the shop's server, which can't be had: a small HTTP server on 127.0.0.1 that the
 * tests and the start command run in-process. The app's requests reach it through the JVM's
 * http.proxyHost / http.proxyPort, whatever host their URL names; it routes on the path alone,
 * reads query and form parameters, checks every sign and answers from its data file
 * (shop-data.json beside it), keeping what users change in memory.
 */
package shopserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ShopServer {
	/** One endpoint: answers a request with the object sent back as JSON. */
	public interface Route {
		Object answer(Call call) throws Exception;
	}

	/** A request: its path after "/api/", its action (the last segment) and its parameters. */
	public static class Call {
		public final String path;
		public final String action;
		public final Map<String, String> params;

		Call(String path, Map<String, String> params) {
			this.path = path;
			this.action = path.substring(path.lastIndexOf('/') + 1);
			this.params = params;
		}

		public String get(String name) {
			String value = params.get(name);
			return value == null ? "" : value;
		}

		public int getInt(String name, int fallback) {
			try {
				return Integer.parseInt(get(name));
			} catch (NumberFormatException e) {
				return fallback;
			}
		}

		/** The user the request speaks for: its phone, or its agent / trader login name. */
		public String user() {
			return params.containsKey("login_name") ? get("login_name") : get("phone");
		}
	}

	/** The address the app names for pictures and pages; the proxy setting brings them here. */
	public static final String HOST = "http://203.0.113.10/";
	public final JsonObject data;
	public final List<Call> calls = new ArrayList<>();
	/** What each user (call.user()) changed: addresses, orders, sign-ins. */
	public final Map<String, JsonObject> users = new HashMap<>();
	private final Map<String, Route> routes = new HashMap<>();
	private final Gson gson = new Gson();
	private HttpServer http;

	public ShopServer() {
		InputStream in = ShopServer.class.getResourceAsStream("/shop-data.json");
		data = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
		Routes.register(this);
	}

	public ShopServer start() throws IOException {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		http.createContext("/", this::handle);
		http.start();
		return this;
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	public void route(String path, Route route) {
		routes.put(path, route);
	}

	/** How many requests were made to a path. */
	public synchronized long count(String path) {
		return calls.stream().filter(call -> call.path.equals(path)).count();
	}

	/** The last request made to a path, or null. */
	public synchronized Call last(String path) {
		for (int i = calls.size() - 1; i >= 0; i--) {
			if (calls.get(i).path.equals(path)) {
				return calls.get(i);
			}
		}
		return null;
	}

	private void handle(HttpExchange exchange) throws IOException {
		String uri = exchange.getRequestURI().getPath();
		int api = uri.indexOf("/api/");
		String path = api >= 0 ? uri.substring(api + 5) : uri.substring(1);
		Map<String, String> params = new LinkedHashMap<>();
		parse(exchange.getRequestURI().getRawQuery(), params);
		parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
		Call call = new Call(path, params);
		synchronized (this) {
			calls.add(call);
		}
		Route route = routes.get(path);
		if (api < 0) {
			// pictures, and the pages of goods and coupons
			send(exchange, 200, path.startsWith("img/") ? "image/png" : "text/html",
					path.startsWith("img/") ? Pictures.png(path) : ("<html><body>" + path + "</body></html>").getBytes(StandardCharsets.UTF_8));
			return;
		}
		if (route == null) {
			send(exchange, 404, "application/json", json(fail("没有这个接口")));
			return;
		}
		Object answer;
		try {
			answer = signed(call) ? route.answer(call) : fail("签名错误");
		} catch (Exception e) {
			e.printStackTrace();
			send(exchange, 500, "application/json", json(fail(String.valueOf(e))));
			return;
		}
		send(exchange, 200, "application/json", json(answer));
	}

	/**
	 * Every request carries sign = MD5(action + phone + sign_key + agent_id); agent and trader
	 * requests sign MD5(action + login_name + sign_key).
	 */
	private boolean signed(Call call) {
		String key = data.get("sign_key").getAsString();
		String text = call.params.containsKey("login_name")
				? call.action + call.get("login_name") + key
				: call.action + call.get("phone") + key + call.get("agent_id");
		return md5(text).equals(call.get("sign"));
	}

	public static String md5(String text) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Query and form text, percent-encoded UTF-8. */
	private static void parse(String text, Map<String, String> params) {
		if (text == null || text.isEmpty()) {
			return;
		}
		for (String pair : text.split("&")) {
			String[] nameValue = pair.split("=", 2);
			params.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
					nameValue.length < 2 ? "" : URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8));
		}
	}

	private byte[] json(Object answer) {
		return gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type + (type.endsWith("json") ? "; charset=utf-8" : ""));
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	// --- answers ---

	public static JsonObject ok(Object data) {
		JsonObject answer = new JsonObject();
		answer.addProperty("code", 1);
		answer.addProperty("msg", "成功");
		answer.add("data", data instanceof JsonElement ? (JsonElement) data : new Gson().toJsonTree(data));
		return answer;
	}

	public static JsonObject fail(String msg) {
		JsonObject answer = new JsonObject();
		answer.addProperty("code", 0);
		answer.addProperty("msg", msg);
		return answer;
	}

	public synchronized JsonObject user(Call call) {
		return users.computeIfAbsent(call.user(), name -> new JsonObject());
	}

	/** A list in the user's state (its orders, its calls), made empty at first. */
	public synchronized JsonArray userList(Call call, String name) {
		if (!user(call).has(name)) {
			user(call).add(name, new JsonArray());
		}
		return user(call).getAsJsonArray(name);
	}

	public JsonArray list(String name) {
		return data.getAsJsonArray(name);
	}

	/** The first item of a data list whose key has that value, or null. */
	public JsonObject find(String list, String key, String value) {
		return find(list(list), key, value);
	}

	public static JsonObject find(JsonArray list, String key, String value) {
		for (JsonElement item : list) {
			if (item.getAsJsonObject().get(key).getAsString().equals(value)) {
				return item.getAsJsonObject();
			}
		}
		return null;
	}

	/** Items first .. first+size-1 of a list, for p / page (from 1) and pageSize / page_size. */
	public static JsonArray page(List<JsonElement> items, int page, int size) {
		JsonArray out = new JsonArray();
		for (int i = Math.max(0, (page - 1) * size); i < items.size() && i < page * size; i++) {
			out.add(items.get(i));
		}
		return out;
	}
}
