/*
 * Part of the shop's server stand-in (see ShopServer): More/* (app updates).
 */
package shopserver;

import com.google.gson.JsonObject;

class MoreRoutes {
	static void register(final ShopServer server) {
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
