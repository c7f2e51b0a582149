// Backend replacement (stands in for the app's backend): its data, the seed file plus everything the app posts, kept
// in memory.
package beautyserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

final class Db {
	static final class User {
		String uid, tel, password = "", nickname = "", realname = "", sex = "0", image = "", openid = "";
		double amount, redpacket, commission;
		int coin;
		String created = J.now();
	}

	final JsonObject seed;
	final List<JsonObject> cities, areas, stores, techs, categories, goods, coupons, tags, banners, news, models;
	final Map<String, User> users = new LinkedHashMap<>();
	final Map<String, String> tokens = new HashMap<>(); // token key -> uid
	final Map<String, String> codes = new ConcurrentHashMap<>(); // phone -> code not used yet
	final Map<String, String> resetKeys = new HashMap<>(); // reset key -> phone
	final Map<String, List<JsonObject>> carts = new HashMap<>();
	final List<JsonObject> orders = new ArrayList<>();
	final Map<String, List<JsonObject>> addresses = new HashMap<>();
	final Map<String, List<JsonObject>> userCoupons = new HashMap<>();
	final List<JsonObject> cards = new ArrayList<>(), products = new ArrayList<>();
	final List<JsonObject> themes = new ArrayList<>(), reviews = new ArrayList<>(), notices = new ArrayList<>();
	final List<JsonObject> beautyLog = new ArrayList<>(), coinLog = new ArrayList<>(), feedback = new ArrayList<>();
	final Set<String> praises = new HashSet<>(), reports = new HashSet<>(), readNotices = new HashSet<>();
	final Map<String, List<String>> impressions = new HashMap<>(); // "uid>tech uid" -> tag ids
	final Map<String, byte[]> images = new ConcurrentHashMap<>();
	final Map<String, String> wxCodes = new HashMap<>(); // WeChat auth code -> openid
	final Map<String, String> wsqTokens = new HashMap<>(); // community access token -> uid
	final Set<String> topicFollows = new HashSet<>(), userFollows = new HashSet<>();
	final List<JsonObject> comments = new ArrayList<>();
	private final SecureRandom rnd = new SecureRandom();
	private int seq = 10000;

	Db() {
		seed = JsonParser.parseString(readSeed()).getAsJsonObject();
		cities = list("cities");
		areas = list("areas");
		stores = list("stores");
		techs = list("techs");
		categories = list("categories");
		goods = list("goods");
		coupons = list("coupons");
		tags = list("tags");
		banners = list("banners");
		news = list("news");
		models = list("notice_models");
		reviews.addAll(list("reviews"));
		notices.addAll(list("notices"));
		beautyLog.addAll(list("beauty_log"));
		for (JsonObject u : list("users")) {
			User x = new User();
			x.uid = J.s(u, "uid");
			x.tel = J.s(u, "tel");
			x.nickname = J.s(u, "nickname");
			x.sex = J.s(u, "sex");
			if (u.has("created"))
				x.created = J.s(u, "created");
			x.image = "user" + x.uid + ".png";
			users.put(x.uid, x);
		}
		for (JsonObject t : list("themes"))
			themes.add(0, t);
	}

	private List<JsonObject> list(String k) {
		return J.objs(seed.getAsJsonArray(k));
	}

	private static String readSeed() {
		try (InputStream in = Db.class.getResourceAsStream("seed.json")) {
			if (in != null)
				return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException ignored) {
		}
		List<File> tries = new ArrayList<>();
		String prop = System.getProperty("beautyserver.seed");
		if (prop != null)
			tries.add(new File(prop));
		for (File dir = new File("").getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
			tries.add(new File(dir, "stubs/beautyserver/seed.json"));
			tries.add(new File(dir, "main/stubs/beautyserver/seed.json"));
		}
		for (File f : tries)
			if (f.isFile())
				try {
					return Files.readString(f.toPath());
				} catch (IOException ignored) {
				}
		throw new IllegalStateException("beautyserver: seed.json not found (set -Dbeautyserver.seed=PATH)");
	}

	String nextId() {
		return String.valueOf(++seq);
	}

	String code6() {
		return String.format("%06d", rnd.nextInt(1_000_000));
	}

	String hex(int bytes) {
		byte[] b = new byte[bytes];
		rnd.nextBytes(b);
		StringBuilder sb = new StringBuilder();
		for (byte x : b)
			sb.append(String.format("%02x", x));
		return sb.toString();
	}

	/** Absolute URL of an image name (seed names are drawn, uploads are kept). */
	static String img(String name) {
		if (name == null || name.isEmpty())
			return "";
		return name.startsWith("http") ? name : BackendServer.baseUrl() + "img/" + name;
	}

