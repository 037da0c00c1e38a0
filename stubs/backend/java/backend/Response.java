// Backend stand-in for the tests and the README's start (not the real service): a JSON response.
package backend;

import com.google.gson.JsonObject;

public class Response {
    final int code;
    final String body;

    private Response(int code, String body) {
        this.code = code;
        this.body = body;
    }

    public static Response ok(Object jsonBody) {
        return new Response(200, BackendServer.GSON.toJson(jsonBody));
    }

    public static Response status(int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("message", message);
        return new Response(code, body.toString());
    }

    /** Thrown from a route, answers with {@link #status}. */
    public static class Failure extends RuntimeException {
        final Response response;

        public Failure(int code, String message) {
            super(message);
            response = status(code, message);
        }
    }
}
