/*
 * In-memory state of the backend replacement: users by phone number (each with its profile,
 * orders, messages, agreements), sessions, the SMS codes sent, and the devices with the keys of
 * the devicedata encryption.
 */
package loanbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Store {
    private static final long DAY = 24 * 3600 * 1000L;
    private static final long CODE_LIFETIME = 5 * 60 * 1000L;
    private static final int CODES_PER_DAY = 10;

    /** One account and what the backend keeps for it. */
    static class User {
        final int id;
        final String phone;
        String passwordHash;
        String nickname;
        String avatarUrl;
        int vipLevel;
        boolean reportBought;
        /**
         * Orders (addOrder), each with id, product_id, backend_id, status (the codes of
         * com.soldatra.bean.api.ApiOrder), amount (cents), term (months) and created (seconds);
         * OrderRoutes adds the card, the repayment plan and the repayments.
         */
        final List<JsonObject> orders = new ArrayList<>();
        /** Report and VIP pay orders (OrderRoutes), each with kind, goods_id, pay_type and paid. */
        final List<JsonObject> payments = new ArrayList<>();
        /** Station messages, each with id, title, content, created (seconds) and read. */
        final List<JsonObject> messages = new ArrayList<>();
        /** Protocol ids and product-agreement items the user agreed to. */
        final Set<String> agreed = new HashSet<>();
        /** Ads already shown to the user; each is shown once. */
        final Set<String> adsShown = new HashSet<>();
        /** Identity checks, profile and bank cards (CertRoutes). */
        final CertRoutes.State cert = new CertRoutes.State();
        /** The statuses of the user's auth items but identity, by type as in catalog.json "backends" (ApiAuth.AuthBean codes: 2 in review, 10 done, 11 failed; absent 0). */
        final Map<String, Integer> auths = new HashMap<>();
        /** The user's answers to the questions of catalog.json "tags", by name (ReviewRoutes). */
        final Map<String, String> tags = new HashMap<>();

        User(int id, String phone) {
            this.id = id;
            this.phone = phone;
        }

        /** A new order of a catalog product for an amount in cents and a term in months: status 0 (to be completed). */
        JsonObject addOrder(JsonObject product, int amount, int term) {
            JsonObject order = new JsonObject();
            order.addProperty("id", String.valueOf(id * 100 + orders.size() + 1));
            order.addProperty("product_id", product.get("product_id").getAsString());
            order.addProperty("backend_id", product.get("backend_id").getAsString());
            order.addProperty("status", 0);
            order.addProperty("amount", amount);
            order.addProperty("term", term);
            order.addProperty("created", System.currentTimeMillis() / 1000);
            orders.add(order);
            return order;
        }

        void addMessage(String title, String content) {
            JsonObject message = new JsonObject();
            message.addProperty("id", messages.size() + 1);
            message.addProperty("title", title);
            message.addProperty("content", content);
            message.addProperty("created", System.currentTimeMillis() / 1000);
            message.addProperty("read", false);
            messages.add(message);
        }
    }

    private static class Sms {
        final String code;
        final String kase;
        final long at = System.currentTimeMillis();
        boolean used;

        Sms(String code, String kase) {
            this.code = code;
            this.kase = kase;
        }
    }

    final Map<String, User> users = new HashMap<>();
    final Map<String, User> sessions = new HashMap<>();
    /** Objects uploaded through the OSS client, by path ("bucket/key"); OssRoutes. */
    final Map<String, byte[]> objects = new HashMap<>();
    /** The loans users shared, by product id (ProductRoutes). */
    final Map<String, JsonArray> shares = new HashMap<>();
    private final Map<String, List<Sms>> codes = new HashMap<>();
    private final Map<String, String[]> devices = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextUserId = 10001;

    /** A new account for the phone, greeted with a welcome message. */
    User register(String phone) {
        User user = new User(nextUserId++, phone);
        user.addMessage("Welcome", "Your account " + masked(phone) + " is ready.");
        users.put(phone, user);
        return user;
    }

    /** Sends a code the way the SMS gateway would: 1 sent, -1 too soon after the last, -2 daily limit reached. */
    int sendCode(String phone, String kase, boolean voice, long interval) {
        List<Sms> sent = codes.get(phone);
        if (sent == null) {
            codes.put(phone, sent = new ArrayList<>());
        }
        long now = System.currentTimeMillis();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (sent.get(i).at < now - DAY) {
                sent.remove(i);
            }
        }
        if (sent.size() >= CODES_PER_DAY) {
            return -2;
        }
        if (!sent.isEmpty() && now - sent.get(sent.size() - 1).at < interval) {
            return -1;
        }
        Sms sms = new Sms(String.format("%04d", random.nextInt(10000)), kase);
        sent.add(sms);
        LoanBackend.log((voice ? "voice call" : "SMS") + " to " + phone + ": your code is " + sms.code + " (" + kase + ")");
        return 1;
    }

    /** Whether code is the last unused, unexpired code sent to the phone for this case; it is used up then. */
    boolean checkCode(String phone, String kase, String code) {
        List<Sms> sent = codes.get(phone);
        if (sent == null || sent.isEmpty()) {
            return false;
        }
        Sms last = sent.get(sent.size() - 1);
        if (last.used || !last.kase.equals(kase) || !last.code.equals(code)
                || System.currentTimeMillis() - last.at > CODE_LIFETIME) {
            return false;
        }
        last.used = true;
        return true;
    }

    String lastCode(String phone) {
        List<Sms> sent = codes.get(phone);
        return sent == null || sent.isEmpty() ? null : sent.get(sent.size() - 1).code;
    }

    /** The encryption id and key of a device, made on its first launch. */
    String[] device(String duid) {
        String[] device = devices.get(duid);
        if (device == null) {
            device = new String[]{new BigInteger(32, random).toString(16), String.format("%016x", random.nextLong())};
            devices.put(duid, device);
        }
        return device;
    }

    /** The key of an encryption id, null if unknown. */
    String deviceKey(String enid) {
        for (String[] device : devices.values()) {
            if (device[0].equals(enid)) {
                return device[1];
            }
        }
        return null;
    }

    /** The phone number as shown to others: its middle four digits hidden. */
    static String masked(String phone) {
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    static String hash(String password) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
        return String.format("%064x", new BigInteger(1, digest));
    }
}
