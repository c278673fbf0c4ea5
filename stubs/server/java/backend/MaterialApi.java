/*
 * The backend stand-in's material endpoints: reading a material online, page by page (the pages of
 * a material are its seed "attachment", a comma-separated list of file addresses), and the
 * materials a member has downloaded (the seed's "downloads": member_id, data_id, add_time and, for
 * one that runs out, expire_time).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer.ApiError;

class MaterialApi {

    static void register(BackendServer server) {
        Store store = server.store;

        server.on("api/procedure/onlineRead", r -> {
            JsonObject material = material(store, r);
            JsonArray pages = new JsonArray();
            String[] sources = Store.str(material, "attachment").split(",");
            for (int i = 0; i < sources.length; i++) {
                if (sources[i].trim().isEmpty()) {
                    continue;
                }
                JsonObject page = new JsonObject();
                page.addProperty("sort", String.valueOf(i + 1));
                page.addProperty("title", Store.str(material, "sort_name"));
                page.addProperty("sort_id", Store.str(material, "sort_id"));
                page.addProperty("src", sources[i].trim());
                pages.add(store.out(page));
            }
            return pages;
        });

        // The member's downloads, newest first, each with its material's name, category, kind
        // (image / pdf / other) and file addresses.
        server.on("api/procedure/downDataList", r -> {
            JsonObject member = store.member(r);
            List<JsonObject> records = store.all("downloads", "member_id", Store.str(member, "member_id"));
            records.sort((a, b) -> Long.compare(b.get("add_time").getAsLong(), a.get("add_time").getAsLong()));
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject record : store.page(records, r, 20)) {
                JsonObject material = store.find("materials", "sort_id", Store.str(record, "data_id"));
                if (material == null) {
                    continue;
                }
                JsonObject cate = store.find("data_cates", "sort_id", Store.str(material, "cate_id"));
                JsonObject item = new JsonObject();
                item.addProperty("data_id", Store.str(material, "sort_id"));
                item.addProperty("data_name", cate == null ? "" : Store.str(cate, "data_name"));
                item.addProperty("sort_name", Store.str(material, "sort_name"));
                item.addProperty("type", Store.str(material, "readMode"));
                item.addProperty("attchment", Store.str(material, "attachment"));
                item.add("add_time", record.get("add_time"));
                item.add("expire_time", record.get("expire_time"));
                items.add(item);
            }
            return store.out(items);
        });
    }

    /** The material named by data_id; refused when there is none. */
    static JsonObject material(Store store, BackendServer.Request r) throws ApiError {
        store.checkToken(r);
        JsonObject material = store.find("materials", "sort_id", r.need("data_id", "参数错误"));
        if (material == null) {
            throw new ApiError(1, "资料不存在");
        }
        return material;
    }
}
