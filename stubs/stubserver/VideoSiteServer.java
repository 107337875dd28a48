// Stand-in for the video sites (their JSON APIs, posters and media) and the subscription servers
// the app reaches. Serves on 127.0.0.1, everything computed from a small data file (videosite.json).
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.imageio.ImageIO;

public final class VideoSiteServer {
    static final int PAGE_SIZE = 12;

    record Video(String id, String title, int category, int lines, int episodes, boolean magnet) {}

    record Api(String name, List<String> categories, List<Video> videos) {}

    private final List<Api> apis = new ArrayList<>();
    private HttpServer server;

    public static VideoSiteServer start(String dataPath) throws IOException {
        try {
            return start(new VideoSiteServer(), dataPath == null ? "stubs/stubserver/videosite.json" : dataPath);
        } catch (JSONException e) {
            throw new IOException("bad data file " + dataPath, e);
        }
    }

    private static VideoSiteServer start(VideoSiteServer s, String dataPath) throws IOException, JSONException {
        System.setProperty("java.awt.headless", "true");
        JSONArray data = new JSONObject(Files.readString(Paths.get(dataPath))).getJSONArray("apis");
        for (int a = 0; a < data.length(); a++) {
            JSONObject o = data.getJSONObject(a);
            String magnet = o.getJSONArray("magnet").toString();
            JSONArray cats = o.getJSONArray("categories");
            Api api = new Api(o.getString("name"), new ArrayList<>(), new ArrayList<>());
            for (int c = 0; c < cats.length(); c++) {
                JSONObject cat = cats.getJSONObject(c);
                api.categories.add(cat.getString("name"));
                for (int i = 1; i <= cat.getInt("count"); i++) {
                    String id = "v" + (api.videos.size() + 1);
                    api.videos.add(new Video(id, String.format(cat.getString("title"), i), c + 1, cat.getInt("lines"), cat.getInt("episodes"), magnet.contains("\"" + id + "\"")));
                }
            }
            s.apis.add(api);
        }
        s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.server.createContext("/", s::handle);
        s.server.start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String base() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String[] p = ex.getRequestURI().getPath().substring(1).split("/");
            Map<String, String> q = new TreeMap<>();
            String raw = ex.getRequestURI().getQuery();
            if (raw != null) {
                for (String kv : raw.split("&")) {
                    int eq = kv.indexOf('=');
                    if (eq > 0) q.put(kv.substring(0, eq), kv.substring(eq + 1));
                }
            }
            if (p.length == 1 && p[0].equals("subscription")) {
                JSONArray list = new JSONArray();
                for (int i = 0; i < apis.size(); i++) {
                    list.put(new JSONObject().put("name", apis.get(i).name).put("url", base() + "/api/" + (i + 1)));
                }
                send(ex, 200, "application/json", new JSONObject().put("apis", list).toString());
            } else if (p.length == 2 && p[0].equals("poster") && p[1].endsWith(".png")) {
                BufferedImage img = new BufferedImage(32, 48, BufferedImage.TYPE_INT_RGB);
                int rgb = new Color(p[1].hashCode() | 0x404040).getRGB();
                for (int y = 0; y < 48; y++) for (int x = 0; x < 32; x++) img.setRGB(x, y, rgb);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(img, "png", out);
                send(ex, 200, "image/png", out.toByteArray());
            } else if (p.length > 1 && p[0].equals("media")) {
                send(ex, 200, "video/mp4", ("stub media " + String.join("/", p)).getBytes(StandardCharsets.UTF_8));
            } else if (p.length >= 2 && p.length <= 4 && p[0].equals("api") && p[1].matches("[1-9][0-9]{0,3}")
                    && Integer.parseInt(p[1]) <= apis.size()) {
                api(ex, apis.get(Integer.parseInt(p[1]) - 1), p, q);
            } else {
                send(ex, 404, "text/plain", "not found");
            }
        } catch (RuntimeException | JSONException e) {
            send(ex, 400, "text/plain", "bad request: " + e);
        }
    }

    private void api(HttpExchange ex, Api api, String[] p, Map<String, String> q) throws IOException, JSONException {
        if (p.length == 2) {
            send(ex, 200, "application/json", new JSONObject().put("name", api.name).toString());
        } else if (p.length == 3 && p[2].equals("categories")) {
            JSONArray list = new JSONArray();
            for (int i = 0; i < api.categories.size(); i++) {
                list.put(new JSONObject().put("id", i + 1).put("name", api.categories.get(i)));
            }
            send(ex, 200, "application/json", new JSONObject().put("categories", list).toString());
        } else if (p.length == 3 && p[2].equals("videos")) {
            int cat = Integer.parseInt(q.getOrDefault("category", "0"));
            int page = Integer.parseInt(q.getOrDefault("page", "1"));
            List<Video> hits = new ArrayList<>();
            for (Video v : api.videos) if (cat == 0 || v.category == cat) hits.add(v);
            JSONArray list = new JSONArray();
            for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(hits.size(), page * PAGE_SIZE); i++) {
                list.put(brief(hits.get(i)));
            }
            int pageCount = Math.max(1, (hits.size() + PAGE_SIZE - 1) / PAGE_SIZE);
            send(ex, 200, "application/json", new JSONObject().put("page", page).put("pageCount", pageCount).put("videos", list).toString());
        } else if (p.length == 4 && p[2].equals("videos")) {
            Video v = null;
            for (Video each : api.videos) if (each.id.equals(p[3])) v = each;
            if (v == null) {
                send(ex, 404, "text/plain", "no such video");
                return;
            }
            JSONArray lines = new JSONArray();
            for (int l = 1; l <= v.lines + (v.magnet ? 1 : 0); l++) {
                JSONArray eps = new JSONArray();
                for (int e = 1; e <= v.episodes; e++) {
                    String url = l > v.lines ? "magnet:?xt=urn:btih:" + String.format("%040x", (v.id + "/" + e).hashCode() & 0xffffffffL)
                            : base() + "/media/" + v.id + "/" + l + "/" + e + ".mp4";
                    eps.put(new JSONObject().put("name", "第" + e + "集").put("url", url));
                }
                lines.put(new JSONObject().put("name", "线路" + l).put("episodes", eps));
            }
            send(ex, 200, "application/json", brief(v).put("lines", lines).toString());
        } else {
            send(ex, 404, "text/plain", "not found");
        }
    }

    private JSONObject brief(Video v) throws JSONException {
        return new JSONObject().put("id", v.id).put("title", v.title).put("poster", base() + "/poster/" + v.id + ".png");
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        send(ex, code, type.startsWith("text") || type.endsWith("json") ? type + "; charset=utf-8" : type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
