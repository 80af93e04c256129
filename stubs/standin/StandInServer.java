/*
 * Stand-in for the servers the app talks to and that are not here: the framework gateway, the
 * trade servers, the news front machine, the start-config address and the file server. One small
 * HTTP server on this machine answers them all from the data file standin/data.json.
 */
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class StandInServer {
	/** Answers one protocol of one route from the request's tags. */
	public interface Handler {
		Reply handle(Request request);
	}

	/** Answers a GET under a route prefix; returns null when there is nothing there. */
	public interface FileHandler {
		byte[] get(String path, String base);
	}

	/** The request's protocol name, its tags, and the base address the client used. */
	public static class Request {
		public final String protocol;
		public final Map<String, String> tags;
		public final String base;
		public final String route;

		Request(String route, String protocol, Map<String, String> tags, String base) {
			this.route = route;
			this.protocol = protocol;
			this.tags = tags;
			this.base = base;
		}

		public String get(String tag) {
			return tags.get(tag);
		}

		public long getLong(String tag, long otherwise) {
			try {
				return Long.parseLong(tags.get(tag).trim());
			} catch (RuntimeException e) {
				return otherwise;
			}
		}
	}

	private final HttpServer http;
	private final Map<String, Handler> handlers = new HashMap<String, Handler>();
	private final Map<String, FileHandler> files = new HashMap<String, FileHandler>();
	/** The whole server state, loaded from data.json; handlers read and change it. */
	public final JsonObject data;

	private StandInServer(int port) throws Exception {
		InputStream in = StandInServer.class.getResourceAsStream("/standin/data.json");
		data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		in.close();
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::serve);
		GatewayProtocols.register(this);
		TradeProtocols.register(this);
		NewsProtocols.register(this);
		FileProtocols.register(this);
	}

	public static StandInServer start(int port) {
		try {
			StandInServer server = new StandInServer(port);
			server.http.start();
			return server;
		} catch (Exception e) {
			throw new IllegalStateException("stand-in server did not start", e);
		}
	}

	public static void main(String[] args) {
		StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8630);
		System.out.println("stand-in server at " + server.url("/"));
	}

	public void stop() {
		http.stop(0);
	}

	public int port() {
		return http.getAddress().getPort();
	}

	/** @return the address of path on this server, e.g. url("/gateway") */
	public String url(String path) {
		return "http://127.0.0.1:" + port() + path;
	}

	/** Registers a protocol answered under a route such as "/gateway", "/news" or "/trade". */
	public void on(String route, String protocol, Handler handler) {
		handlers.put(route + " " + protocol, handler);
	}

	/** Registers GET answers under a route prefix such as "/files" or "/config". */
	public void onGet(String prefix, FileHandler handler) {
		files.put(prefix, handler);
	}

	private void serve(HttpExchange exchange) throws java.io.IOException {
		String path = exchange.getRequestURI().getPath();
		String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
		byte[] body;
		int status = 200;
		try {
			synchronized (this) {
				if ("POST".equals(exchange.getRequestMethod())) {
					body = post(path, base, readAll(exchange.getRequestBody()));
				} else {
					body = null;
					for (Map.Entry<String, FileHandler> entry : files.entrySet()) {
						if (path.startsWith(entry.getKey())) {
							body = entry.getValue().get(path.substring(entry.getKey().length()), base);
							break;
						}
					}
				}
			}
			if (body == null) {
				status = 404;
				body = "not found".getBytes(StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			status = 500;
			body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
		}
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private byte[] post(String path, String base, byte[] xml) throws Exception {
		Element req = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new java.io.ByteArrayInputStream(xml)).getDocumentElement()
				.getElementsByTagName("REQ").item(0);
		String protocol = req.getAttribute("name");
		Map<String, String> tags = new HashMap<String, String>();
		for (Node node = req.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element) {
				tags.put(((Element) node).getTagName(), node.getTextContent());
			}
		}
		// "/trade/2" is answered by the handlers of "/trade"
		String route = path.indexOf('/', 1) > 0 ? path.substring(0, path.indexOf('/', 1)) : path;
		Handler handler = handlers.get(route + " " + protocol);
		Reply reply = handler == null ? Reply.fail(-1, "unknown protocol " + protocol)
				: handler.handle(new Request(path, protocol, tags, base));
		return reply.toXml(protocol).getBytes(StandardCharsets.UTF_8);
	}

	private static byte[] readAll(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int length;
		while ((length = in.read(buffer)) != -1) {
			bytes.write(buffer, 0, length);
		}
		return bytes.toByteArray();
	}
}
