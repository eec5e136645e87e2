/*
 * Part of the shop's server stand-in (see ShopServer): the merchants (User/getTrader, Rebate/recommendTrader).
 */
package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class TraderRoutes {
	static void register(final ShopServer server) {
		for (JsonElement trader : server.list("traders")) {
			trader.getAsJsonObject().addProperty("pic", ShopServer.HOST + "img/t" + trader.getAsJsonObject().get("id").getAsString() + ".png");
		}
		server.route("Rebate/recommendTrader", call -> ShopServer.ok(ShopServer.page(server.list("traders").asList(),
				call.getInt("p", 1), call.getInt("pageSize", 12))));
		server.route("User/getTrader", call -> {
			JsonObject trader = server.find("traders", "id", call.get("id"));
			return trader == null ? ShopServer.fail("商家不存在") : ShopServer.ok(trader);
		});
	}
}
