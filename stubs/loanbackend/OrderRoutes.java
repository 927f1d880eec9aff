/*
 * Backend replacement, the orders after applying: the order centre's lists (loan/wait_completed,
 * loan/wait_loan), confirming a loan (loan/to_confirm with the repayment trial for the amount and
 * term chosen, loan/openaccount, loan/sign, loan/confirm and the fund SMS code, loan/vcode), the
 * lender's decisions (LoanBackend.decide), the repayment plans of funded orders
 * (loan/pending_repay, loan/repay_detail), repaying (loan/repay and the repay SMS code), the
 * repayment history (loan/repay_record), the report and VIP pay orders (charge/conf, vip/pay,
 * vip/report_pay, their verify calls; LoanBackend.payNotify), and the test screens' login
 * (mock/test_backend).
 */
package loanbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

class OrderRoutes {
    /** A day in seconds. */
    static final long DAY = 24 * 3600;

    static void register(final LoanBackend b) {
        b.route("loan/wait_completed", c -> centre(b, c.needUser(), false));
        b.route("loan/wait_loan", c -> centre(b, c.needUser(), true));

        b.route("loan/to_confirm/{}", c -> {
            JsonObject order = order(c.needUser(), c.rest.get(0), 403, 404, 405);
            JsonObject product = b.catalog.product(order.get("product_id").getAsString());
            int min = product.get("amount_min").getAsInt() * 100;
            int max = order.get("approved").getAsInt();
            // A trial: the amount (whole units) and the term the user chose.
            if (c.param("amount") != null) {
                int amount = Integer.parseInt(c.param("amount")) * 100;
                if (amount < min || amount > max) {
                    throw new LoanBackend.ApiError(400, "Choose an amount from " + min / 100 + " to " + max / 100);
                }
                order.addProperty("amount", amount);
                if (c.param("term") != null) {
                    order.addProperty("term", Integer.parseInt(c.param("term")));
                }
            }
            JsonObject conclusion = new JsonObject();
            conclusion.addProperty("min_amount", min);
            conclusion.addProperty("max_amount", max);
            conclusion.addProperty("first_amount", order.get("amount").getAsInt());
            conclusion.addProperty("range_amount", 10000);
            conclusion.addProperty("order_no", order.get("id").getAsString());
            JsonArray terms = new JsonArray();
            for (JsonElement period : product.getAsJsonArray("period_list")) {
                JsonObject term = new JsonObject();
                term.addProperty("term", period.getAsInt());
                term.addProperty("display", period.getAsInt() == order.get("term").getAsInt() ? 2 : 1);
                terms.add(term);
            }
            JsonObject approved = new JsonObject();
            approved.add("term_type", terms);
            approved.addProperty("input_amount", 0);
            approved.add("conclusion", conclusion);
            approved.add("trial_result", trial(product, order, plan(product, order, System.currentTimeMillis() / 1000)));
            return LoanBackend.data(approved);
        });
        // Opening the account (405) leads to the confirmation with a code (404); signing an approved
        // order (403) sends it to the second audit (701). Either call takes whichever step is due.
        LoanBackend.Handler step = c -> {
            JsonObject order = order(c.needUser(), c.rest.get(0), 403, 405);
            order.addProperty("status", order.get("status").getAsInt() == 405 ? 404 : 701);
            return sign(order, 0, "", null);
        };
        b.route("loan/openaccount/{}", step);
        b.route("loan/sign/{}", step);
        b.route("loan/confirm/{}", c -> {
            Store.User user = c.needUser();
            JsonObject order = order(user, c.rest.get(0), 403, 404, 405);
            if (order.get("status").getAsInt() != 404) {
                return sign(order, 0, "", null);
            }
            return sign(order, 1, sendCode(b, user, "fund"), Store.masked(user.phone));
        });
        b.route("loan/vcode/{}", c -> {
            Store.User user = c.needUser();
            String kind = c.need("code_type");
            if (!b.store.checkCode(user.phone, kind, c.need("code"))) {
                throw new LoanBackend.ApiError(400, "The code is wrong or has expired");
            }
            if (kind.equals("repay")) {
                return repay(order(user, c.rest.get(0), 509, 213), "all".equals(c.param("num")));
            }
            JsonObject order = order(user, c.rest.get(0), 404);
            order.addProperty("status", 701);
            return sign(order, 0, "", null);
        });

        b.route("loan/pending_repay", c -> {
            JsonArray data = new JsonArray();
            for (JsonObject order : c.needUser().orders) {
                int status = order.get("status").getAsInt();
                if (status == 509 || status == 213) {
                    data.add(pending(b, order));
                }
            }
            return LoanBackend.data(data);
        });
        b.route("loan/repay_detail", c -> {
            JsonObject order = order(c.needUser(), c.need("backend_id"), 509, 213);
            JsonObject product = b.catalog.product(order.get("product_id").getAsString());
            JsonArray unpaid = unpaid(order);
            JsonObject next = unpaid.get(0).getAsJsonObject();
            JsonObject detail = new JsonObject();
            detail.add("name", product.get("name"));
            detail.add("logo", product.get("logo"));
            detail.addProperty("term_name", "Term " + next.get("term").getAsInt());
            detail.addProperty("all_term", String.valueOf(order.getAsJsonArray("plan").size()));
            detail.addProperty("term", next.get("term").getAsString());
            detail.addProperty("repay_time", next.get("due").getAsInt());
            detail.addProperty("all_amount", sum(unpaid));
            detail.addProperty("repay_amount", "1".equals(c.param("repay_type")) ? sum(unpaid) : owed(next));
            detail.add("loan_time", order.get("loan_time"));
            return LoanBackend.data(detail);
        });
        // A native repayment (repay_type 0) is confirmed with a code; the others are taken at once.
        b.route("loan/repay/{}", c -> {
            Store.User user = c.needUser();
            JsonObject order = order(user, c.rest.get(0), 509, 213);
            if (order.get("repay_type").getAsInt() != 0) {
                return repay(order, "all".equals(c.param("num")));
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("next_step", 1);
            answer.addProperty("msg", sendCode(b, user, "repay"));
            answer.addProperty("number", Store.masked(user.phone));
            return answer;
        });
        b.route("loan/repay_record", c -> {
            JsonArray data = new JsonArray();
            for (JsonObject order : c.needUser().orders) {
                if (order.get("status").getAsInt() == 201) {
                    JsonArray plans = new JsonArray();
                    int paid = 0;
                    for (JsonElement t : order.getAsJsonArray("plan")) {
                        JsonObject term = t.getAsJsonObject();
                        JsonObject plan = new JsonObject();
                        plan.addProperty("term_name", "Term " + term.get("term").getAsInt());
                        plan.addProperty("repay_amount", owed(term));
                        plan.add("repaid_time", term.get("paid"));
                        plans.add(plan);
                        paid += owed(term);
                    }
                    JsonObject record = new JsonObject();
                    record.add("name", b.catalog.product(order.get("product_id").getAsString()).get("name"));
                    record.addProperty("status", order.get("settled").getAsBoolean() ? 0 : 1);
                    record.add("loan_time", order.get("loan_time"));
                    record.add("repaid_time", order.get("repaid_time"));
                    record.addProperty("repaid_amount", paid);
                    record.add("repay_plans", plans);
                    data.add(record);
                }
            }
            return LoanBackend.data(data);
        });

        b.route("charge/conf", c -> b.catalog.get("pay_ways"));
        b.route("vip/pay", c -> payOrder(c, "vip"));
        b.route("vip/report_pay", c -> payOrder(c, "report"));
        b.route("vip/pay/verify", c -> verify(c.needUser(), "vip"));
        b.route("vip/report_pay/verify", c -> verify(c.needUser(), "report"));

        // The test screens' login: the session of a known user (user_id and number agree) and the lenders.
        b.route("mock/test_backend", c -> {
            Store.User user = b.store.users.get(c.need("number"));
            JsonObject answer = new JsonObject();
            boolean known = user != null && String.valueOf(user.id).equals(c.need("user_id"));
            answer.addProperty("code", known ? 1 : 0);
            if (known) {
                c.login(user);
                JsonArray backends = new JsonArray();
                for (JsonElement p : b.catalog.items("products", new JsonPrimitive("*"))) {
                    JsonObject product = p.getAsJsonObject();
                    if (product.has("backend_id")) {
                        JsonObject backend = new JsonObject();
                        backend.add("id", product.get("backend_id"));
                        backend.add("display", product.get("name"));
                        backends.add(backend);
                    }
                }
                answer.add("backends", backends);
            }
            return answer;
        });
    }

    /**
     * The lender moves the user's latest order of a product (a new one for its average amount and
     * first term if there is none) to a status; approval sets the limit (and the card), funding
     * starts the plan.
     */
    static void decide(LoanBackend b, Store.User user, String productId, int status) {
        JsonObject product = b.catalog.product(productId);
        JsonObject order = null;
        for (JsonObject o : user.orders) {
            if (o.get("product_id").getAsString().equals(productId)) {
                order = o;
            }
        }
        if (order == null) {
            order = user.addOrder(product, product.get("avg_amount").getAsInt() * 100,
                    product.getAsJsonArray("period_list").get(0).getAsInt());
        }
        order.addProperty("status", status);
        if (status == 403 || status == 404 || status == 405) {
            order.addProperty("approved", order.get("amount").getAsInt());
            // The card given when applying is the loan's; with bind types 0 and -3 it is chosen on confirming.
            int bind = b.bindCardType(order.get("backend_id").getAsString());
            order.addProperty("card_confirmed", bind != 0 && bind != -3);
        } else if (status == 509 || status == 213) {
            // An overdue loan (213) was paid out more than a term ago, so its first repayment is past due.
            long now = System.currentTimeMillis() / 1000 - (status == 213 ? 40 * DAY : 0);
            order.addProperty("loan_time", now);
            // How the product's loans are repaid: in the app (0, default) or on the lender's side (1).
            JsonElement repay = product.get("repay_type");
            order.addProperty("repay_type", repay == null ? 0 : repay.getAsInt());
            order.add("plan", plan(product, order, now));
        }
    }

    /** The pay provider's notice: the user's last pay order is paid. */
    static void paid(Store.User user) {
        JsonObject payment = user.payments.get(user.payments.size() - 1);
        payment.addProperty("paid", true);
        if (payment.get("kind").getAsString().equals("vip")) {
            user.vipLevel = Math.max(user.vipLevel, 1);
        } else {
            user.reportBought = true;
        }
    }

    /** The user's latest order with the backend in one of the statuses; 400 if there is none. */
    private static JsonObject order(Store.User user, String backendId, int... statuses) {
        for (int i = user.orders.size() - 1; i >= 0; i--) {
            JsonObject order = user.orders.get(i);
            for (int status : statuses) {
                if (order.get("backend_id").getAsString().equals(backendId) && order.get("status").getAsInt() == status) {
                    return order;
                }
            }
        }
        throw new LoanBackend.ApiError(400, "No order to act on");
    }

    /** The order centre: orders to complete (0) or in the first audit (401, 402), else in the second audit (701) or to withdraw (403-405). */
    private static JsonObject centre(LoanBackend b, Store.User user, boolean withdraw) {
        JsonArray data = new JsonArray();
        for (JsonObject order : user.orders) {
            int status = order.get("status").getAsInt();
            int shown = status == 0 ? 0 : status == 401 || status == 402 ? 1 : status == 701 ? 2 : status >= 403 && status <= 405 ? 3 : -1;
            if (shown >= 0 && shown >= 2 == withdraw) {
                JsonObject product = b.catalog.product(order.get("product_id").getAsString());
                JsonObject model = new JsonObject();
                model.addProperty("id", order.get("id").getAsInt());
                model.addProperty("status", shown);
                model.addProperty("product_id", product.get("product_id").getAsInt());
                model.add("backend", order.get("backend_id"));
                model.add("display", product.get("name"));
                model.add("logo", product.get("logo"));
                model.add("approved_amount", order.has("approved") ? order.get("approved") : order.get("amount"));
                data.add(model);
            }
        }
        return LoanBackend.data(data);
    }

    /** The plan of a loan from a start time: equal principal each month, interest on the whole amount at the product's monthly rate. */
    private static JsonArray plan(JsonObject product, JsonObject order, long start) {
        int amount = order.get("amount").getAsInt();
        int terms = order.get("term").getAsInt();
        int interest = (int) Math.round(amount * Catalog.monthlyRate(product));
        JsonArray plan = new JsonArray();
        for (int i = 1; i <= terms; i++) {
            JsonObject term = new JsonObject();
            term.addProperty("term", i);
            term.addProperty("due", start + i * 30 * DAY);
            term.addProperty("principal", amount / terms + (i == terms ? amount % terms : 0));
            term.addProperty("interest", interest);
            term.addProperty("paid", 0);
            plan.add(term);
        }
        return plan;
    }

    /** A repayment trial (TrialResultBean) of the order's amount and term. */
    private static JsonObject trial(JsonObject product, JsonObject order, JsonArray plan) {
        int interest = 0;
        JsonArray plans = new JsonArray();
        for (JsonElement t : plan) {
            JsonObject term = t.getAsJsonObject();
            JsonObject p = new JsonObject();
            p.addProperty("period_no", term.get("term").getAsString());
            p.add("repay_time", term.get("due"));
            p.addProperty("repay_amount", owed(term));
            p.add("repay_principal", term.get("principal"));
            p.add("repay_interest", term.get("interest"));
            plans.add(p);
            interest += term.get("interest").getAsInt();
        }
        int amount = order.get("amount").getAsInt();
        JsonObject rate = new JsonObject();
        rate.addProperty("k", "Interest rate");
        rate.addProperty("v", product.get("interest_rate_min_month").getAsString());
        JsonArray opt = new JsonArray();
        opt.add(rate);
        JsonObject trial = new JsonObject();
        trial.add("approved_amount", order.get("approved"));
        trial.add("loan_term", order.get("term"));
        trial.addProperty("total_principal", amount);
        trial.addProperty("total_interest", interest);
        trial.addProperty("total_repay", amount + interest);
        trial.addProperty("actual_amount", amount);
        trial.addProperty("plans_display", true);
        trial.add("opt", opt);
        trial.add("repay_plans", plans);
        return trial;
    }

    /** A funded order as the pending list shows it (PendingRepayModel). */
    private static JsonObject pending(LoanBackend b, JsonObject order) {
        JsonObject product = b.catalog.product(order.get("product_id").getAsString());
        long now = System.currentTimeMillis() / 1000;
        JsonArray unpaid = unpaid(order);
        JsonArray plans = new JsonArray();
        int overdue = 0;
        for (JsonElement t : unpaid) {
            JsonObject term = t.getAsJsonObject();
            long late = now - term.get("due").getAsLong();
            boolean next = plans.size() == 0;
            JsonObject plan = new JsonObject();
            plan.addProperty("term_name", "Term " + term.get("term").getAsInt());
            plan.addProperty("term", term.get("term").getAsString());
            plan.addProperty("status", next ? 1 : 0);
            plan.addProperty("is_overdue", late > 0);
            plan.add("repay_time", term.get("due"));
            plan.addProperty("repay_amount", owed(term));
            plan.addProperty("overdue_days", Math.max(0, late / DAY));
            plan.addProperty("is_should_show_pending_page", next);
            plans.add(plan);
            overdue += late > 0 ? 1 : 0;
        }
        JsonObject model = new JsonObject();
        model.add("name", product.get("name"));
        model.add("logo", product.get("logo"));
        model.add("loan_time", order.get("loan_time"));
        model.addProperty("next_repay_term", plans.get(0).getAsJsonObject().get("term").getAsString());
        model.addProperty("rest_amount", sum(unpaid));
        model.addProperty("overdue_count", overdue);
        model.addProperty("is_support_settle", true);
        model.addProperty("product_id", product.get("product_id").getAsInt());
        model.add("actual_amount", order.get("amount"));
        model.add("backend_id", order.get("backend_id"));
        model.add("order_id", order.get("id"));
        model.add("repay_type", order.get("repay_type"));
        model.addProperty("more_jump_type", 1);
        model.add("repay_plans", plans);
        return model;
    }

    /** Repays the next term, or all that is left; a loan with nothing left is cleared (201). */
    private static JsonObject repay(JsonObject order, boolean all) {
        long now = System.currentTimeMillis() / 1000;
        JsonArray unpaid = unpaid(order);
        for (int i = 0; i < (all ? unpaid.size() : 1); i++) {
            unpaid.get(i).getAsJsonObject().addProperty("paid", now);
        }
        if (unpaid(order).size() == 0) {
            order.addProperty("status", 201);
            order.addProperty("repaid_time", now);
            order.addProperty("settled", all);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("next_step", 0);
        answer.addProperty("msg", "Your repayment is being processed.");
        return answer;
    }

    static JsonArray unpaid(JsonObject order) {
        JsonArray unpaid = new JsonArray();
        for (JsonElement term : order.getAsJsonArray("plan")) {
            if (term.getAsJsonObject().get("paid").getAsLong() == 0) {
                unpaid.add(term);
            }
        }
        return unpaid;
    }

    private static int owed(JsonObject term) {
        return term.get("principal").getAsInt() + term.get("interest").getAsInt();
    }

    static int sum(JsonArray terms) {
        int sum = 0;
        for (JsonElement term : terms) {
            sum += owed(term.getAsJsonObject());
        }
        return sum;
    }

    private static String sendCode(LoanBackend b, Store.User user, String kind) {
        if (b.store.sendCode(user.phone, kind, false, b.smsIntervalMillis) != 1) {
            throw new LoanBackend.ApiError(400, "Please wait before asking for another code");
        }
        return "A code was sent to " + Store.masked(user.phone);
    }

    private static JsonObject sign(JsonObject order, int nextStep, String msg, String number) {
        JsonObject answer = new JsonObject();
        answer.addProperty("next_step", nextStep);
        answer.add("order_status", order.get("status"));
        answer.addProperty("msg", msg);
        answer.addProperty("number", number);
        return answer;
    }

    private static JsonObject payOrder(Call c, String kind) {
        Store.User user = c.needUser();
        String id = "P" + user.id + "-" + (user.payments.size() + 1);
        JsonObject payment = new JsonObject();
        payment.addProperty("kind", kind);
        payment.addProperty("goods_id", c.need("goods_id"));
        payment.addProperty("pay_type", c.need("pay_type"));
        payment.addProperty("paid", false);
        user.payments.add(payment);
        // The WeChat Pay fields here are fixed placeholders and a hash, unlike WeChat Pay, where
        // appid and partnerid identify a registered app and merchant and sign is computed over the
        // request fields with the merchant's key. In this stub, sign is only the hex hash code of
        // the pay order id, and the prepayid and noncestr both reuse that id.
        JsonObject wechat = new JsonObject();
        wechat.addProperty("appid", "loanbackend");
        wechat.addProperty("partnerid", "loanbackend");
        wechat.addProperty("prepayid", id);
        wechat.addProperty("pack", "Sign=WXPay");
        wechat.addProperty("noncestr", id);
        wechat.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        wechat.addProperty("sign", Integer.toHexString(id.hashCode()));
        JsonObject pay = new JsonObject();
        // This Alipay order string carries only a trade number, subject and goods id, with no app
        // id or signature, unlike the signed order string the Alipay SDK expects.
        pay.addProperty("sign_ali", "out_trade_no=" + id + "&subject=" + kind + "&goods_id=" + c.need("goods_id"));
        pay.add("sign_we", wechat);
        return LoanBackend.data(pay);
    }

    /** Whether the user's last pay order of the kind is paid. */
    private static JsonObject verify(Store.User user, String kind) {
        boolean paid = false;
        for (JsonObject payment : user.payments) {
            if (payment.get("kind").getAsString().equals(kind)) {
                paid = payment.get("paid").getAsBoolean();
            }
        }
        JsonObject status = new JsonObject();
        status.addProperty("status", paid);
        return LoanBackend.data(status);
    }
}
