// Backend stand-in for the tests and the README's start (not the real service): the vendor API's SSO extensions,
// their values encrypted for the asking user's token as OpenSSL's salted AES-256-CBC (EVP_BytesToKey with MD5).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.Reader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SsoRoutes {
    /** Extensions by app id; "credentials" holds each user's userauth by UserId, as the portal saved it. */
    public static JsonObject extensions;

    static void register(BackendServer server) throws Exception {
        try (Reader in = Files.newBufferedReader(Paths.get(System.getProperty("backend.data"), "sso.json"),
                StandardCharsets.UTF_8)) {
            extensions = JsonParser.parseReader(in).getAsJsonObject();
        }
        server.route("GET", "api.vendor.example", "/extensions/sso/(\\d+)(/\\d*)?", request -> {
            JsonObject user = request.requireUser();
            JsonObject seed = extensions.getAsJsonObject(request.group(1));
            if (seed == null) {
                throw new Response.Failure(404, "No SSO extension for this app");
            }
            String passphrase = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5")
                    .digest(request.header("Authorization").substring(7).trim().getBytes(StandardCharsets.UTF_8))));
            JsonObject extension = seed.deepCopy();
            JsonElement auth = extension.remove("credentials").getAsJsonObject().get(user.get("UserId").getAsString());
            JsonArray userauth = new JsonArray();
            if (auth != null) {
                userauth.add(encrypt(auth.getAsJsonObject(), passphrase, "loginUsername", "loginPassword"));
            }
            for (JsonElement selector : extension.getAsJsonArray("selectors")) {
                encrypt(selector.getAsJsonObject(), passphrase, "value");
            }
            extension.add("userauth", userauth);
            extension.addProperty("appId", Long.parseLong(request.group(1)));
            extension.addProperty("status", 1);
            return Response.ok(extension);
        });
    }

    private static JsonObject encrypt(JsonObject object, String passphrase, String... names) throws Exception {
        for (String name : names) {
            if (object.has(name)) {
                byte[] salt = new byte[8];
                new SecureRandom().nextBytes(salt);
                byte[] keyIv = new byte[48];
                byte[] block = new byte[0];
                for (int n = 0; n < keyIv.length; n += block.length) {
                    MessageDigest md5 = MessageDigest.getInstance("MD5");
                    md5.update(block);
                    md5.update(passphrase.getBytes(StandardCharsets.UTF_8));
                    block = md5.digest(salt);
                    System.arraycopy(block, 0, keyIv, n, block.length);
                }
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyIv, 0, 32, "AES"), new IvParameterSpec(keyIv, 32, 16));
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                out.write("Salted__".getBytes(StandardCharsets.UTF_8));
                out.write(salt);
                out.write(cipher.doFinal(object.get(name).getAsString().getBytes(StandardCharsets.UTF_8)));
                object.addProperty(name, Base64.getEncoder().encodeToString(out.toByteArray()));
            }
        }
        return object;
    }
}
