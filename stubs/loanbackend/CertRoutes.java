/*
 * Backend replacement, the checks a user passes before a loan (the app's loan/certification,
 * bindcard and audit screens): the ID card (authname/*: the pictures uploaded to OssRoutes read by
 * an OCR that knows the cards of catalog.json "id_cards" by their colours, the name confirmed
 * against the card), the face check and the auth states that follow; the hand-held photo, the
 * emergency contacts and the profile form (catalog.json "profile_form"); bank cards (prebind with an
 * SMS code to the card's phone, confirmbind) and the lenders' audits.
 */
package loanbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Answers the certification, bank-card and audit calls from state kept in memory on each
 * Store.User (its cert State, auths and orders), without calling any outside OCR, face, bank or
 * lender service. ID pictures are matched by average colour against catalog.json "id_cards". Face
 * tokens and signatures are made up on the spot. Cards are checked only for their form and bound
 * after an SMS code that Store sends and checks. Audit progress moves on with the clock and the
 * urge flag, not with a lender's decision.
 */
class CertRoutes {

    /** What the checks of one user hold (Store.User.cert). */
    static class State {
        /** The ID card pictures read (addresses) and the card read from the front; null until read. */
        String front;
        String back;
        JsonObject card;
        /** AuthStatusBean's codes: auth_status 0 initial, 1 name and number match, 2 they don't, 3 face matches, 4 it doesn't; user_status 1 when done. */
        int authStatus;
        int userStatus;
        /** The hand-held ID photo (address), the emergency contacts (ContactBean fields), the profile rows by name. */
        String inHand;
        JsonObject contacts;
        JsonObject profile = new JsonObject();
        /** The user's bank cards (CardsBean.Card fields), the card bound with each lender, the card waiting for its SMS code. */
        final List<JsonObject> cards = new ArrayList<>();
        final Map<String, JsonObject> bound = new HashMap<>();
        JsonObject pending;
    }

