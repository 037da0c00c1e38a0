// Backend stand-in (not the real service): Google's OAuth token endpoint, exchanging the authorization codes of
// data/cloud.json (code -> username) for tokens whose id_token the launchpad API accepts as the user's token.
package backend;

import com.google.gson.JsonObject;

import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.UUID;

/**
 * Checks only grant_type and code; Google also checks the client and redirect_uri, refuses a
 * reused code, and returns a signed JWT as id_token, not this opaque token.
 */
class CloudRoutes {
    static void register(BackendServer server) throws Exception {
        JsonObject codes;
        try (Reader in = Files.newBufferedReader(Paths.get(System.getProperty("backend.data"), "cloud.json"),
                StandardCharsets.UTF_8)) {
            codes = BackendServer.GSON.fromJson(in, JsonObject.class);
        }
        server.route("POST", "oauth2.googleapis.com", "/token", request -> {
            String code = request.form("code");
            if (!"authorization_code".equals(request.form("grant_type")) || code == null || !codes.has(code)) {
                throw new Response.Failure(400, "invalid_grant");
            }
            for (JsonObject user : server.users()) {
                if (user.get("username").getAsString().equals(codes.get(code).getAsString())) {
                    JsonObject tokens = new JsonObject();
                    tokens.addProperty("access_token", UUID.randomUUID().toString());
                    tokens.addProperty("refresh_token", UUID.randomUUID().toString());
                    tokens.addProperty("id_token", server.issueToken(user));
                    tokens.addProperty("token_type", "Bearer");
                    tokens.addProperty("expires_in", 3600);
                    return Response.ok(tokens);
                }
            }
            throw new Response.Failure(400, "invalid_grant");
        });
    }
}
