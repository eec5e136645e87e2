/*
 * Part of the shop's server stand-in (see ShopServer): Ad/* (banners, messages, the shop's site).
 */
package shopserver;

import com.google.gson.JsonObject;

class AdRoutes {
	static void register(final ShopServer server) {
		// pic3..pic6: each place's banner pictures, pic3_url..pic6_url their links; txt1 the notice
		server.route("Ad/getAd", call -> ShopServer.ok(server.data.get("ads")));
		server.route("Ad/getNews", call -> ShopServer.ok(server.list("news")));
		server.route("Ad/getFindUrl", call -> {
			JsonObject data = new JsonObject();
			data.add("url", server.data.getAsJsonObject("config").get("find_url"));
			return ShopServer.ok(data);
		});
	}
}
