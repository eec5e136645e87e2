/*
 * Part of the shop's server stand-in (see ShopServer): Fenxiao/* (commission orders and fans).
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Supplier;

class FenxiaoRoutes {
	static void register(final ShopServer server) {
		// orders of the user's first- and second-rank fans: {"goods_name", "order_price", "commission", "create_time"}
		// (UserFxOrder: both ranks', newest first)
		paged(server, "UserFxOrder", () -> {
			List<JsonElement> all = new ArrayList<>(orders(server, "1"));
			all.addAll(orders(server, "2"));
			all.sort(Comparator.comparing((JsonElement o) -> o.getAsJsonObject().get("create_time").getAsString()).reversed());
			return all;
		});
		paged(server, "UserRank1FxOrder", () -> orders(server, "1"));
		paged(server, "UserRank2FxOrder", () -> orders(server, "2"));
		// rewards for the users the user invited: {"nickname", "money", "create_time"}
		paged(server, "UserShareFxOrder", () -> server.list("fx_share").asList());
		// the fans of a rank: {"nickname", "phone", "reg_time"}
		server.route("Fenxiao/UserFxFans", call -> {
			JsonArray fans = server.data.getAsJsonObject("fx_fans").getAsJsonArray(call.get("rankType"));
			return fans == null ? ShopServer.fail("参数错误")
					: ShopServer.ok(ShopServer.page(fans.asList(), call.getInt("p", 1), call.getInt("pageSize", 20)));
		});
	}

	private static List<JsonElement> orders(ShopServer server, String rank) {
		return server.data.getAsJsonObject("fx_orders").getAsJsonArray(rank).asList();
	}

	/** A list read from the data at each request, a page of it answered. */
	private static void paged(ShopServer server, String action, Supplier<List<JsonElement>> list) {
		server.route("Fenxiao/" + action, call -> ShopServer.ok(ShopServer.page(list.get(), call.getInt("p", 1), call.getInt("pageSize", 16))));
	}
}