    static void register(final LoanBackend b) {
        b.route("authname/status", c -> status(b, c.needUser().cert));
        LoanBackend.Handler ocr = c -> {
            State s = c.needUser().cert;
            boolean front = c.param("id_card_front") != null;
            String address = c.need(front ? "id_card_front" : "id_card_back");
            byte[] picture = b.store.objects.get(address.replace(b.baseUrl(), ""));
            // No text is read here: read only compares the picture's average colour with the
            // catalog cards. The address must name a picture held in store.objects once the
            // server's base address is stripped off, else the answer has code 0 and the side is
            // cleared.
            JsonObject card = picture == null ? null : read(b, picture, front ? "front" : "back");
            JsonObject answer = new JsonObject();
            answer.addProperty("code", card == null ? 0 : 1);
            if (front) {
                s.front = card == null ? null : address;
                s.card = card;
                answer.add("data", card);
            } else {
                s.back = card == null ? null : address;
            }
            return answer;
        };
        b.route("authname/ocr", ocr);
        b.route("authname/ali_ocr", ocr);
        b.route("authname/wz_ocr_sign", c -> {
            JsonObject data = new JsonObject();
            data.addProperty("order_no", UUID.randomUUID().toString());
            data.addProperty("wbappid", "loanbackend");
            data.addProperty("version", "1.0.0");
            data.addProperty("nonceStr", UUID.randomUUID().toString().replace("-", ""));
            data.addProperty("userId", String.valueOf(c.needUser().id));
            data.addProperty("sign", Integer.toHexString(data.toString().hashCode()));
            return LoanBackend.data(data);
        });
        b.route("authname/confirm", c -> {
            State s = c.needUser().cert;
            if (s.front == null || s.back == null) {
                throw new LoanBackend.ApiError(400, "Please upload both sides of your ID card");
            }
            // s.card is set together with s.front, so it is never null here. The name must equal
            // the card's name exactly (case and spaces count), giving auth_status 1, else 2.
            s.authStatus = s.card.get("name").getAsString().equals(c.need("name")) ? 1 : 2;
            return status(b, s);
        });
        b.route("authname/info", c -> {
            State s = c.needUser().cert;
            JsonObject data = s.card == null ? new JsonObject() : s.card.deepCopy();
            data.addProperty("id_card_front", s.front);
            data.addProperty("id_card_back", s.back);
            return LoanBackend.data(data);
        });
        LoanBackend.Handler canLive = c -> {
            State s = c.needUser().cert;
            // The face is checked against the ID card once its name and number match (or after a failed check).
            boolean ready = s.authStatus == 1 || s.authStatus == 4;
            JsonObject data = new JsonObject();
            data.addProperty("can_live", ready ? 1 : 0);
            data.addProperty("msg", ready ? "" : "Please confirm your ID card first");
            return LoanBackend.data(data);
        };
        b.route("authname/live", canLive);
        b.route("authname/wz_live", canLive);
        b.route("authname/ali_live", canLive);
        // The token is a random UUID that no face service issued. token only checks that
        // auth_status is 1 or 4.
        b.route("authname/live_token", c -> token(c, "biz_token", UUID.randomUUID().toString()));
        b.route("authname/ali_live_token", c -> {
            JsonObject answer = token(c, "token", UUID.randomUUID().toString());
            answer.getAsJsonObject("data").addProperty("live_type", 1);
            return answer;
        });
        b.route("authname/wz_live_sign", c -> {
            JsonObject answer = token(c, "faceId", UUID.randomUUID().toString());
            JsonObject data = answer.getAsJsonObject("data");
            data.addProperty("orderNo", UUID.randomUUID().toString());
            data.addProperty("webankAppId", "loanbackend");
            data.addProperty("version", "1.0.0");
            data.addProperty("nonceStr", UUID.randomUUID().toString().replace("-", ""));
            data.addProperty("userId", String.valueOf(c.needUser().id));
            data.addProperty("sign", Integer.toHexString(data.toString().hashCode()));
            data.addProperty("licence", "loanbackend");
            return answer;
        });

        bankCards(b);
        audits(b);

        b.route("auth/inhand", c -> {
            Store.User user = c.needUser();
            JsonObject answer = new JsonObject();
            if (c.exchange.getRequestMethod().equals("GET")) {
                answer.addProperty("id_card_in_hand", user.cert.inHand);
                return answer;
            }
            String photo = c.param("id_card_in_hand");
            if (photo == null || !b.store.objects.containsKey(photo.replace(b.baseUrl(), ""))) {
                throw new LoanBackend.ApiError(400, "Please take a photo of you holding your ID card");
            }
            user.cert.inHand = photo;
            return done(user, "inhand");
        });
        b.route("auth/contacts", c -> {
            Store.User user = c.needUser();
            if (c.exchange.getRequestMethod().equals("GET")) {
                JsonObject answer = user.cert.contacts == null ? new JsonObject() : user.cert.contacts.deepCopy();
                // Contacts are picked from the phone's contacts, not typed.
                answer.addProperty("input_contact", false);
                return answer;
            }
            JsonObject contacts = new JsonObject();
            for (String field : new String[]{"contact1_name", "contact1_number", "contact1_relationship",
                    "contact2_name", "contact2_number", "contact2_relationship"}) {
                contacts.addProperty(field, c.need(field));
            }
            for (String number : new String[]{c.param("contact1_number"), c.param("contact2_number")}) {
                if (!number.matches("1\\d{10}")) {
                    throw new LoanBackend.ApiError(400, number + " is not a mobile number");
                }
                if (number.equals(user.phone)) {
                    throw new LoanBackend.ApiError(400, "An emergency contact can't be yourself");
                }
            }
            if (c.param("contact1_number").equals(c.param("contact2_number"))) {
                throw new LoanBackend.ApiError(400, "Please give two different contacts");
            }
            user.cert.contacts = contacts;
            return done(user, "contacts");
        });
        b.route("auth/profiles", c -> {
            Store.User user = c.needUser();
            JsonArray groups = b.catalog.get("profile_form").getAsJsonArray();
            if (c.exchange.getRequestMethod().equals("GET")) {
                for (JsonElement group : groups) {
                    for (JsonElement row : group.getAsJsonArray()) {
                        for (JsonObject level = row.getAsJsonObject(); level != null; level = level.getAsJsonObject("second_level")) {
                            level.add("content", user.cert.profile.get(level.get("name").getAsString()));
                        }
                    }
                }
                JsonObject answer = new JsonObject();
                answer.add("group", groups);
                return answer;
            }
            JsonObject profile = new JsonObject();
            for (JsonElement group : groups) {
                for (JsonElement row : group.getAsJsonArray()) {
                    for (JsonObject level = row.getAsJsonObject(); level != null; level = level.getAsJsonObject("second_level")) {
                        String name = level.get("name").getAsString();
                        String value = c.param(name);
                        String wrong = value == null || value.trim().isEmpty() ? "Please fill in " + level.get("title").getAsString()
                                : level.has("check") && !value.matches(level.get("check").getAsString()) ? level.get("check_msg").getAsString()
                                : level.has("options") && !level.getAsJsonArray("options").contains(new JsonPrimitive(value)) ? "Please choose one of the options"
                                : level.get("item_style").getAsInt() == 4000 && value.compareTo(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date())) > 0 ? "The date can't be in the future"
                                : null;
                        if (wrong != null) {
                            JsonObject answer = new JsonObject();
                            answer.addProperty("code", -1);
                            answer.addProperty("key", name);
                            answer.addProperty("msg", wrong);
                            return answer;
                        }
                        profile.addProperty(name, value);
                    }
                }
            }
            user.cert.profile = profile;
            user.auths.put("profile", 10);
            JsonObject answer = new JsonObject();
            answer.addProperty("code", 1);
            return answer;
        });
    }

    /** The bank-card calls of BindCardActivity, BindCardFlow and BankCardsListActivity. */
    private static void bankCards(final LoanBackend b) {
        b.route("loan/prebind/{}", c -> {
            Store.User user = c.needUser();
            State s = user.cert;
            if (c.exchange.getRequestMethod().equals("GET")) {
                JsonObject answer = new JsonObject();
                answer.add("banks", b.catalog.get("banks"));
                answer.addProperty("phone", user.phone);
                return answer;
            }
            JsonObject card = card(b, c);
            String no = card.get("no").getAsString();
            String phone = card.get("phone").getAsString();
            JsonObject answer = new JsonObject();
            JsonObject bound = s.bound.get(c.rest.get(0));
            if (bound != null && bound.get("no").getAsString().equals(no)) {
                answer.addProperty("confirmed", true);
                answer.addProperty("msg", "This card is bound already");
                return answer;
            }
            // No bank is asked. The code goes through Store.sendCode to the phone sent with the
            // card, and confirmbind binds the pending card once Store.checkCode accepts that code.
            int sent = b.store.sendCode(phone, "bindcard", false, b.smsIntervalMillis);
            if (sent != 1) {
                throw new LoanBackend.ApiError(400, sent == -1 ? "Please wait a minute before asking for another code" : "Too many codes today");
            }
            s.pending = card;
            answer.addProperty("confirmed", false);
            answer.addProperty("msg", "A code was sent to " + Store.masked(phone));
            return answer;
        });
        b.route("loan/confirmbind/{}", c -> {
            Store.User user = c.needUser();
            State s = user.cert;
            if (s.pending == null) {
                throw new LoanBackend.ApiError(400, "Please submit your card first");
            }
            JsonObject answer = new JsonObject();
            if (!b.store.checkCode(s.pending.get("phone").getAsString(), "bindcard", c.need("code"))) {
                answer.addProperty("next_step", 1);
                answer.addProperty("msg", "Wrong or expired code");
                return answer;
            }
            bind(user, c.rest.get(0), s.pending);
            s.pending = null;
            answer.addProperty("next_step", 0);
            answer.addProperty("confirmed", true);
            answer.addProperty("msg", "Card bound");
            return answer;
        });
        // Lenders with bind type -4 or -6 bind on their own H5 page (here the form below): its address.
        b.route("loan/h5bind/{}", c -> {
            c.needUser();
            JsonObject answer = new JsonObject();
            answer.addProperty("msg", b.baseUrl() + "h5bind/" + c.rest.get(0));
            return answer;
        });
        b.route("h5bind/{}", c -> {
            Store.User user = c.needUser();
            String page;
            if (c.exchange.getRequestMethod().equals("GET")) {
                StringBuilder banks = new StringBuilder();
                for (JsonElement bank : b.catalog.get("banks").getAsJsonArray()) {
                    banks.append("<option value=\"").append(bank.getAsJsonObject().get("id").getAsString()).append("\">")
                            .append(bank.getAsJsonObject().get("name").getAsString()).append("</option>");
                }
                page = "<form method=\"post\"><input name=\"name\" placeholder=\"Name\"><input name=\"no\" placeholder=\"Card number\">"
                        + "<select name=\"bank\">" + banks + "</select><input name=\"phone\" value=\"" + user.phone + "\">"
                        + "<button>Bind</button></form>";
            } else {
                bind(user, c.rest.get(0), card(b, c));
                page = "<p>Card bound</p>";
            }
            return new LoanBackend.Raw("text/html; charset=utf-8", ("<html><body>" + page + "</body></html>").getBytes(StandardCharsets.UTF_8));
        });
        b.route("loan/bindlist/{}", c -> {
            JsonArray cards = new JsonArray();
            c.needUser().cert.cards.forEach(cards::add);
            JsonObject answer = new JsonObject();
            answer.add("cards", cards);
            answer.addProperty("from_api", false);
            return answer;
        });
    }

    /** The audit calls: the progress of the user's latest order with a lender (verify_type 1 first review, 2 the wait after signing), urging it, the orders in review. */
    private static void audits(final LoanBackend b) {
        b.route("loan/process_status/{}", c -> {
            Store.User user = c.needUser();
            boolean second = "2".equals(c.param("verify_type"));
            JsonObject order = latestOrder(user, c.rest.get(0));
            int status = order.get("status").getAsInt();
            long created = order.get("created").getAsLong();
            long now = System.currentTimeMillis() / 1000;
            boolean reviewing = second ? status == 701 : status == 401 || status == 402;
            // In review a step passes every ten minutes (one more once urged) up to the last; a decision ends all five.
            int step = !reviewing ? (status == 999 || status == 508 ? 4 : 5)
                    : Math.min(3, (second ? 2 : 1) + (int) ((now - created) / 600) + (order.has("urged") ? 1 : 0));
            JsonArray msgs = new JsonArray();
            SimpleDateFormat date = new SimpleDateFormat("MM-dd", Locale.US);
            SimpleDateFormat time = new SimpleDateFormat("HH:mm", Locale.US);
            // For example, a first review created 25 minutes ago and not urged gives step min(3, 1
            // + 1500/600) = 3. That yields four messages, stamped at creation, +10 and +20
            // minutes, and the last capped at now (+25).
            for (int i = 0; i <= Math.min(step, 4); i++) {
                Date at = new Date(Math.min(now, created + i * 600L) * 1000);
                JsonObject msg = new JsonObject();
                msg.addProperty("date", date.format(at));
                msg.addProperty("time", time.format(at));
                msgs.add(msg);
            }
            JsonObject schedule = new JsonObject();
            schedule.addProperty("status", step);
            schedule.add("msgs", msgs);
            JsonObject product = b.catalog.product(order.get("product_id").getAsString());
            String name = product.get("name").getAsString();
            int amount = order.get("amount").getAsInt() / 100;
            long urged = order.has("urged") ? order.get("urged").getAsLong() : 0;
            JsonObject data = new JsonObject();
            data.add("logo", product.get("logo"));
            data.add("schedule", schedule);
            data.addProperty("audit_status", reviewing ? 1 : 2);
            data.addProperty("vip", user.vipLevel > 0 ? 1 : 0);
            // Urged once per order; after half an hour without a decision the user may call the lender.
            data.addProperty("urge", urged > 0 ? 1 : 0);
            data.addProperty("urge_duration", urged > 0 && now - urged > 1800 ? 1 : 0);
            data.add("tel", product.get("tel"));
            if (second) {
                data.addProperty("signed_main_tip", name + " is paying out " + amount + " yuan");
                data.addProperty("signed_sub_tip", "The money usually arrives within 30 minutes");
                data.addProperty("wait_duration", now - created);
                data.addProperty("total_duration", 1800);
            } else {
                data.addProperty("main_tip", name + " is reviewing your application for " + amount + " yuan");
                data.addProperty("appraising_tip", "Reviews usually take <b>30 minutes</b>");
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("code", 1);
            answer.add("data", data);
            return answer;
        });
        b.route("loan/urge/{}", c -> {
            Store.User user = c.needUser();
            JsonObject order = latestOrder(user, c.rest.get(0));
            JsonObject answer = new JsonObject();
            answer.addProperty("code", order.has("urged") || user.vipLevel == 0 ? 0 : 1);
            answer.addProperty("msg", order.has("urged") ? "You asked already: the lender is on it"
                    : user.vipLevel == 0 ? "Speeding up a review is for VIP members" : "The lender will speed up your review");
            if (answer.get("code").getAsInt() == 1) {
                order.addProperty("urged", System.currentTimeMillis() / 1000);
            }
            return answer;
        });
        b.route("loan/appraising", c -> {
            JsonArray data = new JsonArray();
            for (JsonObject order : c.needUser().orders) {
                int status = order.get("status").getAsInt();
                if (status == 401 || status == 402 || status == 701) {
                    JsonObject product = b.catalog.product(order.get("product_id").getAsString());
                    JsonObject item = new JsonObject();
                    item.addProperty("id", Integer.parseInt(order.get("id").getAsString()));
                    item.addProperty("status", status == 701 ? 2 : 1);
                    item.add("backend", order.get("backend_id"));
                    item.add("display", product.get("name"));
                    item.add("logo", product.get("logo"));
                    item.add("approved_amount", status == 701 ? order.get("approved") : order.get("amount"));
                    item.addProperty("progress_tip", status == 701 ? "Paying out" : "In review");
                    item.addProperty("type_tip", status == 701 ? "Second review" : "First review");
                    data.add(item);
                }
            }
            return LoanBackend.data(data);
        });
    }

    /** The user's latest order with a lender; 400 if none. */
    private static JsonObject latestOrder(Store.User user, String backendId) {
        JsonObject order = ProductRoutes.lastOrder(user, backendId);
        if (order == null) {
            throw new LoanBackend.ApiError(400, "You have no application with this lender");
        }
        return order;
    }

    /** The card that was sent (no, bank, name, phone, area), refused with 400 when the bank would refuse it. */
    private static JsonObject card(LoanBackend b, Call c) {
        String no = c.need("no");
        // For example, luhn reads 79927398713 from the right and doubles every second digit: 1→2,
        // 8→16→7, 3→6, 2→4, 9→18→9. These add up to 28, the other digits to 42, and the total of
        // 70 is a multiple of 10, so it passes.
        if (!no.matches("\\d{16,19}") || !luhn(no)) {
            throw new LoanBackend.ApiError(400, "Please check the card number");
        }
        boolean supported = false;
        for (JsonElement bank : b.catalog.get("banks").getAsJsonArray()) {
            supported |= bank.getAsJsonObject().get("id").getAsString().equals(c.need("bank"));
        }
        if (!supported) {
            throw new LoanBackend.ApiError(400, "Cards of this bank are not supported");
        }
        if (!c.need("phone").matches("1\\d{10}")) {
            throw new LoanBackend.ApiError(400, "Please enter the phone number the bank knows");
        }
        JsonObject card = new JsonObject();
        for (String field : new String[]{"no", "bank", "name", "phone", "area"}) {
            card.addProperty(field, c.param(field));
        }
        return card;
    }

    /** The card becomes the user's card with the lender. */
    private static void bind(Store.User user, String backendId, JsonObject card) {
        user.cert.cards.removeIf(saved -> saved.get("no").equals(card.get("no")));
        user.cert.cards.add(card);
        user.cert.bound.put(backendId, card);
        user.auths.put("bankcard", 10);
    }

    /** Whether a card number passes the Luhn check. */
    private static boolean luhn(String no) {
        int sum = 0;
        for (int i = 0; i < no.length(); i++) {
            int digit = no.charAt(no.length() - 1 - i) - '0';
            sum += i % 2 == 0 ? digit : digit * 2 % 10 + digit * 2 / 10;
        }
        return sum % 10 == 0;
    }

    /** A token answer {data: {name: value}} for a user whose face may be checked. */
    private static JsonObject token(Call c, String name, String value) {
        State s = c.needUser().cert;
        if (s.authStatus != 1 && s.authStatus != 4) {
            throw new LoanBackend.ApiError(400, "Please confirm your ID card first");
        }
        JsonObject data = new JsonObject();
        data.addProperty(name, value);
        return LoanBackend.data(data);
    }

    /** The auth item of the type is done (ApiAuth status 10), answered as a StatusBean. */
    private static JsonObject done(Store.User user, String type) {
        user.auths.put(type, 10);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 10);
        answer.addProperty("msg", "Saved");
        return answer;
    }

    /** The AuthStatusBean of the user, with the OCR and face verifiers the backend uses. */
    private static JsonObject status(LoanBackend b, State s) {
        JsonObject data = new JsonObject();
        data.addProperty("ocr", b.ocr);
        data.addProperty("live", b.live);
        data.addProperty("ocr_type", 1);
        data.addProperty("auth_status", s.authStatus);
        data.addProperty("user_status", s.userStatus);
        if (s.authStatus == 1 || s.authStatus >= 3) {
            data.addProperty("name", s.card.get("name").getAsString());
            data.addProperty("id_card_no", s.card.get("id_card_no").getAsString());
            data.addProperty("id_card_front", s.front);
            data.addProperty("id_card_back", s.back);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 1);
        answer.add("data", data);
        return answer;
    }

    /** The card of catalog.json whose side has the picture's average colour (the OCR), with its name and number; null if none. */
    private static JsonObject read(LoanBackend b, byte[] picture, String side) throws Exception {
        // For example, a card side "#3366cc" (51, 102, 204) and an average of (40, 100, 200) are
        // 11 + 2 + 4 = 17 apart, under 48, so it matches. Cards are tried in catalog order and the
        // first close enough wins. A picture ImageIO cannot decode gives null.
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(picture));
        if (image == null) {
            return null;
        }
        long[] sum = new long[3];
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int rgb = image.getRGB(x, y);
                sum[0] += rgb >> 16 & 0xff;
                sum[1] += rgb >> 8 & 0xff;
                sum[2] += rgb & 0xff;
            }
        }
        int pixels = image.getWidth() * image.getHeight();
        for (JsonElement element : b.catalog.get("id_cards").getAsJsonArray()) {
            JsonObject card = element.getAsJsonObject();
            int colour = Integer.parseInt(card.get(side).getAsString().substring(1), 16);
            int distance = 0;
            for (int i = 0; i < 3; i++) {
                distance += Math.abs((colour >> (16 - 8 * i) & 0xff) - (int) (sum[i] / pixels));
            }
            if (distance < 48) {
                JsonObject read = new JsonObject();
                read.add("name", card.get("name"));
                read.add("id_card_no", card.get("id_card_no"));
                return read;
            }
        }
        return null;
    }
}
