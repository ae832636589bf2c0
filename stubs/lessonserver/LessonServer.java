// Stand-in for the app's server (www.lessons.example, config/ApiUrls), which cannot be had: a small HTTP
// server on 127.0.0.1 that answers every ApiUrls endpoint from in-memory state (Store) and the seed
// (seed.json), and serves placeholder images, videos and files under /static/.
// It reads HTTP/1.1 itself (one request per connection) because the client puts raw, unencoded text
// (CJK, spaces, %) into query strings, which com.sun.net.httpserver rejects with 400 before any handler.
// Start: LessonServer.start(port) or main (port from -Dmtedu.server.port, 0 = any free port); point the
// app at it with -Dmtedu.baseUrl=<baseUrl()> (read by ApiUrls.baseUrl() before ApiUrls is loaded).
package lessonserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

public final class LessonServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final ServerSocket socket;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "lessonserver");
        t.setDaemon(true);
        return t;
    });
    private final Store store = new Store();
    private final Api api = new Api(store);
    private final Thread acceptor = new Thread(this::acceptLoop, "lessonserver-accept");
    /** The request lines received (method, target), as an access log keeps them. */
    public final List<String> requestLines = Collections.synchronizedList(new ArrayList<>());

    private LessonServer(int port) throws IOException {
        socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        store.host = "http://127.0.0.1:" + socket.getLocalPort();
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port) with fresh state from the seed. */
    public static LessonServer start(int port) throws IOException {
        LessonServer s = new LessonServer(port);
        s.acceptor.setDaemon(true);
        s.acceptor.start();
        return s;
    }

    private void acceptLoop() {
        while (!socket.isClosed()) {
            try {
                Socket c = socket.accept();
                pool.execute(() -> serve(c));
            } catch (IOException ignored) {
                // a failed accept: wait for the next connection
            }
        }
    }

    /** The value for the system property mtedu.baseUrl: http://127.0.0.1:port/index.php/ */
    public String baseUrl() {
        return store.host + "/index.php/";
    }

    /** Changes an app config flag, e.g. setConfig("is_review", "1"), setConfig("is_show_ad", "1"). */
    public void setConfig(String name, String value) {
        synchronized (store) {
            store.config.put(name, value);
        }
    }

    public static void main(String[] args) throws Exception {
        LessonServer s = start(Integer.getInteger("mtedu.server.port", 0));
        System.out.println(s.baseUrl());
        Thread.currentThread().join(); // the server threads are daemons: keep the JVM up
    }

    // ---------------- HTTP ----------------

    static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    static Reply envelope(int status, int code, Object data, String message) {
        Map<String, Object> m = Store.obj("code", code, "data", data, "message", message);
        return new Reply(status, "application/json; charset=utf-8", GSON.toJson(m).getBytes(StandardCharsets.UTF_8));
    }

    static Reply ok(Object data, String message) {
        return envelope(200, 1, data, message);
    }

    static Reply fail(String message, Object data) {
        return envelope(200, 0, data, message);
    }

    static Reply html(int status, String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>";
        return new Reply(status, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    /** Request parameters: query string, then form body (UTF-8; raw unencoded values are kept). */
    static final class Req {
        final Map<String, String> params = new HashMap<>();

        String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }

        int i(String name, int def) {
            try {
                return Integer.parseInt(p(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** a=b&c=d pairs; + is read as space and %XX escapes are decoded (as UTF-8), anything else is kept raw. */
        void pairs(String s) {
            for (String pair : s.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(decode(k), decode(v));
            }
        }

        private static String decode(String s) {
            s = s.replace('+', ' ');
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int i = 0; i < s.length(); i += Character.charCount(s.codePointAt(i))) {
                int hex = i + 2 < s.length() && s.charAt(i) == '%' ? hexByte(s.substring(i + 1, i + 3)) : -1;
                if (hex >= 0) {
                    out.write(hex);
                    i += 2;
                } else {
                    byte[] b = new String(Character.toChars(s.codePointAt(i))).getBytes(StandardCharsets.UTF_8);
                    out.write(b, 0, b.length);
                }
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }

        private static int hexByte(String h) {
            int hi = "0123456789abcdef".indexOf(Character.toLowerCase(h.charAt(0)));
            int lo = "0123456789abcdef".indexOf(Character.toLowerCase(h.charAt(1)));
            return hi < 0 || lo < 0 ? -1 : hi * 16 + lo;
        }
    }

    /** One request per connection: request line, headers, body (Content-Length), reply. */
    private void serve(Socket c) {
        try (Socket s = c; InputStream in = new BufferedInputStream(s.getInputStream()); OutputStream out = s.getOutputStream()) {
            s.setSoTimeout(30000);
            String line = readLine(in);
            if (line == null || line.indexOf(' ') < 0) return;
            requestLines.add(line);
            String method = line.substring(0, line.indexOf(' '));
            int end = line.lastIndexOf(" HTTP/");
            String target = line.substring(method.length() + 1, end > method.length() ? end : line.length());
            int length = 0;
            for (String h = readLine(in); h != null && !h.isEmpty(); h = readLine(in)) {
                String name = h.substring(0, Math.max(0, h.indexOf(':'))).trim().toLowerCase(), value = h.substring(h.indexOf(':') + 1).trim();
                if (name.equals("content-length")) length = Integer.parseInt(value);
            }
            Reply reply = dispatch(target, new String(in.readNBytes(length), StandardCharsets.UTF_8).trim());
            String head = "HTTP/1.1 " + reply.status + (reply.status == 200 ? " OK" : " Error") + "\r\nContent-Type: " + reply.type
                    + "\r\nContent-Length: " + reply.body.length + "\r\nConnection: close\r\n\r\n";
            out.write(head.getBytes(StandardCharsets.UTF_8));
            out.write(reply.body);
            out.flush();
        } catch (IOException | RuntimeException e) {
            // a broken connection: nothing to answer
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int ch = in.read(); ch != '\n'; ch = in.read()) {
            if (ch < 0) return b.size() == 0 ? null : b.toString(StandardCharsets.UTF_8);
            if (ch != '\r') b.write(ch);
        }
        return b.toString(StandardCharsets.UTF_8);
    }

    /** Routes with // collapsed (the orderResource url has one) and with or without /index.php (the api and
     *  the static files); GET and POST alike. */
    private Reply dispatch(String target, String body) {
        try {
            int q = target.indexOf('?');
            String path = (q < 0 ? target : target.substring(0, q)).replaceAll("/+", "/")
                    .replaceFirst("^/", "").replaceFirst("^index\\.php/", "");
            Req req = new Req();
            if (q >= 0) req.pairs(target.substring(q + 1));
            req.pairs(body);
            if (path.startsWith("static/")) return placeholder(path);
            Function<Req, Reply> route = api.routes.get(path);
            if (route == null) return envelope(404, 0, "", "接口不存在");
            synchronized (store) {
                return route.apply(req);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            return envelope(500, 0, "", "服务器错误");
        }
    }

    /** static/img/*.png: a 48x48 image, one colour per path; static/video, static/file: a few bytes. */
    private static Reply placeholder(String path) {
        if (path.startsWith("static/img/") && path.endsWith(".png")) {
            BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.5f, 0.9f));
            g.fillRect(0, 0, 48, 48);
            g.setColor(Color.WHITE);
            g.fillOval(12, 12, 24, 24);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return new Reply(200, "image/png", out.toByteArray());
        }
        if (path.startsWith("static/video/") || path.startsWith("static/file/")) {
            String type = path.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
            return new Reply(200, type, ("mtedu placeholder " + path + "\n").getBytes(StandardCharsets.UTF_8));
        }
        return new Reply(404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
    }
}
