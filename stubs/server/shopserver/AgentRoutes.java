/*
 * Part of the shop's server stand-in (see ShopServer): Agent/* (the agents' back office).
 */
package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class AgentRoutes {
	/** The data keeps an agent's users as rows of these fields. */
	private static final String[] USER_FIELDS = {"long_name", "balance", "valid_date", "price", "trader_id"};

	static void register(final ShopServer server) {
		final Set<String> signedIn = Collections.synchronizedSet(new HashSet<>());
		server.route("Agent/agentLogin", call -> {
			for (JsonElement agent : server.list("agents")) {
				JsonObject a = agent.getAsJsonObject();
				if (a.get("login_name").getAsString().equals(call.user()) && a.get("pwd").getAsString().equals(call.get("pwd"))) {
					signedIn.add(call.user());
					return ShopServer.ok(call.user());
				}
			}
			return ShopServer.fail("账号或密码错误");
		});
		// data = [{long_name, balance, valid_date, price, trader_id}], paged by p / pageSize
		server.route("Agent/getUser", call -> {
			if (!signedIn.contains(call.user())) {
				return ShopServer.fail("请先登录");
			}
			List<JsonElement> users = new ArrayList<>();
			for (JsonElement row : server.data.getAsJsonObject("agent_users").getAsJsonArray(call.user())) {
				JsonObject user = new JsonObject();
				for (int i = 0; i < USER_FIELDS.length; i++) {
					user.add(USER_FIELDS[i], row.getAsJsonArray().get(i));
				}
				users.add(user);
			}
			return ShopServer.ok(ShopServer.page(users, call.getInt("p", 1), call.getInt("pageSize", 20)));
		});
	}
}
