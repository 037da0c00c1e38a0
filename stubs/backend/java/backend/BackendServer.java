// Backend stand-in for the tests and the README's start (not the real service): HTTPS on port 443 of the address
// that stubs/backend/hosts gives the app's hosts (127.0.0.1).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class BackendServer {
    public static final Gson GSON = new Gson();
    private static BackendServer instance;

    private final List<JsonObject> users = new CopyOnWriteArrayList<>();
    private final Map<String, JsonObject> tokens = new ConcurrentHashMap<>();
    private final List<Route> routes = new CopyOnWriteArrayList<>();

    /** Starts the one server of this JVM on the first call; it runs on daemon threads until the JVM ends. */
    public static synchronized BackendServer start() {
        if (instance == null) {
            try {
                BackendServer server = new BackendServer();
                SsoRoutes.register(server);
                CloudRoutes.register(server);
                LoginRoutes.register(server);
                ClassesRoutes.register(server);
                AppsRoutes.register(server);
                server.listen();
                instance = server;
            } catch (Exception e) {
                throw new IllegalStateException("Backend stand-in did not start", e);
            }
        }
        return instance;
    }

    private BackendServer() throws IOException {
        try (Reader in = Files.newBufferedReader(Paths.get(System.getProperty("backend.data"), "users.json"),
                StandardCharsets.UTF_8)) {
            for (JsonElement user : JsonParser.parseReader(in).getAsJsonArray()) {
                users.add(user.getAsJsonObject());
            }
        }
    }

    private void listen() throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("backend.keystore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("api.launchpad.example"), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "backend");
            thread.setDaemon(true);
            return thread;
        }));
        server.createContext("/", this::answer);
        // The server's dispatcher thread inherits daemon status from the thread that starts it.
        Thread starter = new Thread(server::start);
        starter.setDaemon(true);
        starter.start();
        starter.join();
    }

    public void route(String method, String host, String pathRegex, Route route) {
        Pattern pattern = Pattern.compile(pathRegex);
        routes.add(request -> {
            Matcher matcher = pattern.matcher(request.path);
            if (!request.method.equals(method) || !request.host.equals(host) || !matcher.matches()) {
                return null;
            }
            request.matcher = matcher;
            return route.handle(request);
        });
    }

    private void answer(HttpExchange exchange) throws IOException {
        Response response = null;
        try {
            Request request = new Request(this, exchange);
            for (int i = 0; i < routes.size() && response == null; i++) {
                response = routes.get(i).handle(request);
            }
            if (response == null) {
                response = Response.status(404, "Not found");
            }
        } catch (Response.Failure e) {
            response = e.response;
        } catch (Exception e) {
            response = Response.status(500, e.toString());
        }
        byte[] body = response.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(response.code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public List<JsonObject> users() {
        return users;
    }

    public String issueToken(JsonObject user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user);
        return token;
    }

    public JsonObject userForToken(String token) {
        return tokens.get(token);
    }
}
