/*
 * Part of the shop's server stand-in (see ShopServer): Rebate/* (the shop's rebate goods, the
 * user's address and rebate orders) and Datk/getOrderInfo (an order's shipping).
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

class RebateRoutes {
	static void register(final ShopServer server) {
		for (JsonElement item : server.list("rebate_goods")) {
			JsonObject goods = item.getAsJsonObject();
			String id = goods.get("id").getAsString();
			JsonArray pics = new JsonArray();
			pics.add(ShopServer.HOST + "img/r" + id + "a.png");
			pics.add(ShopServer.HOST + "img/r" + id + "b.png");
			goods.add("goods_pic", pics);
		}
		for (JsonElement cate : server.list("rebate_cates")) {
			cate.getAsJsonObject().addProperty("icon", ShopServer.HOST + "img/rc" + cate.getAsJsonObject().get("id").getAsString() + ".png");
		}
		server.route("Rebate/getCate", call -> ShopServer.ok(server.list("rebate_cates")));
		// by cate, by type (1: exchanges, goods types 1, 2 and 4; 2: purchases, type 3) or by search;
		// order sales, newest, or as listed
		server.route("Rebate/getGoods", call -> {
			List<JsonElement> goods = new ArrayList<>();
			for (JsonElement item : server.list("rebate_goods")) {
				JsonObject g = item.getAsJsonObject();
				if ((call.get("cate").isEmpty() || call.get("cate").equals(g.get("cate").getAsString()))
						&& (call.get("type").isEmpty() || g.get("type").getAsString().equals("3") == call.get("type").equals("2"))
						&& g.get("goods_name").getAsString().contains(call.get("search"))) {
					goods.add(item);
				}
			}
			if (call.get("order").equals("sales")) {
				goods.sort((a, b) -> Integer.compare(sales(b), sales(a)));
			} else if (call.get("order").equals("newest")) {
				Collections.reverse(goods);
			}
			JsonArray page = ShopServer.page(goods, call.getInt("p", 1), call.getInt("pageSize", 14));
			return page.size() > 0 ? ShopServer.ok(page) : ShopServer.fail(call.getInt("p", 1) == 1 ? "暂无商品" : "没有更多商品了");
		});
		server.route("Rebate/getGoodsDetail", call -> {
			JsonObject goods = server.find("rebate_goods", "id", call.get("id"));
			if (goods == null) {
				return ShopServer.fail("商品不存在或已下架");
			}
			JsonObject detail = goods.deepCopy();
			JsonObject rules = server.data.getAsJsonObject("rebate_types").getAsJsonObject(goods.get("type").getAsString());
			detail.add("dh_sm", rules.get("dh_sm"));
			detail.add("msg", rules.get("msg"));
			JsonObject trader = server.find("traders", "id", goods.get("trader_id").getAsString());
			detail.add("trader_name", trader.get("name"));
			detail.add("address", trader.get("address"));
			detail.addProperty("lat", trader.get("lat").getAsString());
			detail.addProperty("lnt", trader.get("lnt").getAsString());
			return ShopServer.ok(detail);
		});
		server.route("Rebate/getUrl", call -> server.find("rebate_goods", "id", call.get("goods_id")) == null
				? ShopServer.fail("商品不存在或已下架") : ShopServer.ok(ShopServer.HOST + "item/" + call.get("goods_id")));
		// the six best sellers
		server.route("Rebate/recommendGoods", call -> {
			List<JsonElement> goods = new ArrayList<>();
			server.list("rebate_goods").forEach(goods::add);
			goods.sort((a, b) -> Integer.compare(sales(b), sales(a)));
			return ShopServer.ok(ShopServer.page(goods, 1, 6));
		});
		server.route("Rebate/getUserAddress", call -> {
			JsonObject user = server.user(call);
			return user.has("address") ? ShopServer.ok(user) : ShopServer.fail("暂无收货地址");
		});
		// addr: "province city district detail"
		server.route("Rebate/setUserAddress", call -> {
			if (call.get("name").trim().isEmpty() || call.get("addr").trim().split("\\s+").length < 2) {
				return ShopServer.fail("请填写完整的收件人和地址");
			}
			JsonObject user = server.user(call);
			user.addProperty("username", call.get("name"));
			user.addProperty("address", call.get("addr"));
			return ShopServer.ok(user);
		});
		// one order a goods a user; goods sent by post (type_res 1) need the user's address first
		server.route("Rebate/rebateOrder", call -> {
			JsonObject goods = server.find("rebate_goods", "id", call.get("gid"));
			if (goods == null || !goods.get("type").getAsString().equals(call.get("type"))) {
				return ShopServer.fail("商品不存在或已下架");
			}
			JsonObject user = server.user(call);
			JsonArray orders = server.userList(call, "orders");
			if (ShopServer.find(orders, "gid", call.get("gid")) != null) {
				JsonObject answer = ShopServer.fail("您已领取过该商品，请在记录中查看");
				answer.addProperty("code", 4060);
				return answer;
			}
			boolean post = goods.get("type_res").getAsString().equals("1") && !goods.get("type").getAsString().equals("3");
			if (post && !user.has("address")) {
				return ShopServer.fail("请先填写收货地址");
			}
			JsonObject order = new JsonObject();
			order.add("gid", goods.get("id"));
			order.add("type", goods.get("type"));
			order.add("goods_name", goods.get("goods_name"));
			order.addProperty("add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
			order.addProperty("tracking_number", post ? String.format("SF%010d", server.calls.size()) : "");
			orders.add(order);
			return ShopServer.ok(order);
		});
		// type 1: exchanges (goods types 1, 2 and 4); type 2: purchases (type 3); newest first
		server.route("Rebate/rebateLogDetail", call -> {
			List<JsonElement> orders = new ArrayList<>();
			for (JsonElement order : server.userList(call, "orders")) {
				if (order.getAsJsonObject().get("type").getAsString().equals("3") == call.get("type").equals("2")) {
					orders.add(order);
				}
			}
			Collections.reverse(orders);
			JsonArray page = ShopServer.page(orders, call.getInt("p", 1), call.getInt("pageSize", 16));
			return page.size() > 0 ? ShopServer.ok(page) : ShopServer.fail(call.getInt("p", 1) == 1 ? "暂无记录" : "没有更多记录了");
		});
		// the shipping of the user's order by its tracking number, newest line first
		server.route("Datk/getOrderInfo", call -> {
			JsonObject order = ShopServer.find(server.userList(call, "orders"), "tracking_number", call.get("order_sn"));
			if (order == null || call.get("order_sn").isEmpty()) {
				return ShopServer.fail("暂无物流信息");
			}
			JsonArray lines = new JsonArray();
			lines.add(line(order, "商家已发货，运单号 " + call.get("order_sn")));
			lines.add(line(order, "订单已提交：" + order.get("goods_name").getAsString()));
			return ShopServer.ok(lines);
		});
	}

	private static JsonObject line(JsonObject order, String context) {
		JsonObject line = new JsonObject();
		line.add("time", order.get("add_time"));
		line.addProperty("context", context);
		return line;
	}

	static int sales(JsonElement goods) {
		return goods.getAsJsonObject().get("sales_num").getAsInt();
	}
}
