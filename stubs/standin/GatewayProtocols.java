/*
 * Part of the stand-in server (see StandInServer): the framework gateway's protocols. Users,
 * pins codes, markets, bindings, trade models and servers come from data.json; sessions, pins
 * codes, bindings, encrypt tokens and feedback made here are kept in the same data.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import standin.StandInServer.Handler;
import standin.StandInServer.Request;

class GatewayProtocols {
	static final Random RANDOM = new Random();

	/** A protocol that needs a known pins code; user is the pins code's user. */
	interface PinsHandler {
		Reply handle(Request request, JsonObject user);
	}

	static void register(StandInServer server) {
		final JsonObject data = server.data;
		final String g = "/gateway";
		server.on(g, "getserver", r -> Reply.ok().put("FILESERVER", r.base + "/files/").put("DS", r.base + "/files/")
				.put("IS", r.base + "/news").put("HS", r.base + "/files/"));
		server.on(g, "startdeviceinfo", r -> {
			if (empty(r.get("DEVICEID"))) {
				return Reply.fail(-1, "缺少设备号");
			}
			JsonObject device = new JsonObject();
			for (Map.Entry<String, String> tag : r.tags.entrySet()) {
				device.addProperty(tag.getKey(), tag.getValue());
			}
			data.getAsJsonObject("devices").add(r.get("DEVICEID"), device);
			return Reply.ok();
		});
		server.on(g, "getversion", r -> {
			JsonObject frame = data.getAsJsonObject("framework");
			boolean forced = r.getLong("FRAMEVERSIONNO", 0) < frame.get("minVersionNo").getAsLong();
			return Reply.ok().put("FRAMEVERSIONNO", str(frame, "versionNo")).put("FRAMEUPDATEPATH", str(frame, "updatePath"))
					.put("FORCEDUPDATE", forced ? "Y" : "N").put("VERSIONNAME", str(frame, "versionName"));
		});
		server.on(g, "register", r -> {
			String id = r.get("USERID");
			if (empty(id) || empty(r.get("PASSWORD"))) {
				return Reply.fail(-1, "用户名和密码不能为空");
			}
			JsonObject user = user(data, id);
			if (user != null) {
				// 同一用户以同一密码再次注册视为已注册
				return r.get("PASSWORD").equals(str(user, "password")) ? Reply.ok().put("MESSAGE", "用户已注册")
						: Reply.fail(-2, "用户名已被注册");
			}
			user = new JsonObject();
			user.addProperty("userID", id);
			user.addProperty("password", r.get("PASSWORD"));
			user.addProperty("name", r.get("NAME"));
			user.addProperty("phone", r.get("PHONE"));
			user.addProperty("mail", r.get("MAIL"));
			user.addProperty("activeCode", String.format("%06d", RANDOM.nextInt(1000000)));
			user.add("bound", new JsonObject());
			data.getAsJsonArray("users").add(user);
			return Reply.ok();
		});
		server.on(g, "logon", r -> {
			JsonObject user = user(data, r.get("USERID"));
			if (user == null || !str(user, "password").equals(r.get("PASSWORD"))) {
				return Reply.fail(-1, "用户名或密码错误");
			}
			return Reply.ok().put("RETCODE", newSession(data, r.get("USERID"), "logon"));
		});
		server.on(g, "logoutuser", r -> {
			JsonObject session = session(data, r.get("SESSIONID"));
			if (session == null || !str(session, "user").equals(r.get("USERID"))) {
				return Reply.fail(-1, "会话无效");
			}
			// 结束该用户以用户名密码登录的会话，pinsCode登录的会话保留
			Iterator<Map.Entry<String, JsonElement>> it = data.getAsJsonObject("sessions").entrySet().iterator();
			while (it.hasNext()) {
				JsonObject s = it.next().getValue().getAsJsonObject();
				if (str(s, "user").equals(r.get("USERID")) && "logon".equals(str(s, "kind"))) {
					it.remove();
				}
			}
			return Reply.ok();
		});
		server.on(g, "logout", r -> data.getAsJsonObject("sessions").remove(String.valueOf(r.getLong("SESSIONID", 0))) == null
				? Reply.fail(-1, "会话不存在") : Reply.ok());
		server.on(g, "checkuser", r -> {
			// 会话号0表示未登录，不是错误
			if (r.getLong("SESSIONID", 0) == 0) {
				return Reply.ok().put("MESSAGE", "未登录");
			}
			return session(data, r.get("SESSIONID")) == null ? Reply.fail(-1, "会话已失效") : Reply.ok().put("RETCODE", 1);
		});
		server.on(g, "getactivecode", r -> {
			JsonObject user = user(data, r.get("USERID"));
			Reply refused = checkUserSession(data, r, user);
			if (refused != null) {
				return refused;
			}
			String phone = empty(r.get("PHONE")) ? str(user, "phone") : r.get("PHONE");
			if (empty(phone) || !phone.matches("^1\\d{10}$")) {
				return Reply.fail(-3, "手机号码格式错误");
			}
			user.addProperty("activePhone", phone);
			return Reply.ok().put("MESSAGE", "激活码已发送至" + phone);
		});
		server.on(g, "active", r -> {
			JsonObject user = user(data, r.get("USERID"));
			Reply refused = checkUserSession(data, r, user);
			if (refused != null) {
				return refused;
			}
			if (!str(user, "activeCode").equals(r.get("ACTIVECODE"))) {
				return Reply.fail(-4, "激活码错误");
			}
			if (!empty(r.get("PHONE")) && r.get("PHONE").matches("^1\\d{10}$")) {
				user.addProperty("phone", r.get("PHONE"));
			}
			StringBuilder code = new StringBuilder(r.get("USERID"));
			for (int i = 0; i < 19; i++) {
				code.append(RANDOM.nextInt(10));
			}
			JsonObject pins = new JsonObject();
			pins.addProperty("code", code.toString());
			pins.addProperty("user", r.get("USERID"));
			pins.addProperty("device", empty(r.get("DEVICEID")) ? "" : r.get("DEVICEID"));
			data.getAsJsonArray("pins").add(pins);
			return Reply.ok().put("PINSCODE", code.toString());
		});
		server.on(g, "checkpins", r -> {
			JsonObject pins = find(data.getAsJsonArray("pins"), "code", r.get("PINSCODE"));
			if (pins == null) {
				return Reply.fail(-1, "pinsCode无效，请重新激活");
			}
			// 激活时记下了设备的pinsCode只能在该设备上使用
			if (!empty(str(pins, "device")) && !empty(r.get("DEVICEID")) && !str(pins, "device").equals(r.get("DEVICEID"))) {
				return Reply.fail(-2, "本设备未激活");
			}
			JsonObject user = user(data, str(pins, "user"));
			return Reply.ok().put("RETCODE", newSession(data, str(user, "userID"), "pins")).put("USERID", str(user, "userID"))
					.put("NAME", str(user, "name")).put("PHONE", str(user, "phone")).put("MAIL", str(user, "mail"));
		});
		server.on(g, "market", pins(data, (r, user) -> {
			long uptime = r.getLong("UPTIME", 0);
			long newest = uptime;
			Reply reply = Reply.ok();
			for (JsonElement e : data.getAsJsonArray("markets")) {
				JsonObject market = e.getAsJsonObject();
				long changed = market.get("uptime").getAsLong();
				boolean asked = r.getLong("MARKETID", -1) <= 0 || str(market, "ID").equals(r.get("MARKETID"));
				if (asked && changed > uptime) {
					copyTags(market, reply.record(), r.base);
					newest = Math.max(newest, changed);
				}
			}
			return reply.put("UPTIME", newest);
		}));
		server.on(g, "trademodelinfo", pins(data, (r, user) -> {
			JsonObject market = null;
			if (r.getLong("MARKETID", -1) > 0 && (market = market(data, r.get("MARKETID"))) == null) {
				return Reply.fail(-1, "市场不存在");
			}
			Reply reply = Reply.ok();
			for (JsonElement e : data.getAsJsonArray("tradeModels")) {
				JsonObject model = e.getAsJsonObject();
				if (market == null || contains(market.getAsJsonArray("models"), str(model, "TRADEMODELID"))) {
					copyTags(model, reply.record(), r.base);
				}
			}
			return reply;
		}));
		server.on(g, "tradeserverinfo", pins(data, (r, user) -> {
			Reply reply = Reply.ok();
			int found = 0;
			for (JsonElement e : data.getAsJsonArray("tradeServers")) {
				JsonObject s = e.getAsJsonObject();
				if (str(s, "market").equals(r.get("MARKETID")) && str(s, "tradeModel").equals(r.get("TRADEMODELID"))) {
					Map<String, Object> rec = reply.record();
					rec.put("TRADENAME", str(s, "TRADENAME"));
					rec.put("TRADEURL", r.base + "/trade/" + str(s, "n"));
					found++;
				}
			}
			return found == 0 ? Reply.fail(-1, "该市场没有此交易模块的交易服务器") : reply;
		}));
		server.on(g, "quotationserverinfo", pins(data, (r, user) -> {
			Reply reply = Reply.ok();
			String host = r.base.substring(r.base.indexOf("//") + 2).replaceAll(":\\d+$", "");
			for (JsonElement e : data.getAsJsonArray("quotationServers")) {
				Map<String, Object> rec = reply.record();
				rec.put("IP", host);
				copyTags(e.getAsJsonObject(), rec, r.base);
			}
			return reply;
		}));
		server.on(g, "bindmarketinfo", pins(data, (r, user) -> {
			// STATUS 1：已绑定的市场，2：未绑定的，其他：全部
			long status = r.getLong("STATUS", 0);
			JsonObject bound = user.getAsJsonObject("bound");
			Reply reply = Reply.ok();
			for (JsonElement e : data.getAsJsonArray("markets")) {
				JsonObject market = e.getAsJsonObject();
				String id = str(market, "ID");
				if ("2".equals(str(market, "ST")) || !contains(market.getAsJsonArray("models"), r.get("TRADEMODELID"))
						|| (status == 1 && !bound.has(id)) || (status == 2 && bound.has(id))) {
					continue;
				}
				Map<String, Object> rec = reply.record();
				rec.put("MARKETID", id);
				rec.put("TRADERID", bound.has(id) ? bound.get(id).getAsString() : null);
			}
			return reply;
		}));
		server.on(g, "binding", pins(data, (r, user) -> {
			JsonObject market = market(data, r.get("MARKETID"));
			if (market == null || "2".equals(str(market, "ST"))) {
				return Reply.fail(-1, "市场不存在");
			}
			if (!traderPassword(market, r.get("TRADERID"), r.get("PASSWORD"))) {
				return Reply.fail(-2, "交易员号或密码错误");
			}
			user.getAsJsonObject("bound").addProperty(r.get("MARKETID"), r.get("TRADERID"));
			return Reply.ok();
		}));
		server.on(g, "unbinding", pins(data, (r, user) -> user.getAsJsonObject("bound").remove(String.valueOf(r.get("MARKETID"))) == null
				? Reply.fail(-1, "未绑定该市场") : Reply.ok()));
		server.on(g, "getencryptstr", pins(data, (r, user) -> {
			JsonObject market = market(data, r.get("MARKETID"));
			if (market == null || empty(r.get("PASSWORD"))) {
				return Reply.fail(-1, "市场不存在或密码为空");
			}
			// 带交易员号时在此核对密码，不带时由交易服务器登录时核对
			String trader = r.get("TRADERID");
			if (!empty(trader) && !traderPassword(market, trader, r.get("PASSWORD"))) {
				return Reply.fail(-2, "交易员号或密码错误");
			}
			String token = Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE);
			JsonObject entry = new JsonObject();
			entry.addProperty("market", str(market, "ID"));
			entry.addProperty("trader", empty(trader) ? "" : trader);
			entry.addProperty("password", r.get("PASSWORD"));
			data.getAsJsonObject("tokens").add(token, entry);
			return Reply.ok().put("ENCRYPTIN", token);
		}));
		server.on(g, "marketlogoninfo", pins(data, (r, user) -> {
			JsonObject market = market(data, r.get("MARKETID"));
			if (market == null || !market.getAsJsonObject("traders").has(String.valueOf(r.get("TRADERID")))) {
				return Reply.fail(-1, "该市场没有此交易员");
			}
			if (!user.has("logons")) {
				user.add("logons", new JsonObject());
			}
			user.getAsJsonObject("logons").addProperty(r.get("MARKETID"), r.get("TRADERID"));
			return Reply.ok();
		}));
		server.on(g, "queryquoandtraderel", pins(data, (r, user) -> {
			JsonObject relation = find(data.getAsJsonArray("relations"), "QUOTATIONID", r.get("QUOTATIONID"));
			if (relation == null) {
				return Reply.fail(-1, "该行情没有对应的交易模块");
			}
			return Reply.ok().put("MARKETID", str(relation, "MARKETID")).put("TRADEMODELID", str(relation, "TRADEMODELID"))
					.put("ISSIGN", user.getAsJsonObject("bound").has(str(relation, "MARKETID")) ? "Y" : "N");
		}));
		server.on(g, "querytradeandquorel", pins(data, (r, user) -> {
			Reply reply = Reply.ok();
			for (JsonElement e : data.getAsJsonArray("relations")) {
				if (str(e.getAsJsonObject(), "MARKETID").equals(r.get("MARKETID"))) {
					Map<String, Object> rec = reply.record();
					rec.put("TRADEMODELID", str(e.getAsJsonObject(), "TRADEMODELID"));
					rec.put("QUOTATIONID", str(e.getAsJsonObject(), "QUOTATIONID"));
				}
			}
			return reply;
		}));
		server.on(g, "getaboutusinfo", pins(data, (r, user) -> {
			JsonObject about = data.getAsJsonObject("about");
			String market = String.valueOf(r.get("MARKETID"));
			Reply reply = Reply.ok();
			for (Map.Entry<String, JsonElement> e : about.getAsJsonObject(about.has(market) ? market : "0").entrySet()) {
				reply.put(e.getKey(), e.getValue().getAsString());
			}
			return reply;
		}));
		server.on(g, "getframeservername", pins(data,
				(r, user) -> Reply.ok().put("SERVERNAME", str(data.getAsJsonObject("servers"), "frameName"))));
		server.on(g, "feedback", pins(data, (r, user) -> {
			if (empty(r.get("CONTENT"))) {
				return Reply.fail(-1, "反馈内容不能为空");
			}
			JsonObject feedback = new JsonObject();
			feedback.addProperty("user", str(user, "userID"));
			feedback.addProperty("type", r.get("TYPE"));
			feedback.addProperty("content", r.get("CONTENT"));
			feedback.addProperty("contact", r.get("CONTACT"));
			data.getAsJsonArray("feedbacks").add(feedback);
			return Reply.ok().put("MESSAGE", "感谢您的反馈");
		}));
		server.on(g, "electronichq", r -> {
			List<JsonObject> quotes = new ArrayList<JsonObject>();
			for (JsonElement e : data.getAsJsonArray("quotes")) {
				if (str(e.getAsJsonObject(), "T").equals(r.get("T"))) {
					quotes.add(e.getAsJsonObject());
				}
			}
			// 按市值从高到低，N大于0时只取前N条
			quotes.sort((a, b) -> Double.compare(b.get("V").getAsDouble(), a.get("V").getAsDouble()));
			long n = r.getLong("N", -1);
			Reply reply = Reply.ok();
			for (int i = 0; i < quotes.size() && (n <= 0 || i < n); i++) {
				copyTags(quotes.get(i), reply.record(), r.base);
			}
			return reply;
		});
	}

	static Handler pins(final JsonObject data, final PinsHandler handler) {
		return r -> {
			JsonObject pins = find(data.getAsJsonArray("pins"), "code", r.get("PINSCODE"));
			return pins == null ? Reply.fail(-10, "pinsCode无效，请重新激活") : handler.handle(r, user(data, str(pins, "user")));
		};
	}

	/** The user must exist; a session number other than 0 must be one of the user's sessions. */
	private static Reply checkUserSession(JsonObject data, Request r, JsonObject user) {
		if (user == null) {
			return Reply.fail(-1, "用户不存在");
		}
		JsonObject session = session(data, r.get("SESSIONID"));
		if (r.getLong("SESSIONID", 0) != 0 && (session == null || !str(session, "user").equals(str(user, "userID")))) {
			return Reply.fail(-2, "会话已失效");
		}
		return null;
	}

	static boolean traderPassword(JsonObject market, String trader, String password) {
		JsonObject traders = market.getAsJsonObject("traders");
		return trader != null && traders.has(trader) && traders.get(trader).getAsString().equals(password);
	}

	static long newSession(JsonObject data, String user, String kind) {
		long id = data.get("nextSession").getAsLong();
		data.addProperty("nextSession", id + 1);
		JsonObject session = new JsonObject();
		session.addProperty("user", user);
		session.addProperty("kind", kind);
		data.getAsJsonObject("sessions").add(String.valueOf(id), session);
		return id;
	}

	static JsonObject session(JsonObject data, String id) {
		JsonElement session = id == null ? null : data.getAsJsonObject("sessions").get(id.trim());
		return session == null ? null : session.getAsJsonObject();
	}

	static JsonObject user(JsonObject data, String id) {
		return find(data.getAsJsonArray("users"), "userID", id);
	}

	static JsonObject market(JsonObject data, String id) {
		return find(data.getAsJsonArray("markets"), "ID", id);
	}

	static JsonObject find(JsonArray list, String key, String value) {
		for (JsonElement e : list) {
			if (value != null && value.equals(str(e.getAsJsonObject(), key))) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	static boolean contains(JsonArray list, String value) {
		for (JsonElement e : list) {
			if (e.getAsString().equals(value)) {
				return true;
			}
		}
		return false;
	}

	static String str(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? null : e.getAsString();
	}

	static boolean empty(String s) {
		return s == null || s.trim().length() == 0;
	}

	/** Copies the upper-case (protocol tag) entries; relative page addresses become file-server ones. */
	static void copyTags(JsonObject from, Map<String, Object> to, String base) {
		for (Map.Entry<String, JsonElement> e : from.entrySet()) {
			if (e.getKey().equals(e.getKey().toUpperCase())) {
				String value = e.getValue().getAsString();
				to.put(e.getKey(), value.endsWith(".html") && !value.startsWith("http") ? base + "/files/" + value : value);
			}
		}
	}
}
