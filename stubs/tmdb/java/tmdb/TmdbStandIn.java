/*
 * Stand-in for the TMDB web API (api.themoviedb.org/3), which these machines cannot reach: a small
 * HTTP server, own code, that serves the six calls of the app's TmdbApi from a catalog file read
 * at start (catalog.json beside this folder). Every answer is computed from the catalog.
 * It also stands in for TMDB's image host (image.tmdb.org): /t/p/w500/<file> answers with that
 * file from the images folder beside the catalog, or 404 when the folder has no such file.
 *
 * Run on its own: java tmdb.TmdbStandIn <catalog.json> <port>  (see README); tests and the start
 * command run it in-process and point the app's "tmdb.base_url" setting at it.
 */
package tmdb;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TmdbStandIn {
    /** Items on one page of trending/all/day. */
    public static final int PAGE_SIZE = 10;

    private static final Pattern GENRES = Pattern.compile("/genre/(movie|tv)/list");
    private static final Pattern DETAIL = Pattern.compile("/(movie|tv)/([^/]+)");
    private static final Pattern VIDEOS = Pattern.compile("/(movie|tv)/([^/]+)/videos");
    private static final Pattern IMAGE = Pattern.compile("/t/p/w500/([^/]+)");

    private final JsonObject catalog;
    private final Path images;
    private final HttpServer server;

    public TmdbStandIn(Path catalogFile, int port) throws IOException {
        try (Reader reader = Files.newBufferedReader(catalogFile, StandardCharsets.UTF_8)) {
            catalog = new Gson().fromJson(reader, JsonObject.class);
        }
        images = catalogFile.resolveSibling("images");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL to give the app, ending in a slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        Map<String, String> query = parseQuery(uri.getRawQuery());
        String path = uri.getPath();
        Matcher matcher;
        if ((matcher = IMAGE.matcher(path)).matches()) {
            sendImage(exchange, images.resolve(matcher.group(1)));
        } else if (!query.containsKey("api_key")) {
            send(exchange, 401, error("Invalid API key: You must be granted a valid key."));
        } else if (path.equals("/trending/all/day")) {
            send(exchange, 200, trending(query.getOrDefault("page", "1")));
        } else if ((matcher = GENRES.matcher(path)).matches()) {
            JsonObject answer = new JsonObject();
            answer.add("genres", catalog.getAsJsonObject("genres").get(matcher.group(1)));
            send(exchange, 200, answer);
        } else if ((matcher = VIDEOS.matcher(path)).matches() && find(matcher.group(1), matcher.group(2)) != null) {
            send(exchange, 200, videos(find(matcher.group(1), matcher.group(2))));
        } else if ((matcher = DETAIL.matcher(path)).matches() && find(matcher.group(1), matcher.group(2)) != null) {
            send(exchange, 200, detail(find(matcher.group(1), matcher.group(2))));
        } else {
            send(exchange, 404, error("The resource you requested could not be found."));
        }
    }

    /** An image needs no api_key, as on TMDB's image host. */
    private static void sendImage(HttpExchange exchange, Path file) throws IOException {
        if (Files.isRegularFile(file)) {
            send(exchange, 200, URLConnection.guessContentTypeFromName(file.toString()), Files.readAllBytes(file));
        } else {
            send(exchange, 404, error("The image you requested could not be found."));
        }
    }

    private JsonObject trending(String pageText) {
        JsonArray items = catalog.getAsJsonArray("items");
        int page = Math.max(1, Integer.parseInt(pageText));
        JsonArray results = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(items.size(), page * PAGE_SIZE); i++) {
            JsonObject item = items.get(i).getAsJsonObject().deepCopy();
            item.remove("videos");
            results.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("page", page);
        answer.add("results", results);
        answer.addProperty("total_pages", (items.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        answer.addProperty("total_results", items.size());
        return answer;
    }

    /** The item with its genre ids named, as a detail call answers. */
    private JsonObject detail(JsonObject item) {
        JsonObject answer = item.deepCopy();
        answer.remove("videos");
        JsonArray genres = new JsonArray();
        JsonArray known = catalog.getAsJsonObject("genres").getAsJsonArray(item.get("media_type").getAsString());
        for (JsonElement id : item.getAsJsonArray("genre_ids")) {
            for (JsonElement genre : known) {
                if (genre.getAsJsonObject().get("id").getAsInt() == id.getAsInt()) {
                    genres.add(genre);
                }
            }
        }
        answer.add("genres", genres);
        return answer;
    }

    private JsonObject videos(JsonObject item) {
        JsonArray results = new JsonArray();
        if (item.has("videos")) {
            for (JsonElement key : item.getAsJsonArray("videos")) {
                JsonObject video = new JsonObject();
                video.add("key", key);
                // Every video has only a key and is labelled YouTube here. TMDB's video results
                // carry more fields, such as name and type, and can name other sites.
                video.addProperty("site", "YouTube");
                results.add(video);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("id", item.get("id"));
        answer.add("results", results);
        return answer;
    }

    private JsonObject find(String mediaType, String id) {
        for (JsonElement element : catalog.getAsJsonArray("items")) {
            JsonObject item = element.getAsJsonObject();
            if (item.get("media_type").getAsString().equals(mediaType) && item.get("id").getAsString().equals(id)) {
                return item;
            }
        }
        return null;
    }

    private static JsonObject error(String message) {
        JsonObject answer = new JsonObject();
        // This error body has no numeric status_code field, which TMDB's error answers include
        // alongside status_message.
        answer.addProperty("success", false);
        answer.addProperty("status_message", message);
        return answer;
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] parts = pair.split("=", 2);
                query.put(parts[0], parts.length > 1 ? parts[1] : "");
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
        send(exchange, status, "application/json;charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        Path catalogFile = Paths.get(args.length > 0 ? args[0] : "stubs/tmdb/catalog.json");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8089;
        TmdbStandIn standIn = new TmdbStandIn(catalogFile, port);
        System.out.println("TMDB stand-in serving " + catalogFile + " at " + standIn.baseUrl());
    }
}
