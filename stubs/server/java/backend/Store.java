/*
 * The backend stand-in's data, held in memory: the catalogue from seed.json (areas, subjects, courses,
 * lectures, materials, gifts, ...) and what members create at run time (tokens, SMS codes, members,
 * orders, ...). Every handler runs under this object's lock.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class Store {

    private final BackendServer mServer;
    private final SecureRandom mRandom = new SecureRandom();
    /** The seed data; collections in it are changed in place as members act. */
    public JsonObject seed;
    final Set<String> tokens = new HashSet<>();
    /** The last SMS code sent to each "mobile/type". */
    final Map<String, String> smsCodes = new HashMap<>();
    /** The sign-in codes and tokens the WeChat stand-in issued, each naming a WeChat user's openid. */
    final Map<String, String> wxCodes = new HashMap<>();
    /** Files members uploaded (avatars), by their name under files/. */
    final Map<String, byte[]> uploads = new HashMap<>();
    private int mNextId = 1000;

    Store(BackendServer server) {
        mServer = server;
        reset();
    }

    /** Forgets everything members did: the data is the seed again, and no token or code is valid. */
    public synchronized void reset() {
        seed = new JsonParser().parse(new String(resource("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        tokens.clear();
        smsCodes.clear();
        wxCodes.clear();
        uploads.clear();
    }

    static byte[] resource(String name) {
        try (InputStream in = Store.class.getResourceAsStream("/backend/" + name)) {
            return in == null ? null : BackendServer.readAll(in);
        } catch (IOException e) {
            return null;
        }
    }

    /** A seed collection by name. */
    public JsonArray list(String name) {
        return seed.getAsJsonArray(name);
    }

    /** The first record of a collection whose field equals the value, or null. */
    public JsonObject find(String collection, String field, String value) {
        for (JsonElement e : list(collection)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    public List<JsonObject> all(String collection, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(collection)) {
            JsonObject o = e.getAsJsonObject();
            if (value == null || (o.has(field) && o.get(field).getAsString().equals(value))) {
                out.add(o);
            }
        }
        return out;
    }

    public String newId() {
        return String.valueOf(++mNextId);
    }

    /** A new order number: the time to the second, then a new id. */
    public String newOrderSn() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + newId();
    }

    /** How the data writes a time (add_date and the like). */
    static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    /** The time now, as the data writes it. */
    public static String now() {
        return new SimpleDateFormat(DATE_TIME, Locale.CHINA).format(new Date());
    }

    public String newToken() {
        String token = Long.toHexString(mRandom.nextLong()) + Long.toHexString(mRandom.nextLong());
        tokens.add(token);
        return token;
    }

    /** Refuses a request whose access_token this server didn't issue. */
    public void checkToken(BackendServer.Request request) throws BackendServer.ApiError {
        if (!tokens.contains(request.get("access_token"))) {
            throw new BackendServer.ApiError(BackendServer.TOKEN_ERROR, "用户已在别处登录，请重新登录");
        }
    }

    /** The member named by member_id (or memberId); refused when there is none. */
    public JsonObject member(BackendServer.Request request) throws BackendServer.ApiError {
        return member(request, "member_id", request.get("member_id", "memberId"));
    }

    /** The member whose field (member_id, or mobile where the app names it so) has the value; refused when none. */
    public JsonObject member(BackendServer.Request request, String field, String value) throws BackendServer.ApiError {
        checkToken(request);
        JsonObject member = find("members", field, value);
        if (member == null) {
            throw new BackendServer.ApiError(2, "请先登录");
        }
        return member;
    }

    /** Makes and prints (instead of sending) a six-digit SMS code for the mobile and purpose. */
    public String sendSmsCode(String mobile, String type) {
        String code = String.format("%06d", mRandom.nextInt(1000000));
        smsCodes.put(mobile + "/" + type, code);
        System.out.println("[backend] SMS code for " + mobile + " (" + type + "): " + code);
        return code;
    }

    /** The last code sent to the mobile for the purpose, as the member reads it off the message. */
    public String lastSmsCode(String mobile, String type) {
        return smsCodes.get(mobile + "/" + type);
    }

    /** Checks and uses up a code: a code works once. */
    public void useSmsCode(String mobile, String type, String code) throws BackendServer.ApiError {
        String sent = smsCodes.get(mobile + "/" + type);
        if (sent == null || !sent.equals(code)) {
            throw new BackendServer.ApiError(3, "验证码错误");
        }
        smsCodes.remove(mobile + "/" + type);
    }

    /**
     * The code WeChat hands the app when the WeChat user (seed "wx_users") agrees to sign in; it is
     * traded once for the user at sns/oauth2/access_token.
     */
    public String wxCode(String openid) {
        String code = Long.toHexString(mRandom.nextLong());
        wxCodes.put(code, openid);
        return code;
    }

    /** A file served under files/: an upload, else one of the seed's files. */
    synchronized byte[] file(String name) {
        byte[] upload = uploads.get(name);
        return upload != null ? upload : resource("files/" + name);
    }

    /** One page of a list by the request's page (from 1) and pageSize. */
    public <T> List<T> page(List<T> items, BackendServer.Request request, int defaultSize) {
        int size = Math.max(1, request.intParam("pageSize", defaultSize));
        int from = (Math.max(1, request.intParam("page", 1)) - 1) * size;
        return from >= items.size() ? new ArrayList<T>() : items.subList(from, Math.min(items.size(), from + size));
    }

    /** A copy of the record with its "{base}" file addresses pointing at this server. */
    public JsonElement out(JsonElement record) {
        if (record.isJsonPrimitive() && record.getAsJsonPrimitive().isString()) {
            return new JsonPrimitive(record.getAsString().replace("{base}", mServer.url()));
        }
        if (record.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement e : record.getAsJsonArray()) {
                copy.add(out(e));
            }
            return copy;
        }
        if (record.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> e : record.getAsJsonObject().entrySet()) {
                copy.add(e.getKey(), out(e.getValue()));
            }
            return copy;
        }
        return record;
    }

    /** The records as a JSON array for the envelope, with file addresses resolved. */
    public JsonArray out(List<JsonObject> records) {
        JsonArray array = new JsonArray();
        for (JsonObject o : records) {
            array.add(out(o));
        }
        return array;
    }

    public static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }
}
