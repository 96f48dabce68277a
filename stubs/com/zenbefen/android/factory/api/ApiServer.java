package com.zenbefen.android.factory.api;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's API server, which is not part of this code: a small HTTP server on this
 * machine. It answers each endpoint the app calls from the data files in stubs/data (their
 * top-level names merged; "{base}" in them becomes this server's address), filtering by id and
 * paging by offset, and serves solid images at image/RRGGBB.png. ENDPOINTS maps each API path to
 * its answer.
 */
public class ApiServer {

    public interface Endpoint {
        /**
         * The reply to a request with these query values.
         */
        Object answer(Map<String, String> query, JSONObject data) throws Exception;
    }

    public static final Map<String, Endpoint> ENDPOINTS = new HashMap<>();
    // the behaviour records that the app sent (publish/behavior_create), their query values sorted
    public static final List<String> BEHAVIORS = new ArrayList<>();

    static {
        // mix list 12: its items by group (list rows, marquee news); the news feed's detail by id
        ENDPOINTS.put("mix12/list", (query, data) -> page(filter(data, "mix12", "group", query.get("group")), query, 20));
        ENDPOINTS.put("newsfeed/detail", (query, data) -> {
            String id = query.get("id");
            JSONArray found = filter(data, "newsfeeds", "id", id);
            return id == null || id.isEmpty() || found.length() == 0
                    ? "{\"ErrorCode\":\"404\",\"ErrorText\":\"no such news\"}" : found.get(0);
        });
        // special topics (data: special5.json): a special by id; its contents, 20 a page, at most
        // column_limit of each column when given; the contents of one of its columns
        ENDPOINTS.put("special/detail", (query, data) -> filter(data, "specials", "id", query.get("id")));
        ENDPOINTS.put("special/content", (query, data) -> {
            JSONArray records = filter(data, "special_contents", "special_id", query.get("special_id"));
            int limit = query.containsKey("column_limit") ? Integer.parseInt(query.get("column_limit")) : 0;
            JSONArray limited = new JSONArray();
            Map<String, Integer> counts = new HashMap<>();
            for (int i = 0; i < records.length(); i++) {
                if (counts.merge(records.getJSONObject(i).optString("topic_column_id"), 1, Integer::sum) <= limit || limit <= 0) {
                    limited.put(records.get(i));
                }
            }
            return page(limited, query, 20);
        });
        ENDPOINTS.put("special/column_content", (query, data) ->
                page(filter(data, "special_contents", "topic_column_id", query.get("special_column_id")), query, 20));
        // short videos: the list of a column by offset, since_id counting the newer ones for the
        // message; with data_mode, the feed of a channel, read forward from a refresh's offset and
        // backward from a load more's, round the feed, giving the next offset
        ENDPOINTS.put("shortVideoList", (query, data) -> {
            JSONObject reply = new JSONObject();
            if (query.containsKey("data_mode")) {
                JSONArray feed = filter(data, "shortvideo_feed", "channelTag", query.get("channelTag"));
                int offset = Integer.parseInt(query.getOrDefault("offset", "0")), n = feed.length();
                JSONArray items = new JSONArray();
                for (int i = 0; i < Math.min(3, n); i++) {
                    int k = (offset + i) % n;
                    items.put(feed.get("0".equals(query.get("group")) ? n - 1 - k : k));
                }
                return reply.put("offset", String.valueOf(n == 0 ? 0 : (offset + items.length()) % n))
                        .put("message", "为您推荐" + items.length() + "条新内容").put("data", items);
            }
            JSONArray all = filter(data, "shortvideos", "column_id", query.get("column_id"));
            String since = query.get("since_id");
            int newer = 0;
            while (since != null && newer < all.length() && !since.equals(all.getJSONObject(newer).optString("id"))) {
                newer++;
            }
            return reply.put("message", since == null ? "" : newer == 0 ? "暂无新内容" : "为您更新了" + newer + "条内容")
                    .put("data", page(all, query, 5));
        });
        // a praise of a short video, counted in its record
        ENDPOINTS.put("dsp_praise", (query, data) -> {
            JSONArray found = filter(data, "shortvideos", "id", query.get("id"));
            if (query.get("id") == null || found.length() == 0) {
                return "{\"ErrorCode\":\"404\",\"ErrorText\":\"no such video\"}";
            }
            JSONObject video = found.getJSONObject(0);
            return video.put("praise_num", String.valueOf(video.optInt("praise_num") + 1));
        });
        // the comments of a short video by its id and bundle, of a feed video by its third ids
        ENDPOINTS.put("get_video_comments", (query, data) -> {
            boolean feed = "youliao".equals(query.get("app_uniqueid"));
            JSONArray all = data.optJSONArray("shortvideo_comments"), found = new JSONArray();
            for (int i = 0; all != null && i < all.length(); i++) {
                JSONObject comment = all.getJSONObject(i);
                if (feed ? comment.optString("third_id").equals(query.get("third_id")) && comment.optString("third_sec_id").equals(query.get("third_sec_id"))
                        : comment.optString("cmid").equals(query.get("cmid")) && comment.optString("app_uniqueid").equals(query.get("app_uniqueid"))) {
                    found.put(comment);
                }
            }
            return page(found, query, 20);
        });
        // detail pages: an article or a video by id, from "details" (or "details_plus" on the plus
        // platform); the behaviour records of feed items
        for (final String list : new String[]{"details", "details_plus"}) {
            ENDPOINTS.put(list.replace("details", "publish/detail"), (query, data) -> {
                JSONArray found = filter(data, list, "id", query.get("id"));
                return found.length() == 0 ? "{\"ErrorCode\":\"404\",\"ErrorText\":\"内容不存在\"}" : found.get(0);
            });
        }
        ENDPOINTS.put("publish/behavior_create", (query, data) -> {
            BEHAVIORS.add(new TreeMap<>(query).toString());
            return "{\"result\":\"ok\"}";
        });
    }

    private final HttpServer server;
    private final JSONObject data;

    private ApiServer(HttpServer server, JSONObject data) {
        this.server = server;
        this.data = data;
    }

    /**
     * Starts a server on a free port of 127.0.0.1 with the data of the folder.
     */
    public static ApiServer start(File dataFolder) throws Exception {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        JSONObject data = new JSONObject();
        File[] files = dataFolder.listFiles();
        for (File file : files == null ? new File[0] : files) {
            if (file.getName().endsWith(".json")) {
                String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                JSONObject part = new JSONObject(text.replace("{base}", base));
                for (Iterator<String> keys = part.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    data.put(key, part.get(key));
                }
            }
        }
        final ApiServer apiServer = new ApiServer(http, data);
        http.createContext("/", exchange -> apiServer.handle(exchange));
        http.start();
        return apiServer;
    }

    public static ApiServer start() throws Exception {
        return start(new File("stubs/data"));
    }

    public String getBase() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) {
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            if (path.startsWith("image/")) {
                reply(exchange, 200, "image/png", image(path.substring(6).replace(".png", ""), query));
                return;
            }
            Endpoint endpoint = ENDPOINTS.get(path);
            if (endpoint == null) {
                reply(exchange, 404, "application/json", "{\"ErrorCode\":\"404\",\"ErrorText\":\"no such endpoint\"}"
                        .getBytes(StandardCharsets.UTF_8));
                return;
            }
            String body = String.valueOf(endpoint.answer(query, data));
            reply(exchange, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            try {
                reply(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } catch (Exception ignored) {
                // the client has gone
            }
        }
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws Exception {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    static Map<String, String> parseQuery(String rawQuery) throws Exception {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return query;
    }

    private static byte[] image(String color, Map<String, String> query) throws Exception {
        int width = query.containsKey("w") ? Integer.parseInt(query.get("w")) : 320;
        int height = query.containsKey("h") ? Integer.parseInt(query.get("h")) : 180;
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics graphics = image.getGraphics();
        graphics.setColor(new Color(Integer.parseInt(color, 16)));
        graphics.fillRect(0, 0, width, height);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /**
     * The records of the named list whose field has the value (all of them for an empty value).
     */
    public static JSONArray filter(JSONObject data, String list, String field, String value) {
        JSONArray all = data.optJSONArray(list);
        JSONArray result = new JSONArray();
        for (int i = 0; all != null && i < all.length(); i++) {
            JSONObject record = all.optJSONObject(i);
            if (value == null || value.isEmpty() || value.equals(record.optString(field))) {
                result.put(record);
            }
        }
        return result;
    }

    /**
     * The page of the records from the query's offset, at most count of them.
     */
    public static JSONArray page(JSONArray records, Map<String, String> query, int count) {
        int offset = query.containsKey("offset") ? Integer.parseInt(query.get("offset")) : 0;
        JSONArray result = new JSONArray();
        for (int i = offset; i < records.length() && i < offset + count; i++) {
            result.put(records.opt(i));
        }
        return result;
    }
}
