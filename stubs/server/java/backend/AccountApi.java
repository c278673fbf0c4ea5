/*
 * The backend stand-in's account endpoints: the client token, SMS codes, logging in, registering,
 * a new password, binding a phone to a WeChat sign-in, the member's centre, profile and avatar, and
 * the version check. It also stands in for WeChat's sign-in API (sns/...), which can't be reached here.
 */
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;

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
            JsonObject answer = loginAnswer(store, member == null ? new JsonObject() : member);
            answer.addProperty("need_bind_mobile", member == null ? 1 : 0);
            return answer;
        });

        server.on("api/procedure/registerApp", r -> {
            store.checkToken(r);
            String mobile = mobile(r);
            if (store.find("members", "mobile", mobile) != null) {
                throw new ApiError(4, "该手机号已注册");
            }
            String password = password(r);
            store.useSmsCode(mobile, "register", r.need("code", "请输入验证码"));
            return loginAnswer(store, newMember(store, mobile, password, "", ""));
        });

        server.on("api/procedure/forgetPass", r -> {
            store.checkToken(r);
            String mobile = mobile(r);
            JsonObject member = store.find("members", "mobile", mobile);
            if (member == null) {
                throw new ApiError(5, "该手机号未注册");
            }
            String password = password(r);
            store.useSmsCode(mobile, "forget", r.need("code", "请输入验证码"));
            member.addProperty("password", password);
            return null;
        });

        // After a WeChat sign-in that needs a phone (checkUnionid): bindMobile binds the WeChat user
        // to the member of a registered phone, bindMobile2 registers the phone for the WeChat user.
        server.on("api/procedure/bindMobile", r -> {
            store.checkToken(r);
            String unionid = unboundUnionid(store, r);
            String mobile = mobile(r);
            JsonObject member = store.find("members", "mobile", mobile);
            if (member == null) {
                throw new ApiError(5, "该手机号未注册");
            }
            if (!Store.str(member, "unionid").isEmpty()) {
                throw new ApiError(8, "该手机号已绑定其他微信");
            }
            store.useSmsCode(mobile, "bind", r.need("code", "请输入验证码"));
            member.addProperty("unionid", unionid);
            if (Store.str(member, "member_name").isEmpty()) {
                member.addProperty("member_name", r.get("nickname"));
            }
            return loginAnswer(store, member);
        });

        server.on("api/procedure/bindMobile2", r -> {
            store.checkToken(r);
            String unionid = unboundUnionid(store, r);
            String mobile = mobile(r);
            if (store.find("members", "mobile", mobile) != null) {
                throw new ApiError(4, "该手机号已注册");
            }
            String password = password(r);
            store.useSmsCode(mobile, "bind", r.need("code", "请输入验证码"));
            return loginAnswer(store, newMember(store, mobile, password, r.get("nickname"), unionid));
        });

        // The profile is looked up by the member's phone, as the app sends it.
        server.on("api/procedure/userDisplay", r -> {
            JsonObject member = store.member(r, "mobile", r.get("mobile"));
            JsonObject answer = new JsonObject();
            for (String field : new String[]{"portrait", "mobile", "member_name", "email", "birth", "zip_code",
                    "is_completed", "address", "location"}) {
                answer.add(field, member.get(field));
            }
            return store.out(answer);
        });

        // The app sends the whole profile on each change; birthday is "Y-M-D", or "0" to keep birth.
        server.on("api/procedure/changeUser", r -> {
            JsonObject member = store.member(r);
            String email = r.get("email").trim();
            if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw new ApiError(1, "邮箱格式不正确");
            }
            long birth;
            try {
                birth = "0".equals(r.get("birthday")) ? Long.parseLong(r.get("birth").trim())
                        : new SimpleDateFormat("yyyy-M-d").parse(r.get("birthday")).getTime() / 1000;
            } catch (ParseException | NumberFormatException e) {
                throw new ApiError(1, "生日格式不正确");
            }
            for (String field : new String[]{"member_name", "zip_code", "location", "address"}) {
                member.addProperty(field, r.get(field).trim());
            }
            member.addProperty("email", email);
            member.addProperty("birth", birth);
            member.addProperty("portrait", r.get("portrait").replace(server.url(), "{base}"));
            boolean completed = birth != 0;
            for (String field : new String[]{"member_name", "email", "zip_code", "location", "address"}) {
                completed &= !Store.str(member, field).isEmpty();
            }
            member.addProperty("is_completed", completed ? 1 : 0);
            return null;
        });

        // The avatar: the uploaded image becomes the member's portrait, served under files/uploads/.
        server.on("api/procedure/upImg", r -> {
            JsonObject member = store.member(r);
            byte[] image = r.file("upfile");
            if (image == null || image.length == 0) {
                throw new ApiError(1, "请选择图片");
            }
            String name = "uploads/" + store.newId() + ".jpg";
            store.uploads.put(name, image);
            member.addProperty("portrait", "{base}files/" + name);
            return store.out(new JsonPrimitive(Store.str(member, "portrait")));
        });

        // Stand-in for WeChat's sign-in API (api.weixin.qq.com, the app's NetConstant.URL_WX): the code
        // WeChat handed the app (Store.wxCode) is traded once for a token of the WeChat user, and the
        // token for the user (seed "wx_users"). Answers are WeChat's plain JSON.
        server.on("sns/oauth2/access_token", r -> {
            // WeChat's endpoint also checks appid and secret and rejects wrong ones; this stub
            // never reads them, so only the code and grant_type decide.
            String openid = store.wxCodes.remove(r.get("code"));
            if (openid == null || !"authorization_code".equals(r.get("grant_type"))) {
                return wxError(40029, "invalid code");
            }
            String token = Long.toHexString(System.nanoTime()) + r.get("code");
            store.wxCodes.put(token, openid);
            JsonObject answer = new JsonObject();
            answer.addProperty("access_token", token);
            answer.addProperty("expires_in", 7200);
            // WeChat returns a refresh token that renews the access token; this stub's is always
            // empty.
            answer.addProperty("refresh_token", "");
            answer.addProperty("openid", openid);
            answer.addProperty("scope", "snsapi_userinfo");
            return new BackendServer.Raw(answer);
        });

        server.on("sns/userinfo", r -> {
            JsonObject user = store.find("wx_users", "openid", r.get("openid"));
            if (user == null || !r.get("openid").equals(store.wxCodes.get(r.get("access_token")))) {
                return wxError(40001, "invalid credential");
            }
            return new BackendServer.Raw(store.out(user));
        });

        server.on("api/procedure/userCenter", r -> {
            JsonObject member = store.member(r);
            String id = Store.str(member, "member_id");
            JsonObject answer = new JsonObject();
            answer.addProperty("portrait", Store.str(member, "portrait"));
            answer.addProperty("name", Store.str(member, "member_name"));
            answer.addProperty("mailCount", unread(store, id));
            answer.addProperty("dataCount", String.valueOf(store.all("downloads", "member_id", id).size()));
            answer.addProperty("courseCount", String.valueOf(store.all("member_courses", "member_id", id).size()));
            answer.addProperty("couponCount", String.valueOf(CommerceApi.coupons(store, member).size()));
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

    /** The number of the member's messages not yet read. */
    static int unread(Store store, String memberId) {
        int unread = 0;
        for (JsonObject mail : store.all("messages", "member_id", memberId)) {
            unread += "0".equals(Store.str(mail, "is_read")) ? 1 : 0;
        }
        return unread;
    }

    /** The request's password, refused unless it is 6-12 characters long (trimmed, as the app counts). */
    static String password(Request r) throws ApiError {
        String password = r.need("password", "请输入密码");
        if (password.length() < 6 || password.length() > 12) {
            throw new ApiError(9, "请输入6-12位密码");
        }
        return r.get("password");
    }

    /** The WeChat user's unionid of a bind request, refused when it already names a member. */
    static String unboundUnionid(Store store, Request r) throws ApiError {
        String unionid = r.need("unionid", "微信授权失败");
        if (store.find("members", "unionid", unionid) != null) {
            throw new ApiError(8, "该微信已绑定手机号");
        }
        return unionid;
    }

    static BackendServer.Raw wxError(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("errcode", code);
        error.addProperty("errmsg", message);
        return new BackendServer.Raw(error);
    }

    static JsonObject newMember(Store store, String mobile, String password, String name, String unionid) {
        JsonObject member = new JsonObject();
        member.addProperty("member_id", store.newId());
        member.addProperty("mobile", mobile);
        member.addProperty("password", password);
        member.addProperty("member_name", name);
        member.addProperty("portrait", "");
        member.addProperty("email", "");
        member.addProperty("zip_code", "");
        member.addProperty("birth", 0);
        member.addProperty("location", "");
        member.addProperty("address", "");
        member.addProperty("is_completed", 0);
        member.addProperty("gold", "0");
        member.addProperty("unionid", unionid);
        store.list("members").add(member);
        return member;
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
