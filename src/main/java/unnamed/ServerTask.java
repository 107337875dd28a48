/*
 * Runs one accept loop per listening socket of RemoteServer and hands each connection to the
 * server's thread pool. Each connection gets one minimal HTTP/1.1 exchange. The request line and
 * headers are read byte by byte and the body by Content-Length. Then the query string is parsed
 * and the token is checked before routing. GET / returns the page, GET /settings returns the
 * stored settings as JSON, and POST /settings hands the body to the download callback and reports
 * the outcome through the error callback.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.RejectedExecutionException;

/** Accept loop of RemoteServer: 0 serves socket (8787), 1 secondarySocket (8788); one request a connection. */
public final class ServerTask implements Runnable {
    /**
     * The page loads /settings with the same token, shows the JSON for editing, and posts the
     * edited text back. TOKEN is replaced in each response.
     */
    private static final String PAGE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
            + "<title>远程设置</title></head><body><h3>远程设置</h3><p>编辑接口(apis)、订阅(subscriptions)与外部地址(external_url)后保存：</p>"
            + "<textarea id=\"t\" rows=\"18\" style=\"width:100%\"></textarea><p><button onclick=\"save()\">保存</button> <span id=\"s\"></span></p>"
            + "<script>var u='/settings?token=TOKEN';fetch(u).then(r=>r.json()).then(j=>t.value=JSON.stringify(j,null,2));"
            + "function save(){fetch(u,{method:'POST',body:t.value}).then(r=>r.json()).then(j=>s.textContent=j.ok?'已保存':'保存失败：'+j.error)"
            + ".catch(e=>s.textContent='连接失败')}</script></body></html>";
    private final RemoteServer server;
    private final int which;

    public ServerTask(RemoteServer server, int which) {
        this.server = server;
        this.which = which;
    }

    @Override
    public void run() {
        // The socket field is read once, so it must be bound before this task starts, and a later
        // socket is never picked up.
        ServerSocket listening = which == 0 ? server.socket : server.secondarySocket;
        while (listening != null && !listening.isClosed()) {
            Socket client;
            try {
                client = listening.accept();
            } catch (IOException e) {
                return; // Closed by RemoteServer.stop().
            }
            try {
                // Each connection gets its own pool thread, so a slow client does not hold up
                // accept.
                server.executor.execute(() -> serve(client));
            } catch (RejectedExecutionException e) {
                // After shutdownNow the pool rejects tasks, so the connection is served here on
                // the accept thread.
                serve(client);
            }
        }
    }

    private void serve(Socket client) {
        try (Socket c = client) {
            // With a 15-second read timeout, a client that stops sending loses its connection
            // instead of holding the thread.
            c.setSoTimeout(15000);
            InputStream in = c.getInputStream();
            // A request line such as "POST /settings?token=abc HTTP/1.1" splits into method,
            // target and version.
            String[] start = readLine(in).split(" ");
            int length = 0;
            // Reads headers up to the blank line. Only Content-Length is used, and if it appears
            // more than once the last one wins.
            for (String h = readLine(in); !h.isEmpty(); h = readLine(in)) {
                // Skips the 15 characters of "content-length:". A number that does not parse
                // throws and ends only this connection.
                if (h.toLowerCase().startsWith("content-length:")) length = Integer.parseInt(h.substring(15).trim());
            }
            // Reads exactly the announced bytes. Without Content-Length the body is empty, as for
            // a GET.
            String body = new String(in.readNBytes(length), StandardCharsets.UTF_8);
            String target = start.length > 1 ? start[1] : "/";
            int qm = target.indexOf('?');
            Map<String, String> query = new HashMap<>();
            if (qm >= 0) {
                // Example: "token=a%20b&x" gives token "a b". The part "x" has no '=' and is
                // skipped, as is any pair with an empty name.
                for (String kv : target.substring(qm + 1).split("&")) {
                    int eq = kv.indexOf('=');
                    if (eq > 0) query.put(kv.substring(0, eq), URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
                }
            }
            String path = qm >= 0 ? target.substring(0, qm) : target;
            OutputStream out = c.getOutputStream();
            // The token is checked before routing, so every path, including unknown ones, gets 403
            // without a valid token.
            if (!server.token.equals(query.get("token"))) {
                respond(out, 403, "text/plain", "禁止访问：令牌无效");
            } else if (start[0].equals("GET") && path.equals("/")) {
                respond(out, 200, "text/html", PAGE.replace("TOKEN", server.token));
            } else if (start[0].equals("GET") && path.equals("/settings")) {
                // The settings are read anew for every request, so changes that were posted show
                // on the next GET.
                SettingsRepository sources = new SettingsRepository(server.context, "interface");
                JSONArray apis = new JSONArray();
                // Only name and url are sent for each API.
                for (SearchItem item : sources.getSources()) apis.put(new JSONObject().put("name", item.name).put("url", item.url));
                JSONObject json = new JSONObject().put("apis", apis).put("subscriptions", new JSONArray(sources.getList("subscriptions")))
                        .put("external_url", new SettingsRepository(server.context, "tv_settings").prefs.getString("external_url", ""));
                respond(out, 200, "application/json", json.toString());
            } else if (start[0].equals("POST") && path.equals("/settings")) {
                // download returns null on success. Otherwise it returns a failure, whose text
                // goes to both the page and the status callback.
                Object failure = server.download.apply(body);
                if (failure == null) {
                    respond(out, 200, "application/json", "{\"ok\":true}");
                    // The error callback also gets the success message, "remote settings saved",
                    // so it serves as a general status display.
                    server.error.apply("远程设置已保存");
                } else {
                    respond(out, 400, "application/json", new JSONObject().put("ok", false).put("error", failure.toString()).toString());
                    server.error.apply(failure.toString());
                }
            } else {
                // Any other method or path gets 404.
                respond(out, 404, "text/plain", "未找到");
            }
        } catch (Exception e) {
            // A broken connection or request ends that connection only.
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        // Reads up to '\n' and drops every '\r', so both CRLF and bare LF endings work. The bytes
        // are decoded together at the end, so multibyte characters stay whole. End of stream
        // throws.
        for (int b = in.read(); b != '\n'; b = in.read()) {
            if (b < 0) throw new IOException("connection closed");
            if (b != '\r') line.write(b);
        }
        return line.toString(StandardCharsets.UTF_8);
    }

    private static void respond(OutputStream out, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // Any code other than 200, 400 or 403 is labelled Not Found.
        String reason = code == 200 ? "OK" : code == 400 ? "Bad Request" : code == 403 ? "Forbidden" : "Not Found";
        // "Connection: close" matches the one-request handling; the socket closes when the
        // try-with-resources block in serve exits.
        out.write(("HTTP/1.1 " + code + " " + reason + "\r\nContent-Type: " + type + "; charset=utf-8\r\nContent-Length: "
                + bytes.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        out.write(bytes);
        out.flush();
    }
}
