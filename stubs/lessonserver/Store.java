// Stand-in for the app's server (www.lessons.example, config/ApiUrls): the state it keeps in memory
// (users, tokens, balances, collections, purchases, orders, tasks done) and the seed it loads from
// seed.json, plus the JSON shapes of the client's models built from them.
package lessonserver;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {

    static final int TOKEN_TTL = 30 * 24 * 3600; // expires_in, seconds
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    // ---- seed (field names = seed.json names) ----
    static final class Seed {
        Map<String, String> config;
        List<Category> categories;
        List<Post> posts;
        List<Slide> slides;
        List<Exchange> exchange;
        List<Recharge> recharge;
        List<Task> tasks;
    }
    static final class Category { int id, pid; String name; }
    static final class Post {
        String id, title, excerpt, image, content, time, author, filesize = "", fileurl = "";
        int type, hits, vip, price, vip_price;
        List<Integer> cates = new ArrayList<>();
        Map<String, String> product;
        List<Session> sessions;
    }
    static final class Session { String name; List<Item> items; }
    static final class Item { String name, video; boolean free; }
    static final class Slide { String group, title, image, url; }
    static final class Exchange { String id, kind, name, image, description; int coin, days, score; }
    static final class Recharge { String id, name, image; int coin; double price; }
    static final class Task { String ct, action, name, image, description; int coin, reward_number; }

    // ---- state ----
    static final class User {
        int uid;
        String username, password, nickname;
        boolean guest;
        int coin, score;
        long vipUntil; // unix seconds, 0 = never VIP
        final Set<String> collections = new LinkedHashSet<>(); // post ids, oldest first
        final Set<String> bought = new LinkedHashSet<>();      // unlocked lessons and bought resources
        final Map<String, Integer> taskCount = new HashMap<>(); // "action" (new-user) or "action@date" (day)
    }
    static final class Token { String token; User user; long issued; }
    static final class Order {
        String orderid, postId, title;
        User user;
        int coin;      // coins a recharge order credits (0 for a resource order)
        double price;  // yuan for a recharge, 资源币 spent for a resource
        boolean paid;
    }

    final Seed seed;
    final Map<String, String> config;
    final Map<Integer, User> users = new HashMap<>();
    final Map<String, Token> tokens = new HashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final List<Order> resourceOrders = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private int nextUid = 10001, nextOrder = 1;
    String host = ""; // http://127.0.0.1:port, set once the server listens

    Store() {
        try (InputStreamReader in = new InputStreamReader(
                Store.class.getResourceAsStream("/lessonserver/seed.json"), StandardCharsets.UTF_8)) {
            seed = new Gson().fromJson(in, Seed.class);
        } catch (Exception e) {
            throw new IllegalStateException("lessonserver: cannot load seed.json", e);
        }
        config = new LinkedHashMap<>(seed.config);
    }

    static long now() { return System.currentTimeMillis() / 1000; }

    static String today() { return LocalDate.now().toString(); }

    String abs(String path) {
        return path != null && path.startsWith("/") ? host + path : (path == null ? "" : path);
    }

    // ---- users and tokens ----
    /** A guest (username null: g<uid>, 游客<uid>) or the account being bound under username. */
    User newUser(String username) {
        User u = new User();
        u.uid = nextUid++;
        u.username = username != null ? username : "g" + u.uid;
        u.nickname = "游客" + u.uid;
        u.guest = username == null;
        users.put(u.uid, u);
        return u;
    }

    User byName(String username) {
        for (User u : users.values()) if (u.username.equalsIgnoreCase(username)) return u;
        return null;
    }

    Token issue(User u) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder("t_");
        for (byte x : b) s.append(String.format("%02x", x));
        Token t = new Token();
        t.token = s.toString();
        t.user = u;
        t.issued = now();
        tokens.put(t.token, t);
        return t;
    }

    /** The token record when it is known and not expired, else null. */
    Token valid(String token) {
        Token t = tokens.get(token);
        return t != null && t.issued + TOKEN_TTL > now() ? t : null;
    }

    boolean isVip(User u) { return u != null && u.vipUntil > now(); }

    String newOrderId(String prefix) {
        return prefix + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd")) + String.format("%06d", nextOrder++);
    }

    // ---- content ----
    Post post(String id) {
        for (Post p : seed.posts) if (p.id.equals(id)) return p;
        return null;
    }

    /** Posts listed in any of the comma-separated categories (blank = all), of one type (-1 = all). */
    List<Post> posts(String cates, int type) {
        List<Post> out = new ArrayList<>();
        for (Post p : seed.posts) {
            if (type != -1 && p.type != type) continue;
            boolean in = cates.isEmpty();
            for (String c : cates.split(",")) for (Integer pc : p.cates) in |= String.valueOf(pc).equals(c.trim());
            if (in) out.add(p);
        }
        return out;
    }

    /** Lessons and resources are open when free, bought, or free for a VIP; resources also in review mode. */
    boolean open(Post p, User u) {
        if (p.price == 0 || (u != null && u.bought.contains(p.id)) || (isVip(u) && p.vip_price == 0)) return true;
        return p.type == 3 && "1".equals(config.get("is_review"));
    }

    // ---- JSON shapes of the client's models ----
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** AuthInfo at the top level, and UserInfo / AuthInfo as userinfo / authinfo (UserSession). */
    Map<String, Object> session(Token t) {
        User u = t.user;
        String vipText = u.vipUntil == 0 ? ""
                : LocalDateTime.ofInstant(Instant.ofEpochSecond(u.vipUntil), ZoneId.systemDefault()).format(TIME);
        Map<String, Object> info = obj("uid", String.valueOf(u.uid), "user_nickname", u.nickname, "avatar", abs("/static/img/avatar.png"), "coin", u.coin,
                "score", u.score, "vip", isVip(u), "vip_datetime", vipText);
        Map<String, Object> auth = obj("access_token", t.token, "expires_in", TOKEN_TTL, "expires", (int) t.issued);
        Map<String, Object> all = new LinkedHashMap<>(auth);
        all.put("userinfo", info);
        all.put("authinfo", auth);
        return all;
    }

    /** Post (and CourseDetail / ResourcePost); detail adds recommends and, for lessons, sessions. */
    Map<String, Object> post(Post p, User u, boolean detail) {
        boolean open = open(p, u);
        Map<String, Object> extend = obj("fileurl", open ? abs(p.fileurl) : "", "filesize", p.filesize,
                "consume_resource", String.valueOf(p.price), "vip_consume_resource", String.valueOf(p.vip_price));
        if (p.product != null) extend.putAll(p.product);
        Map<String, Object> m = obj("id", p.id, "category_id", p.cates.get(0), "post_title", p.title,
                "post_excerpt", p.excerpt, "image", abs(p.image), "post_type", p.type, "update_time", p.time,
                "published_time", p.time, "post_hits", p.hits,
                "post_content", p.content.replace("src=\"/", "src=\"" + host + "/"),
                "collected", u != null && u.collections.contains(p.id), "is_vip", p.vip,
                "author", obj("user_nickname", p.author, "avatar", abs("/static/img/author.png")),
                "more", obj("thumbnail", abs(p.image)), "extend", extend, "recommends", new ArrayList<>());
        if (p.type == 2) {
            m.put("is_need_buy", !open);
            List<Object> sessions = new ArrayList<>();
            for (Session s : p.sessions) {
                List<Object> items = new ArrayList<>();
                for (Item i : s.items) items.add(obj("name", i.name, "video_url", open || i.free ? abs(i.video) : ""));
                sessions.add(obj("name", s.name, "items", items));
            }
            m.put("sessions", sessions);
        }
        if (detail) {
            List<Object> rec = new ArrayList<>();
            for (Post o : posts("", p.type)) if (o != p && rec.size() < 4) rec.add(post(o, u, false));
            m.put("recommends", rec);
        }
        return m;
    }

    static Map<String, Object> order(Order o) {
        return obj("orderid", o.orderid, "post_id", o.postId, "price", o.price, "title", o.title);
    }
}
