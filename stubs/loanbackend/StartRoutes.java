/*
 * Backend replacement, the calls of the start and of login: the launch config (INIT) with the
 * notices and the update check, SMS codes, code / password / one-key login, setting the
 * password, protocols (PROTOCOL_DATA, PROTOCOL_AGREE ...), the stats reports, and the files the
 * answers point to (images, pages, the APK).
 */
package loanbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Answers the start and login calls from the in-memory Store and the catalog data rather than from
 * real services: SMS and voice codes are only logged, one-key login always fails, and the images,
 * pages and update package are generated on the spot instead of being served as real files.
 */
class StartRoutes {

    static void register(final LoanBackend b) {
        b.route("init/init", c -> {
            String[] device = b.store.device(c.need("duid"));
            Store.User user = c.user();
            JsonObject config = new JsonObject();
            // A known session gets its user: the app then goes to main, else to login.
            if (user != null) {
                config.addProperty("user_id", String.valueOf(user.id));
                config.addProperty("number", user.phone);
            }
            // The config always offers one-key login, yet users/loginmobile below always refuses
            // it, so in this stub a login only succeeds with an SMS code or a password.
            config.addProperty("yijian_login", "umeng");
            config.addProperty("http_en", 1);
            config.addProperty("http_enid", device[0]);
            config.addProperty("http_enk", device[1]);
            if (b.tabbar) {
                config.add("tabbar", b.catalog.get("tabbar"));
            }
            // The settings the screens read from the config (catalog.json "config").
            for (Map.Entry<String, JsonElement> setting : b.catalog.get("config").getAsJsonObject().entrySet()) {
                config.add(setting.getKey(), setting.getValue());
            }
            JsonObject privacy = b.catalog.protocol("p_login", user);
            privacy.addProperty("show_protocol_dialog", b.privacyDialog ? 1 : 0);
            config.add("privacy_protocol", privacy);
            if (!b.notices.isEmpty()) {
                JsonArray data = new JsonArray();
                for (String[] notice : b.notices) {
                    JsonObject item = new JsonObject();
                    item.addProperty("title", notice[0]);
                    item.addProperty("content", notice[1]);
                    data.add(item);
                }
                JsonObject feedback = new JsonObject();
                feedback.addProperty("type_name", "dialogfeedback");
                feedback.add("data", data);
                JsonArray dialog = new JsonArray();
                dialog.add(feedback);
                config.add("dialog", dialog);
            }
            String latest = b.latestVersion;
            if (latest != null && isOlder(c.param("version"), latest)) {
                JsonObject update = new JsonObject();
                update.addProperty("version", latest);
                update.addProperty("force", b.forceUpdate);
                update.addProperty("info", "Version " + latest + " is out. Update now?");
                update.addProperty("link", "download/app-" + latest + ".apk");
                config.add("update", update);
            }
            return config;
        });
        b.route("code/code", c -> {
            JsonObject answer = new JsonObject();
            // No message reaches the phone in this stub: Store.sendCode only writes the code to
            // the log, whereas a real SMS or voice gateway delivers it to the number.
            answer.addProperty("status", b.store.sendCode(phone(c), c.need("case"), "1".equals(c.param("voice")), b.smsIntervalMillis));
            return answer;
        });
        b.route("users/logincode", c -> {
            String phone = phone(c);
            if (!b.store.checkCode(phone, "login", c.need("code"))) {
                throw new LoanBackend.ApiError(400, "Wrong or expired code");
            }
            Store.User user = b.store.users.get(phone);
            boolean created = user == null;
            if (created) {
                user = b.store.register(phone);
            }
            c.login(user);
            return loginBean(user, created);
        });
        b.route("users/loginpwd", c -> {
            Store.User user = b.store.users.get(phone(c));
            if (user == null) {
                throw new LoanBackend.ApiError(400, "No account for this number");
            }
            if (user.passwordHash == null) {
                throw new LoanBackend.ApiError(400, "No password set yet: log in with an SMS code");
            }
            if (!user.passwordHash.equals(Store.hash(c.need("password")))) {
                throw new LoanBackend.ApiError(400, "Wrong password");
            }
            c.login(user);
            return loginBean(user, false);
        });
        b.route("users/loginmobile", c -> {
            // Resolving a one-key token needs the carrier's gateway, which this backend lacks.
            throw new LoanBackend.ApiError(400, "One-key login is not available: log in with an SMS code");
        });
        b.route("users/pwd", c -> {
            Store.User user = c.needUser();
            String password = c.need("password");
            if (password.length() < 6 || password.length() > 16) {
                throw new LoanBackend.ApiError(400, "The password must have 6 to 16 characters");
            }
            user.passwordHash = Store.hash(password);
            JsonObject answer = new JsonObject();
            answer.addProperty("id", user.id);
            answer.addProperty("number", user.phone);
            return answer;
        });

        b.route("protocol/data", c -> {
            JsonObject protocol = b.catalog.protocol(c.need("protocol_id"), c.user());
            if (protocol == null) {
                throw new LoanBackend.ApiError(404, "No such protocol");
            }
            return protocol;
        });
        b.route("protocol/agree", c -> {
            String id = c.need("protocol_id");
            if (b.catalog.protocol(id, null) == null) {
                throw new LoanBackend.ApiError(400, "No such protocol");
            }
            return agreed(c.needUser(), id);
        });
        b.route("protocol/product_agree", c -> agreed(c.needUser(), c.need("item")));
        b.route("protocol/user/account", c -> {
            c.needUser();
            JsonObject answer = new JsonObject();
            answer.addProperty("status", 1);
            answer.addProperty("msg", "page/account");
            return answer;
        });

        LoanBackend.Handler stats = c -> {
            JsonElement events = JsonParser.parseString(c.body).getAsJsonObject().get("data_list");
            if (events == null || !events.isJsonArray()) {
                throw new LoanBackend.ApiError(400, "Missing data_list");
            }
            for (JsonElement event : events.getAsJsonArray()) {
                b.events.add(event.getAsJsonObject());
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("status", 1);
            answer.addProperty("msg", events.getAsJsonArray().size() + " events recorded");
            return answer;
        };
        b.route("stats/behavior", stats);
        b.route("point/apppoints", stats);

        LoanBackend.Handler pages = c -> {
            JsonElement page = b.catalog.get("pages").getAsJsonObject().get(c.rest.get(0));
            if (page == null) {
                throw new LoanBackend.ApiError(404, "No such page");
            }
            String title = page.getAsJsonObject().get("title").getAsString();
            String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title><base href=\"" + b.baseUrl() + "\"></head><body><h1>" + title
                    + "</h1><p>" + page.getAsJsonObject().get("text").getAsString() + "</p></body></html>";
            return new LoanBackend.Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        };
        b.route("page/{}", pages);
        b.route("land/info/{}", pages);
        b.route("res/**", c -> {
            // Images are one solid colour per name, in the shape of their use: banners and the VIP
            // rights picture are wide strips, tags small wide labels, the rest squares.
            String use = c.rest.get(0);
            boolean strip = use.equals("banner") || use.equals("vip");
            int width = strip ? 720 : use.equals("tag") ? 192 : 96;
            int height = strip ? 200 : use.equals("tag") ? 12 : 96;
            BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(Color.getHSBColor((String.join("/", c.rest).hashCode() & 0xff) / 255f, 0.5f, 0.85f));
            g.fillRect(0, 0, width, height);
            g.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return new LoanBackend.Raw("image/png", png.toByteArray());
        });
        // The body is only the text APK followed by the requested name, not an installable Android
        // package, so the update link that init/init hands out cannot be installed, unlike a real
        // download of the package file.
        b.route("download/{}", c -> new LoanBackend.Raw("application/vnd.android.package-archive",
                ("APK " + c.rest.get(0)).getBytes(StandardCharsets.UTF_8)));
    }

    /** The number sent, which must be a mobile number (else 400). */
    private static String phone(Call c) {
        String phone = c.need("number");
        if (!phone.matches("1\\d{10}")) {
            throw new LoanBackend.ApiError(400, "Please enter a valid mobile number");
        }
        return phone;
    }

    private static JsonObject loginBean(Store.User user, boolean created) {
        JsonObject answer = new JsonObject();
        answer.addProperty("id", user.id);
        answer.addProperty("new_user", created ? 1 : 0);
        answer.addProperty("number", user.phone);
        answer.addProperty("phone_number", user.phone);
        return answer;
    }

    private static JsonObject agreed(Store.User user, String id) {
        user.agreed.add(id);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 1);
        answer.addProperty("msg", "Agreed");
        return answer;
    }

    /** Whether the dotted version sent (missing parts and non-numbers count as 0) is older than latest. */
    private static boolean isOlder(String version, String latest) {
        String[] a = version == null ? new String[0] : version.split("\\.");
        String[] b = latest.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length && a[i].matches("\\d+") ? Integer.parseInt(a[i]) : 0;
            int y = i < b.length && b[i].matches("\\d+") ? Integer.parseInt(b[i]) : 0;
            if (x != y) {
                return x < y;
            }
        }
        return false;
    }
}
