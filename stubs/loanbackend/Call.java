/*
 * One request to the backend replacement: its path and path parameters, its parameters
 * (query and form fields together), its session (cookie SESSION) and the cookie its answer sets.
 */
package loanbackend;

import com.sun.net.httpserver.HttpExchange;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class Call {
    private static final String COOKIE = "SESSION";

    public final String path;
    /** The path segments that the route's "{}" and "**" matched (its path parameters). */
    public List<String> rest;
    final Map<String, String> params = new TreeMap<>();
    final HttpExchange exchange;
    final String body;
    final byte[] bytes;
    String setCookie;
    private final LoanBackend backend;
    private String session;

    Call(LoanBackend backend, HttpExchange exchange, String path, byte[] body) throws UnsupportedEncodingException {
        this.backend = backend;
        this.exchange = exchange;
        this.path = path;
        this.bytes = body;
        this.body = new String(body, StandardCharsets.UTF_8);
        decode(exchange.getRequestURI().getRawQuery());
        String type = header("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            decode(this.body);
        }
        String cookies = header("Cookie");
        if (cookies != null) {
            for (String cookie : cookies.split(";\\s*")) {
                if (cookie.startsWith(COOKIE + "=")) {
                    session = cookie.substring(COOKIE.length() + 1);
                }
            }
        }
    }

    private void decode(String pairs) throws UnsupportedEncodingException {
        if (pairs == null || pairs.isEmpty()) {
            return;
        }
        for (String pair : pairs.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** A parameter, null when not sent. */
    public String param(String name) {
        return params.get(name);
    }

    /** A parameter that must be sent (else 400). */
    public String need(String name) {
        String value = params.get(name);
        if (value == null || value.isEmpty()) {
            throw new LoanBackend.ApiError(400, "Missing " + name);
        }
        return value;
    }

    /** The user of the session cookie, null for a session that is not logged in. */
    public Store.User user() {
        return backend.store.sessions.get(session);
    }

    /** The user of the session; a call without one is refused with 401. */
    public Store.User needUser() {
        Store.User user = user();
        if (user == null) {
            throw new LoanBackend.ApiError(401, "Please log in");
        }
        return user;
    }

    /** Starts a new session of the user; its cookie goes with the answer. */
    void login(Store.User user) {
        session = UUID.randomUUID().toString();
        backend.store.sessions.put(session, user);
        setCookie = COOKIE + "=" + session + "; Path=/; Max-Age=2592000; HttpOnly";
    }
}
