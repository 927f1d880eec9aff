/*
 * Backend replacement, the object storage that OssUploader's OSS client uploads to (pointed at this
 * server): the sign service (thirdservice/osssign) signs the string to sign of each request, the
 * bucket (bound to this server's name, so an object's path is its key) takes a PUT that carries a
 * signature the service issued and serves its objects (GET) at the addresses the app then posts.
 */
package loanbackend;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashSet;
import java.util.Set;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

class OssRoutes {

    static void register(final LoanBackend b) {
        byte[] secret = new byte[20];
        new SecureRandom().nextBytes(secret);
        Set<String> issued = new HashSet<>();
        b.route("thirdservice/osssign", c -> {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret, "HmacSHA1"));
            String signature = "OSS loanbackend:" + Base64.getEncoder().encodeToString(mac.doFinal(c.bytes));
            issued.add(signature);
            return new LoanBackend.Raw("text/plain; charset=utf-8", signature.getBytes(StandardCharsets.UTF_8));
        });
        LoanBackend.Handler bucket = c -> {
            String path = c.path;
            if (c.exchange.getRequestMethod().equals("PUT")) {
                if (!issued.remove(c.header("Authorization"))) {
                    throw new LoanBackend.ApiError(403, "The request signature we calculated does not match the signature you provided");
                }
                b.store.objects.put(path, c.bytes);
                return new LoanBackend.Raw("text/plain", new byte[0]);
            }
            byte[] object = b.store.objects.get(path);
            if (object == null) {
                throw new LoanBackend.ApiError(404, "The specified key does not exist");
            }
            return new LoanBackend.Raw("image/jpeg", object);
        };
        // OssUploader's keys: users/<id>/<time>/<name>, user/<id>/<time>/<name>, kuaidai/user/...
        b.route("users/{}/{}/{}", bucket);
        b.route("user/{}/{}/{}", bucket);
        b.route("kuaidai/user/**", bucket);
    }
}
