/*
 * Part of the stand-in server (see StandInServer): the news front machine at /news: ads by type
 * (data.json "ads": 1 welcome, 2 home banner, 3 news top, 4 ranking banner, 5 news list), ad
 * click counting and the server name; news sections ("newsModes"), news of a section page by page,
 * top news (news marked "top") and search by keyword ("news"; each news' page is served from the
 * file server as pages/news<ID>.html), notice types ("noticeTypes") and notices of a market by
 * type ("notices"; market -1 is the platform).
 */
package standin;

import static standin.GatewayProtocols.pins;
import static standin.GatewayProtocols.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class NewsProtocols {
	private static final String[] AD_KEYS = { "id", "imgurl", "ajurl", "time", "mid", "title", "index" };

	static void register(StandInServer server) {
		final JsonObject data = server.data;
		server.on("/news", "getad", pins(data, (r, user) -> {
			JsonArray ads = new JsonArray();
			for (JsonElement e : data.getAsJsonArray("ads")) {
				JsonObject ad = e.getAsJsonObject();
				if (str(ad, "type").equals(r.get("TYPE"))) {
					JsonObject out = new JsonObject();
					for (String key : AD_KEYS) {
						out.add(key, ad.get(key));
					}
					// 链接是文件服务器上的页面
					if (!GatewayProtocols.empty(str(ad, "ajurl"))) {
						out.addProperty("ajurl", r.base + "/files/" + str(ad, "ajurl"));
					}
					ads.add(out);
				}
			}
			return Reply.ok().put("ADJSON", ads.toString());
		}));
		server.on("/news", "adstat", pins(data, (r, user) -> {
			JsonObject ad = GatewayProtocols.find(data.getAsJsonArray("ads"), "id", r.get("ADID"));
			if (ad == null) {
				return Reply.fail(-1, "广告不存在");
			}
			ad.addProperty("clicks", ad.get("clicks").getAsInt() + 1);
			return Reply.ok();
		}));
		server.on("/news", "getservername", pins(data,
				(r, user) -> Reply.ok().put("SERVERNAME", str(data.getAsJsonObject("servers"), "newsName"))));
		server.on("/news", "getnewsmode", pins(data, (r, user) -> {
			Reply reply = Reply.ok();
			for (JsonElement e : data.getAsJsonArray("newsModes")) {
				copy(e.getAsJsonObject(), reply.record());
			}
			return reply;
		}));
		// 资讯按时间从新到旧；图片和详情页地址相对于资讯服务器地址（DS）
		for (JsonElement e : data.getAsJsonArray("news")) {
			JsonObject news = e.getAsJsonObject();
			news.addProperty("IMAGEURL", "news/" + str(news, "ID") + ".png");
			news.addProperty("DETAILURL", "pages/news" + str(news, "ID") + ".html");
			data.getAsJsonObject("pages").addProperty("news" + str(news, "ID") + ".html",
					str(news, "TITLE") + "：" + str(news, "INTRO"));
		}
		server.on("/news", "gettopnews", pins(data, (r, user) -> {
			Reply reply = Reply.ok();
			for (JsonElement e : data.getAsJsonArray("news")) {
				JsonObject news = e.getAsJsonObject();
				if (news.has("top")) {
					Map<String, Object> rec = reply.record();
					copy(news, rec);
					rec.put("MODEID", str(news, "MID"));
				}
			}
			return reply;
		}));
		server.on("/news", "getnews", pins(data, (r, user) -> {
			List<JsonObject> found = new ArrayList<JsonObject>();
			for (JsonElement e : data.getAsJsonArray("news")) {
				if (str(e.getAsJsonObject(), "MID").equals(r.get("MID"))) {
					found.add(e.getAsJsonObject());
				}
			}
			found.sort((a, b) -> str(b, "CREATETIME").compareTo(str(a, "CREATETIME")));
			int size = (int) r.getLong("SIZE", 10);
			int from = (int) Math.max(0, (r.getLong("PAGE", 1) - 1) * size);
			Reply reply = Reply.ok();
			for (int i = from; i < Math.min(found.size(), from + size); i++) {
				copy(found.get(i), reply.record());
			}
			return reply;
		}));
		server.on("/news", "searchnews", pins(data, (r, user) -> {
			String key = r.get("KEY") == null ? "" : r.get("KEY").trim();
			Reply reply = Reply.ok();
			for (JsonElement e : data.getAsJsonArray("news")) {
				JsonObject news = e.getAsJsonObject();
				if (key.length() > 0 && (str(news, "TITLE").contains(key) || str(news, "INTRO").contains(key))) {
					copy(news, reply.record());
				}
			}
			return reply;
		}));
		server.on("/news", "getnoticetype", pins(data, (r, user) -> {
			Reply reply = Reply.ok();
			for (JsonElement e : data.getAsJsonArray("noticeTypes")) {
				copy(e.getAsJsonObject(), reply.record());
			}
			return reply;
		}));
		// 市场-1取全部市场（含平台公告），类型-1取全部类型
		server.on("/news", "getnotice", pins(data, (r, user) -> {
			String market = r.get("MARKETID");
			String type = r.get("TYPE");
			Reply reply = Reply.ok();
			for (JsonElement e : data.getAsJsonArray("notices")) {
				JsonObject notice = e.getAsJsonObject();
				if (("-1".equals(market) || str(notice, "MARKETID").equals(market))
						&& ("-1".equals(type) || str(notice, "TYPE").equals(type))) {
					Map<String, Object> rec = reply.record();
					copy(notice, rec);
					JsonObject m = GatewayProtocols.market(data, str(notice, "MARKETID"));
					rec.put("MARKETNAME", m == null ? "交易平台" : str(m, "NAME"));
				}
			}
			return reply;
		}));
	}

	/** Copies the upper-case (protocol tag) entries as they are. */
	private static void copy(JsonObject from, Map<String, Object> to) {
		for (Map.Entry<String, JsonElement> e : from.entrySet()) {
			if (e.getKey().equals(e.getKey().toUpperCase())) {
				to.put(e.getKey(), e.getValue().getAsString());
			}
		}
	}
}
