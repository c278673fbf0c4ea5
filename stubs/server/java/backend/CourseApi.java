/*
 * The backend stand-in's course detail endpoints: a course's detail (with whether the member has it
 * and an unpaid order of it), its outline, its comments (kept per course in the order made, listed
 * newest first), related courses, and enrolling in a free course (an order and the member's course).
 */
package backend;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import backend.BackendServer.ApiError;
import backend.BackendServer.Request;

class CourseApi {

    static void register(BackendServer server) {
        Store store = server.store;

        server.on("api/procedure/courseDetail", r -> {
            store.checkToken(r);
            JsonObject course = course(store, r.get("sortId", "sort_id"));
            JsonObject detail = new JsonObject();
            for (String field : new String[]{"sort_id", "sort_name", "position_img", "synopsis", "probation",
                    "location", "offer", "price", "integral", "is_integral", "is_status"}) {
                detail.add(field, course.get(field));
            }
            // is_type here is the sale state: 0 on sale, 1 sold out, 2 off the shelf
            detail.add("is_type", course.get("sale"));
            String memberId = r.get("memberId", "member_id");
            detail.addProperty("count", has(enrolment(store, memberId, Store.str(course, "sort_id"))) ? 1 : 0);
            detail.addProperty("order_sn", unpaidOrder(store, memberId, Store.str(course, "sort_id")));
            return store.out(detail);
        });

        server.on("api/procedure/courseOutline", r -> {
            store.checkToken(r);
            return store.out(course(store, r.get("sortId", "sort_id")).get("outline"));
        });

        server.on("api/procedure/findComment", r -> {
            store.checkToken(r);
            String sortId = Store.str(course(store, r.get("sortId", "sort_id")), "sort_id");
            List<JsonObject> newestFirst = new ArrayList<>();
            for (JsonObject c : store.all("comments", "sort_id", sortId)) {
                newestFirst.add(0, c);
            }
            List<JsonObject> shown = new ArrayList<>();
            for (JsonObject c : store.page(newestFirst, r, 10)) {
                JsonObject row = c.deepCopy();
                JsonObject member = store.find("members", "member_id", Store.str(c, "member_id"));
                row.addProperty("member_name", member == null ? "" : Store.str(member, "member_name"));
                row.addProperty("portrait", member == null ? "" : Store.str(member, "portrait"));
                shown.add(row);
            }
            return store.out(shown);
        });

        server.on("api/procedure/addComment", r -> {
            JsonObject member = store.member(r);
            JsonObject course = course(store, r.get("courseId", "sortId"));
            String text = r.need("comment", "请输入评论内容");
            JsonObject comment = new JsonObject();
            comment.addProperty("comment_id", store.newId());
            comment.addProperty("sort_id", Store.str(course, "sort_id"));
            comment.addProperty("member_id", Store.str(member, "member_id"));
            comment.addProperty("comment", text);
            comment.addProperty("add_date", new SimpleDateFormat("yyyy年M月d日", Locale.CHINA).format(new Date()));
            comment.addProperty("is_type", 2);
            comment.addProperty("synopsis", "");
            comment.addProperty("reply_date", "");
            store.list("comments").add(comment);
            return comment;
        });

        server.on("api/procedure/relevantCourse", r -> {
            store.checkToken(r);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject c : CatalogueApi.inArea(store, r.get("areaId", "area_id"))) {
                if ("course".equals(Store.str(c, "kind")) && CatalogueApi.matches(c, "is_type", r.get("is_type"))) {
                    found.add(c);
                }
            }
            return store.out(found);
        });

        // A free course is enrolled at once: a completed order of nothing, and the member's course
        // for the course's data_day days (a member who has it already gets that time added). A paid
        // course or a material is ordered through CommerceApi.
        server.on("api/procedure/addOrder", r -> {
            JsonObject member = store.member(r);
            JsonObject material = store.find("materials", "sort_id", r.get("sortId", "sort_id"));
            if (material != null) {
                return CommerceApi.addPaidOrder(store, r, material);
            }
            JsonObject course = course(store, r.get("sortId", "sort_id"));
            int sale = course.get("sale").getAsInt();
            if (sale != 0) {
                throw new ApiError(11, sale == 1 ? "该课程已售罄" : "该课程已下架");
            }
            if (!isFree(course)) {
                return CommerceApi.addPaidOrder(store, r, course);
            }
            String memberId = Store.str(member, "member_id");
            String sortId = Store.str(course, "sort_id");
            JsonObject order = new JsonObject();
            order.addProperty("order_sn", store.newOrderSn());
            order.addProperty("member_id", memberId);
            order.addProperty("sort_id", sortId);
            order.addProperty("product_id", sortId);
            order.addProperty("product_name", Store.str(course, "sort_name"));
            order.addProperty("product_img", Store.str(course, "position_img"));
            order.addProperty("order_amount", "0.00");
            CommerceApi.setStatus(order, 1);
            order.addProperty("add_date", Store.now());
            order.addProperty("is_type", 0);
            store.list("orders").add(order);
            CommerceApi.enrol(store, memberId, sortId, CommerceApi.dataDay(course));

            JsonObject answer = new JsonObject();
            answer.addProperty("order_sn", Store.str(order, "order_sn"));
            answer.addProperty("order_status", 1);
            return answer;
        });
    }

    /** The course named by the request, refused when there is none. */
    static JsonObject course(Store store, String sortId) throws ApiError {
        JsonObject course = sortId.trim().isEmpty() ? null : store.find("courses", "sort_id", sortId.trim());
        if (course == null) {
            throw new ApiError(10, "课程不存在");
        }
        return course;
    }

    /** Free: no cash price and not sold for coins. */
    static boolean isFree(JsonObject course) {
        return !"1".equals(Store.str(course, "is_integral")) && Double.parseDouble(Store.str(course, "price")) == 0;
    }

    /** The member's course record of the course, or null. */
    static JsonObject enrolment(Store store, String memberId, String sortId) {
        for (JsonObject c : store.all("member_courses", "member_id", memberId)) {
            if (Store.str(c, "sort_id").equals(sortId)) {
                return c;
            }
        }
        return null;
    }

    /** Whether the record gives the course now: it hasn't expired (no expire_time: for good). */
    static boolean has(JsonObject enrolment) {
        if (enrolment == null) {
            return false;
        }
        long expire = Store.str(enrolment, "expire_time").isEmpty() ? 0 : enrolment.get("expire_time").getAsLong();
        return expire == 0 || expire > System.currentTimeMillis() / 1000;
    }

    /** The order number of the member's unpaid order of the course, or "". */
    static String unpaidOrder(Store store, String memberId, String sortId) {
        for (JsonObject o : store.all("orders", "member_id", memberId)) {
            if (Store.str(o, "sort_id").equals(sortId) && "0".equals(Store.str(o, "order_status"))
                    && "0".equals(Store.str(o, "is_type"))) {
                return Store.str(o, "order_sn");
            }
        }
        return "";
    }
}
