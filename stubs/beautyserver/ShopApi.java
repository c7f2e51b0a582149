// Backend replacement (stands in for the app's backend), browsing: cities, the home index, stores, beauticians,
// goods, categories, reviews, tags, web pages.
package beautyserver;

import static beautyserver.BackendServer.db;
import static beautyserver.Db.img;

import beautyserver.BackendServer.Html;
import beautyserver.BackendServer.Req;
import beautyserver.BackendServer.Route;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class ShopApi {
	static final Req NOREQ = new Req("GET", "", Map.of(), null);

	private ShopApi() {
	}

	static void register(Map<String, Route> m) {
		m.put("v1/store/getCityLists", r -> J.ok(J.map(db.cities, c -> J.pick(c, "id", "title"))));
		m.put("v1/gmain/index", ShopApi::index);
		m.put("v1/store/getAreaLists", ShopApi::areas);
		m.put("v1/store/getNearStore", ShopApi::nearStores);
		m.put("v1/gbeauty/techList", ShopApi::techList);
		m.put("v1/gbeauty/getCategory", r -> J.ok(J.map(db.categories,
				c -> J.obj("id", J.s(c, "id"), "title", J.s(c, "title"), "image", img("cat" + J.s(c, "id") + ".png")))));
		m.put("v1/gbeauty/techDetail", r -> {
			JsonObject t = db.tech(r.s("tid"));
			return t == null ? J.fail(-1, "美容师不存在") : J.ok(tech(t));
		});
		m.put("v1/gbeauty/getServiceByTech", r -> J.ok(J.page(J.filter(goods(r), g -> J.strs(g, "techs").contains(r.s("tid"))), r,
				10, ShopApi::goodsItem)));
		m.put("v1/gbeauty/getTechByService", r -> {
			List<String> ids = ids(r.s("service_id"));
			return J.ok(J.map(J.filter(db.techs, t -> ids.stream().anyMatch(id -> J.strs(db.good(id), "techs").contains(J.s(t, "uid")))),
					ShopApi::tech));
		});
		m.put("v1/gbeauty/getTechByStore", r -> J.ok(J.page(J.filter(db.techs, t -> J.s(t, "sid").equals(r.s("sid"))), r, 10, t -> {
			JsonObject o = J.pick(t, "uid", "name", "position", "star", "desc", "score", "detail", "service_time");
			o.addProperty("image", img("tech" + J.s(t, "uid") + ".png"));
			o.addProperty("store_title", J.s(db.store(J.s(t, "sid")), "title"));
			o.addProperty("comm_count", String.valueOf(J.filter(db.reviews, v -> J.s(v, "tid").equals(J.s(t, "uid"))).size()));
			return o;
		})));
		m.put("v1/beauty/techCommList", r -> {
			List<JsonObject> all = J.filter(db.reviews, v -> J.s(v, "tid").equals(r.s("tid")));
			all.sort(J.byNum("created").reversed());
			return J.ok(J.page(all, r, 10, v -> {
				JsonObject o = J.pick(v, "nickname", "content", "created", "star");
				o.addProperty("image", img(J.s(v, "image")));
				return o;
			}));
		});
		m.put("v1/beauty/evaluateTech", ShopApi::evaluateTech);
		m.put("v1/beauty/getGoodsList", r -> J.ok(J.page(goods(r), r, 10, ShopApi::goodsItem)));
		m.put("v1/beauty/getGoodsInfo", ShopApi::goodsInfo);
		m.put("v1/beauty/getSelByGoodsId", r -> {
			JsonObject g = db.good(r.s("id"));
			if (g == null)
				return J.fail(-1, "商品不存在");
			String grp = J.s(g, "sku_group");
			List<JsonObject> same = grp.isEmpty() ? List.of(g) : J.filter(db.goods, x -> grp.equals(J.s(x, "sku_group")));
			return J.ok(J.obj("list", J.map(same, x -> detail(x, r))));
		});
		m.put("v1/main/shareStore", ShopApi::shop);
		m.put("v1/main/map", r -> new Html("<h3>" + esc(r.s("name")) + "</h3><p>" + esc(r.s("addr")) + "</p><p>经度 " + esc(r.s("lng"))
				+ "，纬度 " + esc(r.s("lat")) + "</p><div id=\"map\" style=\"height:300px;background:#dde\">地图</div>"));
		m.put("v1/main/newsDetailComm", r -> {
			JsonObject b = J.find(db.banners, "id", r.s("id"));
			if (b == null)
				b = J.find(db.news, "id", r.s("id"));
			return b == null ? new Html("<p>内容不存在</p>")
					: new Html("<h2>" + esc(J.s(b, "title")) + "</h2><img src=\"" + img("banner" + J.s(b, "id") + ".png") + "\" width=\"100%\"><p>"
							+ esc(J.s(b, "share_desc") + J.s(b, "desc")) + "</p>");
		});
		m.put("v1/main/getTag", r -> J.ok(J.map(db.tags, t -> J.pick(t, "id", "keyword"))));
		m.put("v1/main/getMyTag", r -> {
			List<String> mine = db.impressions.getOrDefault(r.need().uid + ">" + r.s("tid"), List.of());
			return J.ok(J.map(J.filter(db.tags, t -> mine.contains(J.s(t, "id"))), t -> J.pick(t, "id", "keyword")));
		});
		m.put("v1/main/setTag", r -> {
			if (r.s("keyword").isEmpty())
				return J.fail(-1, "请输入印象");
			JsonObject t = J.find(db.tags, "keyword", r.s("keyword"));
			if (t == null)
				db.tags.add(t = J.obj("id", db.nextId(), "keyword", r.s("keyword")));
			return impression(r, List.of(J.s(t, "id")));
		});
		m.put("v1/main/setTechImpression", r -> impression(r, ids(r.s("tag_id"))));
		m.put("v1/activity/recGift", r -> page("推荐有礼", "邀请好友注册，双方各得优惠券。"));
		m.put("v1/activity/shareGift", r -> page("分享有礼", "分享订单给好友，领取红包。"));
		m.put("v1/wx/index", r -> page("美丽范", "商品详情：" + esc(r.s("anchor"))));
	}

	/** Records the user's impression tags of a beautician (each once). */
	static Object impression(Req r, List<String> tagIds) {
		Db.User u = r.need();
		if (db.tech(r.s("tid")) == null)
			return J.fail(-1, "美容师不存在");
		if (tagIds.isEmpty() || tagIds.stream().anyMatch(id -> J.find(db.tags, "id", id) == null))
			return J.fail(-1, "请选择印象");
		List<String> mine = db.impressions.computeIfAbsent(u.uid + ">" + r.s("tid"), k -> new ArrayList<>());
		for (String id : tagIds)
			if (!mine.contains(id))
				mine.add(id);
		return J.ok();
	}

	static List<String> ids(String csv) {
		List<String> r = new ArrayList<>();
		for (String s : csv.split("[,_;]"))
			if (!s.isBlank())
				r.add(s.contains(":") ? s.substring(0, s.indexOf(':')).trim() : s.trim());
		return r;
	}

	static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	static Html page(String title, String body) {
		return new Html("<h2>" + esc(title) + "</h2><div>" + body + "</div>");
	}

	/** The city a request is about: the "city" field, else the app's cityId. */
	static String city(Req r) {
		String c = !r.s("city").isEmpty() ? r.s("city") : r.s("cityId");
		JsonObject byName = J.find(db.cities, "title", c);
		return byName != null ? J.s(byName, "id") : c;
	}

	static List<JsonObject> cityStores(Req r) {
		String c = city(r);
		return J.filter(db.stores, s -> c.isEmpty() || db.cities.stream().noneMatch(x -> J.s(x, "id").equals(c)) || J.s(s, "city").equals(c));
	}

	// ---- home

	static Object index(Req r) {
		List<JsonObject> stores = cityStores(r);
		List<String> sids = J.map(stores, s -> J.el(J.s(s, "id"))).stream().map(JsonElement::getAsString).toList();
		JsonObject d = new JsonObject();
		List<String> modules = List.of("banner", "service1", "service2", "store1", "tech1", "news");
		d.add("module", J.el(modules));
		d.add("sort", J.el(modules));
		d.add("banner", J.el(J.map(db.banners, b -> {
			JsonObject o = J.pick(b, "id", "title", "url", "share_title", "share_desc");
			o.addProperty("image", img("banner" + J.s(b, "id") + ".png"));
			o.addProperty("share_image", img(J.s(b, "share_image")));
			return o;
		})));
		List<JsonObject> services = J.filter(db.goods, g -> "2".equals(J.s(g, "type")) && J.strs(g, "stores").stream().anyMatch(sids::contains));
		List<JsonObject> products = J.filter(db.goods, g -> "1".equals(J.s(g, "type")));
		services.sort(J.byNum("sales").reversed());
		products.sort(J.byNum("sales").reversed());
		d.add("service1", J.el(J.map(J.slice(services, 0, 4), ShopApi::indexService)));
		d.add("service2", J.el(J.map(J.slice(products, 0, 4), ShopApi::indexService)));
		d.add("store1", J.el(J.map(stores, s -> {
			JsonObject o = J.pick(s, "id", "title", "nick", "score", "coordinate_x", "coordinate_y", "addr");
			o.addProperty("image", img("store" + J.s(s, "id") + ".png"));
			o.addProperty("distance", distance(s, r));
			return o;
		})));
		d.add("tech1", J.el(J.map(J.filter(db.techs, t -> sids.contains(J.s(t, "sid"))), t -> {
			JsonObject o = J.pick(t, "name", "score", "service_time", "desc");
			o.addProperty("id", J.s(t, "uid"));
			o.addProperty("image", img("tech" + J.s(t, "uid") + ".png"));
			o.addProperty("store_title", J.s(db.store(J.s(t, "sid")), "title"));
			return o;
		})));
		d.add("news", J.el(J.map(db.news, n -> {
			JsonObject o = J.pick(n, "id", "title", "desc", "type", "created");
			o.addProperty("img_app", img("news" + J.s(n, "id") + ".png"));
			o.addProperty("url", BackendServer.baseUrl() + "v1/main/newsDetailComm?id=" + J.s(n, "id"));
			return o;
		})));
		d.add("activity", new JsonArray());
		List<JsonObject> groupOn = J.filter(db.goods, g -> "1".equals(J.s(g, "isGroupOn")));
		d.add("groupon", J.obj("count", String.valueOf(groupOn.size())));
		d.add("groupon_pic", J.el(J.map(groupOn, g -> J.obj("image", img("goods" + J.s(g, "id") + ".png")))));
		d.add("ad", J.obj("id", "1", "title", "会员日", "image", img("ad1.png"), "img_app", img("ad1.png"), "url", "", "type", "1",
				"desc", "每月8日会员日全场八折", "created", J.now()));
		d.add("marketing", J.obj("title", "", "isShow", "0", "url", "", "jump_url", "", "banner_url", ""));
		JsonObject mb = db.seed.getAsJsonObject("msgbox").deepCopy();
		mb.addProperty("image", img("msgbox.png"));
		d.add("msgbox", mb);
		d.addProperty("rec_url", "apph5/html/rec.html");
		d.addProperty("h5_url", BackendServer.baseUrl() + "apph5");
		return J.ok(d);
	}

	static JsonObject indexService(JsonObject g) {
		JsonObject o = J.pick(g, "id", "price", "price_market", "title", "type");
		o.addProperty("image", img("goods" + J.s(g, "id") + ".png"));
		return o;
	}

	// ---- stores and beauticians

	static String distance(JsonObject s, Req r) {
		double lat = r.d("latitude"), lng = r.d("longitude");
		if (Double.isNaN(lat) || Double.isNaN(lng))
			return "";
		double la = Math.toRadians(J.d(s, "coordinate_y")), lo = Math.toRadians(J.d(s, "coordinate_x"));
		double dl = la - Math.toRadians(lat), dn = lo - Math.toRadians(lng);
		double a = Math.pow(Math.sin(dl / 2), 2) + Math.cos(la) * Math.cos(Math.toRadians(lat)) * Math.pow(Math.sin(dn / 2), 2);
		return String.format(Locale.ROOT, "%.1f", 6371 * 2 * Math.asin(Math.sqrt(a)));
	}

	/** Stores offering every service in service_id (products need no store). */
	static boolean offers(JsonObject s, Req r) {
		for (String id : ids(r.s("service_id"))) {
			JsonObject g = db.good(id);
			if (g != null && "2".equals(J.s(g, "type")) && !J.strs(g, "stores").contains(J.s(s, "id")))
				return false;
		}
		return true;
	}

	static Object areas(Req r) {
		List<JsonObject> stores = J.filter(cityStores(r), s -> offers(s, r));
		String c = city(r);
		List<JsonObject> areas = J.filter(db.areas, a -> c.isEmpty() || J.s(a, "city").equals(c) || db.cities.stream().noneMatch(x -> J.s(x, "id").equals(c)));
		int allTechs = 0;
		JsonArray list = new JsonArray();
		for (JsonObject a : areas) {
			String id = J.s(a, "area_id");
			List<JsonObject> in = J.filter(stores, s -> J.s(s, "area").equals(id));
			int tc = J.filter(db.techs, t -> in.stream().anyMatch(s -> J.s(s, "id").equals(J.s(t, "sid")))).size();
			allTechs += tc;
			list.add(J.obj("id", id, "area_id", id, "area_name", J.s(a, "area_name"), "parent_id", J.s(a, "city"), "count",
					String.valueOf(in.size()), "tech_count", String.valueOf(tc), "created", "1700000000"));
		}
		return J.ok(J.obj("count", String.valueOf(stores.size()), "tech_count", String.valueOf(allTechs), "list", list));
	}

	static Object nearStores(Req r) {
		String kw = r.s("keyword"), area = r.s("areaId");
		List<JsonObject> all = J.filter(cityStores(r), s -> (area.isEmpty() || J.s(s, "area").equals(area))
				&& (kw.isEmpty() || (J.s(s, "title") + J.s(s, "addr") + J.s(s, "nick")).contains(kw)) && offers(s, r));
		sortStores(all, r.s("sort"), r);
		return J.ok(J.page(all, r, 10, s -> {
			JsonObject o = J.pick(s, "id", "title", "nick", "addr", "score", "coordinate_x", "coordinate_y");
			o.addProperty("image", img("store" + J.s(s, "id") + ".png"));
			o.addProperty("distance", distance(s, r));
			return o;
		}));
	}

	static void sortStores(List<JsonObject> all, String sort, Req r) {
		if (sort.equals("hot"))
			all.sort(J.byNum("sales").reversed());
		else if (sort.equals("score"))
			all.sort(J.byNum("score").reversed());
		else if (!distance(all.isEmpty() ? new JsonObject() : all.get(0), r).isEmpty())
			all.sort(Comparator.comparingDouble(s -> Double.parseDouble(distance(s, r))));
	}

	static JsonObject storeObj(JsonObject s, Req r) {
		JsonObject o = J.pick(s, "title", "nick", "score", "tel", "busi_hours", "coordinate_x", "coordinate_y");
		o.addProperty("sid", J.s(s, "id"));
		o.addProperty("adds", J.s(s, "addr"));
		o.addProperty("image", img("store" + J.s(s, "id") + ".png"));
		o.addProperty("distance", distance(s, r));
		return o;
	}

	static JsonObject tech(JsonObject t) {
		JsonObject o = J.pick(t, "uid", "name", "sid", "position", "desc", "score", "service_time", "star", "service_count");
		o.addProperty("image", img("tech" + J.s(t, "uid") + ".png"));
		JsonObject s = db.store(J.s(t, "sid"));
		o.addProperty("store_title", J.s(s, "title"));
		if (s != null)
			o.add("store", storeObj(s, NOREQ));
		return o;
	}

	static Object techList(Req r) {
		String area = r.s("areaId"), sid = r.s("sid");
		List<String> services = ids(r.s("service_id"));
		List<JsonObject> stores = cityStores(r);
		List<JsonObject> all = J.filter(db.techs, t -> {
			JsonObject s = db.store(J.s(t, "sid"));
			return stores.contains(s) && (area.isEmpty() || J.s(s, "area").equals(area)) && (sid.isEmpty() || sid.equals(J.s(t, "sid")))
					&& services.stream().allMatch(g -> J.strs(db.good(g), "techs").contains(J.s(t, "uid")));
		});
		if (r.s("sort").equals("hot"))
			all.sort(J.byNum("service_count").reversed());
		else if (r.s("sort").equals("score"))
			all.sort(J.byNum("score").reversed());
		return J.ok(J.page(all, r, 10, t -> {
			JsonObject o = tech(t);
			o.get("store").getAsJsonObject().addProperty("distance", distance(db.store(J.s(t, "sid")), r));
			return o;
		}));
	}

	static Object shop(Req r) {
		JsonObject s = db.store(r.s("sid"));
		if (s == null)
			return "mobile".equals(r.s("platform")) ? new Html("<p>门店不存在</p>") : J.fail(-1, "门店不存在");
		if ("mobile".equals(r.s("platform")))
			return new Html("<h2>" + esc(J.s(s, "title")) + "</h2><img src=\"" + img("store" + J.s(s, "id") + ".png") + "\" width=\"100%\"><p>"
					+ esc(J.s(s, "addr")) + "</p><p>电话 " + esc(J.s(s, "tel")) + "</p><p>" + esc(J.s(s, "intro")) + "</p>");
		JsonObject info = J.pick(s, "id", "nick", "title", "tel", "addr", "intro", "coordinate_x", "coordinate_y", "busi_hours", "city");
		info.addProperty("gid", J.s(db.seed, "gid"));
		info.addProperty("type", "1");
		info.addProperty("state", "1");
		info.addProperty("image", img("store" + J.s(s, "id") + ".png"));
		info.addProperty("main_busi", String.join("、", J.map(J.filter(db.goods, g -> J.strs(g, "stores").contains(J.s(s, "id"))),
				g -> J.el(J.s(g, "title"))).stream().map(JsonElement::getAsString).toList()));
		return J.ok(J.obj("info", info, "images", Arrays.asList(img("store" + J.s(s, "id") + "_1.png"), img("store" + J.s(s, "id") + "_2.png"))));
	}

	static Object evaluateTech(Req r) {
		Db.User u = r.need();
		if (db.tech(r.s("tid")) == null)
			return J.fail(-1, "美容师不存在");
		if (r.s("content").isEmpty())
			return J.fail(-1, "请输入评价内容");
		int star = Math.max(1, Math.min(5, r.i("star", 5)));
		db.reviews.add(J.obj("tid", r.s("tid"), "uid", u.uid, "orderid", r.s("orderid"), "nickname", u.nickname.isEmpty() ? mask(u.tel) : u.nickname,
				"image", u.image, "content", r.s("content"), "star", String.valueOf(star), "created", J.now()));
		return J.ok();
	}

	static String mask(String tel) {
		return tel.length() == 11 ? tel.substring(0, 3) + "****" + tel.substring(7) : tel;
	}

	// ---- goods

	/** Goods filtered and sorted as the list request asks. */
	static List<JsonObject> goods(Req r) {
		String kw = r.s("keyword"), cat = r.s("category"), sid = r.s("sid"), tid = r.s("tid");
		int pt = r.i("product_type", 0);
		List<String> sids = J.map(cityStores(r), s -> J.el(J.s(s, "id"))).stream().map(JsonElement::getAsString).toList();
		JsonObject coupon = r.s("coupon_id").isEmpty() ? null : db.coupon(r.s("coupon_id"));
		List<JsonObject> all = J.filter(db.goods, g -> {
			boolean service = "2".equals(J.s(g, "type"));
			return (kw.isEmpty() || (J.s(g, "title") + J.s(g, "title_operate") + J.s(g, "sub_title")).contains(kw))
					&& (cat.isEmpty() || cat.equals("0") || cat.equals(J.s(g, "category")))
					&& (pt == 0 || (pt == 1) != service)
					&& (sid.isEmpty() || J.strs(g, "stores").contains(sid))
					&& (tid.isEmpty() || J.strs(g, "techs").contains(tid))
					&& (!service || J.strs(g, "stores").stream().anyMatch(sids::contains))
					&& (r.i("groupon_type", 0) != 2 || "1".equals(J.s(g, "isGroupOn")))
					&& (coupon == null || J.strs(coupon, "goods").isEmpty() || J.strs(coupon, "goods").contains(J.s(g, "id")));
		});
		switch (r.s("sort")) {
		case "hot" -> all.sort(J.byNum("sales").reversed());
		case "score" -> all.sort(J.byNum("score").reversed());
		case "price_max" -> all.sort(J.byNum("price").reversed());
		case "price_min" -> all.sort(J.byNum("price"));
		default -> {
		}
		}
		return all;
	}

	static JsonObject goodsItem(JsonObject g) {
		JsonObject o = J.pick(g, "id", "title", "price_market", "price", "score", "type", "sub_title", "title_operate", "memo");
		o.addProperty("image", img("goods" + J.s(g, "id") + ".png"));
		o.addProperty("state", "1");
		o.addProperty("view_sales", J.s(g, "sales"));
		o.addProperty("view_count", String.valueOf(J.i(g, "sales") * 3));
		o.addProperty("gid", J.s(db.seed, "gid"));
		o.addProperty("isGroupOn", "1".equals(J.s(g, "isGroupOn")) ? "1" : "0");
		o.addProperty("sold_out", J.i(g, "sold_out"));
		return o;
	}

	static JsonObject detail(JsonObject g, Req r) {
		JsonObject o = goodsItem(g);
		o.remove("state");
		o.remove("view_count");
		for (String k : List.of("category", "sku", "service_time", "memo"))
			o.addProperty(k, J.s(g, k));
		o.addProperty("product_type", J.s(g, "type"));
		o.addProperty("ecp_type", "1".equals(J.s(g, "type")) ? 1 : 2);
		o.addProperty("desc", J.s(g, "sub_title"));
		o.addProperty("price_offline", J.s(g, "price_market"));
		o.add("images", J.el(List.of(img("goods" + J.s(g, "id") + ".png"), img("goods" + J.s(g, "id") + "_2.png"))));
		o.add("explain", db.seed.getAsJsonArray("explain").deepCopy());
		o.addProperty("created", "1700000000");
		List<String> st = J.strs(g, "stores");
		JsonObject s = st.isEmpty() ? null : db.store(st.get(0));
		if (s != null) {
			JsonObject so = storeObj(s, r);
			so.addProperty("count", String.valueOf(st.size()));
			o.add("store", so);
			o.addProperty("sid", J.s(s, "id"));
			o.addProperty("store_title", J.s(s, "title"));
		}
		o.add("special_activity", J.el(OrderApi.activities(List.of(g), r.i("delivery_type", 0))));
		return o;
	}

	static Object goodsInfo(Req r) {
		JsonObject g = db.good(r.s("id"));
		if (r.i("is_json", 1) == 0)
			return g == null ? new Html("<p>商品不存在</p>")
					: new Html("<h2>" + esc(J.s(g, "title")) + "</h2><img src=\"" + img("goods" + J.s(g, "id") + "_2.png") + "\" width=\"100%\"><p>"
							+ esc(J.s(g, "sub_title")) + "</p><p>" + esc(J.s(db.seed.getAsJsonArray("explain").get(0).getAsJsonObject(), "content")) + "</p>");
		return g == null ? J.fail(-1, "商品不存在") : J.ok(detail(g, r));
	}

	/** The h5 pages (wallet, balance, bonus, recommendation) with the caller's figures when logged in. */
	static Object h5Page(Req r) {
		Db.User u = r.user;
		String who = u == null ? "<p>请先登录</p>" : "";
		if (r.path.contains("balance"))
			return page("余额", who + (u == null ? "" : "<p>账户余额：￥" + J.money(u.amount) + "</p>"));
		if (r.path.contains("bonus"))
			return page("红包", who + (u == null ? "" : "<p>红包余额：￥" + J.money(u.redpacket) + "</p>"));
		if (r.path.contains("wallet"))
			return page("小店钱包", who + (u == null ? "" : "<p>余额：￥" + J.money(u.amount) + "</p><p>红包：￥" + J.money(u.redpacket)
					+ "</p><p>佣金：￥" + J.money(u.commission) + "</p>"));
		if (r.path.contains("rec"))
			return page("分享赚红包", "邀请好友注册，好友首单完成后您获得红包。" + (u == null ? "" : "<p>邀请码：" + u.uid + "</p>"));
		return page("美丽范", "");
	}
}
