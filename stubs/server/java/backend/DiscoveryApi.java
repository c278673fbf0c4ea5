/*
 * The backend stand-in's discovery endpoints: the subject pages' grades (market/position) with their
 * preview, review and top-student course lists, the access check (a course the member is enrolled in,
 * as CourseApi records it) and appointments for a course, and the course search. The grades are the
 * seed's "market_positions", each naming its courses by sort_id.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer.ApiError;

class DiscoveryApi {

    static void register(BackendServer server) {
        Store store = server.store;

        server.on("api/procedure/market/position", r -> {
            store.checkToken(r);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject p : store.all("market_positions", "language_id", r.get("language_id"))) {
                if (CatalogueApi.matches(p, "grade_id", r.get("grade_id"))) {
                    found.add(p);
                }
            }
            return store.out(found);
        });

        server.on("api/procedure/market/front", r -> store.out(courses(store, r, "front")));
        server.on("api/procedure/market/after", r -> store.out(courses(store, r, "after")));
        server.on("api/procedure/market/straight", r -> {
            JsonArray items = new JsonArray();
            for (JsonObject c : courses(store, r, "straight")) {
                JsonObject item = new JsonObject();
                item.addProperty("id", Store.str(c, "sort_id"));
                item.addProperty("name", Store.str(c, "sort_name"));
                item.addProperty("coverUrl", Store.str(c, "position_img"));
                items.add(store.out(item));
            }
            return items;
        });

        server.on("api/procedure/market/isStudent", r -> {
            JsonObject member = store.member(r);
            String sortId = course(store, r).get("sort_id").getAsString();
            if (CourseApi.has(CourseApi.enrolment(store, Store.str(member, "member_id"), sortId))) {
                return null;
            }
            throw new ApiError(1, "您还不是该课程的学员，请先报名");
        });

        server.on("api/procedure/market/appointment", r -> {
            JsonObject member = store.member(r);
            String sortId = course(store, r).get("sort_id").getAsString();
            for (JsonObject a : store.all("appointments", "sort_id", sortId)) {
                if (Store.str(a, "member_id").equals(Store.str(member, "member_id"))) {
                    return null;
                }
            }
            JsonObject appointment = new JsonObject();
            appointment.addProperty("appointment_id", store.newId());
            appointment.addProperty("member_id", Store.str(member, "member_id"));
            appointment.addProperty("sort_id", sortId);
            appointment.addProperty("add_time", System.currentTimeMillis() / 1000);
            store.list("appointments").add(appointment);
            return null;
        });

        server.on("api/procedure/search", r -> {
            store.checkToken(r);
            String title = r.need("title", "请输入搜索内容").toLowerCase();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject c : CatalogueApi.inArea(store, "0".equals(r.get("area_id")) ? "" : r.get("area_id"))) {
                if (Store.str(c, "sort_name").toLowerCase().contains(title)) {
                    found.add(c);
                }
            }
            return store.out(found);
        });
    }

    /** The courses a grade lists under the key (front, after, straight) that are offered in the area. */
    private static List<JsonObject> courses(Store store, BackendServer.Request r, String key) throws ApiError {
        store.checkToken(r);
        JsonObject position = store.find("market_positions", "position_id", r.need("position_id", "参数错误"));
        if (position == null) {
            throw new ApiError(1, "分类不存在");
        }
        String listed = position.getAsJsonArray(key).toString();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : CatalogueApi.inArea(store, r.get("area_id"))) {
            if (listed.contains("\"" + Store.str(c, "sort_id") + "\"")) {
                found.add(c);
            }
        }
        return found;
    }

    /** The course named by sort_id; refused when there is none. */
    private static JsonObject course(Store store, BackendServer.Request r) throws ApiError {
        JsonObject course = store.find("courses", "sort_id", r.need("sort_id", "参数错误"));
        if (course == null) {
            throw new ApiError(1, "课程不存在");
        }
        return course;
    }
}