	/** An image by name; a size infix the app adds ("a.150x150x85.png") names the same image. */
	Object image(String name) throws IOException {
		name = name.replaceAll("\\.\\d+x\\d+(x\\d+)?(\\.\\w+)$", "$2");
		byte[] b = images.get(name);
		if (b == null) {
			try {
				BufferedImage bi = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
				java.awt.Graphics g = bi.getGraphics();
				g.setColor(new Color(Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.35f, 0.95f)));
				g.fillRect(0, 0, 120, 120);
				g.dispose();
				ByteArrayOutputStream bo = new ByteArrayOutputStream();
				ImageIO.write(bi, "png", bo);
				b = bo.toByteArray();
			} catch (Throwable e) { // no imaging here: a 1x1 PNG
				b = java.util.Base64.getDecoder().decode(
						"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");
			}
		}
		boolean jpeg = b.length > 2 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8;
		return new BackendServer.Raw(b, jpeg ? "image/jpeg" : "image/png");
	}

	/** Keeps an uploaded base64 image and returns its name. */
	String saveImage(String base64) {
		String data = base64.replaceAll("^data:[^,]*,", "").replaceAll("\\s", "");
		byte[] b = java.util.Base64.getMimeDecoder().decode(data);
		String name = "up" + nextId() + (b.length > 1 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8 ? ".jpg" : ".png");
		images.put(name, b);
		return name;
	}

	// ---- users and sessions

	User byTel(String tel) {
		for (User u : users.values())
			if (u.tel.equals(tel))
				return u;
		return null;
	}

	User userByToken(String token) {
		String uid = token == null ? null : tokens.get(token);
		return uid == null ? null : users.get(uid);
	}

	User newUser(String tel) {
		User u = new User();
		u.uid = nextId();
		u.tel = tel;
		JsonObject nu = seed.getAsJsonObject("new_user");
		u.amount = J.d(nu, "amount");
		u.redpacket = J.d(nu, "redpacket");
		u.commission = J.d(nu, "commission");
		u.coin = J.i(nu, "coin");
		users.put(u.uid, u);
		coin(u, u.coin, "注册奖励");
		for (String fan : J.strs(seed, "welcome_fans"))
			userFollows.add(fan + ">" + u.uid);
		List<JsonObject> mine = userCoupons.computeIfAbsent(u.uid, k -> new ArrayList<>());
		for (JsonObject c : coupons)
			if (c.has("newbee") && c.get("newbee").getAsBoolean())
				mine.add(J.obj("cid", J.s(c, "id"), "used", false, "start", J.now(), "end",
						String.valueOf(System.currentTimeMillis() / 1000 + 86400L * J.i(c, "days"))));
		return u;
	}

	/** A new token for the user: {key, secret}. */
	JsonObject token(User u) {
		String key = hex(16), secret = hex(16);
		tokens.put(key, u.uid);
		return J.obj("key", key, "secret", secret);
	}

	/** The awards a new user got (AwardCouponInfo list). */
	List<JsonObject> awards(User u) {
		List<JsonObject> r = new ArrayList<>();
		for (JsonObject uc : userCoupons.getOrDefault(u.uid, List.of())) {
			JsonObject c = coupon(J.s(uc, "cid"));
			r.add(J.obj("type", J.s(c, "type"), "name", J.s(c, "coupon_title"), "price", J.s(c, "price")));
		}
		return r;
	}

	void coin(User u, int num, String title) {
		coinLog.add(J.obj("uid", u.uid, "type", num >= 0 ? "1" : "2", "title", title, "num", String.valueOf(num), "created",
				J.now()));
	}

	void notify(User u, String module, int busi, String ext, String title, String content) {
		notices.add(J.obj("id", nextId(), "uid", u.uid, "module_id", module, "type", 1, "busi_type", busi, "ext_id", ext,
				"title", title, "sub_title", content, "content", content, "created", J.now(), "important", "0"));
	}

	// ---- lookups

	JsonObject store(String id) {
		return J.find(stores, "id", id);
	}

	JsonObject tech(String uid) {
		return J.find(techs, "uid", uid);
	}

	JsonObject good(String id) {
		return J.find(goods, "id", id);
	}

	JsonObject coupon(String id) {
		return J.find(coupons, "id", id);
	}

	JsonObject order(String id) {
		return J.find(orders, "id", id);
	}

	/** Marks an order paid: its services become beauty cards, its products home products. */
	boolean markPaid(String orderId) {
		synchronized (BackendServer.class) {
			JsonObject o = order(orderId);
			if (o == null)
				return false;
			if (!"1".equals(J.s(o, "state")))
				return true;
			User u = users.get(J.s(o, "uid"));
			boolean mail = "2".equals(J.s(o, "delivery_type"));
			o.addProperty("state", mail ? "14" : "2");
			o.addProperty("pay_time", J.now());
			o.addProperty("weixin_pay", J.s(o, "pay_money"));
			if (mail) {
				o.addProperty("express_name", "顺丰速运");
				o.addProperty("express_no", "SF" + orderId + "0001");
			}
			JsonArray prods = new JsonArray();
			for (JsonObject line : J.objs(o.getAsJsonArray("goods"))) {
				JsonObject g = good(J.s(line, "id"));
				if ("1".equals(J.s(g, "type")))
					prods.add(line.deepCopy());
				else
					cards.add(J.obj("id", nextId(), "uid", u.uid, "order_id", orderId, "goods_id", J.s(g, "id"), "sid",
							J.s(o, "sid"), "times_service", J.s(line, "count"), "times_remain", J.s(line, "count"), "price", J.s(g, "price")));
			}
			if (prods.size() > 0)
				products.add(J.obj("id", nextId(), "uid", u.uid, "order_id", orderId, "goods", prods, "state", mail ? "14" : "12"));
			coin(u, (int) J.d(o, "money"), "消费奖励");
			u.coin += (int) J.d(o, "money");
			notify(u, "1", 1, orderId, "支付成功", "订单" + J.s(o, "sn") + "已支付");
			return true;
		}
	}
}
