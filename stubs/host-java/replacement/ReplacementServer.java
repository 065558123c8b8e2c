/*
 * Answers every request on both ports from one parsed data object and picks the answer by the Host
 * header and path. app() hands tests the live entry, so changes made through it alter later
 * answers. answer() and recorded() share the server's lock.
 */
package replacement;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Replacement server: a small stand-in for the servers this app talks to, none of which can be
 * reached here: the app's backend (http://backend.example/apis/...), its images
 * (http://media-host.example/...), the YouTube Data API (https://www.googleapis.com/youtube/v3/...)
 * and the Dailymotion API (https://api.dailymotion.com/...). It answers on ports 80 and 443 of this
 * machine from its data file, stubs/server-data.json; the JVM's hosts file (stubs/hosts) points the
 * host names here. Device tokens and searched keywords are recorded and can be read back.
 */
public class ReplacementServer {

    private static final String DATA_FILE = "stubs/server-data.json";

    private final JsonObject data;
    private final byte[] picture;
    private final Map<String, List<Map<String, String>>> records = new HashMap<>();
    private HttpServer http;
    private HttpsServer https;

    private ReplacementServer(JsonObject data) throws IOException {
        this.data = data;
        this.picture = placeholderPicture();
    }

    public static ReplacementServer start() throws Exception {
        JsonObject data;
        try (Reader reader = new FileReader(DATA_FILE, StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, JsonObject.class);
        }
        ReplacementServer server = new ReplacementServer(data);
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.http.createContext("/", server::handle);
        server.http.start();
        server.https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        server.https.createContext("/", server::handle);
        server.https.start();
        return server;
    }

    /**
     * Under Robolectric Conscrypt is the first security provider; a context built on it serves
     * whichever provider the client's stack picks.
     */
    private static SSLContext sslContext() throws Exception {
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("tls.keyStore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS", org.conscrypt.Conscrypt.newProvider());
        context.init(keyManagers.getKeyManagers(), null, null);
        return context;
    }

    public void stop() {
        http.stop(0);
        https.stop(0);
    }

    /**
     * The app entry stored under this package name, to read or change what the server answers.
     */
    public JsonObject app(String packageName) {
        return find(data.getAsJsonArray("apps"), "package_name", packageName);
    }

    /**
     * The query parameters of each recorded call to "save_device_id" or "searched_keyword".
     */
    public synchronized List<Map<String, String>> recorded(String endpoint) {
        return new ArrayList<>(records.getOrDefault(endpoint, new ArrayList<>()));
    }

    private void handle(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host").split(":")[0];
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        // Every media-host path gets the same grey 64×36 PNG, whatever image it names.
        if (host.equals("media-host.example")) {
            send(exchange, 200, "image/png", picture);
            return;
        }
        JsonElement answer;
        synchronized (this) {
            answer = answer(host, path, query);
        }
        if (answer == null) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonElement answer(String host, String path, Map<String, String> query) {
        if (host.equals("www.googleapis.com")) {
            if (path.equals("/youtube/v3/playlistItems")) {
                // No API key or part parameter is checked here, and the reply has no nextPageToken
                // or pageInfo. Without maxResults every match is returned, whereas YouTube returns
                // five by default.
                return youtubeItems(videos("youtube", query.get("playlistId"), null), query.get("maxResults"), false);
            }
            if (path.equals("/youtube/v3/search")) {
                return youtubeItems(videos("youtube", null, query.get("q")), query.get("maxResults"), true);
            }
            return null;
        }
        if (host.equals("api.dailymotion.com")) {
            if (path.matches("/playlist/[^/]+/videos")) {
                return dailymotionList(videos("dailymotion", path.split("/")[2], null), query);
            }
            if (path.equals("/videos/") || path.equals("/videos")) {
                return dailymotionList(videos("dailymotion", null, query.get("search")), query);
            }
            return null;
        }
        if (!host.equals("backend.example") || !path.startsWith("/apis/")) {
            return null;
        }
        String endpoint = path.substring("/apis/".length());
        switch (endpoint) {
            case "packages":
                return reply(app(query.getOrDefault("package", "")));
            case "promotions":
                return reply(data.getAsJsonObject("promotions").get(query.getOrDefault("package", "")));
            case "sliders":
            case "app_videos":
                return reply(videoApps(query.get("id")));
            case "app_package_categories/app_category_videos":
                return reply(videoApps(query.get("package_id")));
            case "notifications/save_device_id":
            case "packages/searched_keyword":
                // A call is filed under the part after the first slash: for example,
                // "packages/searched_keyword" is stored as "searched_keyword", which is the name
                // recorded() expects.
                records.computeIfAbsent(endpoint.substring(endpoint.indexOf('/') + 1), k -> new ArrayList<>()).add(query);
                return reply(new JsonObject());
            default:
                if (endpoint.startsWith("app_videos/")) {
                    return reply(videoApp(endpoint.substring("app_videos/".length())));
                }
                return null;
        }
    }

    /**
     * The backend's envelope: status true with the data, or status false when there is none.
     */
    private static JsonObject reply(JsonElement found) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", found != null);
        if (found != null) {
            reply.add("data", found);
        }
        return reply;
    }

    /**
     * The object of the array whose field holds the value, or null.
     */
    private static JsonObject find(JsonArray array, String field, String value) {
        for (JsonElement element : array) {
            if (element.getAsJsonObject().get(field).getAsString().equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonArray videoApps(String appId) {
        JsonObject app = find(data.getAsJsonArray("apps"), "id", appId);
        return app == null ? null : app.getAsJsonArray("video_apps");
    }

    private JsonObject videoApp(String entryId) {
        for (JsonElement app : data.getAsJsonArray("apps")) {
            JsonObject entry = find(app.getAsJsonObject().getAsJsonArray("video_apps"), "id", entryId);
            if (entry != null) {
                return entry;
            }
        }
        return null;
    }

    /**
     * The videos of one playlist of a service, or, with a keyword, those of all its playlists whose
     * title holds it.
     */
    private List<JsonObject> videos(String service, String playlistId, String keyword) {
        List<JsonObject> found = new ArrayList<>();
        for (Map.Entry<String, JsonElement> playlist : data.getAsJsonObject(service).entrySet()) {
            if (playlistId != null && !playlist.getKey().equals(playlistId)) {
                continue;
            }
            for (JsonElement video : playlist.getValue().getAsJsonArray()) {
                String title = video.getAsJsonObject().get("title").getAsString().toLowerCase();
                if (keyword == null || title.contains(keyword.toLowerCase())) {
                    found.add(video.getAsJsonObject());
                }
            }
        }
        return found;
    }

    private static List<JsonObject> cut(List<JsonObject> videos, String limit) {
        int max = limit == null ? videos.size() : Math.min(videos.size(), Integer.parseInt(limit));
        return videos.subList(0, max);
    }

    private static String thumbnail(JsonObject video) {
        return "http://media-host.example/thumbnails/" + video.get("id").getAsString() + ".png";
    }

    /**
     * A playlist item carries the video id in its snippet's resourceId, a search result in its id.
     */
    private static JsonObject youtubeItems(List<JsonObject> videos, String maxResults, boolean search) {
        JsonArray items = new JsonArray();
        for (JsonObject video : cut(videos, maxResults)) {
            JsonObject videoId = new JsonObject();
            videoId.addProperty("kind", "youtube#video");
            videoId.add("videoId", video.get("id"));
            JsonObject high = new JsonObject();
            high.addProperty("url", thumbnail(video));
            JsonObject thumbnails = new JsonObject();
            thumbnails.add("high", high);
            JsonObject snippet = new JsonObject();
            snippet.add("title", video.get("title"));
            snippet.add("channelTitle", video.get("channel"));
            snippet.add("thumbnails", thumbnails);
            JsonObject item = new JsonObject();
            if (search) {
                item.add("id", videoId);
            } else {
                snippet.add("resourceId", videoId);
            }
            item.add("snippet", snippet);
            items.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.add("items", items);
        return reply;
    }

    /**
     * Each video with the fields that the request names (all of them when it names none).
     */
    private static JsonObject dailymotionList(List<JsonObject> videos, Map<String, String> query) {
        String fields = query.getOrDefault("fields", "id,title,channel,thumbnail_url");
        JsonArray list = new JsonArray();
        // Without a limit every match is listed, whereas Dailymotion's API gives ten per page by
        // default. The reply always says page 1 and lacks the API's limit, has_more and total
        // fields.
        for (JsonObject video : cut(videos, query.get("limit"))) {
            JsonObject item = new JsonObject();
            for (String field : fields.split(",")) {
                if (field.equals("thumbnail_url")) {
                    item.addProperty(field, thumbnail(video));
                } else if (video.has(field)) {
                    item.add(field, video.get(field));
                }
            }
            list.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("page", 1);
        reply.add("list", list);
        return reply;
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] parts = pair.split("=", 2);
                query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                        parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    private static byte[] placeholderPicture() throws IOException {
        BufferedImage image = new BufferedImage(64, 36, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, Color.GRAY.getRGB());
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
