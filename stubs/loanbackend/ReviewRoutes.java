/*
 * Backend replacement, the calls of refusals, checks and the loan lists: the refused orders, the
 * second review a lender offers after a refusal (loan/refuse_recommend), the platform's credit
 * evaluation (fenqi/user_auth), why a lender stops the user (loan/block_tip), the steps of applying
 * to several lenders at once (fenqi/flow: the questions of catalog.json "tags", the checks, the
 * platform's authorisations, the applications), the product list (PRODUCT_DAI
 * without an id: filtered by the fields sent, with the list's ads, or the products recommended for
 * the answers of the questionnaire).
 */
package loanbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class ReviewRoutes {

    static void register(final LoanBackend b) {
        b.route("loan/refused_list", c -> {
            JsonArray data = new JsonArray();
            for (JsonObject order : c.needUser().orders) {
                if (order.get("status").getAsInt() == 999) {
                    JsonObject product = b.catalog.product(order.get("product_id").getAsString());
                    JsonObject refused = new JsonObject();
                    refused.add("id", order.get("id"));
                    refused.add("backend", order.get("backend_id"));
                    refused.add("logo", product.get("logo"));
                    refused.add("display", product.get("name"));
                    refused.add("avg_amount", order.get("amount"));
                    // A refused applicant may apply to the lender again 30 days after applying.
                    refused.addProperty("freeze_remark", "Apply again from " + new SimpleDateFormat("yyyy-MM-dd", Locale.US)
                            .format(new Date((order.get("created").getAsLong() + 30 * OrderRoutes.DAY) * 1000)));
                    data.add(refused);
                }
            }
            return LoanBackend.data(data);
        });
        b.route("loan/refuse_recommend", c -> {
            Store.User user = c.needUser();
            List<String> refused = new ArrayList<>();
            for (JsonObject order : user.orders) {
                if (order.get("status").getAsInt() == 999) {
                    refused.add(order.get("backend_id").getAsString());
                }
            }
            // The second review is offered by the best recommended lender that has not refused the user.
            JsonObject offer = null;
            for (JsonElement product : b.catalog.items("products", new JsonPrimitive("*"))) {
                JsonObject p = product.getAsJsonObject();
                if (p.has("backend_id") && !refused.contains(p.get("backend_id").getAsString())
                        && (offer == null || p.get("recommend_level").getAsInt() > offer.get("recommend_level").getAsInt())) {
                    offer = p;
                }
            }
            JsonObject answer = offer == null ? new JsonObject() : ProductRoutes.status(b, user, offer.get("backend_id").getAsString());
            answer.remove("last_order");
            // The lender that refused: the one asked about, else the latest to refuse.
            String lender = refused.contains(c.param("backend")) ? c.param("backend") : refused.isEmpty() ? null : refused.get(refused.size() - 1);
            if (lender != null) {
                JsonObject refusedBackend = new JsonObject();
                refusedBackend.addProperty("backend_id", lender);
                refusedBackend.add("display", b.catalog.productOf(lender).get("name"));
                answer.add("refused_backend", refusedBackend);
            }
            return answer;
        });
        b.route("fenqi/user_auth", c -> {
            // The platform's credit evaluation: its checks (catalog.json "backends"), those to choose
            // from as one row, done when one of them is; each row done adds to the amount.
            Store.User user = c.needUser();
            JsonArray auth = new JsonArray();
            JsonObject choice = null;
            for (JsonElement element : ProductRoutes.status(b, user, "jieqiankuaishou").getAsJsonArray("auth")) {
                JsonObject item = element.getAsJsonObject();
                if (item.get("position").getAsInt() == 0) {
                    auth.add(item);
                    continue;
                }
                if (choice == null) {
                    choice = item.deepCopy();
                    choice.addProperty("type", "nchoice1");
                    choice.addProperty("name", "Authorisations");
                    choice.addProperty("desc", "One of your records");
                    auth.add(choice);
                }
                if (rank(item) > rank(choice)) {
                    choice.add("status", item.get("status"));
                }
            }
            int done = 0;
            int toDo = 0;
            for (JsonElement item : auth) {
                int status = item.getAsJsonObject().get("status").getAsInt();
                done += status == 10 ? 1 : 0;
                toDo += status != 10 && status != 2 ? 1 : 0;
            }
            JsonObject answer = new JsonObject();
            // 3 the identity failed for good, 10 all done, 1 the rest in review, 2 checks to do.
            answer.addProperty("auth_status", user.cert.userStatus == 2 ? 3 : done == auth.size() ? 10 : toDo == 0 ? 1 : 2);
            answer.addProperty("auth_amount", done * b.catalog.get("evaluation").getAsJsonObject().get("amount_per_item").getAsInt());
            answer.add("auth", auth);
            return answer;
        });
        b.route("loan/block_tip", c -> {
            // Why the lender stops the user at a step (block_type), when it tells.
            JsonElement tip = b.catalog.get("block_tips").getAsJsonObject().get(c.need("block_type"));
            JsonObject answer = new JsonObject();
            if (tip != null) {
                JsonObject product = b.catalog.productOf(c.param("backend_id"));
                JsonObject data = tip.getAsJsonObject();
                data.addProperty("content", String.format(data.get("content").getAsString(), product == null ? "The lender" : product.get("name").getAsString()));
                answer.add("data", data);
            }
            return answer;
        });
        b.route("product/refuse_buttonbanner", c -> {
            // During a second review the VIP banner (what VIP would have paid back for the refusals), else the report's.
            Store.User user = c.needUser();
            int refusals = 0;
            for (JsonObject order : user.orders) {
                refusals += order.get("status").getAsInt() == 999 ? 1 : 0;
            }
            JsonObject banner = new JsonObject();
            boolean review = "1".equals(c.param("is_review"));
            banner.addProperty("type", review ? 10 : 9);
            banner.addProperty("name", review ? "VIP refusal cover" : "Your credit report");
            banner.addProperty("logo", review ? "res/banner/vip.png" : "res/banner/report.png");
            banner.addProperty("tip", review ? "VIP pays you back 50.0 for each refused application" : "See in your credit report what lenders look at");
            banner.addProperty("recommend_level", user.vipLevel);
            banner.addProperty("jupei_amount", refusals * 5000);
            banner.addProperty("remain_amount", String.valueOf(refusals * 5000));
            JsonArray data = new JsonArray();
            data.add(banner);
            return LoanBackend.data(data);
        });
        b.route("fenqi/flow/{}", c -> {
            // The next step of applying to several lenders at once, from where the user is.
            Store.User user = c.needUser();
            int state;
            if (user.tags.isEmpty()) {
                state = 0;
            } else if (user.cert.userStatus != 1 && user.cert.userStatus != 2) {
                state = 11;
            } else if (user.auths.getOrDefault("profile", 0) != 10) {
                state = 15;
            } else if (user.auths.getOrDefault("bankcard", 0) != 10) {
                state = 17;
            } else {
                state = authorisations(b, user).get("submit_status").getAsInt() != 2 ? 19 : 21;
            }
            JsonObject data = new JsonObject();
            data.addProperty("state", state);
            JsonObject answer = new JsonObject();
            answer.addProperty("code", 1);
            answer.add("data", data);
            return answer;
        });
        b.route("fenqi/tag_collect", c -> {
            Store.User user = c.needUser();
            JsonArray tags = b.catalog.get("tags").getAsJsonArray();
            JsonObject answer = new JsonObject();
            answer.addProperty("code", 1);
            if (!c.exchange.getRequestMethod().equals("POST")) {
                answer.add("data", tags);
                return answer;
            }
            for (JsonElement tag : tags) {
                JsonObject question = tag.getAsJsonObject();
                if (!question.getAsJsonArray("choices").contains(new JsonPrimitive(String.valueOf(c.param(question.get("name").getAsString()))))) {
                    throw new LoanBackend.ApiError(400, "Please answer: " + question.get("title").getAsString());
                }
            }
            for (JsonElement tag : tags) {
                String name = tag.getAsJsonObject().get("name").getAsString();
                user.tags.put(name, c.param(name));
            }
            answer.addProperty("msg", "Saved");
            return answer;
        });
        b.route("fenqi/auth_list", c -> authorisations(b, c.needUser()));
        b.route("fenqi/bulk_submit", c -> {
            // An application to each lender the user has no loan in progress with.
            Store.User user = c.needUser();
            List<String> lenders = new ArrayList<>();
            for (JsonElement product : b.catalog.items("products", new JsonPrimitive("*"))) {
                JsonObject p = product.getAsJsonObject();
                if (p.has("backend_id") && !inProgress(user, p.get("backend_id").getAsString())) {
                    JsonArray terms = p.getAsJsonArray("period_list");
                    user.addOrder(p, p.get("avg_amount").getAsInt() * 100, terms.get(terms.size() - 1).getAsInt()).addProperty("status", 401);
                    lenders.add(p.get("backend_id").getAsString());
                }
            }
            // 1 one application (its lender's audit), 2 several (the audit list), 0 none.
            JsonObject data = new JsonObject();
            data.addProperty("status", Math.min(lenders.size(), 2));
            data.addProperty("backend", lenders.isEmpty() ? null : lenders.get(0));
            JsonObject answer = new JsonObject();
            answer.addProperty("code", 1);
            answer.add("data", data);
            return answer;
        });
        b.route("product/dai", c -> {
            List<JsonObject> products = new ArrayList<>();
            for (JsonElement product : b.catalog.items("products", new JsonPrimitive("*"))) {
                if (matches(product.getAsJsonObject(), c.params)) {
                    products.add(product.getAsJsonObject());
                }
            }
            if (c.param("recomment") != null) {
                products.sort((x, y) -> y.get("recommend_level").getAsInt() - x.get("recommend_level").getAsInt());
            }
            JsonArray data = new JsonArray();
            products.forEach(data::add);
            JsonObject answer = new JsonObject();
            answer.add("data", data);
            if (c.param("with_module") != null) {
                JsonObject module = b.catalog.get(c.param("with_module")).getAsJsonObject();
                JsonArray ads = new JsonArray();
                for (JsonElement ad : b.catalog.items("ads", new JsonPrimitive("*"))) {
                    if (ad.getAsJsonObject().get("module_name").getAsString().equals(c.param("with_module"))) {
                        ads.add(ad);
                    }
                }
                module.add("data", ads);
                answer.add(c.param("with_module"), module);
            }
            return answer;
        });
    }

    /** Whether the user may apply to more lenders: one application made, a lender without one in progress left. */
    static boolean submitMore(LoanBackend b, Store.User user) {
        if (user == null || user.orders.isEmpty()) {
            return false;
        }
        for (JsonElement product : b.catalog.items("products", new JsonPrimitive("*"))) {
            JsonObject p = product.getAsJsonObject();
            if (p.has("backend_id") && !inProgress(user, p.get("backend_id").getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** Whether the user has an order with the lender that is neither repaid (201) nor refused (999). */
    private static boolean inProgress(Store.User user, String backendId) {
        for (JsonObject order : user.orders) {
            int status = order.get("status").getAsInt();
            if (order.get("backend_id").getAsString().equals(backendId) && status != 201 && status != 999) {
                return true;
            }
        }
        return false;
    }

    /** The platform's authorisations to choose from (ApiAuth): submit_status 2 one done, 1 one in review, 0 none. */
    private static JsonObject authorisations(LoanBackend b, Store.User user) {
        JsonArray auth = new JsonArray();
        int best = -1;
        for (JsonElement item : ProductRoutes.status(b, user, "jieqiankuaishou").getAsJsonArray("auth")) {
            if (item.getAsJsonObject().get("position").getAsInt() == 1) {
                auth.add(item);
                best = Math.max(best, rank(item.getAsJsonObject()));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("auth", auth);
        answer.addProperty("submit_status", best == 2 ? 2 : best == 1 ? 1 : 0);
        return answer;
    }

    /** How far a check got: not started (-1), failed, in review, done. */
    private static int rank(JsonObject item) {
        return Arrays.asList(11, 2, 10).indexOf(item.get("status").getAsInt());
    }

    /**
     * Whether a product fits the fields sent: "x_gte" / "x_lte" bound its number x, "amount" ("min-max",
     * or "min" for at least) must overlap its amount range, any other field it has must be equal.
     */
    private static boolean matches(JsonObject product, Map<String, String> params) {
        for (Map.Entry<String, String> param : params.entrySet()) {
            String key = param.getKey();
            String field = key.replaceFirst("_(gte|lte)$", "");
            if (key.equals("amount")) {
                String[] range = param.getValue().split("-");
                if (product.get("amount_max").getAsDouble() < Double.parseDouble(range[0])
                        || range.length > 1 && product.get("amount_min").getAsDouble() > Double.parseDouble(range[1])) {
                    return false;
                }
            } else if (!field.equals(key)) {
                double value = product.has(field) ? product.get(field).getAsDouble() : 0;
                if (key.endsWith("_gte") ? value < Double.parseDouble(param.getValue()) : value > Double.parseDouble(param.getValue())) {
                    return false;
                }
            } else if (product.has(key) && !product.get(key).getAsString().equals(param.getValue())) {
                return false;
            }
        }
        return true;
    }
}
