/*
 * Part of the stand-in server (see StandInServer): the markets' trade servers, one per entry of
 * data.json "tradeServers", at /trade/<n>. A trader logs on with the password and the encrypt
 * string the gateway handed out for it (GetEncryptStr); the session then serves every trade
 * server of the same market, where the trader may also change the password kept in data.json.
 */
package standin;

import static standin.GatewayProtocols.empty;
import static standin.GatewayProtocols.find;
import static standin.GatewayProtocols.str;

import com.google.gson.JsonObject;

import standin.StandInServer.Request;

class TradeProtocols {
	static void register(StandInServer server) {
		final JsonObject data = server.data;
		server.on("/trade", "logon", r -> {
			JsonObject tradeServer = tradeServer(data, r);
			JsonObject market = GatewayProtocols.market(data, str(tradeServer, "market"));
			String trader = r.get("USERID");
			JsonObject token = data.getAsJsonObject("tokens").getAsJsonObject(String.valueOf(r.get("ICD")));
			if (token == null || !str(token, "market").equals(str(market, "ID"))
					|| !(empty(str(token, "trader")) || str(token, "trader").equals(trader))
					|| !str(token, "password").equals(r.get("PASSWORD"))) {
				return Reply.fail(-1, "加密串无效");
			}
			if (!GatewayProtocols.traderPassword(market, trader, r.get("PASSWORD"))) {
				return Reply.fail(-2, "交易员号或密码错误");
			}
			// 加密串只用一次
			data.getAsJsonObject("tokens").remove(r.get("ICD"));
			long id = GatewayProtocols.newSession(data, trader, "trade");
			GatewayProtocols.session(data, String.valueOf(id)).addProperty("market", str(market, "ID"));
			String randomKey = String.valueOf(10000000 + GatewayProtocols.RANDOM.nextInt(90000000));
			return Reply.ok().put("RETCODE", id).put("MODULEID", str(tradeServer, "tradeModel")).put("RANDOMKEY", randomKey);
		});
		server.on("/trade", "checkuser", r -> {
			JsonObject tradeServer = tradeServer(data, r);
			JsonObject session = GatewayProtocols.session(data, r.get("SESSIONID"));
			if (session == null || !"trade".equals(str(session, "kind")) || !str(session, "user").equals(r.get("USERID"))
					|| !str(session, "market").equals(str(tradeServer, "market"))) {
				return Reply.fail(-1, "交易员未登录或会话已失效");
			}
			return Reply.ok().put("MODULEID", str(tradeServer, "tradeModel"));
		});
		server.on("/trade", "changepassword", r -> {
			JsonObject session = GatewayProtocols.session(data, r.get("SESSIONID"));
			if (session == null || !"trade".equals(str(session, "kind")) || !str(session, "user").equals(r.get("USERID"))) {
				return Reply.fail(-1, "交易员未登录或会话已失效");
			}
			JsonObject market = GatewayProtocols.market(data, str(session, "market"));
			if (!GatewayProtocols.traderPassword(market, r.get("USERID"), r.get("OLDPASSWORD"))) {
				return Reply.fail(-2, "原密码错误");
			}
			market.getAsJsonObject("traders").addProperty(r.get("USERID"), r.get("NEWPASSWORD"));
			return Reply.ok();
		});
		server.on("/trade", "logout", r -> data.getAsJsonObject("sessions").remove(String.valueOf(r.getLong("SESSIONID", 0))) == null
				? Reply.fail(-1, "会话不存在") : Reply.ok());
	}

	/** The trade server n of the address /trade/n. */
	private static JsonObject tradeServer(JsonObject data, Request r) {
		JsonObject tradeServer = find(data.getAsJsonArray("tradeServers"), "n", r.route.substring(r.route.lastIndexOf('/') + 1));
		if (tradeServer == null) {
			throw new IllegalArgumentException("no trade server at " + r.route);
		}
		return tradeServer;
	}
}
