// Backend replacement (stands in for the app's backend), account: codes, login, registration, password, WeChat
// binding, profile, addresses, docs, logs.
package beautyserver;

import static beautyserver.BackendServer.db;
import static beautyserver.Db.img;

import beautyserver.BackendServer.Req;
import beautyserver.BackendServer.Route;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class UserApi {
	private UserApi() {
	}

	static void register(Map<String, Route> m) {
		m.put("v1/user/getCode", UserApi::getCode);
		m.put("v1/user/login", UserApi::smsLogin);
		m.put("v1/guser/login", r -> {
			Db.User u = db.byTel(r.s("tel"));
			if (u == null)
				return J.fail(-1, "该手机号还没有注册");
			if (u.password.isEmpty() || !u.password.equals(r.s("password")))
				return J.fail(-2, "手机号或密码错误");
			return J.ok(J.obj("token", db.token(u), "coupon", List.of()));
		});
		m.put("v1/user/register", r -> {
			if (!phone(r.s("tel")))
				return J.fail(-1, "请输入合法手机号");
			if (db.byTel(r.s("tel")) != null)
				return J.fail(-1014, "该手机号已经注册");
			if (!useCode(r))
				return J.fail(-1, "验证码错误");
			if (r.s("password").isEmpty())
				return J.fail(-1, "请输入密码");
			Db.User u = db.newUser(r.s("tel"));
			u.password = r.s("password");
			return J.ok(J.obj("token", db.token(u), "coupon", db.awards(u)));
		});
		m.put("v1/guser/getInfo", r -> J.ok(J.obj("info", info(r.need()))));
		m.put("v1/user/logout", r -> {
			if (r.token != null) {
				db.tokens.remove(r.token);
				db.wsqTokens.values().removeIf(uid -> r.user != null && uid.equals(r.user.uid));
			}
			return J.ok();
		});
		m.put("v1/user/verifyCode", r -> {
			if (db.byTel(r.s("tel")) == null)
				return J.fail(-1, "该手机号还没有注册");
			if (!useCode(r))
				return J.fail(-1, "验证码错误");
			String key = db.hex(12);
			db.resetKeys.put(key, r.s("tel"));
			return J.ok(key);
		});
		m.put("v1/user/resetPWD", r -> {
			String tel = db.resetKeys.remove(r.s("key"));
			if (tel == null)
				return J.fail(-1, "验证已失效，请重新获取验证码");
			if (r.s("new_pwd").isEmpty())
				return J.fail(-1, "请输入新密码");
			db.byTel(tel).password = r.s("new_pwd");
			return J.ok();
		});
		m.put("v1/user/update", r -> {
			Db.User u = r.need();
			if (r.p.containsKey("nickname") && !r.s("nickname").isEmpty())
				u.nickname = r.s("nickname");
			if (r.p.containsKey("realname") && !r.s("realname").isEmpty())
				u.realname = r.s("realname");
			if (!r.s("sex").isEmpty())
				u.sex = r.s("sex");
			if (!r.s("password").isEmpty())
				u.password = r.s("password");
			if (!r.s("image").isEmpty())
				u.image = r.s("image");
			return J.ok();
		});
		m.put("v1/user/setImg", r -> {
			Db.User u = r.need();
			if (r.s("img").isEmpty())
				return J.fail(-1, "请选择图片");
			u.image = db.saveImage(r.s("img"));
			return J.ok(J.obj("uid", u.uid, "tel", u.tel, "image", img(u.image)));
		});
		m.put("v1/wx/wxLogin", UserApi::wxLogin);
		m.put("v1/wx/bindWxUser", UserApi::bindWx);
		m.put("v1/user/myAddress", r -> {
			List<JsonObject> l = addresses(r.need());
			return J.ok(J.obj("count", String.valueOf(l.size()), "list", l));
		});
		m.put("v1/user/addAddress", r -> saveAddress(r, null));
		m.put("v1/user/upAddress", r -> {
			JsonObject a = J.find(addresses(r.need()), "id", r.s("id"));
			return a == null ? J.fail(-1, "地址不存在") : saveAddress(r, a);
		});
		m.put("v1/user/delAddressById", r -> {
			List<JsonObject> l = addresses(r.need());
			JsonObject a = J.find(l, "id", r.s("id"));
			if (a == null)
				return J.fail(-1, "地址不存在");
			l.remove(a);
			if (J.i(a, "is_default") == 1 && !l.isEmpty())
				l.get(0).addProperty("is_default", 1);
			return J.ok();
		});
		m.put("v1/user/setAddrDefault", r -> {
			List<JsonObject> l = addresses(r.need());
			JsonObject a = J.find(l, "id", r.s("id"));
			if (a == null)
				return J.fail(-1, "地址不存在");
			for (JsonObject x : l)
				x.addProperty("is_default", x == a ? 1 : 0);
			return J.ok();
		});
		m.put("v1/main/getDoc", r -> {
			JsonObject d = db.seed.getAsJsonObject("docs").getAsJsonObject(r.s("type"));
			return d == null ? ShopApi.page("文档", "暂无内容") : ShopApi.page(J.s(d, "title"), ShopApi.esc(J.s(d, "body")));
		});
		m.put("v1/main/feedback", r -> {
			if (r.s("content").isEmpty())
				return J.fail(-1, "请输入反馈内容");
			db.feedback.add(J.obj("uid", r.user == null ? "" : r.user.uid, "content", r.s("content"), "contact", r.s("contact"), "created", J.now()));
			BackendServer.log("feedback: " + r.s("content"));
			return J.ok();
		});
		m.put("v1/account/myCoinLog", r -> {
			Db.User u = r.need();
			List<JsonObject> mine = J.filter(db.coinLog, c -> J.s(c, "uid").equals(u.uid));
			java.util.Collections.reverse(mine);
			List<JsonObject> page = J.slice(mine, r.i("offset", 0), r.i("count", 10) > 0 ? r.i("count", 10) : 10);
			Map<String, List<JsonObject>> byMonth = new LinkedHashMap<>();
			SimpleDateFormat f = new SimpleDateFormat("yyyy年MM月");
			for (JsonObject c : page)
				byMonth.computeIfAbsent(f.format(new Date(Long.parseLong(J.s(c, "created")) * 1000)), k -> new ArrayList<>())
						.add(J.pick(c, "type", "title", "num", "created"));
			return J.ok(J.obj("coin", String.valueOf(u.coin), "count", String.valueOf(mine.size()), "list", byMonth));
		});
		m.put("v1/account/myBeautyLog", r -> {
			Db.User u = r.need();
			int type = r.i("type", 0);
			List<JsonObject> mine = J.filter(db.beautyLog, b -> J.s(b, "uid").equals(u.uid) && (type == 0 || J.i(b, "type") == type));
			java.util.Collections.reverse(mine);
			JsonObject page = J.page(mine, r, 10, b -> J.pick(b, "created", "title", "content", "value", "part"));
			page.addProperty("start", u.created);
			return J.ok(page);
		});
	}

	static boolean phone(String tel) {
		return tel.matches("1\\d{10}");
	}

	/** Checks the code last sent to the phone; a right code is used up. */
	static boolean useCode(Req r) {
		String c = db.codes.get(r.s("tel"));
		if (c == null || !c.equals(r.s("code")))
			return false;
		db.codes.remove(r.s("tel"));
		return true;
	}

	static Object getCode(Req r) {
		String tel = r.s("tel");
		if (!phone(tel))
			return J.fail(-1, "请输入合法手机号");
		int type = r.i("type", 1);
		if (type == 4 && db.byTel(tel) != null)
			return J.fail(-1014, "该手机号已经注册或绑定");
		if (type == 5 && db.byTel(tel) == null)
			return J.fail(-1, "该手机号还没有注册");
		String code = db.code6();
		db.codes.put(tel, code);
		BackendServer.log("SMS to " + tel + ": 验证码 " + code + " (type " + type + ")");
		return J.ok();
	}

	static Object smsLogin(Req r) {
		if (!useCode(r))
			return J.fail(-1, "验证码错误");
		Db.User u = db.byTel(r.s("tel"));
		boolean fresh = u == null;
		if (fresh)
			u = db.newUser(r.s("tel"));
		return J.ok(J.obj("info", J.obj("uid", u.uid, "tel", u.tel, "isBind", !u.openid.isEmpty(), "bind_pwd", !u.password.isEmpty()),
				"token", db.token(u), "coupon", fresh ? db.awards(u) : List.of()));
	}

	static Object wxLogin(Req r) {
		if (r.s("code").isEmpty())
			return J.fail(-1, "微信授权失败");
		// Unlike WeChat's sign-in, where the server trades the single-use auth code with WeChat
		// for the openid, here the openid is made from the code itself ("wx-" plus the code) and
		// kept in wxCodes, so sending the same code again gives the same openid and the same bound
		// user.
		String openid = db.wxCodes.computeIfAbsent(r.s("code"), c -> "wx-" + c);
		// The WeChat profile is made up here rather than fetched from WeChat: the nickname is 微信用户
		// plus the openid's last four characters, sex is "0", the avatar is a fixed image, and the
		// unionid is "u" plus the openid.
		JsonObject wx = J.obj("openid", openid, "unionid", "u" + openid, "nickname", "微信用户" + openid.substring(Math.max(0, openid.length() - 4)),
				"sex", "0", "headimgurl", img("wx.png"));
		for (Db.User u : db.users.values())
			if (u.openid.equals(openid))
				return J.ok(J.obj("is_bind", "1", "wx_info", wx, "info",
						J.obj("uid", u.uid, "tel", u.tel, "is_bind", true, "bind_pwd", !u.password.isEmpty()), "token", db.token(u), "coupon", List.of()));
		return J.ok(J.obj("is_bind", "0", "wx_info", wx));
	}

	static Object bindWx(Req r) {
		if (r.s("openid").isEmpty())
			return J.fail(-1, "微信信息缺失");
		if (!phone(r.s("tel")))
			return J.fail(-1, "请输入合法手机号");
		if (!useCode(r))
			return J.fail(-1, "验证码错误");
		Db.User u = db.byTel(r.s("tel"));
		boolean fresh = u == null;
		if (fresh)
			u = db.newUser(r.s("tel"));
		for (Db.User o : db.users.values())
			if (o.openid.equals(r.s("openid")))
				o.openid = "";
		u.openid = r.s("openid");
		if (u.nickname.isEmpty())
			u.nickname = r.s("nickname");
		if (u.image.isEmpty())
			u.image = r.s("headimgurl");
		return J.ok(J.obj("info", J.obj("uid", u.uid, "tel", u.tel, "isBind", true, "bind_pwd", !u.password.isEmpty()), "token", db.token(u),
				"coupon", fresh ? db.awards(u) : List.of()));
	}

	/** The UserInfo the Me tab shows, counted from the user's orders, cards, coupons and cart. */
	static JsonObject info(Db.User u) {
		List<JsonObject> orders = J.filter(db.orders, o -> J.s(o, "uid").equals(u.uid));
		JsonObject o = J.obj("uid", u.uid, "tel", u.tel, "username", u.tel, "nickname", u.nickname, "realname", u.realname, "sex", u.sex,
				"image", img(u.image), "amount", J.money(u.amount), "cash", J.money(u.amount), "freezing_amount", "0.00",
				"total", J.money(u.redpacket), "coin", String.valueOf(u.coin), "point", String.valueOf(u.coin), "rec_url", "apph5/html/rec.html");
		// the Me tab's four shortcuts, as the order list's tabs filter them (v1/gorder/myOrder state -1, 1, 2, 3)
		o.addProperty("orderPosition0", String.valueOf(orders.size()));
		o.addProperty("orderPosition1", count(orders, "1"));
		o.addProperty("orderPosition2", count(orders, "2", "3", "4", "12", "13", "14"));
		o.addProperty("orderPosition3", count(orders, "1001", "1002", "2001", "2002"));
		o.addProperty("tbc", count(orders, "1"));
		o.addProperty("appoint", count(orders, "3"));
		o.addProperty("done", count(orders, "6"));
		o.addProperty("finish", count(orders, "6"));
		o.addProperty("theme_count", String.valueOf(J.filter(db.themes, t -> J.s(t, "uid").equals(u.uid)).size()));
		o.addProperty("card_count", String.valueOf(J.filter(db.cards, c -> J.s(c, "uid").equals(u.uid)).size()));
		o.addProperty("home_count", String.valueOf(J.filter(db.products, c -> J.s(c, "uid").equals(u.uid) && !"6".equals(J.s(c, "state"))).size()));
		o.addProperty("beauty_count", String.valueOf(J.filter(db.beautyLog, c -> J.s(c, "uid").equals(u.uid)).size()));
		o.addProperty("unuse_coupon", String.valueOf(J.filter(db.userCoupons.getOrDefault(u.uid, List.of()), c -> !c.get("used").getAsBoolean()).size()));
		int cart = 0;
		for (JsonObject l : db.carts.getOrDefault(u.uid, List.of()))
			cart += J.i(l, "count");
		o.addProperty("cart_count", String.valueOf(cart));
		return o;
	}

	static String count(List<JsonObject> orders, String... states) {
		List<String> st = List.of(states);
		return String.valueOf(J.filter(orders, o -> st.contains(J.s(o, "state"))).size());
	}

	static List<JsonObject> addresses(Db.User u) {
		return db.addresses.computeIfAbsent(u.uid, k -> new ArrayList<>());
	}

	static Object saveAddress(Req r, JsonObject a) {
		List<JsonObject> l = addresses(r.need());
		for (String k : List.of("receiver", "contact", "area1", "detail"))
			if (r.s(k).isEmpty())
				return J.fail(-1, "请填写完整的收货信息");
		if (a == null) {
			a = J.obj("id", db.nextId(), "uid", r.user.uid, "created", J.now());
			l.add(a);
		}
		for (String k : List.of("receiver", "contact", "area1", "area2", "area3", "detail"))
			a.addProperty(k, r.s(k));
		a.addProperty("updated", J.now());
		int def = r.i("is_default", 0);
		if (def == 1 || l.size() == 1)
			for (JsonObject x : l)
				x.addProperty("is_default", x == a ? 1 : 0);
		else if (def == 2 || !a.has("is_default"))
			a.addProperty("is_default", 0);
		return J.ok(J.s(a, "id"));
	}
}
