// Backend replacement (stands in for the app's backend): cart, orders, billing (always unpaid), coupons, activities
// and the user's assets.
package beautyserver;

import static beautyserver.BackendServer.db;
import static beautyserver.Db.img;

import beautyserver.BackendServer.Req;
import beautyserver.BackendServer.Route;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class OrderApi {
	private OrderApi() {
	}

	static void register(Map<String, Route> m) {
		m.put("v1/cartbuy/cartList", OrderApi::cartList);
		m.put("v1/cartbuy/addCartBuy", r -> {
			Db.User u = r.need();
			JsonObject g = db.good(r.s("id"));
			if (g == null)
				return J.fail(-1, "商品不存在");
			if (J.i(g, "sold_out") == 1)
				return J.fail(-1, "该产品已抢光");
			int n = Math.max(1, r.i("count", 1));
			List<JsonObject> cart = cart(u);
			JsonObject line = J.find(cart, "goods_id", J.s(g, "id"));
			if (line == null)
				cart.add(J.obj("id", db.nextId(), "goods_id", J.s(g, "id"), "count", n));
			else
				line.addProperty("count", J.i(line, "count") + n);
			return J.ok();
		});
		m.put("v1/cartbuy/editCartBuy", r -> {
			JsonObject line = line(r);
			if (line == null)
				return J.fail(-1, "购物车中没有该商品");
			if (r.i("count", 0) < 1)
				return J.fail(-1, "数量至少为1");
			line.addProperty("count", r.i("count", 1));
			return J.ok();
		});
		m.put("v1/cartbuy/delCartBuy", r -> {
			JsonObject line = line(r);
			if (line == null)
				return J.fail(-1, "购物车中没有该商品");
			cart(r.user).remove(line);
			return J.ok();
		});
		m.put("v1/gorder/getDiscountInfo", OrderApi::discountInfo);
		m.put("v1/activity/suitActivity", r -> {
			List<JsonObject> gs = new ArrayList<>();
			for (String id : ShopApi.ids(r.s("goods_id")))
				if (db.good(id) != null)
					gs.add(db.good(id));
			return J.ok(J.obj("list", activities(gs, r.i("delivery_type", 0))));
		});
		m.put("v1/gorder/newAddOrders", OrderApi::addOrder);
		m.put("v1/gorder/myOrder", r -> {
			Db.User u = r.need();
			int st = r.i("state", -1);
			List<String> want = switch (st) {
			case 1 -> List.of("1");
			case 2 -> List.of("2", "3", "4", "12", "13", "14");
			case 3 -> List.of("1001", "1002", "2001", "2002");
			case 4 -> List.of("5");
			case 5 -> List.of("6");
			default -> null;
			};
			List<JsonObject> mine = J.filter(db.orders, o -> J.s(o, "uid").equals(u.uid) && (want == null || want.contains(J.s(o, "state"))));
			java.util.Collections.reverse(mine);
			return J.ok(J.page(mine, r, 10, OrderApi::orderItem));
		});
		m.put("v1/gorder/orderInfo", r -> {
			JsonObject o = mine(r, r.s("id"));
			return o == null ? J.fail(-1, "订单不存在") : J.ok(orderDetail(o));
		});
		m.put("v1/gorder/cancel", r -> {
			JsonObject o = mine(r, r.s("order_id"));
			if (o == null)
				return J.fail(-1, "订单不存在");
			if (!"1".equals(J.s(o, "state")))
				return J.fail(-1, "该订单不能取消");
			o.addProperty("state", "0");
			Db.User u = r.user;
			u.redpacket += J.d(o, "redpacket_balance_pay");
			u.commission += J.d(o, "commission_balance_pay");
			for (JsonObject uc : db.userCoupons.getOrDefault(u.uid, List.of()))
				if (J.s(uc, "cid").equals(J.s(o, "coupon_id")))
					uc.addProperty("used", false);
			return J.ok();
		});
		m.put("v1/gorder/del", r -> {
			JsonObject o = mine(r, r.s("order_id"));
			if (o == null)
				return J.fail(-1, "订单不存在");
			if (!List.of("0", "6", "1002").contains(J.s(o, "state")))
				return J.fail(-1, "该订单不能删除");
			db.orders.remove(o);
			return J.ok();
		});
		m.put("v1/gorder/setEvaluate", r -> {
			JsonObject o = mine(r, r.s("order_id"));
			if (o == null)
				return J.fail(-1, "订单不存在");
			if (!List.of("2", "3", "4", "5").contains(J.s(o, "state")) || "1".equals(J.s(o, "is_evaluate")))
				return J.fail(-1, "该订单不能评价");
			o.addProperty("state", "6");
			o.addProperty("is_evaluate", "1");
			o.add("evaluate", J.obj("tech", r.s("tech_score"), "service", r.s("service_score"), "store", r.s("store_score")));
			return J.ok();
		});
		m.put("v1/payment/prepareOrderPay", r -> {
			JsonObject o = mine(r, r.s("orderid"));
			if (o == null)
				return J.fail(-1, "订单不存在");
			return J.ok(J.obj("balance", J.money(r.user.amount)));
		});
		m.put("v1/payment/callClientWxPay", r -> {
			JsonObject o = payable(r);
			if (o == null)
				return J.fail(-1, "订单不存在或已支付");
			// A pay query for the WeChat stand-in; the order stays unpaid.
			return J.ok(J.obj("wx_query", J.obj("appid", "wx-standin", "partnerid", "1000000", "prepayid", "prepay" + J.s(o, "id"),
					"noncestr", db.hex(8), "timestamp", J.now(), "sign", db.hex(16), "wxpackage", "Sign=WXPay")));
		});
		m.put("v1/payment/callClientAliPay", r -> {
			JsonObject o = payable(r);
			if (o == null)
				return J.fail(-1, "订单不存在或已支付");
			return J.ok(J.obj("ali_query", "partner=\"standin\"&out_trade_no=\"" + J.s(o, "sn") + "\"&subject=\"美丽范订单\"&total_fee=\""
					+ J.s(o, "pay_money") + "\""));
		});
		m.put("v1/coupon/couponList", r -> {
			Db.User u = r.need();
			return J.ok(J.page(db.userCoupons.getOrDefault(u.uid, List.of()), r, 10, uc -> couponItem(uc)));
		});
		m.put("v1/coupon/orderUsableList", r -> {
			Db.User u = r.need();
			Map<JsonObject, Integer> lines = lines(r.s("goodsId_count"));
			List<JsonObject> ok = J.filter(db.userCoupons.getOrDefault(u.uid, List.of()), uc -> usable(uc, lines));
			return J.ok(J.page(ok, r, 10, uc -> couponItem(uc)));
		});
		m.put("v1/coupon/getCouponInfo", r -> {
			JsonObject c = db.coupon(r.s("id"));
			if (c == null)
				return J.fail(-1, "优惠券不存在");
			JsonObject uc = r.user == null ? null : J.find(db.userCoupons.getOrDefault(r.user.uid, List.of()), "cid", r.s("id"));
			JsonObject o = couponItem(uc != null ? uc : J.obj("cid", r.s("id"), "used", false, "start", J.now(), "end", J.now()));
			List<String> limit = new ArrayList<>();
			for (String gid : J.strs(c, "goods"))
				limit.add(J.s(db.good(gid), "title"));
			if (limit.isEmpty())
				limit.add("全场通用");
			o.add("limit", J.el(limit));
			return J.ok(o);
		});
		m.put("v1/coupon/getCouponPrice", r -> {
			JsonObject nb = db.coupon("901");
			return J.ok(J.obj("id", "901", "price_newbee", J.s(nb, "price"), "price_member", "10.00", "memo", "好友注册即得新人券，首单完成您得红包",
					"cash_gift", J.obj("gift", List.of(J.s(nb, "coupon_title")), "limit", List.of(J.s(nb, "remark")), "cash", "10.00"),
					"share_info", J.obj("share_title", "送你" + J.s(nb, "price") + "元美丽券", "share_desc", "美丽范新人专享", "share_image", img("share.png"))));
		});
		m.put("v1/account/myAccount", r -> {
			Db.User u = r.need();
			List<JsonObject> prods = J.filter(db.products, p -> J.s(p, "uid").equals(u.uid));
			return J.ok(J.obj("cardSales", String.valueOf(J.filter(db.cards, c -> J.s(c, "uid").equals(u.uid)).size()), "coupon",
					String.valueOf(J.filter(db.userCoupons.getOrDefault(u.uid, List.of()), c -> !c.get("used").getAsBoolean()).size()),
					"account", J.obj("id", u.uid, "uid", u.uid, "amount", J.money(u.amount), "freezing_amount", "0.00", "commission_balance",
							J.money(u.commission), "redpacket_balance", J.money(u.redpacket), "created", u.created, "updated", J.now()),
					"home_product", J.obj("count", String.valueOf(prods.size()), "wait_fetch",
							String.valueOf(J.filter(prods, p -> !"6".equals(J.s(p, "state"))).size()))));
		});
		m.put("v1/account/myCardSales", r -> {
			Db.User u = r.need();
			int type = r.i("type", 1);
			List<JsonObject> mine = J.filter(db.cards, c -> J.s(c, "uid").equals(u.uid) && (J.i(c, "times_remain") > 0) == (type == 1));
			return J.ok(J.page(mine, r, 10, OrderApi::card));
		});
		m.put("v1/account/myCardInfo", r -> {
			Db.User u = r.need();
			JsonObject c = J.find(J.filter(db.cards, x -> J.s(x, "uid").equals(u.uid)), "id", r.s("id"));
			if (c == null)
				return J.fail(-1, "美容卡不存在");
			JsonObject o = card(c);
			o.add("use", c.has("use") ? c.get("use") : new JsonArray());
			return J.ok(o);
		});
		m.put("v1/account/myProductList", r -> {
			Db.User u = r.need();
			int type = r.i("type", 0);
			List<JsonObject> mine = J.filter(db.products, p -> J.s(p, "uid").equals(u.uid)
					&& (type == 0 || ("6".equals(J.s(p, "state")) == (type == 1))));
			java.util.Collections.reverse(mine);
			return J.ok(J.page(mine, r, 10, OrderApi::product));
		});
		m.put("v1/account/receiving", r -> {
			Db.User u = r.need();
			JsonObject p = J.find(J.filter(db.products, x -> J.s(x, "uid").equals(u.uid)), "id", r.s("id"));
			if (p == null)
				return J.fail(-1, "订单不存在");
			if (!List.of("12", "14").contains(J.s(p, "state")))
				return J.fail(-1, "该订单还不能确认收货");
			p.addProperty("state", "6");
			JsonObject o = db.order(J.s(p, "order_id"));
			if (o != null && List.of("12", "13", "14").contains(J.s(o, "state")))
				o.addProperty("state", "5");
			return J.ok();
		});
	}

	// ---- cart

	static List<JsonObject> cart(Db.User u) {
		return db.carts.computeIfAbsent(u.uid, k -> new ArrayList<>());
	}

	static JsonObject line(Req r) {
		List<JsonObject> cart = cart(r.need());
		JsonObject l = J.find(cart, "id", r.s("id"));
		return l != null ? l : J.find(cart, "goods_id", r.s("id"));
	}

	static Object cartList(Req r) {
		List<JsonObject> cart = cart(r.need());
		JsonArray groups = new JsonArray();
		for (int ecp : new int[] { 1, 2 }) {
			JsonArray items = new JsonArray();
			for (JsonObject l : cart) {
				JsonObject g = db.good(J.s(l, "goods_id"));
				if (g == null || ("1".equals(J.s(g, "type")) ? 1 : 2) != ecp)
					continue;
				JsonObject o = J.pick(g, "type", "price", "price_market", "title", "sub_title", "title_operate");
				o.addProperty("id", J.s(l, "id"));
				o.addProperty("goods_id", J.s(g, "id"));
				o.addProperty("count", J.s(l, "count"));
				o.addProperty("product_type", J.s(g, "type"));
				o.addProperty("image", img("goods" + J.s(g, "id") + ".png"));
				o.addProperty("sold_out", J.i(g, "sold_out"));
				o.addProperty("belong_ecp_type", ecp);
				items.add(o);
			}
			if (items.size() > 0)
				groups.add(J.obj("name", ecp == 1 ? "商城产品" : "到店服务", "ecp_type", ecp, "memo", ecp == 1 ? "满99元包邮" : "到店使用", "list", items));
		}
		return J.ok(J.obj("list", groups));
	}

	// ---- orders

	/** "goodsId:count_goodsId:count" as goods -> count. */
	static Map<JsonObject, Integer> lines(String goodsIdCount) {
		Map<JsonObject, Integer> m = new LinkedHashMap<>();
		for (String part : goodsIdCount.split("_")) {
			String[] kv = part.split(":");
			JsonObject g = db.good(kv[0].trim());
			if (g != null)
				m.merge(g, kv.length > 1 ? Math.max(1, Integer.parseInt(kv[1].trim())) : 1, Integer::sum);
		}
		return m;
	}

	static double total(Map<JsonObject, Integer> lines, List<String> only) {
		double t = 0;
		for (Map.Entry<JsonObject, Integer> e : lines.entrySet())
			if (only == null || only.isEmpty() || only.contains(J.s(e.getKey(), "id")))
				t += J.d(e.getKey(), "price") * e.getValue();
		return t;
	}

	static boolean usable(JsonObject uc, Map<JsonObject, Integer> lines) {
		JsonObject c = db.coupon(J.s(uc, "cid"));
		if (c == null || uc.get("used").getAsBoolean() || Long.parseLong(J.s(uc, "end")) < System.currentTimeMillis() / 1000)
			return false;
		double t = total(lines, J.strs(c, "goods"));
		return t > 0 && t >= J.d(c, "use_order_min");
	}

	/** What a coupon takes off these lines. */
	static double couponOff(JsonObject c, Map<JsonObject, Integer> lines) {
		double t = total(lines, J.strs(c, "goods"));
		return "4".equals(J.s(c, "type")) ? t * (10 - J.d(c, "price")) / 10 : Math.min(t, J.d(c, "price"));
	}

	static List<JsonObject> activities(List<JsonObject> goods, int delivery) {
		List<JsonObject> r = new ArrayList<>();
		boolean product = goods.stream().anyMatch(g -> "1".equals(J.s(g, "type")));
		if (product && delivery != 1)
			r.add(J.obj("id", "1", "sid", "", "type", "1", "name", "包邮", "memo", "满99元包邮", "state", "1"));
		if (goods.stream().anyMatch(g -> "2".equals(J.s(g, "type"))))
			r.add(J.obj("id", "2", "sid", "", "type", "2", "name", "到店礼", "memo", "到店消费赠送面膜一片", "state", "1"));
		return r;
	}

	static Object discountInfo(Req r) {
		Db.User u = r.need();
		Map<JsonObject, Integer> lines = lines(r.s("goodsId_count"));
		double total = total(lines, null);
		double rp = Math.min(u.redpacket, total), cm = Math.min(u.commission, Math.max(0, total - rp));
		JsonObject d = J.obj("redpacket", J.obj("memo", "红包余额￥" + J.money(u.redpacket), "value", J.money(rp)), "commission",
				J.obj("memo", "佣金余额￥" + J.money(u.commission), "value", J.money(cm)));
		List<JsonObject> mine = db.userCoupons.getOrDefault(u.uid, List.of());
		JsonObject pick = null;
		if (!r.s("couponId").isEmpty()) {
			pick = J.find(mine, "cid", r.s("couponId"));
			if (pick != null && !usable(pick, lines))
				pick = null;
		} else if (r.i("use_coupon", 0) == 1) {
			for (JsonObject uc : mine)
				if (usable(uc, lines) && (pick == null || couponOff(db.coupon(J.s(uc, "cid")), lines) > couponOff(db.coupon(J.s(pick, "cid")), lines)))
					pick = uc;
		}
		if (pick != null) {
			JsonObject c = db.coupon(J.s(pick, "cid"));
			d.add("coupon", J.obj("id", J.s(c, "id"), "title", J.s(c, "coupon_title"), "coupon_type", J.s(c, "type"), "price", J.s(c, "price")));
		} else
			d.add("coupon", J.obj("id", "", "title", "", "coupon_type", "", "price", ""));
		return J.ok(d);
	}

	static Object addOrder(Req r) {
		Db.User u = r.need();
		Map<JsonObject, Integer> lines = lines(r.s("goodsId_count"));
		if (lines.isEmpty())
			return J.fail(-1, "请选择购买商品");
		for (JsonObject g : lines.keySet())
			if (J.i(g, "sold_out") == 1)
				return J.fail(-1, J.s(g, "title") + "已抢光");
		int delivery = r.i("delivery_type", 1);
		boolean services = lines.keySet().stream().anyMatch(g -> "2".equals(J.s(g, "type")));
		JsonObject store = db.store(r.s("sid"));
		JsonObject addr = J.find(UserApi.addresses(u), "id", r.s("address_id"));
		if (delivery == 2 && addr == null)
			return J.fail(-1, "请选择收货地址");
		if ((delivery != 2 || services) && store == null)
			return J.fail(-1, "请选择门店");
		double total = total(lines, null), off = 0;
		JsonObject uc = r.s("coupon_id").isEmpty() ? null : J.find(db.userCoupons.getOrDefault(u.uid, List.of()), "cid", r.s("coupon_id"));
		if (uc != null) {
			if (!usable(uc, lines))
				return J.fail(-1, "该优惠券不可用");
			off = couponOff(db.coupon(J.s(uc, "cid")), lines);
			uc.addProperty("used", true);
		}
		double rp = Math.min(asked(r, "redpacket"), Math.min(u.redpacket, total - off));
		double cm = Math.min(asked(r, "commission"), Math.min(u.commission, total - off - rp));
		u.redpacket -= rp;
		u.commission -= cm;
		double pay = Math.max(0, total - off - rp - cm);
		String id = db.nextId();
		JsonArray goods = new JsonArray();
		for (Map.Entry<JsonObject, Integer> e : lines.entrySet())
			goods.add(J.obj("id", J.s(e.getKey(), "id"), "count", e.getValue()));
		JsonObject o = J.obj("id", id, "sn", "MLF" + id + J.now().substring(4), "uid", u.uid, "state", "1", "delivery_type", String.valueOf(delivery),
				"sid", store == null ? "" : J.s(store, "id"), "goods", goods, "money", J.money(total), "profit", J.money(total - pay),
				"pay_money", J.money(pay), "coupon_id", uc == null ? "" : J.s(uc, "cid"), "preferential_money", J.money(off),
				"redpacket_balance_pay", J.money(rp), "commission_balance_pay", J.money(cm), "memo", r.s("memo"), "created", J.now(), "is_evaluate", "0");
		if (addr != null)
			o.add("express", addr.deepCopy());
		db.orders.add(o);
		cart(u).removeIf(l -> lines.keySet().stream().anyMatch(g -> J.s(g, "id").equals(J.s(l, "goods_id"))));
		db.notify(u, "1", 1, id, "订单已提交", "订单" + J.s(o, "sn") + "已提交，请尽快付款");
		return J.ok(J.obj("id", id, "money", J.money(pay)));
	}

	/** An amount the order asks to use (0 when missing). */
	static double asked(Req r, String k) {
		double v = r.d(k);
		return Double.isNaN(v) || v < 0 ? 0 : v;
	}

	static JsonObject mine(Req r, String id) {
		JsonObject o = db.order(id);
		return o != null && J.s(o, "uid").equals(r.need().uid) ? o : null;
	}

	static JsonObject payable(Req r) {
		JsonObject o = mine(r, r.s("orderid"));
		return o != null && "1".equals(J.s(o, "state")) ? o : null;
	}

	static JsonObject orderItem(JsonObject o) {
		JsonObject s = db.store(J.s(o, "sid"));
		JsonObject x = J.pick(o, "id", "sn", "sid", "state", "money", "profit", "created", "is_evaluate", "delivery_type");
		x.addProperty("order_market_type", "1");
		x.addProperty("code_state", "0");
		x.addProperty("code", "");
		x.addProperty("store_title", J.s(s, "title"));
		x.addProperty("tel", J.s(s, "tel"));
		x.addProperty("service_start", J.s(o, "created"));
		x.addProperty("service_end", String.valueOf(Long.parseLong(J.s(o, "created")) + 90 * 86400L));
		JsonArray goods = new JsonArray(), techs = new JsonArray();
		for (JsonObject l : J.objs(o.getAsJsonArray("goods"))) {
			JsonObject g = db.good(J.s(l, "id"));
			JsonObject gi = J.pick(g, "id", "title", "price", "price_market", "sub_title", "type");
			gi.addProperty("image", img("goods" + J.s(g, "id") + ".png"));
			gi.addProperty("goods_num", J.s(l, "count"));
			goods.add(gi);
		}
		x.add("goods", goods);
		x.add("tech", techs);
		if (o.has("express"))
			x.add("express", o.get("express"));
		return x;
	}

	static JsonObject orderDetail(JsonObject o) {
		JsonObject x = J.pick(o, "id", "sn", "state", "created", "pay_time", "money", "preferential_money", "redpacket_balance_pay",
				"commission_balance_pay", "weixin_pay");
		x.addProperty("customer_memo", J.s(o, "memo"));
		x.addProperty("is_ecp", "2".equals(J.s(o, "delivery_type")) ? 1 : 0);
		for (String k : List.of("account_pay", "ali_pay", "bank_pay", "cash_pay"))
			x.addProperty(k, "0.00");
		if (x.get("weixin_pay").getAsString().isEmpty())
			x.addProperty("weixin_pay", "0.00");
		x.addProperty("delivery_time", "");
		int n = 0;
		JsonArray goods = new JsonArray();
		for (JsonObject l : J.objs(o.getAsJsonArray("goods"))) {
			JsonObject g = db.good(J.s(l, "id"));
			JsonObject gi = J.pick(g, "id", "type", "price", "price_market", "title", "sub_title", "title_operate");
			gi.addProperty("image", img("goods" + J.s(g, "id") + ".png"));
			gi.addProperty("count", J.s(l, "count"));
			gi.addProperty("isGroupOn", "1".equals(J.s(g, "isGroupOn")) ? "1" : "0");
			n += J.i(l, "count");
			goods.add(gi);
		}
		x.add("goods", goods);
		x.addProperty("service_count", String.valueOf(n));
		JsonObject s = db.store(J.s(o, "sid"));
		if (s != null) {
			JsonObject so = J.pick(s, "title", "coordinate_x", "coordinate_y", "busi_hours", "tel", "nick", "score", "addr");
			so.addProperty("sid", J.s(s, "id"));
			x.add("store", so);
		}
		if (o.has("express")) {
			JsonObject e = o.getAsJsonObject("express").deepCopy();
			e.addProperty("express_no", J.s(o, "express_no"));
			e.addProperty("express_name", J.s(o, "express_name"));
			x.add("express", e);
		}
		return x;
	}

	// ---- coupons and assets

	static JsonObject couponItem(JsonObject uc) {
		JsonObject c = db.coupon(J.s(uc, "cid"));
		JsonObject o = J.pick(c, "id", "price", "coupon_title", "type", "range_type", "use_order_min", "remark", "label");
		boolean live = !uc.get("used").getAsBoolean() && Long.parseLong(J.s(uc, "end")) >= System.currentTimeMillis() / 1000;
		o.addProperty("available", live ? "1" : uc.get("used").getAsBoolean() ? "3" : "2");
		o.addProperty("valid_start_time", J.s(uc, "start"));
		o.addProperty("valid_end_time", J.s(uc, "end"));
		o.addProperty("permanent", "0");
		o.addProperty("sid", "");
		o.addProperty("store_title", "全部门店");
		return o;
	}

	static JsonObject card(JsonObject c) {
		JsonObject g = db.good(J.s(c, "goods_id"));
		JsonObject s = db.store(J.s(c, "sid"));
		JsonObject o = J.pick(c, "id", "times_remain", "times_service", "price");
		o.addProperty("goods_title", J.s(g, "title"));
		o.addProperty("image", img("goods" + J.s(g, "id") + ".png"));
		o.addProperty("store_title", J.s(s, "title"));
		o.addProperty("store_nick", J.s(s, "nick"));
		o.addProperty("state", J.i(c, "times_remain") > 0 ? "1" : "2");
		return o;
	}

	static JsonObject product(JsonObject p) {
		JsonObject o = db.order(J.s(p, "order_id"));
		JsonObject x = J.pick(p, "id", "state");
		x.addProperty("sn", J.s(o, "sn"));
		x.addProperty("busi_type", J.s(o, "delivery_type"));
		JsonObject s = db.store(J.s(o, "sid"));
		x.addProperty("tel", J.s(s, "tel"));
		if (s != null) {
			JsonObject si = J.pick(s, "id", "nick", "title", "tel", "addr", "coordinate_x", "coordinate_y", "busi_hours", "city");
			si.addProperty("image", img("store" + J.s(s, "id") + ".png"));
			x.add("store", si);
		}
		JsonObject e = o != null && o.has("express") ? o.getAsJsonObject("express") : new JsonObject();
		x.add("express", J.obj("id", J.s(p, "id"), "receiver", J.s(e, "receiver"), "contact", J.s(e, "contact"), "order_money", J.s(o, "pay_money"),
				"order_busi_money", J.s(o, "money"), "express_type", "1", "express_no", J.s(o, "express_no"), "express_name", J.s(o, "express_name"),
				"express_money", "0.00", "state", J.s(p, "state")));
		JsonArray goods = new JsonArray();
		boolean done = "6".equals(J.s(p, "state")), mail = "14".equals(J.s(p, "state")) || "2".equals(J.s(o, "delivery_type"));
		for (JsonObject l : J.objs(p.getAsJsonArray("goods"))) {
			JsonObject g = db.good(J.s(l, "id"));
			goods.add(J.obj("id", J.s(p, "id") + "-" + J.s(g, "id"), "goods_id", J.s(g, "id"), "goods_title", J.s(g, "title"), "sub_title",
					J.s(g, "sub_title"), "image", img("goods" + J.s(g, "id") + ".png"), "count", J.s(l, "count"), "price", J.s(g, "price"),
					"state", mail ? (done ? "3" : "2") : (done ? "5" : "4")));
		}
		x.add("goods", goods);
		return x;
	}
}
