// Backend stand-in for the tests and the README's start (not the real service): My Apps on apps.example, each
// user's apps and folders in memory, copied from data/apps.json on the user's first call.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class AppsRoutes {
    private static final Map<String, JsonArray> TREES = new HashMap<>();
    private static long lastId = 1000;

    static void register(BackendServer server) {
        route(server, "GET", "/applications", (r, tree) -> {
            JsonObject body = done("");
            body.add("apps", tree);
            return body;
        });
        route(server, "POST", "/applications/folders", (r, tree) -> {
            JsonObject folder = create(r, tree);
            folder.addProperty("is_folder", 1);
            folder.add("apps", new JsonArray());
            return done("Folder created");
        });
        route(server, "POST", "/applications", (r, tree) -> {
            create(r, tree).addProperty("url", r.form("url"));
            return done("App created");
        });
        route(server, "PUT", "/applications/folders/(\\d+)", (r, tree) -> {
            JsonObject folder = folder(tree, Long.parseLong(r.group(1)));
            folder.addProperty("name", name(r, tree, folder));
            folder.addProperty("color", r.form("color"));
            return done("Folder renamed");
        });
        route(server, "DELETE", "/applications/folders/(\\d+)", (r, tree) -> {
            tree.remove(folder(tree, Long.parseLong(r.group(1))));
            return done("Folder deleted");
        });
        route(server, "PUT", "/applications/addapptofolders/?", (r, tree) -> {
            JsonObject move = r.json();
            JsonArray apps = folder(tree, move.get("destFolderId").getAsLong()).getAsJsonArray("apps");
            for (JsonElement id : move.getAsJsonArray("appsListId")) {
                apps.add(take(tree, id.getAsLong()));
            }
            return done("Moved");
        });
        route(server, "PUT", "/applications/(\\d+)/moveapptoroot", (r, tree) -> {
            tree.add(take(tree, Long.parseLong(r.group(1))));
            return done("Moved");
        });
        route(server, "DELETE", "/applications/(\\d+)", (r, tree) -> {
            take(tree, Long.parseLong(r.group(1)));
            return done("Deleted");
        });
    }

    /** Forgets every user's changes: the next call starts again from the seed. */
    public static synchronized void reset() {
        TREES.clear();
    }

    private interface TreeRoute {
        JsonObject handle(Request request, JsonArray tree) throws Exception;
    }

    private static void route(BackendServer server, String method, String path, TreeRoute route) {
        server.route(method, "apps.example", path, request -> {
            String user = request.requireUser().get("UserId").getAsString();
            synchronized (AppsRoutes.class) {
                if (!TREES.containsKey(user)) {
                    try (Reader in = Files.newBufferedReader(Paths.get(System.getProperty("backend.data"), "apps.json"),
                            StandardCharsets.UTF_8)) {
                        TREES.put(user, JsonParser.parseReader(in).getAsJsonArray());
                    }
                }
                return Response.ok(route.handle(request, TREES.get(user)));
            }
        });
    }

    private static JsonObject done(String message) {
        JsonObject body = new JsonObject();
        body.addProperty("status", 1);
        body.addProperty("response", message);
        return body;
    }

    private static JsonObject create(Request request, JsonArray tree) {
        JsonObject node = new JsonObject();
        node.addProperty("id", ++lastId);
        node.addProperty("name", name(request, tree, node));
        node.addProperty("action_flag", 1);
        tree.add(node);
        return node;
    }

    /** The form's name, refused when empty or when another entry of the top level has it. */
    private static String name(Request request, JsonArray tree, JsonObject node) {
        String name = request.form("name");
        if (name == null || name.trim().isEmpty()) {
            throw new Response.Failure(400, "Enter a name");
        }
        for (JsonElement other : tree) {
            if (other != node && other.getAsJsonObject().get("name").getAsString().equalsIgnoreCase(name.trim())) {
                throw new Response.Failure(400, "The name " + name + " is taken");
            }
        }
        return name.trim();
    }

    private static JsonObject folder(JsonArray tree, long id) {
        for (JsonElement node : tree) {
            if (node.getAsJsonObject().get("id").getAsLong() == id && node.getAsJsonObject().has("apps")) {
                return node.getAsJsonObject();
            }
        }
        throw new Response.Failure(404, "No folder " + id);
    }

    private static JsonObject take(JsonArray tree, long id) {
        JsonObject node = remove(tree, id);
        if (node == null) {
            throw new Response.Failure(404, "No app " + id);
        }
        return node;
    }

    /** Removes the entry from the list or from a folder in it; null when neither holds it. */
    private static JsonObject remove(JsonArray list, long id) {
        JsonObject found = null;
        for (int i = 0; i < list.size() && found == null; i++) {
            JsonObject node = list.get(i).getAsJsonObject();
            if (node.get("id").getAsLong() == id) {
                found = list.remove(i).getAsJsonObject();
            } else if (node.has("apps")) {
                found = remove(node.getAsJsonArray("apps"), id);
            }
        }
        return found;
    }
}
