/*
 * Part of the shop's server stand-in (see ShopServer): More/* (app updates, sign-in), the app's start (Usertxb/getConfig, App/welcome,
 * User/userLogin), User/lottery and App/navlist.
 */
package shopserver;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

class MoreRoutes {
	static void register(final ShopServer server) {
		// the app's switches: calls, friends' calls, their number; and which shops it offers
		server.route("Usertxb/getConfig", call -> ShopServer.ok(server.data.get("config")));
		server.route("App/welcome", call -> ShopServer.ok(server.data.get("config")));
		// a user's id, made at the first login, and its encoded form
		server.route("User/userLogin", call -> {
			JsonObject user = server.user(call);
			if (!user.has("uid")) {
				user.addProperty("uid", String.valueOf(10000 + server.users.size()));
				user.addProperty("uid_encode", ShopServer.md5(user.get("uid").getAsString() + server.data.get("sign_key").getAsString()).substring(0, 16));
			}
			return ShopServer.ok(user);
		});
		// a sign-in a day, 10 points each
		server.route("More/jfSignIn", call -> {
			JsonObject user = server.user(call);
			String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
			if (user.has("signed") && user.get("signed").getAsString().equals(today)) {
				return ShopServer.fail("今天已经签到过了，明天再来吧");
			}
			user.addProperty("signed", today);
			user.addProperty("points", (user.has("points") ? user.get("points").getAsInt() : 0) + 10);
			JsonObject data = new JsonObject();
			data.addProperty("remark", "签到成功，获得10积分，共" + user.get("points").getAsInt() + "积分");
			return ShopServer.ok(data);
		});
		// the lottery page, with the user's points to play with
		server.route("User/lottery", call -> {
			JsonObject data = new JsonObject();
			data.addProperty("url", ShopServer.HOST + "wap/lottery");
			data.addProperty("phone", call.get("phone"));
			JsonObject user = server.user(call);
			data.addProperty("balance", user.has("points") ? user.get("points").getAsInt() : 0);
			data.addProperty("agent_id", call.get("agent_id"));
			return ShopServer.ok(data);
		});
		// the home page's menu, and which of its own items (lottery, sign-in, ...) it shows
		server.route("App/navlist", call -> {
			JsonObject answer = ShopServer.ok(server.list("nav"));
			server.data.getAsJsonObject("nav_flags").entrySet().forEach(flag -> answer.add(flag.getKey(), flag.getValue()));
			return answer;
		});
		server.route("More/updateApp", call -> {
			JsonObject app = server.data.getAsJsonObject("app");
			if (compare(call.get("v"), app.get("version").getAsString()) >= 0) {
				return ShopServer.fail("已是最新版本");
			}
			JsonObject data = new JsonObject();
			data.add("version", app.get("version"));
			data.add("path", app.get("path"));
			return ShopServer.ok(data);
		});
	}

	/** Compares dotted versions part by part as numbers; a missing or bad part counts as 0. */
	static int compare(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = Integer.compare(part(x, i), part(y, i));
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}

	private static int part(String[] parts, int i) {
		try {
			return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
