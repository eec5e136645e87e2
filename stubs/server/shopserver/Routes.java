/*
 * Part of the shop's server stand-in (see ShopServer): every area's endpoints.
 */
package shopserver;

class Routes {
	static void register(ShopServer server) {
		MoreRoutes.register(server);
		GoodsRoutes.register(server);
		VoipRoutes.register(server);
		RebateRoutes.register(server);
		TraderRoutes.register(server);
		AdRoutes.register(server);
		UnionRoutes.register(server);
		FenxiaoRoutes.register(server);
		AgentRoutes.register(server);
	}
}
