/*
 * Backend replacement, the calls of the four tabs: the home modules (PRODUCT_HOME 0 with the strip
 * of the user's loans, 2, and 7 with the loan tab's categories and banners or its product list), the home ad
 * (PRODUCT_AD), recommendations, red points (REDPOINT_GROUP), the profile (PROFILE), the VIP level
 * (VIP_INFO), and the permissions the backend wants on the main screen and per scene type
 * (DEVICE_SILENCE, DEVICE_STATUS; encrypted).
 */
package loanbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Serves the tab calls from the catalog data and from each user's in-memory orders, messages and
 * flags in Store, so the home card, the loan strip, the red points and the repayment ads follow
 * whatever status codes the other routes set on those orders.
 */
class TabRoutes {

    static void register(final LoanBackend b) {
        b.route("product/home", c -> {
            String module = c.need("module");
            JsonArray home = b.catalog.modules(module.equals("7") && b.loanList ? "7_list" : module);
            if (home == null) {
                throw new LoanBackend.ApiError(404, "No such module");
            }
            Store.User user = c.user();
            // The home card shows the state of the user's latest order; the strip, the user's loans by status.
            for (JsonElement m : home) {
                if (m.getAsJsonObject().get("type_name").getAsString().equals("estimate_amount")) {
                    for (JsonElement item : m.getAsJsonObject().getAsJsonArray("data")) {
                        item.getAsJsonObject().addProperty("ui_status", cardStatus(user));
                        item.getAsJsonObject().addProperty("submit_more", ReviewRoutes.submitMore(b, user));
                    }
                } else if (m.getAsJsonObject().get("type_name").getAsString().equals("loan_msg")) {
                    m.getAsJsonObject().add("loan_msg_data", loanStrip(user));
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("home", home);
            answer.addProperty("ts", System.currentTimeMillis() / 1000);
            if (user != null) {
                JsonObject vip = new JsonObject();
                vip.addProperty("level", user.vipLevel);
                answer.add("vip_info", vip);
            }
            return answer;
        });
        b.route("product/ad", c -> {
            String module = c.need("module_name");
            Store.User user = c.needUser();
            JsonArray data = new JsonArray();
            // Repayments due come first (ad_type 1, overdue 2); else each ad of the module, once per user.
            for (JsonObject order : user.orders) {
                int status = order.get("status").getAsInt();
                if (status == 509 || status == 213) {
                    JsonObject product = b.catalog.product(order.get("product_id").getAsString());
                    product.addProperty("ad_type", status == 213 ? 2 : 1);
                    data.add(product);
                }
            }
            if (data.size() == 0) {
                for (JsonElement ad : b.catalog.items("ads", new JsonPrimitive("*"))) {
                    String id = ad.getAsJsonObject().get("product_id").getAsString();
                    if (ad.getAsJsonObject().get("module_name").getAsString().equals(module) && user.adsShown.add(id)) {
                        data.add(ad);
                    }
                }
            }
            return LoanBackend.data(data);
        });
        b.route("product/recommend", c -> {
            // The products other than the one shown, best recommended first.
            List<JsonObject> products = sorted(b, "recommend_level");
            JsonArray data = new JsonArray();
            int size = c.param("size") == null ? products.size() : Integer.parseInt(c.param("size"));
            for (JsonObject product : products) {
                if (data.size() < size && !product.get("product_id").getAsString().equals(c.param("id"))) {
                    data.add(product);
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("type_name", c.param("module_name"));
            answer.add("data", data);
            return answer;
        });
        b.route("product/report_recommend", c -> {
            // The products by pass rate; report_status tells whether the user bought the credit report.
            JsonArray data = new JsonArray();
            for (JsonObject product : sorted(b, "avg_pass")) {
                product.add("time_loan", product.get("loan_time"));
                data.add(product);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("report_status", c.needUser().reportBought ? 1 : 0);
            answer.add("data", data);
            return answer;
        });

        b.route("redpoint/group/{}", c -> {
            Store.User user = c.needUser();
            switch (c.rest.get(0)) {
                case "message":
                    return messagePoints(user);
                case "account":
                    return accountPoints(user);
                case "all":
                    JsonObject all = new JsonObject();
                    all.add("message", messagePoints(user));
                    all.add("account", accountPoints(user));
                    return all;
                default:
                    throw new LoanBackend.ApiError(404, "No such group");
            }
        });
        b.route("profiles/profile", c -> {
            Store.User user = c.needUser();
            if (c.param("nickname") != null) {
                user.nickname = c.param("nickname");
            }
            if (c.param("avatar_url") != null) {
                user.avatarUrl = c.param("avatar_url");
            }
            JsonObject profile = new JsonObject();
            profile.addProperty("nickname", user.nickname);
            profile.addProperty("avatar_url", user.avatarUrl);
            return profile;
        });
        b.route("vip/info", c -> {
            Store.User user = c.needUser();
            JsonObject member = new JsonObject();
            member.addProperty("level", user.vipLevel);
            // In this stub the picture named here is drawn by the res route in StartRoutes as a
            // plain coloured 720 by 200 strip, not as artwork showing the level's rights.
            member.addProperty("privilege_img", "res/vip/level" + user.vipLevel + ".png");
            JsonObject answer = new JsonObject();
            answer.addProperty("code", 1);
            answer.addProperty("msg", "OK");
            answer.add("data", member);
            return answer;
        });
        b.route("devicedata/device_status", c -> {
            JsonObject data = new JsonObject();
            data.add("collects", permissions(b, c.need("type")));
            return LoanBackend.data(data);
        });
        b.route("devicedata/device_silence", c -> LoanBackend.data(permissions(b, "silence")));
    }

    /** The permissions of a scene type (or "silence") from the data file; none for other types. */
    private static JsonArray permissions(LoanBackend b, String type) {
        JsonElement permissions = b.catalog.get("permissions").getAsJsonObject().get(type);
        return permissions == null ? new JsonArray() : permissions.getAsJsonArray();
    }

    /** The products, the highest value of a field first. */
    private static List<JsonObject> sorted(LoanBackend b, final String field) {
        List<JsonObject> products = new ArrayList<>();
        for (JsonElement product : b.catalog.items("products", new JsonPrimitive("*"))) {
            products.add(product.getAsJsonObject());
        }
        products.sort((x, y) -> Double.compare(y.get(field).getAsDouble(), x.get(field).getAsDouble()));
        return products;
    }

    /** The home card's ui_status from the latest order: 0 none, 2 in review, 1 approved, 5 funded or repaid, 6 refused. */
    private static int cardStatus(Store.User user) {
        if (user == null || user.orders.isEmpty()) {
            return 0;
        }
        switch (user.orders.get(user.orders.size() - 1).get("status").getAsInt()) {
            case 401:
            case 402:
                return 2;
            case 403:
            case 404:
            case 405:
            case 701:
                return 1;
            case 509:
            case 213:
            case 201:
                return 5;
            case 999:
                return 6;
            default:
                return 0;
        }
    }

    /**
     * The strip of loans (HomeLoanMsgBean): per status shown (213 overdue, 402 in review, 509 to
     * repay, 999 refused) its count, the amount still owed and the orders (AuditListItemModel).
     */
    private static JsonObject loanStrip(Store.User user) {
        JsonArray data = new JsonArray();
        for (int status : new int[]{213, 402, 509, 999}) {
            JsonArray orders = new JsonArray();
            int owed = 0;
            for (JsonObject order : user == null ? new ArrayList<JsonObject>() : user.orders) {
                if (order.get("status").getAsInt() == status) {
                    JsonObject item = new JsonObject();
                    item.addProperty("status", status);
                    item.addProperty("product_id", order.get("product_id").getAsInt());
                    item.add("backend", order.get("backend_id"));
                    orders.add(item);
                    owed += order.has("plan") ? OrderRoutes.sum(OrderRoutes.unpaid(order)) : 0;
                }
            }
            if (orders.size() > 0) {
                JsonObject group = new JsonObject();
                group.addProperty("status", status);
                group.addProperty("count", orders.size());
                group.addProperty("decimal_amount", String.format(Locale.ROOT, "%.2f", owed / 100.0));
                group.addProperty("is_show_point", true);
                group.add("data", orders);
                data.add(group);
            }
        }
        return LoanBackend.data(data);
    }

    private static JsonObject messagePoints(Store.User user) {
        int unread = 0;
        for (JsonObject message : MeRoutes.loanMessages(user).messages) {
            if (!message.get("read").getAsBoolean()) {
                unread++;
            }
        }
        JsonObject points = new JsonObject();
        points.addProperty("message", unread);
        return points;
    }

    /** Order counts by what they wait for: withdrawal, repayment, completion; and refusals. */
    private static JsonObject accountPoints(Store.User user) {
        int withdraw = 0, repay = 0, waitCompleted = 0, refuse = 0;
        for (JsonObject order : user.orders) {
            int status = order.get("status").getAsInt();
            if (status == 403 || status == 404 || status == 405 || status == 701) {
                withdraw++;
            } else if (status == 509 || status == 213) {
                repay++;
            } else if (status == 0) {
                waitCompleted++;
            } else if (status == 999) {
                refuse++;
            }
        }
        JsonObject points = new JsonObject();
        points.addProperty("withdraw", withdraw);
        points.addProperty("repay", repay);
        points.addProperty("wait_completed", waitCompleted);
        points.addProperty("refuse", refuse);
        return points;
    }
}
