/*
 * Parses the home-index JSON text into a MainIndexFreeInfo and hands it to BeautyApi.sendResult
 * with the handler and message code fixed at construction. onSuccess reads "code", then walks
 * every entry of the "data" object and deserializes known keys into one MainIndexData, using Gson
 * and the list TypeToken classes. Keys starting with service, store or tech are gathered into maps
 * under their full key name, and unknown keys are skipped. Reading "h5_url" also updates ApiConfig
 * as a side effect. Any exception ends parsing, prints its stack trace and sends no result.
 */
package com.telsazo.beautifulfan.api;

import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telsazo.beautifulfan.response.MainIndexFreeInfo;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map.Entry;
import java.util.Set;

class MainIndexParser implements TextCallback {
    final BeautyApi owner;
    final Handler handler;
    final int what;

    MainIndexParser(BeautyApi outerClass, Handler handler2, int i) {
        this.owner = outerClass;
        this.handler = handler2;
        this.what = i;
    }

    @Override
    public void onSuccess(String s) {

        try {
            // 定义数据
            MainIndexFreeInfo apiBean = new MainIndexFreeInfo();

            Gson gson = new Gson();
            JsonParser parser = new JsonParser();

            // Throws if the text is not a JSON object; the catch below then drops the whole
            // response.
            JsonObject data = parser.parse(s).getAsJsonObject();

            // 赋值
            apiBean.code = data.get("code").getAsInt();
            // MainIndexData is an inner class, so it needs an enclosing MainIndexFreeInfo; a
            // separate instance serves here, and the result is attached to apiBean only at the
            // end. The three maps are created up front so prefixed keys can be put without null
            // checks.
            MainIndexFreeInfo.MainIndexData d = new MainIndexFreeInfo().new MainIndexData();
            d.services = new HashMap<String, List<MainIndexFreeInfo.MainIndexService>>();
            d.stores = new HashMap<String, List<MainIndexFreeInfo.MainIndexStore>>();
            d.techs = new HashMap<String, List<MainIndexFreeInfo.MainIndexTech>>();

            JsonObject jdata = data.getAsJsonObject("data");
            Set<Entry<String, JsonElement>> jset = jdata.entrySet();
            // Each entry goes to the first branch that matches it. Exact key tests come before the
            // prefix tests, so a key like "sort" is never caught by a prefix branch.
            for (Entry<String, JsonElement> entry : jset) {
                // entries print as "key=value"
                String es = String.valueOf(entry);
                // Splitting at the first '=' gives the key, and the rest is the value's JSON text
                // with string quotes kept; e.g. h5_url="abc" yields key h5_url and value "abc"
                // including the quotes.
                int equalIndex = es.indexOf("=");
                String key = es.substring(0, equalIndex);
                String value = es.substring(equalIndex + 1, es.length());

                if (key.equals("sort")) {
                    Type listType = new SortListToken(this).getType();
                    // getAsJsonArray throws if the value is not an array, including JSON null, and
                    // that aborts the whole parse through the catch below; the same holds for
                    // every list branch.
                    List<String> list = gson.fromJson(jdata.getAsJsonArray(key).toString(), listType);
                    d.sort = list;

                } else if (key.equals("module")) {
                    Type listType = new ModuleListToken(this).getType();
                    List<String> list = gson.fromJson(jdata.getAsJsonArray(key).toString(), listType);
                    d.module = list;
                } else if (key.equals("banner")) {

                    Type listType = new BannerListToken(this).getType();
                    List<MainIndexFreeInfo.MainIndexBanner> list = gson.fromJson(jdata.getAsJsonArray(key).toString(), listType);
                    d.banner = list;
                } else if (key.equals("activity")) {
                    Type listType = new ActivityListToken(this).getType();
                    List<MainIndexFreeInfo.MainIndexActivity> list = gson.fromJson(jdata.getAsJsonArray(key).toString(), listType);
                    d.activity = list;
                } else if (key.equals("groupon")) {

                    JsonElement grouponJson = jdata.get(key);
                    // A JSON null leaves d.groupon at its default instead of failing the cast
                    // below; ad, marketing and msgbox use the same guard.
                    if (!(grouponJson instanceof JsonNull)) {
                        MainIndexFreeInfo.MainIndexGroupon groupon = gson.fromJson(((JsonObject) grouponJson).toString(), MainIndexFreeInfo.MainIndexGroupon.class);
                        d.groupon = groupon;
                    }
                } else if (key.equals("groupon_pic")) {
                    Type listType = new GrouponPicListToken(this).getType();
                    List<MainIndexFreeInfo.MainIndexGrouponPic> list = gson.fromJson(jdata.getAsJsonArray(key).toString(), listType);
                    d.groupon_pic = list;
                } else if (key.equals("news")) {
                    Type listType = new NewsListToken(this).getType();
                    List<MainIndexFreeInfo.MainIndexNews> list = gson.fromJson(jdata.getAsJsonArray(key).toString(), listType);
                    d.news = list;
                } else if (key.startsWith("service")) {
                    Type listType = new ServiceListToken(this).getType();
                    List<MainIndexFreeInfo.MainIndexService> list = gson.fromJson(jdata.getAsJsonArray(key).toString(), listType);
                    d.services.put(key, list);
                } else if (key.startsWith("store")) {
                    Type listType = new StoreListToken(this).getType();
                    List<MainIndexFreeInfo.MainIndexStore> list = gson.fromJson(jdata.getAsJsonArray(key).toString(), listType);
                    d.stores.put(key, list);
                } else if (key.startsWith("tech")) {
                    Type listType = new TechListToken(this).getType();
                    List<MainIndexFreeInfo.MainIndexTech> list = gson.fromJson(jdata.getAsJsonArray(key).toString(), listType);
                    d.techs.put(key, list);
                } else if (key.equals("ad")) {
                    JsonElement adJson = jdata.get(key);
                    if (!(adJson instanceof JsonNull)) {
                        MainIndexFreeInfo.MainIndexAd ad = gson.fromJson(((JsonObject) adJson).toString(), MainIndexFreeInfo.MainIndexAd.class);
                        d.ad = ad;
                    }
                } else if (key.startsWith("rec_url")) {
                    // value still holds the JSON text, so stripping every double quote turns "abc"
                    // into abc.
                    if (TextUtils.isEmpty(value)) {
                        d.rec_url = "";
                    } else {
                        d.rec_url = value.replaceAll("\"", "");
                    }
                } else if (key.startsWith("h5_url")) {
                    if (TextUtils.isEmpty(value)) {
                        d.h5_url = "";
                    } else {
                        d.h5_url = value.replaceAll("\"", "");
                        // Ensures a trailing slash: abc becomes abc/, while abc/ is left alone.
                        if (!d.h5_url.endsWith("/")) {
                            d.h5_url += "/";
                        }
                    }

                    // Also runs when the value is empty, in which case ApiConfig receives an empty
                    // string.
                    ApiConfig.setH5Url(d.h5_url);


                } else if (key.startsWith("marketing")) {
                    JsonElement marketingJson = jdata.get(key);
                    if (!(marketingJson instanceof JsonNull)) {
                        MainIndexFreeInfo.MainIndexMarketing marketing = gson.fromJson(((JsonObject) marketingJson).toString(), MainIndexFreeInfo.MainIndexMarketing.class);
                        d.marketing = marketing;
                    }
                } else if (key.startsWith("msgbox")) {
                    JsonElement msgBoxJson = jdata.get(key);
                    if (!(msgBoxJson instanceof JsonNull)) {
                        MainIndexFreeInfo.MainIndexMsgBox msgBox = gson.fromJson(((JsonObject) msgBoxJson).toString(), MainIndexFreeInfo.MainIndexMsgBox.class);
                        d.msgbox = msgBox;
                    }
                }
            }
            // Only reached when every entry parsed, so the handler never gets a partly filled
            // result, though ApiConfig may already hold the new h5 URL.
            apiBean.data = d;
            owner.sendResult(handler, what, apiBean);
        } catch (Exception ex) {

            // The failure is only printed; no message reaches the handler.
            ex.printStackTrace();
        }

    }
}
