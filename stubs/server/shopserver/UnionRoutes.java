/*
 * Part of the shop's server stand-in (see ShopServer): Union/* (the user's money logs).
 */
package shopserver;

class UnionRoutes {
	static void register(final ShopServer server) {
		// each log: data = [{"note", "money", "time"}], newest first, paged by page / page_size
		for (String log : new String[] {"getCunKuanLog", "getLiXiLog", "getShenQinLog", "getLastCunKuanLog"}) {
			server.route("Union/" + log, call -> ShopServer.ok(ShopServer.page(server.data.getAsJsonObject("union_logs")
					.getAsJsonArray(log).asList(), call.getInt("page", 1), call.getInt("page_size", 20))));
		}
	}
}
