/*
 * Part of the shop's server stand-in (see ShopServer): Voip/* (call-back calls and their numbers).
 */
package shopserver;

import com.google.gson.JsonObject;

class VoipRoutes {
	static void register(final ShopServer server) {
		server.route("Voip/call", call -> {
			String number = call.get("called");
			if (!number.matches("[0-9]{3,20}")) {
				return ShopServer.fail("号码格式不正确，无法呼叫");
			}
			server.userList(call, "calls").add(number);
			JsonObject answer = ShopServer.ok(number);
			answer.addProperty("msg", "呼叫成功，请注意接听回拨电话");
			return answer;
		});
		// data = {"name": the contact's name, "nums": [the numbers call-backs come from]}
		server.route("Voip/callbackNum", call -> ShopServer.ok(server.data.get("callback")));
	}
}
