// Stand-in server for the Git data file and the YouTube Data API v3 (channels and search), which
// can't be reached here. It answers on 127.0.0.1 from a JSON data file of channels and their
// videos; a thumbnail given as a path becomes an address on this server.
package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StandInServer {
    private static final Gson GSON = new Gson();

    static class Data {
        List<Channel> channels;
    }

    static class Channel {
        String id, title, thumbnail;
        List<Video> videos = new ArrayList<>();
    }

    static class Video {
        String id, title, publishedAt, thumbnail;
    }

    private final List<Channel> channels;
    private final HttpServer server;

    public StandInServer(String dataFile) throws IOException {
        channels = GSON.fromJson(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8),
                Data.class).channels;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] nameValue = pair.split("=", 2);
            query.put(nameValue[0], nameValue.length < 2 ? "" : URLDecoder.decode(nameValue[1], "UTF-8"));
        }
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        List<Object> items = new ArrayList<>();
        Map<String, Object> body = new HashMap<>();
        int status = 200;
        // Any request without a key gets 403 with an empty JSON object, whereas the YouTube Data
        // API also returns an error body.
        if (path.startsWith("/youtube/v3/") && query.getOrDefault("key", "").isEmpty()) {
            status = 403;
        } else if (path.equals("/youtube/v3/channels")) {
            List<String> ids = Arrays.asList(query.getOrDefault("id", "").split(","));
            for (String id : ids) {
                for (Channel channel : channels) {
                    if (channel.id.equals(id)) {
                        items.add(item(channel.id, snippet(base, channel.title, channel.thumbnail)));
                    }
                }
            }
            body.put("items", items);
        } else if (path.equals("/youtube/v3/search")) {
            // One channel's videos, newest first; a page token is the offset of its page.
            List<Video> videos = new ArrayList<>();
            String channelTitle = "";
            for (Channel channel : channels) {
                if (channel.id.equals(query.get("channelId"))) {
                    videos.addAll(channel.videos);
                    channelTitle = channel.title;
                }
            }
            // Results always come newest first, and the order parameter and others are ignored,
            // whereas the real search endpoint defaults to relevance order.
            videos.sort((a, b) -> b.publishedAt.compareTo(a.publishedAt));
            // The page token is a plain numeric offset here, unlike the API's opaque tokens.
            int offset = Integer.parseInt(query.getOrDefault("pageToken", "0"));
            int end = Math.min(videos.size(), offset + Integer.parseInt(query.getOrDefault("maxResults", "5")));
            for (Video video : videos.subList(Math.min(offset, end), end)) {
                Map<String, Object> snippet = snippet(base, video.title, video.thumbnail);
                snippet.put("channelTitle", channelTitle);
                snippet.put("publishedAt", video.publishedAt);
                // Search items lack the kind field that the real API puts beside videoId.
                items.add(item(Collections.singletonMap("videoId", video.id), snippet));
            }
            body.put("items", items);
            if (end < videos.size()) {
                body.put("nextPageToken", String.valueOf(end));
            }
        } else if (path.endsWith(".json")) {
            List<String> ids = new ArrayList<>();
            for (Channel channel : channels) {
                ids.add(channel.id);
            }
            body.put("data", String.join(",", ids));
        } else {
            status = 404;
        }
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, Object> item(Object id, Map<String, Object> snippet) {
        Map<String, Object> item = new HashMap<>();
        item.put("id", id);
        item.put("snippet", snippet);
        return item;
    }

    private static Map<String, Object> snippet(String base, String title, String thumbnail) {
        Map<String, Object> url = Collections.singletonMap("url", thumbnail.startsWith("/") ? base + thumbnail : thumbnail);
        Map<String, Object> thumbnails = new HashMap<>();
        // Both sizes share one address and there is no high entry, unlike the real API, which
        // gives each size its own URL.
        thumbnails.put("default", url);
        thumbnails.put("medium", url);
        Map<String, Object> snippet = new HashMap<>();
        snippet.put("title", title);
        snippet.put("thumbnails", thumbnails);
        return snippet;
    }
}
