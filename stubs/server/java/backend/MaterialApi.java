/*
 * The backend stand-in's material endpoints: reading a material online, page by page. The pages of
 * a material are its seed "attachment", a comma-separated list of file addresses.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import backend.BackendServer.ApiError;

class MaterialApi {

    static void register(BackendServer server) {
        Store store = server.store;

        server.on("api/procedure/onlineRead", r -> {
            store.checkToken(r);
            JsonObject material = store.find("materials", "sort_id", r.need("data_id", "参数错误"));
            if (material == null) {
                throw new ApiError(1, "资料不存在");
            }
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
    }
}
