/*
 * Part of the stand-in server (see StandInServer): the start configuration (GET /config) and the
 * file server (GET /files/...). The file server holds the files that the data names at the time
 * of the request (module icons and updates, market logos, ad and news images, the framework
 * update) and the pages of "pages": a one-colour PNG image for an image, an APK-sized blob for an
 * update, the page's text for a page. Any other name is not found.
 */
package standin;

import static standin.GatewayProtocols.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

class FileProtocols {
	static void register(StandInServer server) {
		final JsonObject data = server.data;
		server.onGet("/config", (path, base) -> {
			JsonObject config = new JsonObject();
			config.addProperty("nuclearURL", base + "/gateway");
			config.addProperty("status", GatewayProtocols.str(data.getAsJsonObject("startConfig"), "status"));
			config.addProperty("URL", base + "/files/" + GatewayProtocols.str(data.getAsJsonObject("startConfig"), "page"));
			return config.toString().getBytes(StandardCharsets.UTF_8);
		});
		server.onGet("/files/", (path, base) -> {
			String name = path.replaceFirst("^/+", "");
			JsonObject pages = data.getAsJsonObject("pages");
			if (name.startsWith("pages/") && pages.has(name.substring(6))) {
				String text = pages.get(name.substring(6)).getAsString();
				return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + text + "</title></head><body><p>" + text
						+ "</p></body></html>").getBytes(StandardCharsets.UTF_8);
			} else if (!files(data).contains(name)) {
				return null;
			} else if (name.endsWith(".png")) {
				return name.startsWith("ads/") ? png(320, 125, name.hashCode()) : png(96, 96, name.hashCode());
			}
			byte[] apk = new byte[64 * 1024];
			new Random(name.hashCode()).nextBytes(apk);
			apk[0] = 'P';
			apk[1] = 'K';
			apk[2] = 3;
			apk[3] = 4;
			return apk;
		});
	}

	/** The names of the files that the data names now. */
	private static Set<String> files(JsonObject data) {
		Set<String> files = new HashSet<String>();
		for (JsonElement e : data.getAsJsonArray("tradeModels")) {
			files.add(str(e.getAsJsonObject(), "ICOURL"));
			files.add(str(e.getAsJsonObject(), "UPDATEURL"));
		}
		for (JsonElement e : data.getAsJsonArray("markets")) {
			files.add(str(e.getAsJsonObject(), "LOGO"));
		}
		for (JsonElement e : data.getAsJsonArray("ads")) {
			files.add(str(e.getAsJsonObject(), "imgurl"));
		}
		for (JsonElement e : data.getAsJsonArray("news")) {
			files.add(str(e.getAsJsonObject(), "IMAGEURL"));
		}
		files.add(str(data.getAsJsonObject("framework"), "updatePath"));
		files.remove(""); // a module without an update
		return files;
	}

	/** A w x h PNG of one colour (the low 24 bits of rgb). */
	static byte[] png(int w, int h, int rgb) {
		try {
			ByteArrayOutputStream pixels = new ByteArrayOutputStream();
			DeflaterOutputStream deflater = new DeflaterOutputStream(pixels);
			for (int y = 0; y < h; y++) {
				deflater.write(0);
				for (int x = 0; x < w; x++) {
					deflater.write(new byte[] { (byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb });
				}
			}
			deflater.close();
			ByteArrayOutputStream header = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(header);
			out.writeInt(w);
			out.writeInt(h);
			out.write(new byte[] { 8, 2, 0, 0, 0 });
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			png.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
			chunk(png, "IHDR", header.toByteArray());
			chunk(png, "IDAT", pixels.toByteArray());
			chunk(png, "IEND", new byte[0]);
			return png.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void chunk(ByteArrayOutputStream png, String type, byte[] body) throws IOException {
		DataOutputStream out = new DataOutputStream(png);
		out.writeInt(body.length);
		byte[] name = type.getBytes(StandardCharsets.US_ASCII);
		out.write(name);
		out.write(body);
		CRC32 crc = new CRC32();
		crc.update(name);
		crc.update(body);
		out.writeInt((int) crc.getValue());
	}
}
