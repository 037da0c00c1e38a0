// Backend stand-in for the tests and the README's start (not the real service): My Classes and class discussions,
// in memory from data/classes.json. Each discussion call answers with the class details as its user sees them.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ClassesRoutes {
    private static JsonObject data;
    private static long nextId;

    static void register(BackendServer server) throws IOException {
        reset();
        server.route("GET", "api.launchpad.example", "/classes", ClassesRoutes::classes);
        server.route("GET", "api.launchpad.example", "/classes/(\\d+)", ClassesRoutes::discussion);
        server.route("POST", "api.launchpad.example", "/classes/(\\d+)/(messages|polls)(?:/(\\d+)/?(\\w*))?",
                ClassesRoutes::discussion);
    }

    /** Back to the seed data. */
    public static synchronized void reset() throws IOException {
        try (Reader in = Files.newBufferedReader(Paths.get(System.getProperty("backend.data"), "classes.json"))) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        nextId = 1000;
    }

    /** The user's classes; with an id, only that one. */
    private static JsonArray classes(Request request, String id) {
        JsonArray classes = new JsonArray();
        for (JsonElement aClass : data.getAsJsonArray("classes")) {
            if (aClass.getAsJsonObject().getAsJsonArray("members").contains(request.requireUser().get("UserId"))
                    && (id == null || aClass.getAsJsonObject().get("Id").getAsString().equals(id))) {
                classes.add(aClass);
            }
        }
        return classes;
    }

    private static synchronized Response classes(Request request) {
        return answer("classes", classes(request, null));
    }

    private static Response answer(String name, JsonElement value) {
        JsonObject body = new JsonObject();
        body.addProperty("status", 1);
        body.add(name, value);
        return Response.ok(body);
    }

    private static synchronized Response discussion(Request request) {
        JsonObject user = request.requireUser();
        String userId = user.get("UserId").getAsString();
        JsonArray found = classes(request, request.group(1));
        if (found.size() == 0) {
            throw new Response.Failure(404, "Class not found");
        }
        JsonObject aClass = found.get(0).getAsJsonObject();
        boolean owner = aClass.get("owner").getAsString().equals(userId);
        JsonArray messages = data.getAsJsonArray("messages");
        String action = request.method.equals("GET") ? "" : request.group(3) == null ? "add"
                : request.group(4).isEmpty() ? "update" : request.group(4);
        JsonObject body = request.json();
        JsonObject message = null;
        for (int i = 0; !action.matches("|add") && message == null && i < messages.size(); i++) {
            JsonObject candidate = messages.get(i).getAsJsonObject();
            JsonObject target = request.group(2).equals("polls") ? candidate.getAsJsonObject("poll") : candidate;
            if (target != null && target.get("Id").getAsString().equals(request.group(3))
                    && candidate.get("ClassId").equals(aClass.get("Id"))) {
                message = candidate;
            }
        }
        if (message == null && !action.matches("|add")) {
            throw new Response.Failure(404, "Message not found");
        }
        if (action.equals("add")) {
            body.addProperty("Id", ++nextId);
            body.add("ClassId", aClass.get("Id"));
            body.addProperty("ParentId", 0);
            body.add("author", user.get("UserId"));
            body.add("UserDisplayName", user.get("UserDisplayName"));
            body.addProperty("CreatedOn", now());
            body.addProperty("AutoApprove", owner ? 1 : 0);
            body.add("votes", new JsonObject());
            JsonObject poll = body.getAsJsonObject("poll");
            if (poll != null) {
                poll.addProperty("Id", ++nextId);
                poll.addProperty("ShowTotalAnswer", true);
                poll.add("answers", new JsonObject());
                for (JsonElement option : poll.getAsJsonArray("options")) {
                    option.getAsJsonObject().addProperty("Id", ++nextId);
                }
            }
            messages.add(body);
        } else if (action.equals("delete")) {
            messages.remove(message);
        } else if (action.equals("answer")) {
            message.getAsJsonObject("poll").getAsJsonObject("answers").add(userId, body.get("Id"));
        } else if (action.equals("update")) {
            // The message as the user changed it: text, attachments, voting, approval and the user's own vote.
            for (String part : new String[]{"Comments", "fileattachments", "attachments", "IsPollEnabled", "AutoApprove"}) {
                message.add(part, body.get(part));
            }
            message.addProperty("LastModified", now());
            if (!body.has("poll")) {
                message.remove("poll");
            }
            if (body.get("votestatus").getAsInt() >= 0) {
                message.getAsJsonObject("votes").add(userId, body.get("votestatus"));
            }
        }
        JsonObject details = new JsonObject();
        details.addProperty("IsClassOwner", owner);
        details.add("messages", thread(aClass.get("Id"), 0, 1, userId, owner));
        return answer("details", details);
    }

    /** The replies to parentId as the user sees them, with their own replies; level 1 is the top. */
    private static JsonArray thread(JsonElement classId, long parentId, int level, String user, boolean owner) {
        JsonArray thread = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("messages")) {
            JsonObject message = element.getAsJsonObject();
            boolean mine = message.get("author").getAsString().equals(user);
            if (message.get("ClassId").equals(classId) && message.get("ParentId").getAsLong() == parentId
                    && (owner || mine || message.get("AutoApprove").getAsInt() != 2)) {
                JsonObject view = message.deepCopy();
                JsonObject votes = message.getAsJsonObject("votes");
                view.addProperty("level", level);
                view.addProperty("votestatus", votes.has(user) ? votes.get(user).getAsInt() : -1);
                view.addProperty("PollYes", count(votes, 1));
                view.addProperty("PollNo", count(votes, 0));
                JsonObject permissions = new JsonObject();
                permissions.addProperty("CanEditDelete", owner || mine);
                permissions.addProperty("CanVote", owner || mine);
                view.add("permissions", permissions);
                JsonObject poll = view.getAsJsonObject("poll");
                if (poll != null) {
                    poll.addProperty("IsAnswered", poll.getAsJsonObject("answers").has(user));
                    for (JsonElement option : poll.getAsJsonArray("options")) {
                        option.getAsJsonObject().addProperty("Count", count(poll.getAsJsonObject("answers"),
                                option.getAsJsonObject().get("Id").getAsLong()));
                    }
                }
                view.add("replies", thread(classId, message.get("Id").getAsLong(), level + 1, user, owner));
                thread.add(view);
            }
        }
        return thread;
    }

    /** This moment in the seed data's date format. */
    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date());
    }

    private static long count(JsonObject answers, long value) {
        return answers.entrySet().stream().filter(answer -> answer.getValue().getAsLong() == value).count();
    }
}
