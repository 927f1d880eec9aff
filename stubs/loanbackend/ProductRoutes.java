/*
 * Backend replacement, the calls of a product's screens and of applying: the product's detail
 * (PRODUCT_DAI with an id: amounts, terms and rates from catalog.json, the user's VIP level and
 * report; the products recommended instead once the lender refused the user), its protocol, a
 * lender's loan status (LOAN_STATUS: the auth items of catalog.json "backends" with the user's
 * progress, the last order), the order (LOAN_ORDER), the credit-report status and the loan results
 * users share (SHARE_AMOUNT*, with a picture uploaded through OssRoutes).
 */
package loanbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class ProductRoutes {

    static void register(final LoanBackend b) {
        b.route("product/dai/{}", c -> LoanBackend.data(detail(b, product(b, c.rest.get(0)), c.user())));
        b.route("protocol/product/{}/{}", c -> {
            Store.User user = c.user();
            JsonObject protocol = b.catalog.protocol("p_product", null);
            protocol.addProperty("uid", c.rest.get(0));
            protocol.addProperty("privacy_has_agree", user != null && user.agreed.contains(c.rest.get(0)) ? 1 : 0);
            return protocol;
        });
        b.route("loan/status/{}", c -> status(b, c.needUser(), c.rest.get(0)));
        b.route("loan/order", c -> {
            Store.User user = c.needUser();
            JsonObject status = status(b, user, c.need("backend"));
            for (JsonElement item : status.getAsJsonArray("auth")) {
                if (item.getAsJsonObject().get("status").getAsInt() != 10) {
                    throw new LoanBackend.ApiError(400, "Please complete " + item.getAsJsonObject().get("name").getAsString() + " first");
                }
            }
            JsonObject last = lastOrder(user, c.param("backend"));
            if (last != null && last.get("status").getAsInt() != 201 && last.get("status").getAsInt() != 999) {
                throw new LoanBackend.ApiError(400, "You already have a loan with this lender");
            }
            JsonObject product = product(b, status.getAsJsonObject("status").get("stat_id").getAsString());
            int amount = c.param("last_amount") == null ? product.get("amount_max").getAsInt() : Integer.parseInt(c.param("last_amount"));
            JsonArray terms = product.getAsJsonArray("period_list");
            String term = c.param("last_term") == null ? terms.get(terms.size() - 1).getAsString() : c.param("last_term");
            user.addOrder(product, amount * 100, Integer.parseInt(term)).addProperty("status", 401);
            JsonObject answer = new JsonObject();
            answer.addProperty("msg", "Your application for " + amount + " over " + term + " months is in review");
            return answer;
        });
        b.route("creditreport/status", c -> {
            Store.User user = c.needUser();
            JsonObject report = b.catalog.get("report").getAsJsonObject();
            JsonObject answer = new JsonObject();
            answer.addProperty("status", user.reportBought ? 1 : 0);
            answer.addProperty("created_report", user.reportBought ? 1 : 0);
            answer.addProperty("need_auth_name", user.cert.userStatus != 1 && user.cert.userStatus != 2);
            answer.addProperty("vip_level", user.vipLevel);
            // The discount is offered to users who have not bought the report.
            answer.addProperty("show_discount", user.reportBought ? 0 : 1);
            answer.add("right_id", report.get("right_id"));
            answer.add("amount", report.get("discount_price"));
            return answer;
        });
        b.route("shareamount/amount_list", c -> shares(b, c.needUser(), c.need("p_id")));
        b.route("shareamount/share_amount", c -> {
            Store.User user = c.needUser();
            String productId = c.need("product_id");
            product(b, productId);
            JsonObject answer = new JsonObject();
            if (shared(b, user, productId)) {
                answer.addProperty("code", 0);
                answer.addProperty("msg", "You have shared your loan from this product already");
                return answer;
            }
            String image = c.need("image");
            if (!b.store.objects.containsKey(image.replace(b.baseUrl(), ""))) {
                throw new LoanBackend.ApiError(400, "Please upload the picture of your loan");
            }
            JsonObject share = new JsonObject();
            share.addProperty("user", user.id);
            share.addProperty("name", Store.masked(user.phone));
            share.addProperty("amount", Integer.parseInt(c.need("amount")));
            share.addProperty("wait_time", Integer.parseInt(c.need("wait_time")));
            share.addProperty("time", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
            share.addProperty("image", image);
            b.store.shares.computeIfAbsent(productId, k -> new JsonArray()).add(share);
            answer.addProperty("code", 1);
            answer.addProperty("msg", "Thank you for sharing your loan");
            return answer;
        });
    }

    private static JsonObject product(LoanBackend b, String id) {
        JsonObject product = b.catalog.product(id);
        if (product == null) {
            throw new LoanBackend.ApiError(404, "No such product");
        }
        return product;
    }

    /** ProductDetailBean.DataBean of a catalog product for the user (null: not logged in). */
    private static JsonObject detail(LoanBackend b, JsonObject p, Store.User user) {
        double month = Catalog.monthlyRate(p);
        JsonObject d = new JsonObject();
        d.add("id", p.get("product_id"));
        d.add("type", p.get("type"));
        d.add("name", p.get("name"));
        d.add("logo", p.get("logo"));
        d.add("link", p.get("link"));
        d.addProperty("stat_type", "dai");
        d.add("amount_min", p.get("amount_min"));
        d.add("amount_max", p.get("amount_max"));
        d.add("interest_rate", p.get("interest_rate"));
        d.add("interest_rate_type", p.get("interest_rate_type"));
        d.addProperty("interest_rate_min_month", month);
        d.addProperty("interest_rate_min_day", month / 30);
        d.addProperty("per_period_rate", month);
        d.add("annualized_rate", p.get("annualized_rate"));
        d.add("need_idname", p.get("need_idname"));
        d.add("loan_time", p.get("loan_time"));
        d.add("product_company", p.get("tip"));
        d.add("product_source", p.get("name"));
        d.addProperty("fee_calculation_remark", String.format(Locale.US, "Interest %.2f%% a month on the amount borrowed, no other fees", month * 100));
        d.addProperty("avg_pass_remark", p.get("avg_pass").getAsInt() + "% of applications are approved");
        JsonArray terms = new JsonArray();
        if (p.has("period_list")) {
            for (JsonElement term : p.getAsJsonArray("period_list")) {
                terms.add(term.getAsString() + "月");
            }
            d.addProperty("term", p.get("period").getAsString().replace(" months", "月"));
            d.add("term_arr", terms);
        }
        JsonArray conditions = new JsonArray();
        conditions.add("Aged 18 to 55");
        conditions.add(p.has("need_idname") ? "A verified ID card" : "A valid ID card");
        conditions.add("A bank card in your name");
        d.add("condition", conditions);
        int applied = 0;
        for (Store.User u : b.store.users.values()) {
            for (JsonObject order : u.orders) {
                applied += order.get("product_id").equals(p.get("product_id")) ? 1 : 0;
            }
        }
        d.addProperty("apply_count_month", applied);
        if (user != null) {
            JsonObject vip = new JsonObject();
            vip.addProperty("level", user.vipLevel);
            d.add("vip_info", vip);
            d.addProperty("report_status", user.reportBought ? 1 : 0);
            // A user the lender refused gets the products of no lender instead.
            JsonObject last = p.has("backend_id") ? lastOrder(user, p.get("backend_id").getAsString()) : null;
            if (last != null && last.get("status").getAsInt() == 999) {
                JsonArray recommends = new JsonArray();
                for (JsonElement other : b.catalog.items("products", new JsonPrimitive("*"))) {
                    if (!other.getAsJsonObject().get("product_id").equals(p.get("product_id"))
                            && !other.getAsJsonObject().has("backend_id")) {
                        recommends.add(other);
                    }
                }
                d.add("recommends", recommends);
            }
        }
        return d;
    }

    /** ApiAuth: the lender (backend_id) of a product, its auth items with the user's progress and the user's last order there. */
    static JsonObject status(LoanBackend b, Store.User user, String backendId) {
        JsonObject backend = b.catalog.get("backends").getAsJsonObject().getAsJsonObject(backendId);
        if (backend == null) {
            throw new LoanBackend.ApiError(404, "No such lender");
        }
        JsonObject product = b.catalog.productOf(backendId);
        JsonObject status = new JsonObject();
        status.addProperty("backend_id", backendId);
        // The platform's own checks ("jieqiankuaishou") have no product.
        if (product != null) {
            status.add("stat_id", product.get("product_id"));
            status.add("display", product.get("name"));
        }
        status.addProperty("bind_card_type", b.bindCardType(backendId));
        // The user's bank cards (CertRoutes): any saved, and the one bound with this lender.
        status.addProperty("has_bind_list", !user.cert.cards.isEmpty());
        status.addProperty("card_confirmed", user.cert.bound.containsKey(backendId));
        status.addProperty("auth_image", "res/auth/choice.png");
        status.addProperty("no_auth_image", "res/auth/choice_off.png");
        JsonArray auths = new JsonArray();
        for (JsonElement element : backend.getAsJsonArray("auths")) {
            JsonObject item = element.getAsJsonObject().deepCopy();
            String type = item.get("type").getAsString();
            item.addProperty("id", backendId + "_" + type);
            item.addProperty("image", "res/auth/" + type + ".png");
            item.addProperty("auth_image", "res/auth/" + type + ".png");
            item.addProperty("no_auth_image", "res/auth/" + type + "_off.png");
            // The identity item is done once the identity check is final; the others when their routes record them.
            boolean identity = item.get("category").getAsInt() == 1;
            item.addProperty("status", identity ? (user.cert.userStatus == 1 || user.cert.userStatus == 2 ? 10 : 0)
                    : user.auths.getOrDefault(type, 0));
            auths.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("status", status);
        answer.add("auth", auths);
        JsonObject last = lastOrder(user, backendId);
        if (last != null) {
            last = last.deepCopy();
            last.addProperty("backend", backendId);
            last.add("stat_id", last.get("product_id"));
            last.add("repay_type", product.get("repay_type"));
            last.add("display", product.get("name"));
            if (last.get("status").getAsInt() == 999 && !last.has("remark")) {
                last.addProperty("remark", "The lender could not approve your application this time");
            }
            answer.add("last_order", last);
        }
        return answer;
    }

    /** The user's latest order with a lender, null if none. */
    static JsonObject lastOrder(Store.User user, String backendId) {
        JsonObject last = null;
        for (JsonObject order : user.orders) {
            if (order.get("backend_id").getAsString().equals(backendId)) {
                last = order;
            }
        }
        return last;
    }

    private static boolean shared(LoanBackend b, Store.User user, String productId) {
        for (JsonElement share : b.store.shares.getOrDefault(productId, new JsonArray())) {
            if (share.getAsJsonObject().get("user").getAsInt() == user.id) {
                return true;
            }
        }
        return false;
    }

    /** H5LoanListBean: the loans users shared from a product, newest first, and whether this user may share. */
    private static JsonObject shares(LoanBackend b, Store.User user, String productId) {
        JsonArray shares = b.store.shares.getOrDefault(productId, new JsonArray());
        JsonArray list = new JsonArray();
        for (int i = shares.size() - 1; i >= 0; i--) {
            list.add(shares.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("total_share", shares.size());
        data.addProperty("can_share", shared(b, user, productId) ? 0 : 1);
        data.add("repay_info", list);
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 1);
        answer.add("data", data);
        return answer;
    }
}
