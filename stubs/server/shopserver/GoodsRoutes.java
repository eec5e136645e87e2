/*
 * Part of the shop's server stand-in (see ShopServer): Datk/*, Jdk/* and Pinduoduo/*, the goods of
 * Taobao and Tmall, self-run goods, JD and Pinduoduo.
 */
package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class GoodsRoutes {
	static void register(final ShopServer server) {
		// each goods' picture and coupon link are pages of this server
		for (String list : new String[] {"goods", "zy_goods", "jd_goods", "pdd_goods"}) {
			for (JsonElement item : server.list(list)) {
				JsonObject goods = item.getAsJsonObject();
				String name = list.replace("goods", "") + goods.get("ID").getAsString();
				goods.addProperty("Pic", ShopServer.HOST + "img/" + name + ".png");
				goods.addProperty("Quan_link", ShopServer.HOST + "quan/" + name);
			}
		}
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
		detail(server, "Datk/", "goods", "gid", "getGoodsDetail", "getQuanLink");
		detail(server, "Datk/", "zy_goods", "id", "getZyGoodsDetail", "getZyQuanLink");
		detail(server, "Jdk/", "jd_goods", "gid", "getGoodsDetail", "getQuanLink");
		detail(server, "Pinduoduo/", "pdd_goods", "gid", "getGoodsDetail", "getQuanLink");
	}

	/** A list's goods by id, and its coupon link. */
	private static void detail(final ShopServer server, String area, final String list, final String id,
			String detailPath, String linkPath) {
		server.route(area + detailPath, call -> {
			JsonObject goods = server.find(list, "ID", call.get(id));
			return goods == null ? ShopServer.fail("商品不存在或已下架") : ShopServer.ok(goods);
		});
		server.route(area + linkPath, call -> {
			JsonObject goods = server.find(list, "ID", call.get(id));
			return goods == null ? ShopServer.fail("商品不存在或已下架") : ShopServer.ok(goods.get("Quan_link"));
		});
	}
}
