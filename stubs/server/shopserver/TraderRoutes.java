/*
 * Part of the shop's server stand-in (see ShopServer): the merchants (Trader/getCate, User/listTrader, User/getTrader, Rebate/recommendTrader).
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class TraderRoutes {
	static void register(final ShopServer server) {
		for (JsonElement trader : server.list("traders")) {
			trader.getAsJsonObject().addProperty("pic", ShopServer.HOST + "img/t" + trader.getAsJsonObject().get("id").getAsString() + ".png");
		}
		server.route("Rebate/recommendTrader", call -> ShopServer.ok(ShopServer.page(server.list("traders").asList(),
				call.getInt("p", 1), call.getInt("pageSize", 12))));
		server.route("Trader/getCate", call -> {
			JsonArray cates = new JsonArray();
			for (JsonElement name : server.list("trader_cates")) {
				JsonObject cate = new JsonObject();
				cate.add("name", name);
				cate.addProperty("icon", ShopServer.HOST + "img/tc" + cates.size() + ".png");
				cates.add(cate);
			}
			return ShopServer.ok(cates);
		});
		// a category's (cat_name; all when empty) merchants whose name holds the search, nearest to lat / lnt first
		server.route("User/listTrader", call -> {
			List<JsonElement> traders = new ArrayList<>();
			for (JsonElement item : server.list("traders")) {
				JsonObject trader = item.getAsJsonObject().deepCopy();
				if ((call.get("cat_name").isEmpty() || call.get("cat_name").equals(trader.get("cat_name").getAsString()))
						&& trader.get("name").getAsString().contains(call.get("search"))) {
					double dLat = trader.get("lat").getAsDouble() - Double.parseDouble(call.get("lat"));
					double dLnt = (trader.get("lnt").getAsDouble() - Double.parseDouble(call.get("lnt"))) * Math.cos(Math.toRadians(trader.get("lat").getAsDouble()));
					trader.addProperty("distance", Math.round(Math.hypot(dLat, dLnt) * 1112) / 10.0);
					traders.add(trader);
				}
			}
			traders.sort(Comparator.comparingDouble(t -> t.getAsJsonObject().get("distance").getAsDouble()));
			return ShopServer.ok(ShopServer.page(traders, call.getInt("p", 1), call.getInt("pageSize", 10)));
		});
		server.route("User/getTrader", call -> {
			JsonObject trader = server.find("traders", "id", call.get("id"));
			return trader == null ? ShopServer.fail("商家不存在") : ShopServer.ok(trader);
		});
	}
}
