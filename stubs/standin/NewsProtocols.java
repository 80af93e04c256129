/*
 * Part of the stand-in server (see StandInServer): the news front machine at /news: ads by type
 * (data.json "ads": 1 welcome, 2 home banner, 3 news top, 4 ranking banner, 5 news list), ad
 * click counting and the server name.
 */
package standin;

import static standin.GatewayProtocols.pins;
import static standin.GatewayProtocols.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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
	}
}
