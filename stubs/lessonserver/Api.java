// Stand-in for the app's server (www.lessons.example, config/ApiUrls): one small method per endpoint.
// Every reply is the envelope {code, data, message}; code 1 = success, business errors are code 0 with a
// message and data of the shape the call expects ([] for lists, {} for objects, false for booleans).
// Parameters come from the query string or the form / JSON body (see LessonServer.Req).
package lessonserver;

import lessonserver.LessonServer.Reply;
import lessonserver.LessonServer.Req;
import lessonserver.Store.Exchange;
import lessonserver.Store.Order;
import lessonserver.Store.Post;
import lessonserver.Store.Recharge;
import lessonserver.Store.Task;
import lessonserver.Store.Token;
import lessonserver.Store.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import static lessonserver.LessonServer.fail;
import static lessonserver.LessonServer.ok;
import static lessonserver.Store.obj;

final class Api {

    static final Object LIST = new ArrayList<>(), OBJ = new HashMap<>(); // never changed

    final Store store;
    final Map<String, Function<Req, Reply>> routes = new HashMap<>();

    Api(Store store) {
        this.store = store;
        route("api/user/exist", this::userExist);
        route("api/user/register", this::register);
        route("api/user/auth", this::auth);
        route("api/user/refreshToken", this::refreshToken);
        route("api/user/validToken", this::validToken);
        route("api/user/getUserInfo", this::userInfo);
        route("plugin/app_config/api/getConfig", this::appConfig);
        route("api/article/app_home_list", this::homeList);
        route("api/article/app_home_recommend", this::homeRecommend);
        route("api/article/getlist", this::articleList);
        route("api/article/jiqiao", this::tips);
        route("api/article/detail", this::articleDetail);
        route("api/article/addhit", this::addHit);
        route("api/article/categorys", this::categories);
        route("api/lesson/detail", this::lessonDetail);
        route("api/slide/items", this::slides);
        route("api/collection/add", this::collectionAdd);
        route("api/collection/remove", this::collectionRemove);
        route("api/collection/exist", this::collectionExist);
        route("api/collection/get", this::collectionGet);
        route("api/wallet/coinConsume", r -> exchangeList("vip"));
        route("api/wallet/coinChange", r -> exchangeList("score"));
        route("api/wallet/changeVip", r -> exchange(r, "vip"));
        route("api/wallet/changeDownloadCoin", r -> exchange(r, "score"));
        route("api/wallet/buy", this::buy);
        route("api/order/resource", this::orderResource);
        route("api/wallet/coinRechargeType", this::rechargeTypes);
        route("api/wallet/createcoinorder", this::createCoinOrder);
        route("api/wallet/getorder", this::getOrder);
        route("api/wallet/unfiedCoinOrder", this::unifiedCoinOrder);
        route("api/wallet/notifyAlipayCoinOrder", this::notifyAlipay);
        route("api/task/all", this::taskAll);
        route("api/task/dothis", this::doTask);
        route("portal/page/art_detail", r -> page(r, "文章"));
        route("portal/page/file_detail", r -> page(r, "资源"));
        route("portal/page/les_detail", r -> page(r, "课程"));
        route("portal/page/share_app", this::sharePage);
    }

    private void route(String path, Function<Req, Reply> handler) {
        routes.put(path, handler);
    }

    /** The user of a valid (known, unexpired) `token`, or null. */
    private User user(Req r) {
        Token t = store.valid(r.p("token"));
        return t == null ? null : t.user;
    }

