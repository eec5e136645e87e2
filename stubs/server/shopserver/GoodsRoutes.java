/*
 * Part of the shop's server stand-in (see ShopServer): Datk/*, Jdk/* and Pinduoduo/*, the goods of
 * Taobao and Tmall, self-run goods, JD and Pinduoduo.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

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
		server.route("Datk/getCate", call -> ShopServer.ok(server.list("tb_cates")));
		server.route("Datk/getGoods", call -> list(server, "goods", call, goods -> call.get("type").isEmpty()
				|| goods.get("IsTmall").getAsString().equals(call.get("type").equals("tm") ? "1" : "0")));
		server.route("Datk/getCateGoods", call -> list(server, "goods", call, goods -> goods.get("Cid").getAsString().equals(call.get("cate_id"))));
		server.route("Datk/getZyCateGoods", call -> list(server, "zy_goods", call, goods -> goods.get("Cid").getAsString().equals(call.get("cate_id"))));
		server.route("Jdk/getGoods", call -> list(server, "jd_goods", call, goods -> true));
		server.route("Pinduoduo/getGoods", call -> list(server, "pdd_goods", call, goods -> true));
		// the recommended: the eight biggest coupons; the flash sale: coupons of 20 and over, cheapest first
		server.route("Datk/tuijGoods", call -> {
			call.params.put("order", "offer");
			call.params.put("page_size", "8");
			return list(server, "goods", call, goods -> true);
		});
		server.route("Datk/getDdqGoods", call -> {
			call.params.put("order", "price1");
			return list(server, "goods", call, goods -> number(goods, "Quan_price") >= 20);
		});
		detail(server, "Datk/", "goods", "gid", "getGoodsDetail", "getQuanLink");
		detail(server, "Datk/", "zy_goods", "id", "getZyGoodsDetail", "getZyQuanLink");
		detail(server, "Jdk/", "jd_goods", "gid", "getGoodsDetail", "getQuanLink");
		detail(server, "Pinduoduo/", "pdd_goods", "gid", "getGoodsDetail", "getQuanLink");
	}

	/**
	 * A page (page, page_size) of a goods list's kept items whose title holds the search, in the
	 * order asked: popular (sales times coupon), sales, price1 / price2 (price up / down), offer /
	 * offer2 (coupon down / up), or as listed; as {"code":1,"list":[...]}.
	 */
	private static JsonObject list(ShopServer server, String list, ShopServer.Call call, Predicate<JsonObject> keep) {
		List<JsonElement> goods = new ArrayList<>();
		for (JsonElement item : server.list(list)) {
			if (keep.test(item.getAsJsonObject()) && item.getAsJsonObject().get("Title").getAsString().contains(call.get("search"))) {
				goods.add(item);
			}
		}
		Map<String, Comparator<JsonElement>> orders = new HashMap<>();
		orders.put("popular", Comparator.comparingDouble(g -> -number(g, "Sales_num") * number(g, "Quan_price")));
		orders.put("sales", Comparator.comparingDouble(g -> -number(g, "Sales_num")));
		orders.put("price1", Comparator.comparingDouble(g -> number(g, "Price")));
		orders.put("price2", Comparator.comparingDouble(g -> -number(g, "Price")));
		orders.put("offer", Comparator.comparingDouble(g -> -number(g, "Quan_price")));
		orders.put("offer2", Comparator.comparingDouble(g -> number(g, "Quan_price")));
		if (orders.containsKey(call.get("order"))) {
			goods.sort(orders.get(call.get("order")));
		}
		JsonObject answer = ShopServer.ok(new JsonArray());
		answer.remove("data");
		answer.add("list", ShopServer.page(goods, call.getInt("page", 1), call.getInt("page_size", 14)));
		return answer;
	}

	private static double number(JsonElement goods, String key) {
		return goods.getAsJsonObject().get(key).getAsDouble();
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
