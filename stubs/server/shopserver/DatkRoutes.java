/*
 * Part of the shop's server stand-in (see ShopServer): Datk/* (Taobao and Tmall goods).
 */
package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class DatkRoutes {
	static void register(final ShopServer server) {
		// every match of the search in the goods' titles, as an object keyed "0", "1", ...
		server.route("Datk/getAllGoods", call -> {
			JsonObject data = new JsonObject();
			for (JsonElement goods : server.list("goods")) {
				if (goods.getAsJsonObject().get("Title").getAsString().contains(call.get("search"))) {
					data.add(String.valueOf(data.size()), goods);
				}
			}
			return data.size() == 0 ? ShopServer.fail("没有找到相关商品") : ShopServer.ok(data);
		});
	}
}
