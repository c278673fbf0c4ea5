/*
 * The backend stand-in's rewards and message endpoints: the member's gold-coin ledger and balance,
 * the gift mall (sorts, gifts, redeeming a gift for coins and ordering it to an address or a campus),
 * recommending a friend, and the member's messages with their read flags.
 * A member's balance is its "gold"; every change of it is a "point_logs" entry.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.BackendServer.ApiError;

/**
 * Each endpoint is a lambda registered by path. Most first resolve the member through the token
 * check, then read or change the shared seed collections in place, so a redemption's stock and
 * gold changes, the redemptions entry that a later order claims, and the message it posts all last
 * until Store.reset.
 */
class RewardsApi {

    static void register(BackendServer server) {
        Store store = server.store;

        server.on("api/procedure/pointList", r -> {
            JsonObject member = store.member(r);
            List<JsonObject> logs = store.all("point_logs", "member_id", Store.str(member, "member_id"));
            // all returns records in stored order, so reversing it puts the newest ledger entry
            // first.
            Collections.reverse(logs);
            return store.out(store.page(logs, r, 10));
        });

        server.on("api/procedure/getMyOnly", r -> {
            JsonObject member = store.member(r);
            JsonObject answer = new JsonObject();
            answer.addProperty("only", gold(member) + "");
            return answer;
        });

        server.on("api/procedure/giftSort", r -> {
            store.checkToken(r);
            return store.list("gift_sorts");
        });

        // The gifts of a sort (all when none is given), one page of them as an object keyed by
        // commodity_id, with the number of all matching gifts under "count".
        server.on("api/procedure/giftList", r -> {
            store.checkToken(r);
            List<JsonObject> gifts = new ArrayList<>();
            for (JsonObject gift : store.all("gifts", null, null)) {
                if (CatalogueApi.matches(gift, "position_id", r.get("position_id"))) {
                    gifts.add(gift);
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("count", gifts.size());
            for (JsonObject gift : store.page(gifts, r, 5)) {
                answer.add(Store.str(gift, "commodity_id"), store.out(gift));
            }
            return answer;
        });

        server.on("api/procedure/findCommodity", r -> {
            store.checkToken(r);
            return store.out(gift(store, r.get("commodityId", "commodity_id")));
        });

        // Spends the gift's own price (not the news_gold the app sends) and one of its stock; the
        // gift then waits in "redemptions" for its order (addGiftOrder).
        server.on("api/procedure/redeemGift", r -> {
            JsonObject member = store.member(r);
            JsonObject gift = gift(store, r.get("commodity_id", "commodityId"));
            int price = Integer.parseInt(Store.str(gift, "news_gold"));
            if (gift.get("stock").getAsInt() <= 0) {
                throw new ApiError(21, "库存不足");
            }
            if (gold(member) < price) {
                throw new ApiError(22, "金币不足，兑换需要" + price + "金币");
            }
            String memberId = Store.str(member, "member_id");
            gift.addProperty("stock", gift.get("stock").getAsInt() - 1);
            addScore(store, member, "兑换礼品：" + Store.str(gift, "title"), -price);
            JsonObject redemption = new JsonObject();
            redemption.addProperty("redeem_id", store.newId());
            redemption.addProperty("member_id", memberId);
            redemption.addProperty("commodity_id", Store.str(gift, "commodity_id"));
            redemption.addProperty("order_sn", "");
            redemption.addProperty("add_date", Store.now());
            store.list("redemptions").add(redemption);
            message(store, memberId, 2, "金币消费", "兑换礼品“" + Store.str(gift, "title") + "”，消费" + price + "金币。");
            return "兑换成功";
        });

        server.on("api/procedure/findCampus", r -> {
            store.checkToken(r);
            return store.list("campuses");
        });

        // Orders a redeemed gift: type "1" ships it to the member's address, type "0" leaves it
        // for pick-up at a campus. The order is a gift order (is_type 2) of the member's orders.
        server.on("api/procedure/addGiftOrder", r -> {
            JsonObject member = store.member(r);
            String memberId = Store.str(member, "member_id");
            JsonObject gift = gift(store, r.get("commodityId", "commodity_id"));
            JsonObject redemption = null;
            for (JsonObject o : store.all("redemptions", "member_id", memberId)) {
                // Takes the first redemption of this gift that has no order yet (empty order_sn);
                // setting its order_sn below marks it used, so each redemption backs one order.
                if (Store.str(o, "commodity_id").equals(Store.str(gift, "commodity_id")) && Store.str(o, "order_sn").isEmpty()) {
                    redemption = o;
                    break;
                }
            }
            if (redemption == null) {
                throw new ApiError(23, "请先兑换该礼品");
            }
            String type = r.get("type");
            JsonObject address = null;
            // An address is required for both types; for pick-up it still supplies the consignee
            // and phone.
            for (JsonObject a : store.all("addresses", "member_id", memberId)) {
                if (Store.str(a, "user_address_id").equals(r.get("addressId"))) {
                    address = a;
                }
            }
            if (address == null) {
                throw new ApiError(24, "请选择收货地址");
            }
            String campus = r.get("campus");
            if ("0".equals(type)) {
                if (store.find("campuses", "campus_name", campus) == null) {
                    throw new ApiError(25, "请先选择校区");
                }
            } else if (!"1".equals(type)) {
                throw new ApiError(26, "请选择领取方式");
            }
            JsonObject order = new JsonObject();
            order.addProperty("order_sn", store.newOrderSn());
            order.addProperty("member_id", memberId);
            order.addProperty("product_id", Store.str(gift, "commodity_id"));
            order.addProperty("product_name", Store.str(gift, "title"));
            order.addProperty("product_img", Store.str(gift, "cover"));
            order.addProperty("product_amount", Store.str(gift, "news_gold"));
            order.addProperty("coupon_amount", "0");
            order.addProperty("order_amount", Store.str(gift, "news_gold"));
            order.addProperty("order_status", "1");
            order.addProperty("status_name", "1".equals(type) ? "待发货" : "待领取");
            order.addProperty("add_date", Store.now());
            order.addProperty("is_type", 2);
            order.addProperty("express", "");
            order.addProperty("express_number", "");
            order.addProperty("consignee", Store.str(address, "consignee"));
            order.addProperty("contact_phone", Store.str(address, "contact_phone"));
            order.addProperty("address", "1".equals(type) ? CommerceApi.fullAddress(address) : "到校领取：" + campus);
            order.addProperty("remark", r.get("remark"));
            store.list("orders").add(order);
            redemption.addProperty("order_sn", Store.str(order, "order_sn"));
            return store.out(order);
        });

        // The recommending member names itself by its mobile; a phone is recommended once, and
        // never one that is a member already.
        server.on("api/procedure/recommendUser", r -> {
            JsonObject member = store.member(r, "mobile", r.get("mobile"));
            String passive = r.need("passive", "手机号不可为空").trim();
            if (!passive.matches("1[3-9]\\d{9}")) {
                throw new ApiError(7, "手机号格式不正确，请重新输入");
            }
            if (store.find("members", "mobile", passive) != null) {
                throw new ApiError(27, "该手机号已注册");
            }
            if (store.find("recommendations", "passive", passive) != null) {
                throw new ApiError(28, "该手机号已被推荐");
            }
            JsonObject recommendation = new JsonObject();
            recommendation.addProperty("member_id", Store.str(member, "member_id"));
            recommendation.addProperty("mobile", Store.str(member, "mobile"));
            recommendation.addProperty("passive", passive);
            recommendation.addProperty("add_date", Store.now());
            store.list("recommendations").add(recommendation);
            return "推荐成功";
        });

        server.on("api/procedure/noticeList", r -> {
            JsonObject member = store.member(r);
            List<JsonObject> mails = new ArrayList<>();
            for (JsonObject mail : store.all("messages", "member_id", Store.str(member, "member_id"))) {
                if (Store.str(mail, "is_type").equals(r.get("is_type"))) {
                    mails.add(mail);
                }
            }
            mails.sort((a, b) -> Store.str(b, "add_date").compareTo(Store.str(a, "add_date")));
            return store.out(store.page(mails, r, 30));
        });

        server.on("api/procedure/noticeCount", r -> {
            JsonObject member = store.member(r);
            // Counts unread mails by is_type 0, 1 and 2; a mail of any other type is skipped.
            int[] unread = new int[3];
            for (JsonObject mail : store.all("messages", "member_id", Store.str(member, "member_id"))) {
                int type = mail.get("is_type").getAsInt();
                if (type >= 0 && type < 3 && mail.get("is_read").getAsInt() == 0) {
                    unread[type]++;
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("noticCount", unread[0]);
            answer.addProperty("courseCount", unread[1]);
            answer.addProperty("pointCount", unread[2]);
            return answer;
        });

        server.on("api/procedure/noticeRead", r -> {
            JsonObject member = store.member(r);
            for (JsonObject mail : store.all("messages", "member_id", Store.str(member, "member_id"))) {
                // Only this member's mails are searched, so a mail_id of another member gives
                // error 29.
                if (Store.str(mail, "mail_id").equals(r.get("mailId", "mail_id"))) {
                    mail.addProperty("is_read", 1);
                    return null;
                }
            }
            throw new ApiError(29, "消息不存在");
        });
    }

    static JsonObject gift(Store store, String commodityId) throws ApiError {
        JsonObject gift = store.find("gifts", "commodity_id", commodityId);
        if (gift == null) {
            throw new ApiError(20, "礼品不存在");
        }
        return gift;
    }

    static int gold(JsonObject member) {
        String gold = Store.str(member, "gold");
        // A missing or null gold field counts as 0.
        return gold.isEmpty() ? 0 : Integer.parseInt(gold);
    }

    /** Changes the member's balance by score and writes the change into its ledger. */
    static void addScore(Store store, JsonObject member, String name, int score) {
        member.addProperty("gold", String.valueOf(gold(member) + score));
        JsonObject log = new JsonObject();
        log.addProperty("log_id", store.newId());
        log.addProperty("member_id", Store.str(member, "member_id"));
        log.addProperty("point_name", name);
        log.addProperty("add_date", Store.now());
        log.addProperty("score", String.valueOf(score));
        store.list("point_logs").add(log);
    }

    static void message(Store store, String memberId, int type, String title, String synopsis) {
        JsonObject mail = new JsonObject();
        mail.addProperty("member_id", memberId);
        mail.addProperty("mail_id", store.newId());
        mail.addProperty("title", title);
        mail.addProperty("synopsis", synopsis);
        mail.addProperty("add_date", Store.now());
        mail.addProperty("is_read", 0);
        mail.addProperty("is_type", type);
        store.list("messages").add(mail);
    }
}