    private static List<Object> pageOf(List<Object> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private List<Object> postList(List<Post> posts, User u) {
        List<Object> out = new ArrayList<>();
        for (Post p : posts) out.add(store.post(p, u, false));
        return out;
    }

    // ---------------- accounts ----------------

    /** GET username -> data boolean. */
    Reply userExist(Req r) {
        if (r.p("username").isEmpty()) return fail("请输入用户名", false);
        return ok(store.byName(r.p("username")) != null, "ok");
    }

    /**
     * POST installtime (not kept) [, username, password, repassword, nickname, token] -> session.
     * Only installtime (no username): a new guest account with a generated username (g&lt;uid&gt;).
     * With username: binding. The caller's account (form/query `token`) is turned into the bound account
     * when it is a guest; otherwise a new bound account is made. `repassword` is required and must equal
     * `password`.
     */
    Reply register(Req r) {
        String username = r.p("username");
        if (username.isEmpty()) {
            return ok(store.session(store.issue(store.newUser(null))), "注册成功");
        }
        if (store.byName(username) != null) return fail("用户名已存在", OBJ);
        if (r.p("password").isEmpty()) return fail("请输入密码", OBJ);
        if (!r.p("password").equals(r.p("repassword"))) return fail("两次输入的密码不一致", OBJ);
        if (r.p("nickname").isEmpty()) return fail("请设置昵称", OBJ);
        User u = user(r);
        if (u == null || !u.guest) u = store.newUser(username);
        u.username = username;
        u.password = r.p("password");
        u.nickname = r.p("nickname");
        u.guest = false;
        return ok(store.session(store.issue(u)), "绑定成功");
    }

    /** POST username, password (query: scope, app, channel, ignored) -> session with a new token. */
    Reply auth(Req r) {
        User u = store.byName(r.p("username"));
        if (u == null || u.guest || !u.password.equals(r.p("password"))) return fail("用户名或密码错误", OBJ);
        return ok(store.session(store.issue(u)), "登录成功");
    }

    /** GET token (may be expired, must be known) -> session with a new token. */
    Reply refreshToken(Req r) {
        Token t = store.tokens.get(r.p("token"));
        if (t == null) return fail("登录已失效，请重新登录", OBJ);
        return ok(store.session(store.issue(t.user)), "ok");
    }

    /** GET token -> data true; an unknown or expired token: code 0, data false. */
    Reply validToken(Req r) {
        return store.valid(r.p("token")) != null ? ok(true, "ok") : fail("登录已失效，请重新登录", false);
    }

    /** GET token (third_party ignored) -> session holding the same token. */
    Reply userInfo(Req r) {
        Token t = store.valid(r.p("token"));
        return t == null ? fail("登录已失效，请重新登录", OBJ) : ok(store.session(t), "ok");
    }

    /** GET (app, version, channel ignored) -> AppConfig, flags as "1"/"0". */
    Reply appConfig(Req r) {
        return ok(store.config, "ok");
    }

    // ---------------- content ----------------

    /** GET page (1-based), pageSize, cates -> [Post], every type, newest first. */
    Reply homeList(Req r) {
        return ok(pageOf(postList(store.posts(r.p("cates"), -1), user(r)), r.i("page", 1), r.i("pageSize", 10)), "ok");
    }

    /** GET limit, type (post_type, -1 = all), cates -> [Post], a random pick of at most limit. */
    Reply homeRecommend(Req r) {
        List<Post> posts = store.posts(r.p("cates"), r.i("type", -1));
        Collections.shuffle(posts);
        return ok(postList(posts.subList(0, Math.min(posts.size(), r.i("limit", 4))), user(r)), "ok");
    }

    /** GET type (-1 = all), page, pageSize, cates -> [Post]. */
    Reply articleList(Req r) {
        return ok(pageOf(postList(store.posts(r.p("cates"), r.i("type", -1)), user(r)), r.i("page", 1), r.i("pageSize", 10)), "ok");
    }

    /** GET cates -> [Post] with post_content, a random batch of up to 10. */
    Reply tips(Req r) {
        List<Post> posts = store.posts(r.p("cates"), -1);
        Collections.shuffle(posts);
        return ok(postList(posts.subList(0, Math.min(posts.size(), 10)), user(r)), "ok");
    }

    /** GET id [, token] -> Post with collected, extend (fileurl "" until bought), recommends. */
    Reply articleDetail(Req r) {
        Post p = store.post(r.p("id"));
        return p == null ? fail("文章不存在", OBJ) : ok(store.post(p, user(r), true), "ok");
    }

    /** GET id -> {}; post_hits + 1. */
    Reply addHit(Req r) {
        Post p = store.post(r.p("id"));
        if (p == null) return fail("文章不存在", OBJ);
        p.hits++;
        return ok(OBJ, "ok");
    }

    /** GET pid -> [Category {id:int, name}], the children of pid. */
    Reply categories(Req r) {
        List<Object> out = new ArrayList<>();
        for (Store.Category c : store.seed.categories)
            if (String.valueOf(c.pid).equals(r.p("pid"))) out.add(obj("id", c.id, "name", c.name));
        return ok(out, "ok");
    }

    /** GET id [, token] -> CourseDetail: is_need_buy, sessions[items[name, video_url ("" while locked)]]. */
    Reply lessonDetail(Req r) {
        Post p = store.post(r.p("id"));
        return p == null || p.type != 2 ? fail("课程不存在", OBJ) : ok(store.post(p, user(r), true), "ok");
    }

    /** GET id (slide group) -> [Banner {title, image, url}]. */
    Reply slides(Req r) {
        List<Object> out = new ArrayList<>();
        for (Store.Slide s : store.seed.slides)
            if (s.group.equals(r.p("id")))
                out.add(obj("title", s.title, "image", store.abs(s.image), "url", store.abs(s.url)));
        return ok(out, "ok");
    }

    // ---------------- collections (token required) ----------------

    /** POST token, post_id -> {}. Adding twice still succeeds. */
    Reply collectionAdd(Req r) {
        User u = user(r);
        if (u == null) return fail("请先登录", OBJ);
        if (store.post(r.p("post_id")) == null) return fail("内容不存在", OBJ);
        u.collections.add(r.p("post_id"));
        return ok(OBJ, "收藏成功");
    }

    /** POST token, post_id -> {}. */
    Reply collectionRemove(Req r) {
        User u = user(r);
        if (u == null) return fail("请先登录", OBJ);
        u.collections.remove(r.p("post_id"));
        return ok(OBJ, "已取消收藏");
    }

    /** GET token, post_id -> data boolean. */
    Reply collectionExist(Req r) {
        User u = user(r);
        return u == null ? fail("请先登录", false) : ok(u.collections.contains(r.p("post_id")), "ok");
    }

    /** GET token, page, pageSize -> [Post + "post": the same Post] (PostItem), newest first. */
    Reply collectionGet(Req r) {
        User u = user(r);
        if (u == null) return fail("请先登录", LIST);
        List<Object> all = new ArrayList<>();
        for (String id : u.collections) {
            Map<String, Object> m = store.post(store.post(id), u, false);
            m.put("post", store.post(store.post(id), u, false));
            all.add(0, m);
        }
        return ok(pageOf(all, r.i("page", 1), r.i("pageSize", 10)), "ok");
    }

    // ---------------- wallet ----------------

    /** GET -> [TaskItem {action (the option's id), name, image, description, coin}]. */
    Reply exchangeList(String kind) {
        List<Object> out = new ArrayList<>();
        for (Exchange e : store.seed.exchange)
            if (e.kind.equals(kind))
                out.add(obj("action", e.id, "name", e.name, "image", store.abs(e.image),
                        "description", e.description, "coin", e.coin));
        return ok(out, "ok");
    }

    /**
     * POST token, id (the option's id, also sent as its action) -> session.
     * vip: spends coin, VIP until max(now, old expiry) + days. score: spends coin, adds 资源币.
     */
    Reply exchange(Req r, String kind) {
        User u = user(r);
        if (u == null) return fail("请先登录", OBJ);
        Exchange e = null;
        for (Exchange x : store.seed.exchange) if (x.kind.equals(kind) && x.id.equals(r.p("id"))) e = x;
        if (e == null) return fail("兑换项目不存在", OBJ);
        if (u.coin < e.coin) return fail("金币不足", OBJ);
        u.coin -= e.coin;
        if (kind.equals("vip")) u.vipUntil = Math.max(Store.now(), u.vipUntil) + e.days * 24L * 3600;
        else u.score += e.score;
        return ok(store.session(store.valid(r.p("token"))), "兑换成功");
    }

    /**
     * POST token, post_id -> session. Unlocks a lesson (post_type 2) or buys a resource (3) for its price
     * in 资源币 (vip_consume_resource for a VIP). Already open: code 1 with nothing spent.
     */
    Reply buy(Req r) {
        User u = user(r);
        if (u == null) return fail("请先登录", OBJ);
        Post p = store.post(r.p("post_id"));
        if (p == null) return fail("内容不存在", OBJ);
        if (p.type != 2 && p.type != 3) return fail("该内容无需购买", OBJ);
        String done = p.type == 2 ? "解锁成功" : "购买成功";
        if (store.open(p, u)) return ok(store.session(store.valid(r.p("token"))), "已" + done.substring(0, 2));
        int price = store.isVip(u) ? p.vip_price : p.price;
        if (u.score < price) return fail("资源币不足", OBJ);
        u.score -= price;
        u.bought.add(p.id);
        if (p.type == 3) {
            Order o = new Order();
            o.orderid = store.newOrderId("R");
            o.postId = p.id;
            o.title = p.title;
            o.user = u;
            o.price = price;
            o.paid = true;
            store.resourceOrders.add(0, o);
        }
        return ok(store.session(store.valid(r.p("token"))), done);
    }

    /**
     * GET token -> [OrderDetail {orderid, post_id, price, title, post: ResourcePost}] of the user's
     * bought resources, newest first.
     */
    Reply orderResource(Req r) {
        User u = user(r);
        if (u == null) return fail("请先登录", LIST);
        List<Object> out = new ArrayList<>();
        for (Order o : store.resourceOrders)
            if (o.user == u) {
                Map<String, Object> m = Store.order(o);
                m.put("post", store.post(store.post(o.postId), u, false));
                out.add(m);
            }
        return ok(out, "ok");
    }

    /** GET -> [CoinTask {action (the type's id), name, image, coin}]. */
    Reply rechargeTypes(Req r) {
        List<Object> out = new ArrayList<>();
        for (Recharge t : store.seed.recharge)
            out.add(obj("action", t.id, "name", t.name, "image", store.abs(t.image), "coin", t.coin));
        return ok(out, "ok");
    }

    /** POST token, id (recharge type id) -> Order {orderid, post_id, price, title}. */
    Reply createCoinOrder(Req r) {
        User u = user(r);
        if (u == null) return fail("请先登录", OBJ);
        Recharge t = null;
        for (Recharge x : store.seed.recharge) if (x.id.equals(r.p("id"))) t = x;
        if (t == null) return fail("充值类型不存在", OBJ);
        Order o = new Order();
        o.orderid = store.newOrderId("C");
        o.postId = t.id;
        o.title = "充值" + t.name;
        o.user = u;
        o.coin = t.coin;
        o.price = t.price;
        store.orders.put(o.orderid, o);
        return ok(Store.order(o), "下单成功");
    }

    /** GET orderid -> Order. */
    Reply getOrder(Req r) {
        Order o = store.orders.get(r.p("orderid"));
        return o == null ? fail("订单不存在", OBJ) : ok(Store.order(o), "ok");
    }

    /**
     * POST orderid -> data: the order string handed to the Alipay SDK.
     * Does not mark the order paid: only the notify does.
     */
    Reply unifiedCoinOrder(Req r) {
        Order o = store.orders.get(r.p("orderid"));
        if (o == null) return fail("订单不存在", "");
        if (o.paid) return fail("订单已支付", "");
        return ok("out_trade_no=" + o.orderid + "&total_amount=" + String.format("%.2f", o.price)
                + "&subject=" + o.title, "ok");
    }

    /**
     * POST out_trade_no, trade_status (TRADE_SUCCESS or TRADE_FINISHED), Alipay's notify fields -> Order.
     * Marks the order paid and credits its coins once; a second notify changes nothing.
     */
    Reply notifyAlipay(Req r) {
        Order o = store.orders.get(r.p("out_trade_no"));
        if (o == null) return fail("订单不存在", OBJ);
        String status = r.p("trade_status");
        if (!status.equals("TRADE_SUCCESS") && !status.equals("TRADE_FINISHED")) return fail("支付未完成", OBJ);
        if (!o.paid) {
            o.paid = true;
            o.user.coin += o.coin;
        }
        return ok(Store.order(o), "success");
    }

    // ---------------- tasks ----------------

    private int done(User u, Task t) {
        Integer n = u.taskCount.get(t.ct.equals("day") ? t.action + "@" + Store.today() : t.action);
        return n == null ? 0 : n;
    }

    /** GET token, ct ("new" = new-user tasks, anything else = day tasks) -> [RewardTask]. */
    Reply taskAll(Req r) {
        User u = user(r);
        if (u == null) return fail("请先登录", LIST);
        String ct = r.p("ct").equals("new") ? "new" : "day";
        List<Object> out = new ArrayList<>();
        for (Task t : store.seed.tasks)
            if (t.ct.equals(ct))
                out.add(obj("name", t.name, "action", t.action, "image", store.abs(t.image), "description", t.description,
                        "finish", done(u, t) >= t.reward_number, "complete", done(u, t), "coin", t.coin,
                        "reward_number", t.reward_number));
        return ok(out, "ok");
    }

    /** GET/POST token, action -> session; day tasks count per day, new-user tasks once. */
    Reply doTask(Req r) {
        User u = user(r);
        if (u == null) return fail("请先登录", OBJ);
        Task t = null;
        for (Task x : store.seed.tasks) if (x.action.equals(r.p("action"))) t = x;
        if (t == null) return fail("任务不存在", OBJ);
        if (done(u, t) >= t.reward_number) return fail(t.ct.equals("day") ? "今日任务已完成，明天再来吧" : "任务已完成", OBJ);
        if (t.action.equals("bind") && u.guest) return fail("请先绑定账号", OBJ);
        u.taskCount.put(t.ct.equals("day") ? t.action + "@" + Store.today() : t.action, done(u, t) + 1);
        u.coin += t.coin;
        return ok(store.session(store.valid(r.p("token"))), "任务完成，获得" + t.coin + "金币");
    }

    // ---------------- portal pages (HTML) ----------------

    /** GET id -> a small HTML page of the post. */
    Reply page(Req r, String kind) {
        Post p = store.post(r.p("id"));
        if (p == null) return LessonServer.html(404, kind + "不存在", "<p>" + kind + "不存在</p>");
        Map<String, Object> m = store.post(p, null, false);
        return LessonServer.html(200, p.title, "<img src=\"" + m.get("image") + "\"><p>" + p.excerpt + "</p>"
                + m.get("post_content") + "<p>阅读 " + p.hits + "</p>");
    }

    /** GET uid -> the share page inviting friends to the app. */
    Reply sharePage(Req r) {
        User u = null;
        try {
            u = store.users.get(Integer.valueOf(r.p("uid")));
        } catch (NumberFormatException ignored) {
        }
        String who = u == null ? "你的好友" : u.nickname.replace("&", "&amp;").replace("<", "&lt;");
        return LessonServer.html(200, "一起学做图", "<p>" + who + "邀请你一起学做图：课程、小技巧、素材资源都在这里。</p>");
    }
}
