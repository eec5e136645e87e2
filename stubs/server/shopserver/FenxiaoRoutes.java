/*
 * Part of the shop's server stand-in (see ShopServer): Fenxiao/* (commission orders and fans).
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class FenxiaoRoutes {
	static void register(final ShopServer server) {
		// orders of the user's first- and second-rank fans: {"goods_name", "order_price", "commission", "create_time"}
		JsonObject orders = server.data.getAsJsonObject("fx_orders");
		List<JsonElement> all = new ArrayList<>(orders.getAsJsonArray("1").asList());
		all.addAll(orders.getAsJsonArray("2").asList());
		all.sort(Comparator.comparing((JsonElement o) -> o.getAsJsonObject().get("create_time").getAsString()).reversed());
		paged(server, "UserFxOrder", all);
		paged(server, "UserRank1FxOrder", orders.getAsJsonArray("1").asList());
		paged(server, "UserRank2FxOrder", orders.getAsJsonArray("2").asList());
		// rewards for the users the user invited: {"nickname", "money", "create_time"}
		paged(server, "UserShareFxOrder", server.list("fx_share").asList());
		// the fans of a rank: {"nickname", "phone", "reg_time"}
		server.route("Fenxiao/UserFxFans", call -> {
			JsonArray fans = server.data.getAsJsonObject("fx_fans").getAsJsonArray(call.get("rankType"));
			return fans == null ? ShopServer.fail("参数错误")
					: ShopServer.ok(ShopServer.page(fans.asList(), call.getInt("p", 1), call.getInt("pageSize", 20)));
		});
	}

	private static void paged(ShopServer server, String action, List<JsonElement> list) {
		server.route("Fenxiao/" + action, call -> ShopServer.ok(ShopServer.page(list, call.getInt("p", 1), call.getInt("pageSize", 16))));
	}
}
