/*
 * The backend replacement's data file, catalog.json beside this class (read from the class path,
 * else from stubs/loanbackend/ under the working directory): products, banners, ads, the home's
 * entries to other screens (VIP, credit check, loans list, raise pages, report), the modules
 * of the home screens, the tab bar, the permissions asked for, protocols and their pages. It hands
 * out copies. Addresses in it are relative ("res/...", "page/...") and are answered as addresses on
 * this server.
 */
package loanbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

class Catalog {
    private final JsonObject data;

    Catalog() {
        try {
            InputStream in = Catalog.class.getResourceAsStream("catalog.json");
            try (Reader reader = new InputStreamReader(in != null ? in : new FileInputStream("stubs/loanbackend/catalog.json"), StandardCharsets.UTF_8)) {
                data = JsonParser.parseReader(reader).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A copy of a top-level entry, null if absent. */
    JsonElement get(String name) {
        return data.has(name) ? data.get(name).deepCopy() : null;
    }

    /** Copies of the items of a list ("products", "banners", "entries", "ads") named by product_id: one id, an array of them, or "*" for all. */
    JsonArray items(String list, JsonElement ids) {
        JsonArray result = new JsonArray();
        for (JsonElement item : data.getAsJsonArray(list)) {
            JsonElement id = item.getAsJsonObject().get("product_id");
            if (ids.isJsonArray() ? ids.getAsJsonArray().contains(id) : ids.getAsString().equals("*") || ids.equals(id)) {
                result.add(item.deepCopy());
            }
        }
        return result;
    }

    /** A copy of a product, null if unknown. */
    JsonObject product(String id) {
        JsonArray found = items("products", new JsonPrimitive(id));
        return found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }

    /** A copy of the product of a lender (backend_id), null if none. */
    JsonObject productOf(String backendId) {
        for (JsonElement product : data.getAsJsonArray("products")) {
            JsonElement id = product.getAsJsonObject().get("backend_id");
            if (id != null && id.getAsString().equals(backendId)) {
                return product.getAsJsonObject().deepCopy();
            }
        }
        return null;
    }

    /** The modules of a home-module number with their products, banners and entries filled in as data; null if unknown. */
    JsonArray modules(String module) {
        JsonObject modules = data.getAsJsonObject("modules");
        if (!modules.has(module)) {
            return null;
        }
        JsonArray result = modules.getAsJsonArray(module).deepCopy();
        for (JsonElement element : result) {
            JsonObject m = element.getAsJsonObject();
            for (String list : new String[]{"products", "banners", "entries"}) {
                if (m.has(list)) {
                    m.add("data", items(list, m.remove(list)));
                }
            }
        }
        return result;
    }

    /** A product's rate as a fraction a month, from its rate in percent a day (type 0), a month (1) or a year (2). */
    static double monthlyRate(JsonObject product) {
        double rate = product.get("interest_rate").getAsDouble() / 100;
        int type = product.get("interest_rate_type").getAsInt();
        return type == 0 ? rate * 30 : type == 1 ? rate : rate / 12;
    }

    /** A protocol in the shape of PrivacyBean, privacy_has_agree telling whether the user agreed to it; null if unknown. */
    JsonObject protocol(String id, Store.User user) {
        JsonObject protocols = data.getAsJsonObject("protocols");
        if (!protocols.has(id)) {
            return null;
        }
        JsonObject protocol = protocols.getAsJsonObject(id).deepCopy();
        protocol.addProperty("uid", id);
        protocol.addProperty("privacy_has_agree", user != null && user.agreed.contains(id) ? 1 : 0);
        return protocol;
    }
}
