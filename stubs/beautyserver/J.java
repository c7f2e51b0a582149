// Backend replacement (stands in for the app's backend): small JSON helpers shared by its handlers.
package beautyserver;

import beautyserver.BackendServer.Req;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

final class J {
	static final Gson GSON = new Gson();

	private J() {
	}

	/** The app's reply envelope: code 0 is success. */
	static JsonObject ok(Object data) {
		JsonObject o = obj("code", 0, "msg", "成功");
		if (data != null)
			o.add("data", el(data));
		return o;
	}

	static JsonObject ok() {
		return ok(null);
	}

	static JsonObject fail(int code, String msg) {
		return obj("code", code, "msg", msg);
	}

	/** Builds an object from key/value pairs; a null value is left out. */
	static JsonObject obj(Object... kv) {
		JsonObject o = new JsonObject();
		for (int i = 0; i + 1 < kv.length; i += 2)
			if (kv[i + 1] != null)
				o.add((String) kv[i], el(kv[i + 1]));
		return o;
	}

	static JsonElement el(Object v) {
		if (v == null)
			return JsonNull.INSTANCE;
		if (v instanceof JsonElement)
			return (JsonElement) v;
		if (v instanceof String)
			return new JsonPrimitive((String) v);
		if (v instanceof Number)
			return new JsonPrimitive((Number) v);
		if (v instanceof Boolean)
			return new JsonPrimitive((Boolean) v);
		if (v instanceof Collection) {
			JsonArray a = new JsonArray();
			for (Object x : (Collection<?>) v)
				a.add(el(x));
			return a;
		}
		if (v instanceof Map) {
			JsonObject o = new JsonObject();
			for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet())
				o.add(String.valueOf(e.getKey()), el(e.getValue()));
			return o;
		}
		return GSON.toJsonTree(v);
	}

	/** Field as text ("" when missing or null). */
	static String s(JsonObject o, String k) {
		if (o == null)
			return "";
		JsonElement e = o.get(k);
		return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	static int i(JsonObject o, String k) {
		try {
			return (int) Double.parseDouble(s(o, k));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static double d(JsonObject o, String k) {
		try {
			return Double.parseDouble(s(o, k));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static List<String> strs(JsonObject o, String k) {
		List<String> r = new ArrayList<>();
		if (o != null && o.has(k) && o.get(k).isJsonArray())
			for (JsonElement e : o.getAsJsonArray(k))
				r.add(e.getAsString());
		return r;
	}

	/** Copies the named fields as strings (missing ones as ""). */
	static JsonObject pick(JsonObject src, String... keys) {
		JsonObject o = new JsonObject();
		for (String k : keys)
			o.addProperty(k, s(src, k));
		return o;
	}

	static List<JsonObject> objs(JsonArray a) {
		List<JsonObject> r = new ArrayList<>();
		if (a != null)
			for (JsonElement e : a)
				r.add(e.getAsJsonObject());
		return r;
	}

	static <T> List<T> filter(Collection<T> in, Predicate<T> p) {
		List<T> r = new ArrayList<>();
		for (T t : in)
			if (p.test(t))
				r.add(t);
		return r;
	}

	static <T> List<JsonElement> map(Collection<T> in, Function<T, JsonElement> f) {
		List<JsonElement> r = new ArrayList<>();
		for (T t : in)
			r.add(f.apply(t));
		return r;
	}

	static <T> JsonObject find(Collection<JsonObject> in, String k, String v) {
		for (JsonObject o : in)
			if (s(o, k).equals(v))
				return o;
		return null;
	}

	/** The slice [offset, offset+count) of a list. */
	static <T> List<T> slice(List<T> all, int offset, int count) {
		int from = Math.max(0, Math.min(offset, all.size()));
		int to = Math.min(all.size(), from + Math.max(count, 0));
		return new ArrayList<>(all.subList(from, to));
	}

	/** {count, list} of one page, count being the total. */
	static <T> JsonObject page(List<T> all, Req r, int defCount, Function<T, JsonElement> f) {
		return obj("count", String.valueOf(all.size()), "list",
				map(slice(all, r.i("offset", 0), r.i("count", defCount) > 0 ? r.i("count", defCount) : defCount), f));
	}

	static Comparator<JsonObject> byNum(String k) {
		return Comparator.comparingDouble(o -> d(o, k));
	}

	static String money(double v) {
		return String.format(java.util.Locale.ROOT, "%.2f", v);
	}

	static String now() {
		return String.valueOf(System.currentTimeMillis() / 1000);
	}
}
