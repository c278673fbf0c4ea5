/*
 * The backend stand-in's catalogue endpoints, answered from the seed data: areas, the home page,
 * the course filters and lists, lectures and the download centre.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class CatalogueApi {

    static void register(BackendServer server) {
        Store store = server.store;

        server.on("api/procedure/area", r -> {
            store.checkToken(r);
            return store.out(store.list("areas"));
        });
        server.on("api/procedure/findSubject", r -> {
            store.checkToken(r);
            return store.list("subjects");
        });
        server.on("api/procedure/findPosition", r -> {
            store.checkToken(r);
            return store.list("positions");
        });
        server.on("api/procedure/findCategory", r -> {
            store.checkToken(r);
            return store.list("categories");
        });

        server.on("api/procedure/findHome", r -> {
            store.checkToken(r);
            JsonObject home = new JsonObject();
            home.add("banner", store.out(store.list("banners")));
            JsonObject course = new JsonObject();
            for (String section : new String[]{"hot_course", "selezionato", "hot_lecture", "broadcast", "interaction"}) {
                List<JsonObject> shown = new ArrayList<>();
                for (JsonObject c : inArea(store, r.get("areaId"))) {
                    if (c.has("home") && c.getAsJsonArray("home").toString().contains("\"" + section + "\"")) {
                        shown.add(c);
                    }
                }
                course.add(section, store.out(shown));
            }
            home.add("course", course);
            home.add("news", store.out(store.list("news")));
            home.addProperty("is_news", AccountApi.unread(store, r.get("memberId")) > 0 ? 1 : 0);
            return home;
        });

        server.on("api/procedure/findCourseList", r -> {
            store.checkToken(r);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject c : inArea(store, r.get("areaId"))) {
                if ("course".equals(Store.str(c, "kind"))
                        && matches(c, "subject_id", r.get("subjectId"))
                        && matches(c, "position_id", r.get("sortId"))
                        && matches(c, "category_id", r.get("categoryId"))) {
                    found.add(c);
                }
            }
            return store.out(store.page(found, r, 10));
        });

        server.on("api/procedure/findLectureList", r -> {
            store.checkToken(r);
            List<JsonObject> lectures = new ArrayList<>();
            for (JsonObject c : inArea(store, r.get("area_id"))) {
                if ("lecture".equals(Store.str(c, "kind")) && matches(c, "lecture_position", r.get("positionId"))) {
                    lectures.add(c);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("banner", store.out(store.list("lecture_banners")));
            answer.add("lecture", store.out(lectures));
            return answer;
        });

        server.on("api/procedure/dataDownCate", r -> {
            store.checkToken(r);
            return store.out(store.list("data_cates"));
        });

        server.on("api/procedure/dataList", r -> {
            store.checkToken(r);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject m : store.all("materials", null, null)) {
                if (matches(m, "cate_id", r.get("sort_id")) && inArea(m, r.get("area_id"))) {
                    found.add(m);
                }
            }
            return store.out(found);
        });
    }

    /** A filter that is empty or "0" lets everything through. */
    static boolean matches(JsonObject record, String field, String wanted) {
        return wanted.isEmpty() || "0".equals(wanted) || Store.str(record, field).equals(wanted);
    }

    /** The courses and lectures offered in the area (every area when none is given). */
    static List<JsonObject> inArea(Store store, String areaId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list("courses")) {
            if (inArea(e.getAsJsonObject(), areaId)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** Offered in the area: none is asked for, the record names no areas, or it names this one. */
    static boolean inArea(JsonObject record, String areaId) {
        JsonArray areas = record.getAsJsonArray("areas");
        return areaId.isEmpty() || areas == null || areas.toString().contains("\"" + areaId + "\"");
    }
}
