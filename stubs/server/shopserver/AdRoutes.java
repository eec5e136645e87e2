/*
 * Part of the shop's server stand-in (see ShopServer): Ad/* (banners and notices).
 */
package shopserver;

class AdRoutes {
	static void register(final ShopServer server) {
		// pic3..pic6: each place's banner pictures, pic3_url..pic6_url their links; txt1 the notice
		server.route("Ad/getAd", call -> ShopServer.ok(server.data.get("ads")));
	}
}
