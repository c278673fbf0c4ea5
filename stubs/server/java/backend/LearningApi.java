/*
 * The backend stand-in's learning endpoints: the member's courses, lectures and live classes (seed
 * "member_courses", joined with "courses" by kind), the replays of a live class, its class times and
 * meeting ("live_classes"), and the audio items of a listening material ("radios").
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer.ApiError;
import backend.BackendServer.Request;

class LearningApi {

    static void register(BackendServer server) {
        Store store = server.store;

        server.on("api/procedure/myOnlineCourse", r -> myCourses(store, r, "course"));
        server.on("api/procedure/myLiveLecture", r -> myCourses(store, r, "lecture"));
        server.on("api/procedure/myLiveCourse", r -> myCourses(store, r, "live"));

        // The replays of a live class are the recordings in its outline; only its members see them.
        server.on("api/procedure/playList", r -> {
            JsonObject course = owned(store, r, r.get("sortId", "sort_id"));
            JsonArray list = new JsonArray();
            for (int i = 0; i < course.getAsJsonArray("outline").size(); i++) {
                JsonObject lesson = course.getAsJsonArray("outline").get(i).getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("course_id", Store.str(course, "sort_id"));
                item.addProperty("title", Store.str(lesson, "title"));
                item.addProperty("duration", Store.str(lesson, "duration"));
                item.addProperty("video_link", Store.str(lesson, "video_link"));
                list.add(store.out(item));
            }
            return list;
        });

        server.on("api/procedure/classContent", r -> {
            JsonObject course = owned(store, r, r.get("sortId", "sort_id"));
            JsonObject live = store.find("live_classes", "sort_id", Store.str(course, "sort_id"));
            if (live == null) {
                throw new ApiError(1, "该课程没有直播课");
            }
            return store.out(live);
        });

        server.on("api/procedure/onlineRadio", r -> {
            JsonObject material = MaterialApi.material(store, r);
            if (!"listen".equals(Store.str(material, "dataMode"))) {
                throw new ApiError(1, "该资料没有音频");
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("is_free", CourseApi.isFree(material) ? 1 : 0);
            // The app names no member here, so nothing is known to be bought.
            answer.addProperty("is_buy", 0);
            answer.add("radio", store.out(store.all("radios", "data_id", Store.str(material, "sort_id"))));
            return answer;
        });
    }

    /** One page of the member's courses of a kind, latest first, with the course's name and cover. */
    private static JsonArray myCourses(Store store, Request r, String kind) throws ApiError {
        String memberId = Store.str(store.member(r), "member_id");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject mine : store.all("member_courses", "member_id", memberId)) {
            JsonObject course = store.find("courses", "sort_id", Store.str(mine, "sort_id"));
            if (course == null || !kind.equals(Store.str(course, "kind"))) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("sort_id", Store.str(course, "sort_id"));
            row.addProperty("sort_name", Store.str(course, "sort_name"));
            row.addProperty("synopsis", Store.str(course, "synopsis"));
            row.addProperty("cover", Store.str(course, "position_img"));
            row.addProperty("add_time", time(mine, "add_time"));
            row.addProperty("expire_time", time(mine, "expire_time"));
            row.addProperty("allCount", course.getAsJsonArray("outline").size());
            row.addProperty("progress", 0);
            // 1: the course has expired and can no longer be learned.
            row.addProperty("is_type", CourseApi.has(mine) ? 0 : 1);
            rows.add(row);
        }
        rows.sort((a, b) -> Long.compare(b.get("add_time").getAsLong(), a.get("add_time").getAsLong()));
        return store.out(store.page(rows, r, 20));
    }

    /** The course, when the member holds it and it hasn't expired; refused otherwise. */
    private static JsonObject owned(Store store, Request r, String sortId) throws ApiError {
        String memberId = Store.str(store.member(r), "member_id");
        JsonObject course = store.find("courses", "sort_id", sortId);
        if (course == null) {
            throw new ApiError(1, "课程不存在");
        }
        JsonObject mine = CourseApi.enrolment(store, memberId, sortId);
        if (mine == null) {
            throw new ApiError(5, "请先购买该课程");
        }
        if (!CourseApi.has(mine)) {
            throw new ApiError(5, "课程已过期，请重新购买");
        }
        return course;
    }

    private static long time(JsonObject record, String field) {
        String value = Store.str(record, field);
        return value.isEmpty() ? 0 : Long.parseLong(value);
    }
}
