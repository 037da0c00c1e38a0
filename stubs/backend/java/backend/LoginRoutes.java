// Backend stand-in for the tests and the README's start (not the real service): the login calls of
// api.launchpad.example, on the users of data/users.json (lowercase fields are the stand-in's, capitalised ones the
// User JSON). POSTs of form fields; errors are 401/403 {"message": ...}.
// /login: username, password, schoolCode, isUnic ("true": any school), domainName (optional) -> the User JSON with a
//   fresh GWSToken; {"Domains": [{"DomainName": ...}]} for a username in several domains; {"ChangePassword": message}
//   while a new password is due; 401 for a wrong password.
// /login/password: username, schoolCode, newPassword -> {"status": 1, ...}; 403 when no change is due.
// /login/adfs, /login/google: token (from BackendServer.issueToken for the ADFS sign-in, or the Google token endpoint
//   stand-in's id_token) -> the User JSON; 401 for an unknown token.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class LoginRoutes {
    static void register(BackendServer server) {
        server.route("POST", "api.launchpad.example", "/login", request -> {
            String domainName = request.form("domainName");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject user : server.users()) {
                if (is(user, "username", request.form("username"))
                        && ("true".equals(request.form("isUnic")) || is(user, "schoolCode", request.form("schoolCode")))
                        && (domainName == null || is(user, "domainName", domainName))) {
                    found.add(user);
                }
            }
            JsonObject answer = new JsonObject();
            if (found.size() > 1) {
                JsonArray domains = new JsonArray();
                for (JsonObject user : found) {
                    JsonObject domain = new JsonObject();
                    domain.add("DomainName", user.get("domainName"));
                    domains.add(domain);
                }
                answer.add("Domains", domains);
            } else if (found.isEmpty() || !is(found.get(0), "password", request.form("password"))) {
                throw new Response.Failure(401, "Wrong username or password");
            } else if (is(found.get(0), "mustChangePassword", "true")) {
                answer.addProperty("ChangePassword", "Choose a new password");
            } else {
                answer = user(server, found.get(0));
            }
            return Response.ok(answer);
        });
        server.route("POST", "api.launchpad.example", "/login/password", request -> {
            for (JsonObject user : server.users()) {
                if (is(user, "username", request.form("username")) && is(user, "schoolCode", request.form("schoolCode"))
                        && is(user, "mustChangePassword", "true")) {
                    user.addProperty("password", request.form("newPassword"));
                    user.addProperty("mustChangePassword", false);
                    return Response.ok(BackendServer.GSON.fromJson("{\"status\": 1, \"response\": \"Password changed\"}",
                            JsonObject.class));
                }
            }
            throw new Response.Failure(403, "No password change is pending");
        });
        server.route("POST", "api.launchpad.example", "/login/(adfs|google)", request -> {
            JsonObject user = server.userForToken(request.form("token"));
            if (user == null) {
                throw new Response.Failure(401, "Unknown sign-in token");
            }
            return Response.ok(user(server, user));
        });
    }

    private static boolean is(JsonObject user, String field, String value) {
        return user.has(field) && user.get(field).getAsString().equals(value);
    }

    private static JsonObject user(BackendServer server, JsonObject seed) {
        JsonObject user = new JsonObject();
        for (Map.Entry<String, JsonElement> field : seed.entrySet()) {
            if (Character.isUpperCase(field.getKey().charAt(0))) {
                user.add(field.getKey(), field.getValue());
            }
        }
        user.addProperty("GWSToken", server.issueToken(seed));
        return user;
    }
}
