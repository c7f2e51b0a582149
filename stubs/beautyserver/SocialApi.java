// Backend replacement (stands in for the app's backend and the community host): community (own v2 paths and the
// community host's 0/ paths), notices, messages and skin records.
package beautyserver;

import static beautyserver.BackendServer.db;
import static beautyserver.Db.img;

import beautyserver.BackendServer.Req;
import beautyserver.BackendServer.Route;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class SocialApi {
	private SocialApi() {
	}

	static void register(Map<String, Route> m) {
		m.put("v2/community/getThemeList", r -> J.ok(J.page(db.themes, r, 10, t -> theme(t, r.user))));
		m.put("v2/community/myTheme", r -> {
			Db.User u = r.need();
			return J.ok(J.page(J.filter(db.themes, t -> J.s(t, "uid").equals(u.uid)), r, 10, t -> theme(t, u)));
		});
		m.put("v2/community/getTalent", r -> {
			List<Db.User> all = new ArrayList<>(J.filter(db.users.values(), u -> !themesOf(u).isEmpty()));
			all.sort(Comparator.comparingInt((Db.User u) -> praiseOf(u)).reversed());
			return J.ok(J.page(all, r, 10, u -> J.obj("id", u.uid, "uid", u.uid, "username", name(u), "user_image", img(u.image), "theme_count",
					String.valueOf(themesOf(u).size()), "praise", String.valueOf(praiseOf(u)), "desc", "发布了" + themesOf(u).size() + "条动态")));
		});
		m.put("v2/community/setPraise", r -> {
			Db.User u = r.need();
			JsonObject t = J.find(db.themes, "id", r.s("id"));
			if (t == null)
				return J.fail(-1, "内容不存在");
			if (!db.praises.add(u.uid + ":" + r.s("id")))
				return J.fail(-1, "您已经赞过了");
			t.addProperty("praise", J.i(t, "praise") + 1);
			return J.ok();
		});
		m.put("v2/community/cancelPraise", r -> {
			Db.User u = r.need();
			JsonObject t = J.find(db.themes, "id", r.s("id"));
			if (t == null)
				return J.fail(-1, "内容不存在");
			if (!db.praises.remove(u.uid + ":" + r.s("id")))
				return J.fail(-1, "您还没有赞过");
			t.addProperty("praise", Math.max(0, J.i(t, "praise") - 1));
			return J.ok();
		});
		m.put("v2/community/setReport", r -> {
			Db.User u = r.need();
			if (J.find(db.themes, "id", r.s("id")) == null)
				return J.fail(-1, "内容不存在");
			if (!db.reports.add(u.uid + ":" + r.s("id")))
				return J.fail(-1, "您已经举报过了");
			BackendServer.log("report of theme " + r.s("id") + " by " + u.uid);
			return J.ok();
		});
		m.put("v2/community/setCommunity", r -> {
			Db.User u = r.need();
			List<String> images = new ArrayList<>();
			for (String s : r.s("images").split("[,;]"))
				if (!s.isBlank())
					images.add(s.trim());
			if (r.s("content").isEmpty() && images.isEmpty())
				return J.fail(-1, "请输入内容");
			db.themes.add(0, J.obj("id", db.nextId(), "uid", u.uid, "title", r.s("title"), "content", r.s("content"), "praise", 0, "images",
					images, "updated", J.now()));
			return J.ok();
		});
		m.put("v2/main/upImage", r -> {
			r.need();
			if (r.s("img").isEmpty())
				return J.fail(-1, "请选择图片");
			return J.ok(img(db.saveImage(r.s("img"))));
		});
		m.put("v2/account/getMeg", r -> {
			Db.User u = r.need();
			JsonObject n = notice(u, r.s("id"));
			if (n == null)
				return J.fail(-1, "消息不存在");
			db.readNotices.add(u.uid + ":" + J.s(n, "id"));
			return J.ok();
		});
		m.put("v1/notice/getNoticeUnRead", r -> J.ok(J.obj("count", unread(r.need(), null))));
		m.put("v1/notice/getModelList", SocialApi::models);
		m.put("v1/notice/getNoticeList", r -> {
			Db.User u = r.need();
			List<JsonObject> l = notices(u, r.s("mid"));
			return J.ok(J.obj("count", l.size(), "list", J.map(J.slice(l, r.i("offset", 0), r.i("count", 10) > 0 ? r.i("count", 10) : 10),
					n -> noticeItem(n, u))));
		});
		m.put("v1/notice/getById", r -> {
			Db.User u = r.need();
			JsonObject n = notice(u, r.s("id"));
			if (n == null)
				return J.fail(-1, "消息不存在");
			db.readNotices.add(u.uid + ":" + J.s(n, "id"));
			JsonObject o = J.pick(n, "id", "title", "sub_title", "content", "created", "module_id", "busi_type", "ext_id", "important");
			o.addProperty("url", url(J.s(n, "url")));
			o.addProperty("pic", J.s(n, "pic").isEmpty() ? "" : img(J.s(n, "pic")));
			o.addProperty("type", J.s(n, "type"));
			o.addProperty("is_read", "1");
			return J.ok(o);
		});
		m.put("v1/beauty/setWaterRes", r -> {
			Db.User u = r.need();
			int part = r.i("part", 2);
			if (r.s("value").isEmpty())
				return J.fail(-1, "没有测试数据");
			String where = part == 1 ? "眼部" : part == 3 ? "手部" : "面部";
			db.beautyLog.add(J.obj("uid", u.uid, "type", "3", "part", String.valueOf(part), "value", r.s("value"), "title", where + "水分测试",
					"content", where + "水分 " + r.s("value") + "%", "created", J.now()));
			return J.ok();
		});
		// the community host
		m.put("0/user/login", r -> { // the app's own login: its token, else source_uid (phone or uid)
			Db.User u = r.user != null ? r.user : db.byTel(r.s("source_uid"));
			if (u == null)
				u = db.users.get(r.s("source_uid"));
			if (u == null)
				return umErr(10001, "用户未登录");
			String tok = db.hex(16);
			db.wsqTokens.put(tok, u.uid);
			JsonObject o = mqUser(u, u);
			o.addProperty("access_token", tok);
			o.addProperty("source", "self_account");
			o.addProperty("source_uid", u.uid);
			return o;
		});
		m.put("0/topic/category/topics", r -> {
			Db.User me = wsq(r);
			List<JsonObject> topics = new ArrayList<>();
			for (JsonObject g : J.objs(db.seed.getAsJsonArray("topic_groups")))
				if (r.s("t_cat_id").isEmpty() || r.s("t_cat_id").equals(J.s(g, "id")))
					topics.addAll(J.objs(g.getAsJsonArray("topics")));
			int count = r.i("count", 20) > 0 ? r.i("count", 20) : 20, page = Math.max(1, r.i("page", 1));
			return J.obj("total", topics.size(), "results", J.map(J.slice(topics, (page - 1) * count, count), t -> topic(t, me)));
		});
		m.put("0/topic/focus", r -> follow(r, true));
		m.put("0/topic/unfocus", r -> follow(r, false));
		m.put("0/user/fans", r -> {
			Db.User me = wsq(r);
			if (me == null)
				return umErr(10001, "用户未登录");
			String target = r.s("uid").isEmpty() ? me.uid : r.s("uid");
			List<Db.User> fans = J.filter(db.users.values(), u -> db.userFollows.contains(u.uid + ">" + target));
			int count = r.i("count", 20) > 0 ? r.i("count", 20) : 20, page = Math.max(1, r.i("page", 1));
			return J.obj("total", fans.size(), "count", Math.min(count, Math.max(0, fans.size() - (page - 1) * count)), "page", page,
					"results", J.map(J.slice(fans, (page - 1) * count, count), u -> mqUser(u, me)));
		});
		m.put("0/user/follow", r -> followUser(r, true));
		m.put("0/user/unfollow", r -> followUser(r, false));
		m.put("0/comment/pub", r -> {
			Db.User me = wsq(r);
			if (me == null)
				return umErr(10001, "用户未登录");
			if (r.s("feed_id").isEmpty())
				return umErr(20001, "feed_id 不能为空");
			if (r.s("content").isEmpty() && r.s("image_urls").isEmpty() && r.s("img_str").isEmpty())
				return umErr(20002, "评论内容不能为空");
			JsonObject c = J.obj("id", db.nextId(), "feed_id", r.s("feed_id"), "reply_id", r.s("reply_id"), "reply_uid", r.s("reply_uid"), "uid",
					me.uid, "content", r.s("content"), "image_urls", r.s("image_urls"), "create_time", J.now());
			db.comments.add(c);
			return c;
		});
	}

	// ---- themes

	static String name(Db.User u) {
		return u.nickname.isEmpty() ? ShopApi.mask(u.tel) : u.nickname;
	}

	static List<JsonObject> themesOf(Db.User u) {
		return J.filter(db.themes, t -> J.s(t, "uid").equals(u.uid));
	}

	static int praiseOf(Db.User u) {
		return themesOf(u).stream().mapToInt(t -> J.i(t, "praise")).sum();
	}

	static JsonObject theme(JsonObject t, Db.User me) {
		Db.User a = db.users.get(J.s(t, "uid"));
		List<String> urls = new ArrayList<>();
		for (String s : J.strs(t, "images"))
			urls.add(img(s));
		return J.obj("id", J.s(t, "id"), "title", J.s(t, "title"), "content", J.s(t, "content"), "updated", J.s(t, "updated"), "uid", J.s(t, "uid"),
				"username", a == null ? "" : name(a), "user_image", a == null ? "" : img(a.image), "praise", J.s(t, "praise"), "is_praise",
				me != null && db.praises.contains(me.uid + ":" + J.s(t, "id")) ? "1" : "0", "imgurl", urls);
	}

	// ---- notices

	/** Notices to everyone plus the user's own, newest first. */
	static List<JsonObject> notices(Db.User u, String module) {
		List<JsonObject> l = J.filter(db.notices, n -> (J.s(n, "uid").isEmpty() || J.s(n, "uid").equals(u.uid))
				&& (module == null || module.isEmpty() || J.s(n, "module_id").equals(module)));
		l.sort(J.byNum("created").thenComparing(J.byNum("id")).reversed());
		return l;
	}

	/** A seed page path made absolute on this server. */
	static String url(String u) {
		return u.isEmpty() || u.startsWith("http") ? u : BackendServer.baseUrl() + u;
	}

	static JsonObject notice(Db.User u, String id) {
		return J.find(notices(u, null), "id", id);
	}

	static boolean read(Db.User u, JsonObject n) {
		return db.readNotices.contains(u.uid + ":" + J.s(n, "id"));
	}

	static int unread(Db.User u, String module) {
		return J.filter(notices(u, module), n -> !read(u, n)).size();
	}

	static JsonObject noticeItem(JsonObject n, Db.User u) {
		JsonObject o = J.pick(n, "id", "title", "sub_title", "module_id", "created", "uid", "ext_id", "important", "content");
		o.addProperty("url", url(J.s(n, "url")));
		o.addProperty("type", J.i(n, "type"));
		o.addProperty("busi_type", J.i(n, "busi_type"));
		o.addProperty("is_read", read(u, n));
		o.addProperty("pic", J.s(n, "pic").isEmpty() ? "" : img(J.s(n, "pic")));
		o.addProperty("updated", J.s(n, "created"));
		o.addProperty("account_type", "1");
		o.addProperty("push_type", "1");
		o.addProperty("channel", "1");
		o.addProperty("send_count", "1");
		o.addProperty("read_count", read(u, n) ? "1" : "0");
		return o;
	}

	static Object models(Req r) {
		Db.User u = r.need();
		JsonArray list = new JsonArray();
		for (JsonObject md : db.models) {
			JsonObject o = J.pick(md, "id", "name", "desc", "sort");
			o.addProperty("icon", img("model" + J.s(md, "id") + ".png"));
			o.addProperty("state", "1");
			o.addProperty("created", "1700000000");
			o.addProperty("updated", "1700000000");
			List<JsonObject> ns = notices(u, J.s(md, "id"));
			if (!ns.isEmpty()) {
				JsonObject last = noticeItem(ns.get(0), u);
				last.remove("is_read");
				last.addProperty("type", J.s(ns.get(0), "type"));
				last.addProperty("busi_type", J.s(ns.get(0), "busi_type"));
				o.add("notice", last);
			}
			o.addProperty("unread", unread(u, J.s(md, "id")));
			list.add(o);
		}
		JsonObject d = J.obj("count", list.size(), "list", J.slice(J.objs(list), r.i("offset", 0), r.i("count", 15) > 0 ? r.i("count", 15) : 15));
		for (JsonObject n : notices(u, null))
			if ("1".equals(J.s(n, "important")) && !read(u, n)) {
				JsonObject top = noticeItem(n, u);
				top.addProperty("type", J.s(n, "type"));
				top.addProperty("busi_type", J.s(n, "busi_type"));
				d.add("top", top);
				break;
			}
		return J.ok(d);
	}

	// ---- the community host (errors as err_code / err_msg)

	static JsonObject umErr(int code, String msg) {
		return J.obj("err_code", code, "err_msg", msg);
	}

	/** The community user: by access_token, else by the app's own token. */
	static Db.User wsq(Req r) {
		String uid = db.wsqTokens.get(r.s("access_token"));
		return uid != null ? db.users.get(uid) : r.user;
	}

	static JsonObject mqUser(Db.User u, Db.User me) {
		int fans = J.filter(db.users.values(), x -> db.userFollows.contains(x.uid + ">" + u.uid)).size();
		int follows = J.filter(db.users.values(), x -> db.userFollows.contains(u.uid + ">" + x.uid)).size();
		return J.obj("id", u.uid, "name", name(u), "gender", "1".equals(u.sex) ? 1 : 0, "atype", 0, "status", 0, "score", 0, "custom", "",
				"is_recommended", false, "has_followed", me != null && db.userFollows.contains(me.uid + ">" + u.uid), "icon_url",
				J.obj("origin", img(u.image), "240", img(u.image)), "stats",
				J.obj("fans", fans, "follow_users", follows, "feeds", themesOf(u).size()));
	}

	static JsonObject topic(JsonObject t, Db.User me) {
		String id = J.s(t, "id");
		int fans = (int) db.topicFollows.stream().filter(k -> k.endsWith(">" + id)).count();
		return J.obj("id", id, "name", J.s(t, "name"), "description", J.s(t, "description"), "create_time", "2016-01-01 10:00:00", "icon_url",
				J.obj("origin", img("topic" + id + ".png")), "stats", J.obj("fans_count", fans, "feed_count", 0), "has_followed",
				me != null && db.topicFollows.contains(me.uid + ">" + id), "image_urls", List.of(J.obj("origin", img("topic" + id + ".png"))));
	}

	static Object follow(Req r, boolean on) {
		Db.User me = wsq(r);
		if (me == null)
			return umErr(10001, "用户未登录");
		JsonObject t = null;
		for (JsonObject g : J.objs(db.seed.getAsJsonArray("topic_groups")))
			if (t == null)
				t = J.find(J.objs(g.getAsJsonArray("topics")), "id", r.s("topic_id"));
		if (t == null)
			return umErr(40001, "话题不存在");
		boolean changed = on ? db.topicFollows.add(me.uid + ">" + J.s(t, "id")) : db.topicFollows.remove(me.uid + ">" + J.s(t, "id"));
		if (!changed)
			return umErr(on ? 40002 : 40003, on ? "已经关注过该话题" : "还没有关注该话题");
		return topic(t, me);
	}

	static Object followUser(Req r, boolean on) {
		Db.User me = wsq(r);
		if (me == null)
			return umErr(10001, "用户未登录");
		Db.User target = db.users.get(r.s("target_uid"));
		if (target == null)
			return umErr(30001, "用户不存在");
		if (target == me)
			return umErr(30002, "不能关注自己");
		boolean changed = on ? db.userFollows.add(me.uid + ">" + target.uid) : db.userFollows.remove(me.uid + ">" + target.uid);
		if (!changed)
			return umErr(on ? 30003 : 30004, on ? "已经关注过该用户" : "还没有关注该用户");
		return J.obj("id", target.uid, "has_followed", on);
	}
}
