// Stand-in for the app's own backend and for the community host: a small HTTP server on 127.0.0.1 that serves the
// paths the app's requests name, from a seed data file (stubs/beautyserver/seed.json) and from what the app posts,
// kept in memory. Payments stay unpaid unless a test calls markPaid(String).
package beautyserver;

import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class BackendServer {

	/** A handler returns a JSON element, an {@link Html} page or {@link Raw} bytes. */
	interface Route {
		Object handle(Req r) throws Exception;
	}

	record Html(String body) {
	}

	record Raw(byte[] data, String type) {
	}

	/** Thrown by {@link Req#need()}: answered as HTTP 401, the app's "token invalid". */
	static final class Unauthorized extends RuntimeException {
		Unauthorized() {
			super("token invalid");
		}
	}

	static final Map<String, Route> ROUTES = new HashMap<>();
	static {
		ShopApi.register(ROUTES);
		UserApi.register(ROUTES);
		OrderApi.register(ROUTES);
		SocialApi.register(ROUTES);
	}

	/** Logs every request (the start command sets it; tests see only the SMS codes). */
	public static boolean verbose = Boolean.getBoolean("beautyserver.verbose");
	private static HttpServer server;
	private static int port;
	static Db db;

	private BackendServer() {
	}

	/** Starts the server on 127.0.0.1 (0 = a free port) and returns the bound port; a second call returns the running one. */
	public static synchronized int start(int wanted) {
		if (server != null)
			return port;
		try {
			db = new Db();
			server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), wanted), 0);
			server.createContext("/", BackendServer::serve);
			server.setExecutor(Executors.newCachedThreadPool(r -> {
				Thread t = new Thread(r, "beautyserver");
				t.setDaemon(true);
				return t;
			}));
			server.start();
			port = server.getAddress().getPort();
			log("started on " + baseUrl());
			return port;
		} catch (IOException e) {
			server = null;
			throw new IllegalStateException("beautyserver: cannot bind port " + wanted, e);
		}
	}

	/** Stops the server; the next start reloads the seed data. */
	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
			db = null;
			log("stopped");
		}
	}

	public static synchronized int port() {
		return port;
	}

	/** Root of the app's API ("http://127.0.0.1:PORT/"); the community paths are served at the same root. */
	public static String baseUrl() {
		return "http://127.0.0.1:" + port + "/";
	}

	/** Test switch: the order counts as paid from now on (never reachable from the app's requests). */
	public static void markPaid(String orderId) {
		Db d = db;
		if (d == null || !d.markPaid(orderId))
			throw new IllegalArgumentException("no such order: " + orderId);
	}

	/** The SMS code last "sent" to this phone while it is not used yet, else null. */
	public static String lastCode(String phone) {
		Db d = db;
		return d == null ? null : d.codes.get(phone);
	}

	/** Runs the server in the foreground: port from the first argument or -Dbeautyserver.port (default 8090). */
	public static void main(String[] args) throws InterruptedException {
		int p = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("beautyserver.port", 8090);
		verbose = true;
		start(p);
		System.out.println("beautyserver listening on " + baseUrl());
		Thread.currentThread().join();
	}

	static void log(String s) {
		System.out.println("[beautyserver] " + s);
	}

	private static void serve(HttpExchange ex) throws IOException {
		int status = 200;
		Object out;
		String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
		try {
			Req r = new Req(ex.getRequestMethod(), path, params(ex), ex.getRequestHeaders().getFirst("Authorization"));
			Route route = ROUTES.get(path);
			if (route == null && path.startsWith("img/"))
				route = x -> db.image(path.substring(4));
			if (route == null && path.startsWith("apph5/") && path.matches(".*\\.(png|jpg|gif)$"))
				route = x -> db.image(path.replace('/', '_'));
			if (route == null && path.startsWith("apph5/"))
				route = ShopApi::h5Page;
			if (route == null) {
				status = 404;
				out = J.fail(404, "not found: " + path);
			} else {
				synchronized (BackendServer.class) {
					if (db == null)
						throw new IllegalStateException("stopped");
					r.user = db.userByToken(r.token);
					out = route.handle(r);
				}
			}
		} catch (Unauthorized e) {
			status = 401;
			out = J.fail(401, "token invalid");
		} catch (Exception e) {
			e.printStackTrace();
			status = 500;
			out = J.fail(500, String.valueOf(e));
		}
		byte[] body;
		String type;
		if (out instanceof Html) {
			body = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"></head><body>"
					+ ((Html) out).body() + "</body></html>").getBytes(StandardCharsets.UTF_8);
			type = "text/html; charset=utf-8";
		} else if (out instanceof Raw) {
			body = ((Raw) out).data();
			type = ((Raw) out).type();
		} else {
			body = ((JsonElement) out).toString().getBytes(StandardCharsets.UTF_8);
			type = "application/json; charset=utf-8";
		}
		if (verbose)
			log(ex.getRequestMethod() + " /" + path + " -> " + status);
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(body);
		}
	}

	/** Query string and body (url-encoded or JSON) as one map. */
	private static Map<String, String> params(HttpExchange ex) throws IOException {
		Map<String, String> m = new LinkedHashMap<>();
		decode(ex.getRequestURI().getRawQuery(), m);
		String body;
		try (InputStream in = ex.getRequestBody()) {
			body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
		if (body.isEmpty())
			return m;
		if (ct.contains("json") || body.trim().startsWith("{")) {
			com.google.gson.JsonObject o = com.google.gson.JsonParser.parseString(body).getAsJsonObject();
			for (String k : o.keySet())
				m.put(k, J.s(o, k));
		} else {
			decode(body, m);
		}
		return m;
	}

	private static void decode(String q, Map<String, String> m) {
		if (q == null || q.isEmpty())
			return;
		for (String kv : q.split("&")) {
			int e = kv.indexOf('=');
			String k = e < 0 ? kv : kv.substring(0, e);
			String v = e < 0 ? "" : kv.substring(e + 1);
			m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
	}

	/** One request: its parameters, the caller's token and, once resolved, the user. */
	static final class Req {
		final String method, path;
		final Map<String, String> p;
		final String token;
		Db.User user;

		Req(String method, String path, Map<String, String> p, String auth) {
			this.method = method;
			this.path = path;
			this.p = p;
			String t = token(auth);
			if (t == null) // web pages pass the header as ?auth=, sometimes after a query of their own
				t = token(String.join("&", p.values()));
			this.token = t;
		}

		private static String token(String auth) {
			if (auth == null)
				return null;
			java.util.regex.Matcher m = java.util.regex.Pattern.compile("oauth_token=([^,)\\s]+)").matcher(auth);
			return m.find() ? m.group(1) : null;
		}

		String s(String k) {
			String v = p.get(k);
			return v == null || v.equals("null") ? "" : v.trim();
		}

		int i(String k, int def) {
			try {
				return (int) Double.parseDouble(s(k));
			} catch (NumberFormatException e) {
				return def;
			}
		}

		double d(String k) {
			try {
				return Double.parseDouble(s(k));
			} catch (NumberFormatException e) {
				return Double.NaN;
			}
		}

		/** The logged-in user, or a 401 answer. */
		Db.User need() {
			if (user == null)
				throw new Unauthorized();
			return user;
		}
	}
}
