/*
 * The backend stand-in's account endpoints: the client token, SMS codes, logging in, the member's
 * centre and the version check.
 */
package backend;

import com.google.gson.JsonObject;

import backend.BackendServer.ApiError;
import backend.BackendServer.Request;

class AccountApi {

    static void register(BackendServer server) {
        Store store = server.store;

        server.on("oauth2/token", r -> {
            JsonObject client = store.seed.getAsJsonObject("client");
            if (!"client_credentials".equals(r.get("grant_type"))
                    || !Store.str(client, "client_id").equals(r.get("client_id"))
                    || !Store.str(client, "client_secret").equals(r.get("client_secret"))) {
                JsonObject error = new JsonObject();
                error.addProperty("error", "invalid_client");
                return new BackendServer.Raw(error);
            }
            JsonObject token = new JsonObject();
            token.addProperty("access_token", store.newToken());
            token.addProperty("expires_in", 7200);
            token.addProperty("token_type", "Bearer");
            token.addProperty("scope", "");
            return new BackendServer.Raw(token);
        });

        server.on("api/procedure/sendMobileCode3", r -> {
            store.checkToken(r);
            String mobile = mobile(r);
            String type = r.get("type");
            boolean exists = store.find("members", "mobile", mobile) != null;
            if ("register".equals(type) && exists) {
                throw new ApiError(4, "该手机号已注册");
            }
            if (("forget".equals(type) || "login".equals(type)) && !exists) {
                throw new ApiError(5, "该手机号未注册");
            }
            if (!"register".equals(type) && !"forget".equals(type) && !"login".equals(type) && !"bind".equals(type)) {
                throw new ApiError(1, "参数错误");
            }
            store.sendSmsCode(mobile, type);
            JsonObject answer = new JsonObject();
            answer.addProperty("is_exist", exists ? 1 : 0);
            return answer;
        });

        server.on("api/procedure/login", r -> {
            store.checkToken(r);
            String mobile = mobile(r);
            JsonObject member = store.find("members", "mobile", mobile);
            if (!r.get("code").isEmpty()) {
                store.useSmsCode(mobile, "login", r.get("code"));
            } else if (member == null || !Store.str(member, "password").equals(r.need("password", "请输入密码"))) {
                throw new ApiError(6, "手机号或密码错误");
            }
            if (member == null) {
                throw new ApiError(5, "该手机号未注册");
            }
            return loginAnswer(store, member);
        });

        // WeChat sign-in: the unionid that the WeChat app hands over names the member; one with no
        // phone bound yet is asked to bind one.
        server.on("api/procedure/checkUnionid", r -> {
            store.checkToken(r);
            String unionid = r.need("unionid", "微信授权失败");
            JsonObject member = store.find("members", "unionid", unionid);
            JsonObject answer = new JsonObject();
            answer.addProperty("member_id", member == null ? "" : Store.str(member, "member_id"));
            answer.addProperty("mobile", member == null ? "" : Store.str(member, "mobile"));
            answer.addProperty("portrait", member == null ? "" : Store.str(member, "portrait"));
            answer.addProperty("need_bind_mobile", member == null ? 1 : 0);
            return answer;
        });

        server.on("api/procedure/userCenter", r -> {
            JsonObject member = store.member(r);
            String id = Store.str(member, "member_id");
            JsonObject answer = new JsonObject();
            answer.addProperty("portrait", Store.str(member, "portrait"));
            answer.addProperty("name", Store.str(member, "member_name"));
            int unread = 0;
            for (JsonObject mail : store.all("messages", "member_id", id)) {
                unread += "0".equals(Store.str(mail, "is_read")) ? 1 : 0;
            }
            answer.addProperty("mailCount", unread);
            answer.addProperty("dataCount", String.valueOf(store.all("downloads", "member_id", id).size()));
            answer.addProperty("courseCount", String.valueOf(store.all("member_courses", "member_id", id).size()));
            answer.addProperty("couponCount", String.valueOf(store.all("member_coupons", "member_id", id).size()));
            answer.addProperty("gold", Store.str(member, "gold"));
            return store.out(answer);
        });

        server.on("api/procedure/androidVersionInspect", r -> {
            store.checkToken(r);
            JsonObject latest = store.out(store.seed.getAsJsonObject("version")).getAsJsonObject();
            if (Store.str(latest, "version").equals(r.get("version"))) {
                latest.addProperty("status", 0);
            }
            return latest;
        });
    }

    /** The request's mobile, refused unless it is an 11-digit number starting with 1. */
    static String mobile(Request r) throws ApiError {
        String mobile = r.need("mobile", "请输入手机号").trim();
        if (!mobile.matches("1\\d{10}")) {
            throw new ApiError(7, "手机号格式不正确");
        }
        return mobile;
    }

    static JsonObject loginAnswer(Store store, JsonObject member) {
        JsonObject answer = new JsonObject();
        answer.addProperty("member_id", Store.str(member, "member_id"));
        answer.addProperty("mobile", Store.str(member, "mobile"));
        answer.addProperty("portrait", Store.str(member, "portrait"));
        return store.out(answer).getAsJsonObject();
    }
}
