/*
 * Backend replacement, the calls of the me pages: the bank cards (LOAN_USER_CARDS), deleting the
 * account (CHECK_LOGOFF, VERIFY_CODE, LOGOFF) and the station messages (MESSAGE_COUNT,
 * MESSAGE_CONTENT) with their read states; the user's orders leave loan messages.
 */
package loanbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

class MeRoutes {
    private static final String[] TYPES = {"loan_msg", "sys_msg", "reply_msg"};
    private static final String[] TAB_NAMES = {"Loans", "System", "Replies"};
    /** Title, content and tip of the loan messages by loan_type. */
    private static final String[][] LOAN_TEXTS = {{"Loan approved", "Your loan is approved.", "Withdraw now"},
            {"Repayment due", "You have a repayment due.", "Repay now"},
            {"Loan repaid", "Your loan is fully repaid.", "See records"},
            {"Loan refused", "Your application was not approved.", "See why"}};

    static void register(final LoanBackend b) {
        b.route("loan/usercards/{}", c -> {
            // The user's bank cards (as bound: the bank's id and name, the number) with the bank's logo.
            JsonArray cards = new JsonArray();
            for (JsonObject card : c.needUser().cert.cards) {
                JsonObject item = new JsonObject();
                item.add("bank_name", card.get("name"));
                item.addProperty("image", "res/bank/" + card.get("bank").getAsString() + ".png");
                item.add("no", card.get("no"));
                cards.add(item);
            }
            JsonObject answer = new JsonObject();
            answer.add("card_list", cards);
            return answer;
        });

        b.route("users/checkoff", c -> {
            // An account with a loan still to repay can't be deleted.
            boolean owing = false;
            for (JsonObject order : c.needUser().orders) {
                int status = order.get("status").getAsInt();
                owing |= status == 509 || status == 213;
            }
            return status(owing ? 0 : 1);
        });
        b.route("code/codeverify", c -> {
            Store.User user = c.needUser();
            if (!user.phone.equals(c.need("number")) || !b.store.checkCode(user.phone, "update_info", c.need("code"))) {
                throw new LoanBackend.ApiError(400, "Wrong or expired code");
            }
            return status(1);
        });
        b.route("users/logoff", c -> {
            Store.User user = c.needUser();
            b.store.users.remove(user.phone);
            b.store.sessions.values().removeIf(u -> u == user);
            return status(1);
        });

        b.route("message/count", c -> {
            Store.User user = loanMessages(c.needUser());
            // The first tab with unread messages opens first.
            JsonArray data = new JsonArray();
            boolean chosen = false;
            for (int i = 0; i < TYPES.length; i++) {
                int unread = 0;
                for (JsonObject message : user.messages) {
                    if (type(message).equals(TYPES[i]) && !message.get("read").getAsBoolean()) {
                        unread++;
                    }
                }
                JsonObject tab = new JsonObject();
                tab.addProperty("name", TAB_NAMES[i]);
                tab.addProperty("count", unread);
                tab.addProperty("is_default", !chosen && unread > 0 ? 1 : 0);
                chosen |= unread > 0;
                data.add(tab);
            }
            return LoanBackend.data(data);
        });
        b.route("message/content", c -> {
            // The messages of a type, newest first; reading them marks them read.
            String type = c.need("msg_type");
            JsonArray data = new JsonArray();
            for (JsonObject message : loanMessages(c.needUser()).messages) {
                if (type(message).equals(type)) {
                    JsonObject item = message.deepCopy();
                    item.addProperty("msg_type", type);
                    item.addProperty("datatime", new SimpleDateFormat("yyyy-MM-dd HH:mm")
                            .format(new Date(message.get("created").getAsLong() * 1000)));
                    data.add(item);
                    message.addProperty("read", true);
                }
            }
            JsonArray newestFirst = new JsonArray();
            for (int i = data.size() - 1; i >= 0; i--) {
                newestFirst.add(data.get(i));
            }
            return LoanBackend.data(newestFirst);
        });
    }

    private static JsonObject status(int status) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        return answer;
    }

    private static String type(JsonObject message) {
        return message.has("msg_type") ? message.get("msg_type").getAsString() : "sys_msg";
    }

    /**
     * Adds a loan message for each order status not yet told, with the loan_type MailNavigator
     * routes by: 0 approved (to withdraw), 1 funded or overdue (to repay), 2 repaid, 3 refused.
     */
    static Store.User loanMessages(Store.User user) {
        for (JsonObject order : user.orders) {
            int status = order.get("status").getAsInt();
            String key = order.get("id").getAsString() + ":" + status;
            int loanType = status == 403 || status == 404 || status == 405 || status == 701 ? 0
                    : status == 509 || status == 213 ? 1 : status == 201 ? 2 : status == 999 ? 3 : -1;
            boolean told = false;
            for (JsonObject message : user.messages) {
                told |= message.has("order") && message.get("order").getAsString().equals(key);
            }
            if (loanType < 0 || told) {
                continue;
            }
            user.addMessage(LOAN_TEXTS[loanType][0], LOAN_TEXTS[loanType][1]);
            JsonObject message = user.messages.get(user.messages.size() - 1);
            message.addProperty("msg_type", "loan_msg");
            message.addProperty("order", key);
            message.addProperty("loan_type", loanType);
            message.addProperty("loan_tip", LOAN_TEXTS[loanType][2]);
        }
        return user;
    }
}
