/*
 * Stand-in for the cloud-phone back end (the HTTP API at www/www2.api-host.example, the
 * new_market service host and the signalling sign_out URL) that commands the remote phones.
 * A plain HTTP server on 127.0.0.1 answering the paths, form fields and actions the app's
 * Retrofit calls send, with the rc/msg/data replies the app reads (rc 0 success, -36 session
 * expired, -37 logged in elsewhere, -6 bad sign and the other codes TelriBexUtils maps). State
 * lives in BackendStore. Every signed form is checked the way TelriBexUtils.signParams builds
 * the sign; the accesstoken field is checked against the user's session. Payments are always
 * answered unpaid (only test code may set paymentsPaid), activation codes are always refused,
 * and SMS codes are only kept in memory (lastSmsCode).
 * Run: java backend.BackendServer [port]   (0 or none = any free port; prints the base URL).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class BackendServer {
    /** The secret TelriBexUtils.signParams appends before hashing. */
    public static final String SIGN_SECRET = "SIGN_SECRET_PLACEHOLDER";
    static final int SMS_INTERVAL = 60, SMS_LIFETIME = 300, MAX_FAILURES = 5, LOCK_SECONDS = 600,
            MAX_UNPAID = 5, TASK_MILLIS = 5000, PAGE = 10;

    /**
     * The features a product offers, bit n for the app's feature n: Google services (0), new
     * profile (2), location (3), root (4), camera (5) and scripts (7).
     */
    static final int PHONE_FEATURES = 1 | 1 << 2 | 1 << 3 | 1 << 4 | 1 << 5 | 1 << 7;

    /** Test hook: when true, payresult.php answers an order as paid and applies it. Off at every start. */
    public static volatile boolean paymentsPaid;

    static HttpServer server;
    static BackendStore store;
    /** "METHOD path action" of every request since start, for tests (like the phone's commands()). */
    public static final List<String> requests = new java.util.concurrent.CopyOnWriteArrayList<>();
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    static final class RcException extends RuntimeException {
        final int rc;

        RcException(int rc) {
            super(message(rc));
            this.rc = rc;
        }
    }

    public static synchronized String start(int port) throws IOException {
        if (server != null) {
            throw new IllegalStateException("already running at " + baseUrl());
        }
        store = new BackendStore();
        paymentsPaid = false;
        requests.clear();
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.createContext("/", BackendServer::handle);
        s.start();
        server = s;
        return baseUrl();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static synchronized String baseUrl() {
        return server == null ? null : "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public static BackendStore store() {
        return store;
    }

    /** The last SMS code "sent" to the phone number, or null. */
    public static String lastSmsCode(String phone) {
        synchronized (store) {
            BackendStore.SmsCode c = store.smsCodes.get(phone);
            return c == null ? null : c.code;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        System.out.println(start(port));
    }

    // ---------------------------------------------------------------- HTTP

    static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            String method = ex.getRequestMethod();
            Map<String, String> params = parse(ex.getRequestURI().getRawQuery());
            if ("POST".equals(method)) {
                try (InputStream in = ex.getRequestBody()) {
                    // A POST form is signed by itself; a static query on the path is not part of it.
                    params = parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                }
            }
            requests.add(method + " " + path + " " + params.getOrDefault("action", ""));
            Object reply;
            synchronized (store) {
                try {
                    reply = route(method, path, params);
                } catch (RcException e) {
                    reply = rc(e.rc, null);
                }
            }
            if (reply == null) {
                send(ex, 404, "text/plain", "not found");
            } else if (reply instanceof String) {
                send(ex, 200, path.startsWith("pay/") || PAGES.containsKey(path) ? "text/html; charset=utf-8" : "text/plain", (String) reply);
            } else {
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(b);
        }
    }

    static Map<String, String> parse(String raw) {
        Map<String, String> m = new TreeMap<>();
        if (raw == null || raw.isEmpty()) {
            return m;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    /** The web pages the app opens through WebUrlHelper.buildUrl (help, contact, agreements). */
    static final Map<String, String> PAGES = Map.of(
            "help/about.html", page("About us", "A cloud-phone service: phones in the cloud, used from this app."),
            "help/faq2.html", page("Common questions", "Open a phone from the home page; renew it in the shop before it expires."),
            "help/kf.php", page("Customer service", "Write to the service desk from the messages page."),
            "agreement.html", page("User agreement", "Use the phones lawfully; time bought is not refunded."),
            "privacy.html", page("Privacy policy", "The service keeps your phone number, phones and orders."),
            "authorize.html", page("Third-party SDKs", "Sign-in and payment SDKs receive only what they need."));

    static String page(String title, String text) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + text + "</p></body></html>";
    }

    static Object route(String method, String path, Map<String, String> p) {
        if ("GET".equals(method) && PAGES.containsKey(path)) {
            return PAGES.get(path);
        }
        if (path.equals("sig/sign_out")) {
            store.signedOutPeers.add(p.getOrDefault("peer_id", ""));
            return "OK";
        }
        if (path.equals("pay/wap")) {
            return wapPage(p);
        }
        if (path.equals("download/update.apk")) {
            // The release the update check announces (store.updateUrl may point here).
            return store.updateApk.isEmpty() ? null : store.updateApk;
        }
        if (path.equals("v5/service.php") || path.equals("new_market/service.php")) {
            return service(p);
        }
        if ("GET".equals(method)) {
            return path.equals("v5/product.php") ? productQuery(p) : null;
        }
        if (!"POST".equals(method) || !path.startsWith("v5/") || !path.endsWith(".php")) {
            return null;
        }
        checkSign(p);
        String action = p.getOrDefault("action", "");
        switch (path) {
            case "v5/sendsms.php":
                return sendSms(p);
            case "v5/payresult.php":
                return payResult(p);
            case "v5/messagebox.php":
                return messages(p);
            case "v5/appauth.php":
                return appAuth();
            case "v5/postdebuglog.php":
                return debugLog(p);
            case "v5/calc.php":
                return ok(price(p));
            case "v5/product.php":
                return productPost(p);
            case "v5/pay.php":
            case "v5/paycharge.php":
                if (!action.equals("getpayment") && !action.equals("paynow")) {
                    // pay.php creates the order; paycharge.php creates one when a pay type is named, else prices it.
                    return path.equals("v5/pay.php") || p.containsKey("paytype") ? createOrder(p) : ok(price(p));
                }
                break;
            default:
                break;
        }
        return byAction(action, p);
    }

    /** The form actions of account.php, userinfo.php, userauth.php, userguest.php, accessctrl.php, userlisence.php and getpayment.php. */
    static Object byAction(String action, Map<String, String> p) {
        switch (action) {
            case "login": {
                BackendStore.Account a = store.byPhone(p.get("uservalue"));
                return login(a, p.get("password"));
            }
            case "ramlogin": {
                BackendStore.Account a = store.accounts.get(p.getOrDefault("ramname", ""));
                return login(a != null && a.isRam() ? a : null, p.get("password"));
            }
            case "smslogin": {
                String phone = p.get("uservalue");
                useSms(phone, p.get("smscode"), true);
                BackendStore.Account a = store.byPhone(phone);
                boolean created = a == null;
                if (created) {
                    a = store.newAccount(phone);
                }
                store.startSession(a);
                return loginReply(a, created);
            }
            case "thirdpartylogin":
                return thirdPartyLogin(p);
            case "forgotpassword": {
                BackendStore.Account a = store.byPhone(p.get("uservalue"));
                if (a == null) {
                    throw new RcException(-10);
                }
                useSms(a.phone, p.get("smscode"), true);
                a.passwordHash = require(p, "password");
                return ok(null);
            }
            case "verifycode":
                useSms(p.get("uservalue"), p.get("smscode"), false);
                return ok(null);
            case "logout": {
                BackendStore.Account a = session(p);
                a.userToken = null;
                return ok(null);
            }
            case "destroyaccount":
                return destroyAccount(p);
            case "getuserinfo":
                return ok(userInfo(session(p)));
            case "heartbeat": {
                session(p);
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("currenttime", String.valueOf(BackendStore.now()));
                return ok(d);
            }
            case "rebindphone":
                return rebindPhone(p);
            case "bindthirdparty":
            case "unbindthirdparty":
                return bindThirdParty(p, action.equals("bindthirdparty"));
            case "getuserguest":
                return ok(guestListData(session(p)));
            case "addgroupname":
            case "modifygroupname":
            case "deletegroupname":
                return groupAction(action, p);
            case "modifynametag":
            case "deleteexpireguest":
            case "cancelassistance":
            case "acceptassistance":
            case "clone":
            case "outmigration":
            case "restore":
                return guestAction(action, p);
            case "authList":
                return ok(subAccounts(mainSession(p)));
            case "registerRam":
            case "changePermission":
            case "removeRam":
            case "resetRamPassword":
            case "authorize":
                return ramAction(action, p);
            case "query_lisences_info":
            case "activated_record":
            case "activate_guest":
                return licenceAction(action, p);
            case "paymentlist":
                return paymentList(p);
            case "getpayment":
            case "paynow":
                return payment(action, p);
            default:
                throw new RcException(-1);
        }
    }

    // ---------------------------------------------------------------- sign, session, replies

    /** The sign TelriBexUtils.signParams gives for these fields (all but sign, in key order). */
    public static String expectedSign(Map<String, String> fields) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(fields).entrySet()) {
            if (!e.getKey().equals("sign")) {
                sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
            }
        }
        if (sb.length() > 0) {
            sb.setLength(sb.length() - 1);
        }
        sb.append(SIGN_SECRET);
        return BackendStore.md5(sb.toString().replace("\"", "\\\""));
    }

    static void checkSign(Map<String, String> p) {
        String sign = p.get("sign");
        if (sign == null || !p.containsKey("timestamp") || !sign.equalsIgnoreCase(expectedSign(p))) {
            throw new RcException(-6);
        }
    }

    /**
     * The account of username, if accesstoken is its current user token (or, while it is logged
     * in, its access token, which some calls send instead). A token replaced by a later login
     * gives -37, anything else -36.
     */
    static BackendStore.Account session(Map<String, String> p) {
        BackendStore.Account a = store.accounts.get(p.getOrDefault("username", ""));
        String token = p.get("accesstoken");
        if (a == null || token == null || token.isEmpty()) {
            throw new RcException(-36);
        }
        if (token.equals(a.userToken) || (a.userToken != null && token.equals(a.accessToken))) {
            return a;
        }
        throw new RcException(a.oldTokens.contains(token) ? -37 : -36);
    }

    static BackendStore.Account mainSession(Map<String, String> p) {
        BackendStore.Account a = session(p);
        if (a.isRam()) {
            throw new RcException(-1);
        }
        return a;
    }

    static String require(Map<String, String> p, String key) {
        String v = p.get(key);
        if (v == null || v.isEmpty()) {
            throw new RcException(-1);
        }
        return v;
    }

    static Map<String, Object> rc(int rc, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("rc", rc);
        m.put("msg", message(rc));
        if (data != null) {
            m.put("data", data);
        }
        return m;
    }

    static Map<String, Object> ok(Object data) {
        return rc(0, data);
    }

    static String message(int rc) {
        switch (rc) {
            case 0: return "ok";
            case -1: return "invalid parameter";
            case -2: return "account exists";
            case -4: return "login failed";
            case -5: return "too many login attempts";
            case -6: return "invalid sign";
            case -8: return "wrong verification code";
            case -10: return "account does not exist";
            case -11: return "phone number already bound";
            case -15: return "order unpaid";
            case -17: return "verification code requested too often";
            case -18: return "price changed";
            case -20: return "too many unpaid orders";
            case -22: return "device status abnormal";
            case -24: return "sold out";
            case -26: return "cloning in progress";
            case -27: return "account still has devices";
            case -28: return "bind failed";
            case -34: return "phone number not registered";
            case -36: return "session expired";
            case -37: return "logged in elsewhere";
            default: return "error";
        }
    }

    // ---------------------------------------------------------------- accounts

    static Object login(BackendStore.Account a, String password) {
        if (a == null) {
            throw new RcException(-10);
        }
        long now = BackendStore.now();
        if (a.lockedUntil > now) {
            throw new RcException(-5);
        }
        if (password == null || !password.equalsIgnoreCase(a.passwordHash)) {
            if (++a.failures >= MAX_FAILURES) {
                a.failures = 0;
                a.lockedUntil = now + LOCK_SECONDS;
                throw new RcException(-5);
            }
            throw new RcException(-4);
        }
        store.startSession(a);
        return loginReply(a, false);
    }

    static Object loginReply(BackendStore.Account a, boolean created) {
        Map<String, Object> reply = ok(loginInfo(a, false));
        if (created) {
            reply.put("newaccount", "1");
        }
        return reply;
    }

    /** LoginInfo2 (login) or, with full, UserInfo (getuserinfo) fields. */
    static Map<String, Object> loginInfo(BackendStore.Account a, boolean full) {
        BackendStore.Account main = store.mainOf(a);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("username", a.username);
        m.put("alias", a.alias);
        m.put("iconurl", a.iconurl);
        m.put("phonenumber", main.phone);
        m.put("email", a.email);
        m.put("accesstoken", a.accessToken);
        m.put("usertoken", a.userToken);
        m.put("signalUrl", baseUrl() + "sig/");
        m.put("isram", a.isRam() ? 1 : 0);
        m.put("ramname", a.isRam() ? a.ramname : "");
        m.put("boundqq", a.boundqq);
        m.put("boundwx", a.boundwx);
        m.put("debug", 0);
        m.put("defaultWan", "0");
        m.put("newWan", "0");
        m.put("maxConnect", "1");
        m.put("maxPayNew", MAX_UNPAID);
        m.put("userstoragesize", String.valueOf(main.storageMb));
        if (full) {
            m.put("storageEndtime", String.valueOf(main.storageEnd));
            m.put("connectEndtime", String.valueOf(main.storageEnd));
            m.put("newWebrtc", 0);
            m.put("ramCtrl", a.isRam() ? a.ramCtrl : "-1");
        } else {
            m.put("UserGroups", "");
            m.put("newguestList", groupList(a));
        }
        return m;
    }

    static Map<String, Object> userInfo(BackendStore.Account a) {
        return loginInfo(a, true);
    }

    static Object thirdPartyLogin(Map<String, String> p) {
        String type = require(p, "thirdlogintype");
        String openId = require(p, "openid");
        require(p, "thirdaccesstoken");
        BackendStore.Account a = store.byOpenId(type, openId);
        boolean created = false;
        if (a == null) {
            // An unknown WeChat/QQ user is joined to the phone number it proves with an SMS code.
            String phone = require(p, "uservalue");
            useSms(phone, p.get("smscode"), true);
            a = store.byPhone(phone);
            created = a == null;
            if (created) {
                a = store.newAccount(phone);
            }
            setOpenId(a, type, openId);
        }
        store.startSession(a);
        return loginReply(a, created);
    }

    static void setOpenId(BackendStore.Account a, String type, String openId) {
        if ("qq".equals(type)) {
            a.qqOpenId = openId;
            a.boundqq = openId == null ? 0 : 1;
        } else {
            a.wxOpenId = openId;
            a.boundwx = openId == null ? 0 : 1;
        }
    }

    static Object bindThirdParty(Map<String, String> p, boolean bind) {
        BackendStore.Account a = mainSession(p);
        useSms(a.phone, p.get("smscode"), true);
        String type = require(p, "thirdlogintype");
        if (!bind) {
            setOpenId(a, type, null);
            return ok(null);
        }
        String openId = require(p, "openid");
        BackendStore.Account other = store.byOpenId(type, openId);
        if (other != null && other != a) {
            throw new RcException(-28);
        }
        setOpenId(a, type, openId);
        return ok(null);
    }

    static Object rebindPhone(Map<String, String> p) {
        BackendStore.Account a = mainSession(p);
        String phone = require(p, "uservalue");
        BackendStore.Account other = store.byPhone(phone);
        if (other != null && other != a) {
            throw new RcException(-11);
        }
        useSms(a.phone, p.get("oldcode"), false);
        useSms(phone, p.get("smscode"), true);
        useSms(a.phone, p.get("oldcode"), true);
        a.phone = phone;
        return ok(null);
    }

    static Object destroyAccount(Map<String, String> p) {
        BackendStore.Account a = mainSession(p);
        useSms(a.phone, p.get("smscode"), true);
        if (!store.visibleGuests(a).isEmpty()) {
            throw new RcException(-27);
        }
        store.accounts.values().removeIf(x -> x == a || a.username.equals(x.owner));
        store.groups.values().removeIf(g -> g.owner.equals(a.username));
        return ok(null);
    }

    // ---------------------------------------------------------------- SMS

    static Object sendSms(Map<String, String> p) {
        String phone = require(p, "uservalue");
        if (!phone.matches("1\\d{10}")) {
            throw new RcException(-1);
        }
        if ("1".equals(p.get("check")) && store.byPhone(phone) == null) {
            throw new RcException(-34);
        }
        BackendStore.SmsCode last = store.smsCodes.get(phone);
        long now = BackendStore.now();
        if (last != null && now - last.sentAt < SMS_INTERVAL) {
            throw new RcException(-17);
        }
        BackendStore.SmsCode c = new BackendStore.SmsCode();
        c.code = String.format("%06d", BackendStore.RANDOM.nextInt(1000000));
        c.sentAt = now;
        store.smsCodes.put(phone, c);
        return ok(null);
    }

    /** Checks the code last sent to phone (-8 if wrong or stale); consume makes it single use. */
    static void useSms(String phone, String code, boolean consume) {
        BackendStore.SmsCode c = phone == null ? null : store.smsCodes.get(phone);
        if (c == null || code == null || !c.code.equals(code) || BackendStore.now() - c.sentAt > SMS_LIFETIME) {
            throw new RcException(-8);
        }
        if (consume) {
            store.smsCodes.remove(phone);
        }
    }

    // ---------------------------------------------------------------- phones and groups

    static Map<String, Object> guestJson(BackendStore.Guest g) {
        BackendStore.Product product = store.products.get(g.productId);
        String port = String.valueOf(store.phonePort);
        Map<String, Object> wan = new LinkedHashMap<>();
        wan.put("wan_port", "");
        wan.put("wan_list", new ArrayList<>());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("guestuuid", g.uuid);
        m.put("cluster", g.cluster);
        m.put("groupid", g.groupid);
        m.put("nametag", g.nametag);
        m.put("ip", store.phoneIp);
        m.put("port", port);
        m.put("host_index", "1");
        m.put("guest_index", String.valueOf(g.guestIndex));
        m.put("signal_ip", store.phoneIp);
        m.put("signal_ip_backup", store.phoneIp);
        m.put("signal_port", port);
        m.put("signal_port_backup", port);
        m.put("stun", "");
        m.put("wan_ip", "");
        m.put("wan_port", "");
        m.put("wan_config", wan);
        m.put("status", g.status());
        m.put("endtime", String.valueOf(g.endtime));
        m.put("currenttime", String.valueOf(BackendStore.now()));
        m.put("guest_storage_destroy_time", String.valueOf(g.endtime + 7 * BackendStore.DAY));
        m.put("module", product.module);
        m.put("module_tag", product.moduleTag);
        m.put("module_name", product.name);
        m.put("feature", PHONE_FEATURES);
        m.put("aic_version", "2190411");
        m.put("assistance", g.assistance);
        m.put("noclick", 0);
        return m;
    }

    static Map<String, Object> groupJson(BackendStore.Group g, List<Map<String, Object>> list) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("groupid", g.id);
        m.put("groupname", g.name);
        m.put("isdefault", "default".equals(g.name) ? "1" : "0");
        m.put("list", list);
        return m;
    }

    /** getuserguest: guest_list, module_list and group_list (groups with empty lists; the app fills them). */
    static Map<String, Object> guestListData(BackendStore.Account a) {
        List<Map<String, Object>> guests = new ArrayList<>();
        for (BackendStore.Guest g : store.visibleGuests(a)) {
            guests.add(guestJson(g));
        }
        guests.add(guestJson(cloudDisk(a)));
        List<Map<String, Object>> groups = new ArrayList<>();
        for (BackendStore.Group g : store.groupsOf(a)) {
            groups.add(groupJson(g, new ArrayList<>()));
        }
        List<Map<String, Object>> modules = new ArrayList<>();
        for (BackendStore.Product p : store.products.values()) {
            if ("phone".equals(p.kind)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("productid", p.id);
                m.put("package_id", p.id);
                m.put("module", p.module);
                m.put("module_tag", p.moduleTag);
                m.put("feature_support", PHONE_FEATURES);
                m.put("module_name", p.name);
                m.put("module_type", p.kind);
                m.put("description", p.desc);
                m.put("package_name", p.name); // the package productList sells the phone in
                m.put("package_type", p.module);
                List<String> upgrades = new ArrayList<>();
                for (BackendStore.Product q : store.products.values()) {
                    if ("phone".equals(q.kind) && q != p) {
                        upgrades.add(q.module);
                    }
                }
                m.put("allow_upgrade", upgrades);
                modules.add(m);
            }
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("guest_list", guests);
        d.put("module_list", modules);
        d.put("group_list", groups);
        return d;
    }

    /**
     * The account's cloud disk: a guest in group "-1" on the phone stand-in, which the app keeps as
     * GuestManager.ungroupedGuest and sends its file list, delete and upload requests to.
     */
    static BackendStore.Guest cloudDisk(BackendStore.Account a) {
        BackendStore.Account main = store.mainOf(a);
        BackendStore.Guest disk = new BackendStore.Guest();
        disk.uuid = "d" + BackendStore.md5(main.username).substring(0, 11);
        disk.cluster = "c1";
        disk.groupid = "-1";
        disk.nametag = "Cloud disk";
        disk.productId = "p_storage";
        disk.owner = main.username;
        disk.endtime = main.storageEnd;
        return disk;
    }

    /** Groups with their visible phones (NewguestListBean). */
    static List<Map<String, Object>> groupList(BackendStore.Account a) {
        List<BackendStore.Guest> visible = store.visibleGuests(a);
        List<Map<String, Object>> out = new ArrayList<>();
        for (BackendStore.Group g : store.groupsOf(a)) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (BackendStore.Guest guest : visible) {
                if (guest.groupid.equals(g.id)) {
                    list.add(guestJson(guest));
                }
            }
            out.add(groupJson(g, list));
        }
        return out;
    }

    /** Guest ids from a plain id, "a-b" / "a,b" lists, {"cluster":"uuid"} or {"cluster":["a","b"]} JSON. */
    static List<String> uuids(String value) {
        List<String> out = new ArrayList<>();
        if (value == null || value.trim().isEmpty()) {
            return out;
        }
        String v = value.trim();
        if (v.startsWith("{") && v.contains("}-{")) {
            v = "[" + v.replace("}-{", "},{") + "]";
        }
        if (v.startsWith("{") || v.startsWith("[")) {
            try {
                collect(new JsonParser().parse(v), out);
            } catch (RuntimeException e) {
                throw new RcException(-1);
            }
        } else {
            collect(v, out);
        }
        return out;
    }

    static void collect(JsonElement e, List<String> out) {
        if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(x -> collect(x, out));
        } else if (e.isJsonObject()) {
            e.getAsJsonObject().entrySet().forEach(x -> collect(x.getValue(), out));
        } else if (e.isJsonPrimitive()) {
            collect(e.getAsString(), out);
        }
    }

    static void collect(String s, List<String> out) {
        for (String part : s.split("[-,;\\s]+")) {
            if (!part.isEmpty()) {
                out.add(part);
            }
        }
    }

    /** The one phone named by the field, visible to the account (-1 if none or not its own). */
    static BackendStore.Guest guest(BackendStore.Account a, String field) {
        List<String> ids = uuids(field);
        if (ids.size() != 1) {
            throw new RcException(-1);
        }
        for (BackendStore.Guest g : store.visibleGuests(a)) {
            if (g.uuid.equals(ids.get(0))) {
                return g;
            }
        }
        throw new RcException(-1);
    }

    /** The phones named by the field (renew and upgrade send several), each visible to the account (-1 if none or one is not its own). */
    static List<BackendStore.Guest> guests(BackendStore.Account a, String field) {
        List<BackendStore.Guest> named = new ArrayList<>();
        for (String id : uuids(field)) {
            named.add(store.visibleGuests(a).stream().filter(g -> g.uuid.equals(id)).findFirst().orElseThrow(() -> new RcException(-1)));
        }
        if (named.isEmpty()) {
            throw new RcException(-1);
        }
        return named;
    }

    static Object guestAction(String action, Map<String, String> p) {
        BackendStore.Account a = session(p);
        if (action.equals("clone")) {
            BackendStore.Guest from = guest(a, p.get("guestfrom"));
            BackendStore.Guest to = guest(a, p.get("guestuuid"));
            if (from == to || from.status() == 3 || to.status() == 3) {
                throw new RcException(from == to ? -1 : -22);
            }
            if (from.status() != 0 || to.status() != 0) {
                throw new RcException(-26);
            }
            startTask(to, 4);
            return ok(null);
        }
        BackendStore.Guest g = guest(a, p.get("guestuuid"));
        switch (action) {
            case "modifynametag":
                g.nametag = require(p, "nametag");
                break;
            case "deleteexpireguest":
                if (a.isRam() || g.status() != 3) {
                    throw new RcException(-22);
                }
                store.guests.remove(g.uuid);
                for (BackendStore.Account x : store.accounts.values()) {
                    x.authorized.remove(g.uuid);
                }
                break;
            case "cancelassistance":
                g.assistance = 0;
                break;
            case "acceptassistance":
                if (g.status() != 0) {
                    throw new RcException(-22);
                }
                g.assistance = 2;
                break;
            default: // outmigration (change phone, keep data) and restore (change phone, reset)
                if (g.status() != 0) {
                    throw new RcException(-22);
                }
                startTask(g, 2);
                break;
        }
        return ok(null);
    }

    static void startTask(BackendStore.Guest g, int status) {
        g.taskStatus = status;
        g.taskUntil = System.currentTimeMillis() + TASK_MILLIS;
    }

    static Object groupAction(String action, Map<String, String> p) {
        // Sub-accounts may manage their owner's groups only with the group permission (ramCtrl 1).
        BackendStore.Account a = session(p);
        if (a.isRam() && !"1".equals(a.ramCtrl)) {
            throw new RcException(-1);
        }
        BackendStore.Account main = store.mainOf(a);
        if (action.equals("addgroupname")) {
            String name = require(p, "groupname").trim();
            if (name.isEmpty()) {
                throw new RcException(-1);
            }
            for (BackendStore.Group g : store.groupsOf(a)) {
                if (g.name.equals(name)) {
                    throw new RcException(-2);
                }
            }
            BackendStore.Group g = store.addGroup(String.valueOf(store.nextGroup++), name, main.username);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("groupid", g.id);
            return ok(d);
        }
        BackendStore.Group group = store.groups.get(p.getOrDefault("groupid", ""));
        if (group == null || !group.owner.equals(main.username)) {
            throw new RcException(-1);
        }
        if (action.equals("deletegroupname")) {
            BackendStore.Group fallback = store.defaultGroup(a);
            if (group == fallback) {
                throw new RcException(-1);
            }
            for (BackendStore.Guest g : store.visibleGuests(a)) {
                if (g.groupid.equals(group.id)) {
                    g.groupid = fallback == null ? "-1" : fallback.id;
                }
            }
            store.groups.remove(group.id);
            return ok(null);
        }
        // modifygroupname: renames the group when a name is given (not the default group, not a
        // name another group has) and moves the listed phones into it.
        String name = p.get("groupname");
        if (name != null && !name.trim().isEmpty()) {
            name = name.trim();
            if (group == store.defaultGroup(a)) {
                throw new RcException(-1);
            }
            for (BackendStore.Group g : store.groupsOf(a)) {
                if (g != group && g.name.equals(name)) {
                    throw new RcException(-2);
                }
            }
        }
        List<BackendStore.Guest> moved = new ArrayList<>();
        List<BackendStore.Guest> visible = store.visibleGuests(a);
        for (String id : uuids(p.get("guestuuid"))) {
            BackendStore.Guest g = store.guests.get(id);
            if (g == null || !visible.contains(g)) {
                throw new RcException(-1);
            }
            moved.add(g);
        }
        if (name != null && !name.isEmpty()) {
            group.name = name;
        }
        for (BackendStore.Guest g : moved) {
            g.groupid = group.id;
        }
        return ok(null);
    }

    // ---------------------------------------------------------------- sub-accounts

    static List<Map<String, Object>> subAccounts(BackendStore.Account main) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (BackendStore.Account x : store.accounts.values()) {
            if (main.username.equals(x.owner)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("username", x.username);
                m.put("ramname", x.ramname);
                m.put("alias", x.alias);
                m.put("regdate", BackendStore.formatTime(x.regdate));
                m.put("ramCtrl", x.ramCtrl);
                m.put("iconurl", x.iconurl);
                List<String> list = new ArrayList<>();
                for (String id : x.authorized) {
                    BackendStore.Guest g = store.guests.get(id);
                    if (g != null) {
                        Map<String, String> entry = new LinkedHashMap<>();
                        entry.put(g.cluster, g.uuid);
                        list.add(GSON.toJson(entry));
                    }
                }
                m.put("list", list);
                out.add(m);
            }
        }
        return out;
    }

    static Object ramAction(String action, Map<String, String> p) {
        BackendStore.Account main = mainSession(p);
        String ramname = require(p, "ramname");
        if (action.equals("registerRam")) {
            if (store.accounts.containsKey(ramname)) {
                throw new RcException(-2);
            }
            BackendStore.Account ram = new BackendStore.Account();
            ram.username = ramname;
            ram.ramname = ramname;
            ram.alias = ramname;
            ram.owner = main.username;
            ram.passwordHash = require(p, "rampassword");
            ram.ramCtrl = "1".equals(p.get("permission")) ? "1" : "0";
            ram.accessToken = main.accessToken;
            store.accounts.put(ramname, ram);
            return ok(null);
        }
        BackendStore.Account ram = store.accounts.get(ramname);
        if (ram == null || !main.username.equals(ram.owner)) {
            throw new RcException(-10);
        }
        switch (action) {
            case "changePermission":
                ram.ramCtrl = "1".equals(p.get("permission")) ? "1" : "0";
                break;
            case "removeRam":
                store.accounts.remove(ramname);
                break;
            case "resetRamPassword":
                ram.passwordHash = require(p, "rampassword");
                break;
            default: { // authorize: the listed phones become the sub-account's whole list
                List<String> ids = uuids(p.get("guestuuid"));
                for (String id : ids) {
                    BackendStore.Guest g = store.guests.get(id);
                    if (g == null || !g.owner.equals(main.username)) {
                        throw new RcException(-1);
                    }
                }
                ram.authorized = new ArrayList<>(ids);
                break;
            }
        }
        return ok(null);
    }

    // ---------------------------------------------------------------- activation codes

    static Object licenceAction(String action, Map<String, String> p) {
        BackendStore.Account a = session(p);
        if (action.equals("activated_record")) {
            List<Map<String, Object>> all = store.licenceRecords.getOrDefault(a.username, new ArrayList<>());
            int from = Math.max(0, parseInt(p.get("position"), 0));
            return ok(new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + PAGE, all.size()))));
        }
        List<String> codes = new ArrayList<>();
        String lisence = require(p, "lisence");
        if (action.equals("query_lisences_info")) {
            collect(lisence, codes);
            List<Map<String, Object>> out = new ArrayList<>();
            for (String code : codes) {
                // No code is known to this server, so each one is reported invalid.
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("lisence", code);
                m.put("invalid", "1");
                m.put("activated", "0");
                m.put("duration", "0");
                out.add(m);
            }
            return ok(out);
        }
        // activate_guest: every code is refused as invalid.
        JsonElement e;
        try {
            e = new JsonParser().parse(lisence);
        } catch (RuntimeException ex) {
            throw new RcException(-1);
        }
        collectCodes(e, codes);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("success", new ArrayList<>());
        d.put("activated", new ArrayList<>());
        d.put("fail", new ArrayList<>());
        d.put("invalid", codes);
        d.put("nostock", new ArrayList<>());
        return ok(d);
    }

    /** The codes of an activate_guest list: strings, or objects carrying a "lisence" field. */
    static void collectCodes(JsonElement e, List<String> out) {
        if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(x -> collectCodes(x, out));
        } else if (e.isJsonObject()) {
            JsonElement code = e.getAsJsonObject().get("lisence");
            if (code != null) {
                out.add(code.getAsString());
            }
        } else if (e.isJsonPrimitive()) {
            out.add(e.getAsString());
        }
    }

    // ---------------------------------------------------------------- products and prices

    static List<BackendStore.Product> productsOfKind(String kind) {
        List<BackendStore.Product> out = new ArrayList<>();
        for (BackendStore.Product p : store.products.values()) {
            if (p.kind.equals(kind)) {
                out.add(p);
            }
        }
        return out;
    }

    /** One HardwareDeviceProduct (package) per product given, the product a RechargeList with its durations as options. */
    static List<Map<String, Object>> productList(List<BackendStore.Product> products) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (products.size() != 1) {
            products.forEach(p -> out.addAll(productList(List.of(p))));
            return out;
        }
        BackendStore.Product first = products.get(0);
        List<Map<String, Object>> modules = new ArrayList<>();
        for (BackendStore.Product p : products) {
            List<Map<String, Object>> options = new ArrayList<>();
            for (int i = 0; i < p.durations.length; i++) {
                Map<String, Object> o = new LinkedHashMap<>();
                o.put("name", p.durations[i] + " days");
                o.put("price", BackendStore.money(p.pricesCents[i]));
                o.put("realPrice", BackendStore.money(p.pricesCents[i]));
                o.put("description", p.name + ", " + p.durations[i] + " days");
                o.put("duration", p.durations[i]);
                o.put("checked", i == 0 ? "1" : "0");
                o.put("enable", p.stock > 0 ? "1" : "0");
                o.put("calc", "");
                o.put("markid", p.id + "_" + p.durations[i]);
                o.put("mark_text", "");
                o.put("mark_text_color", "");
                o.put("mark_bg_color", "");
                options.add(o);
            }
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("module", p.module);
            r.put("module_tag", p.moduleTag);
            r.put("module_name", p.name);
            r.put("feature", PHONE_FEATURES);
            r.put("description", p.desc);
            r.put("productid", p.id);
            r.put("notice", p.stock > 0 ? "" : message(-24));
            r.put("mark_text", "");
            r.put("option", options);
            modules.add(r);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("module_name", first.name);
        m.put("module_type", first.kind);
        m.put("package_name", first.name);
        m.put("package_type", first.module);
        m.put("image_url", "");
        m.put("description", first.desc);
        m.put("specification", GSON.toJson(Map.of("GVER", first.spec))); // the app reads it as a JSON map
        m.put("mark_text", "");
        m.put("customized_icon", "");
        // The shop screens colour themselves from this JSON text (UiColor); every product carries one.
        // The white Text is drawn on the Background (tabs, titles) and on the Content (product cards), so both are dark.
        m.put("ui_color", "{\"Background\":\"linear-gradient(180deg, rgba(30, 60, 114, 1) 0%, rgba(42, 82, 152, 1) 100%)\","
                + "\"Button\":\"#FF8A00\",\"Card\":\"#FFFFFF\",\"Check\":\"#3A7BD5\",\"Content\":\"#2A5298\",\"Text\":\"#FFFFFF\"}");
        m.put("support_app", store.supportApps.getOrDefault(first.module, new ArrayList<>()));
        m.put("module_list", modules);
        out.add(m);
        return out;
    }

    /** product.php POST: the products the action sells (renew: the phone's own model; upgrade: an UpgradeBean). */
    static Object productPost(Map<String, String> p) {
        String action = p.getOrDefault("action", "");
        String guestId = p.get("guestuuid");
        boolean named = guestId != null && !guestId.isEmpty();
        if (p.containsKey("accesstoken") || named || action.equals("upgrade")) {
            BackendStore.Account a = session(p);
            if (action.equals("upgrade")) {
                return ok(upgradeBean(guests(a, guestId).get(0)));
            }
            if (named && action.equals("renew")) {
                return ok(productList(List.of(store.products.get(guests(a, guestId).get(0).productId))));
            }
        }
        switch (action) {
            case "buynew":
            case "renew":
                return ok(productList(productsOfKind("phone")));
            default: // storage, feature, maxconnect and the like: the products of that kind
                return ok(productList(productsOfKind(action)));
        }
    }

    static Map<String, Object> upgradeBean(BackendStore.Guest g) {
        BackendStore.Product current = store.products.get(g.productId);
        List<Map<String, Object>> packages = new ArrayList<>();
        for (BackendStore.Product q : productsOfKind("phone")) {
            if (q == current) {
                continue;
            }
            String d = q.durations[q.durations.length - 1];
            long diff = Math.max(0, q.price(d) - Math.max(0, current.price(d)));
            Map<String, Object> sub = new LinkedHashMap<>();
            sub.put("productid", q.id);
            sub.put("module", q.module);
            sub.put("feature", String.valueOf(PHONE_FEATURES)); // a number: the app parses it
            sub.put("specification", GSON.toJson(Map.of("GVER", q.spec)));
            sub.put("price", BackendStore.money(diff));
            sub.put("avg_price", BackendStore.money(diff / Long.parseLong(d)));
            sub.put("notice", "");
            Map<String, Object> m = new LinkedHashMap<>(sub);
            m.put("package_name", q.name);
            m.put("module_type", q.kind);
            m.put("feature_support", "");
            m.put("description", q.desc);
            m.put("image_url", "");
            m.put("with_data", 1);
            m.put("mark_text", "");
            m.put("module_list", List.of(sub));
            packages.add(m);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("Uuid", g.uuid);
        d.put("package", packages);
        return d;
    }

    /** product.php GET: get_product_list, or calc_product_package (the price without an account). */
    static Object productQuery(Map<String, String> p) {
        String action = p.getOrDefault("action", "");
        if (action.equals("get_product_list")) {
            return ok(productList(productsOfKind("phone")));
        }
        if (action.equals("calc_product_package")) {
            Map<String, String> q = new TreeMap<>(p);
            q.put("action", "buynew");
            return ok(price(q));
        }
        throw new RcException(-1);
    }

    /** CalPrice: count units of productid for duration; renew/upgrade price the named phone. */
    static Map<String, Object> price(Map<String, String> p) {
        String action = p.getOrDefault("action", "buynew");
        int count = parseInt(p.get("count"), 1);
        BackendStore.Product product = store.products.get(p.getOrDefault("productid", ""));
        if (product == null) {
            throw new RcException(-1);
        }
        // An upgrade names no duration: it is priced as the upgrade list (upgradeBean) prices it,
        // over the new product's longest duration.
        String duration = action.equals("upgrade") && p.getOrDefault("duration", "").isEmpty()
                ? product.durations[product.durations.length - 1] : require(p, "duration");
        long total;
        String named = p.getOrDefault("guestuuid", "");
        // Renew and upgrade are priced per phone named (the app sends the phones of one model together).
        if (action.equals("upgrade") || action.equals("renew") && !named.isEmpty()) {
            count *= guests(session(p), named).size();
        }
        if (action.equals("upgrade")) {
            BackendStore.Guest g = guests(session(p), named).get(0);
            long now = product.price(duration), was = store.products.get(g.productId).price(duration);
            total = now < 0 ? -1 : Math.max(0, now - Math.max(0, was)) * count;
        } else {
            total = store.price(product.id, duration, count);
        }
        if (total < 0) {
            throw new RcException(-1);
        }
        if (action.equals("buynew") && product.stock < count) {
            throw new RcException(-24);
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("name", product.name);
        item.put("package_id", product.id);
        item.put("price", BackendStore.money(total / count));
        item.put("count", String.valueOf(count));
        item.put("duration", duration);
        item.put("amount", BackendStore.money(total));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("total_amount", BackendStore.money(total));
        d.put("settlement_currency", "CNY");
        d.put("payment", List.of(item));
        return d;
    }

    static int parseInt(String s, int fallback) {
        try {
            return s == null || s.isEmpty() ? fallback : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            throw new RcException(-1);
        }
    }

    static long cents(String amount) {
        try {
            return new java.math.BigDecimal(amount.trim()).movePointRight(2).longValueExact();
        } catch (RuntimeException e) {
            throw new RcException(-1);
        }
    }

    // ---------------------------------------------------------------- orders and payment

    static Object createOrder(Map<String, String> p) {
        BackendStore.Account a = mainSession(p);
        Map<String, Object> calc = price(p);
        long total = cents((String) calc.get("total_amount"));
        String sent = p.containsKey("amount") ? p.get("amount") : p.get("total_amount");
        if (sent != null && !sent.isEmpty() && cents(sent) != total) {
            throw new RcException(-18);
        }
        int unpaid = 0;
        for (BackendStore.Order o : store.orders.values()) {
            if (o.owner.equals(a.username) && !o.paid) {
                unpaid++;
            }
        }
        if (unpaid >= MAX_UNPAID) {
            throw new RcException(-20);
        }
        BackendStore.Order o = new BackendStore.Order();
        o.id = BackendStore.now() + BackendStore.randomHex(4);
        o.nonce = BackendStore.randomHex(8);
        o.owner = a.username;
        o.action = p.getOrDefault("action", "buynew");
        o.productId = p.get("productid");
        String guestId = p.get("guestuuid");
        o.guestUuid = guestId == null || guestId.isEmpty() ? null : String.join("-", guests(a, guestId).stream().map(g -> g.uuid).toList());
        o.duration = p.get("duration");
        o.count = parseInt(p.get("count"), 1);
        o.amountCents = total;
        o.paytype = p.getOrDefault("paytype", "");
        o.price = calc;
        store.orders.put(o.id, o);
        Map<String, Object> info = orderInfo(o);
        if (total > 0) {
            // An order that costs something comes with its cashier page; the app pays it there in
            // WAP mode, else through getpayment and paynow. Without one there is nothing to pay.
            info.put("url", baseUrl() + "pay/wap?orderid=" + o.id);
        }
        return ok(info);
    }

    static Map<String, Object> orderInfo(BackendStore.Order o) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("orderno", o.id);
        m.put("nonce", o.nonce);
        m.put("amount", BackendStore.money(o.amountCents));
        m.put("paid", o.paid ? "1" : "0");
        return m;
    }

    static BackendStore.Order order(BackendStore.Account a, Map<String, String> p, boolean needNonce) {
        BackendStore.Order o = store.orders.get(p.getOrDefault("orderid", ""));
        if (o == null || !o.owner.equals(store.mainOf(a).username) || (needNonce && !o.nonce.equals(p.get("nonce")))) {
            throw new RcException(-1);
        }
        return o;
    }

    /** getpayment: the order's details; paynow: what the chosen pay type needs to start paying. */
    static Object payment(String action, Map<String, String> p) {
        BackendStore.Order o = order(mainSession(p), p, true);
        Map<String, Object> info = orderInfo(o);
        if (action.equals("getpayment")) {
            // The order with its price (CalPrice), for the app's pay dialog.
            info.putAll(o.price);
            return ok(info);
        }
        String payType = require(p, "paytype");
        String tradeType = p.getOrDefault("trade_type", "APP");
        o.paytype = payType;
        info.put("trade_type", tradeType);
        if (tradeType.equals("MWEB") || tradeType.equals("QUICK_WAP_WAY")) {
            info.put("url", baseUrl() + "pay/wap?orderid=" + o.id);
        } else if (payType.equals("wx_pay")) {
            info.put("appid", "wx-stand-in");
            info.put("partnerid", "stand-in");
            info.put("prepayid", "prepay_" + o.id);
            info.put("noncestr", o.nonce);
            info.put("timestamp", String.valueOf(BackendStore.now()));
            info.put("package", "Sign=WXPay");
            info.put("sign", BackendStore.md5(o.id + o.nonce));
        } else if (payType.equals("ali_pay")) {
            info.put("response", "out_trade_no=" + o.id + "&total_amount=" + BackendStore.money(o.amountCents));
        } else {
            throw new RcException(-1);
        }
        return ok(info);
    }

    /** payresult.php: unpaid (-15) unless a test has set paymentsPaid, which pays and applies the order. */
    static Object payResult(Map<String, String> p) {
        BackendStore.Order o = order(session(p), p, false);
        if (!o.paid && paymentsPaid) {
            store.applyPaid(o);
        }
        if (!o.paid) {
            throw new RcException(-15);
        }
        return ok(orderInfo(o));
    }

    static String wapPage(Map<String, String> p) {
        BackendStore.Order o = store.orders.get(p.getOrDefault("orderid", ""));
        String state = o == null ? "unknown order" : o.paid ? "paid" : "unpaid, " + BackendStore.money(o.amountCents) + " CNY";
        return "<html><body><p>Order " + (o == null ? "" : o.id) + ": " + state + "</p></body></html>";
    }

    static Object paymentList(Map<String, String> p) {
        BackendStore.Account a = mainSession(p);
        List<BackendStore.Order> mine = new ArrayList<>();
        for (BackendStore.Order o : store.orders.values()) {
            if (o.owner.equals(a.username)) {
                mine.add(0, o);
            }
        }
        int page = Math.max(0, parseInt(p.get("position"), 0));
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = page * PAGE; i < Math.min(mine.size(), (page + 1) * PAGE); i++) {
            BackendStore.Order o = mine.get(i);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("orderno", o.id);
            m.put("subject", o.action);
            m.put("amount", BackendStore.money(o.amountCents));
            m.put("count", String.valueOf(o.count));
            m.put("duration", o.duration);
            m.put("paid", o.paid ? "1" : "0");
            m.put("paidtime", o.paid ? BackendStore.formatTime(o.paidAt) : "");
            m.put("paytype", o.paytype);
            list.add(m);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("totalpage", (mine.size() + PAGE - 1) / PAGE);
        d.put("list", list);
        return ok(d);
    }

    static Object appAuth() {
        Map<String, Object> types = new LinkedHashMap<>();
        types.put("wx_pay", payConfig("WeChat Pay", "wx-stand-in", true));
        types.put("ali_pay", payConfig("Alipay", "ali-stand-in", false));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("ft", 0);
        d.put("paytype", types);
        return ok(d);
    }

    static Map<String, Object> payConfig(String alias, String appid, boolean checked) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("alias", alias);
        m.put("appid", appid);
        m.put("iconurl", "");
        m.put("currency", "CNY");
        m.put("checked", checked);
        m.put("trade_type", "APP");
        m.put("disabled", false);
        return m;
    }

    // ---------------------------------------------------------------- messages, logs, service

    /** messagebox.php: MessageBean {rc, data} with the messages for everyone or this user that have not ended. */
    static Object messages(Map<String, String> p) {
        BackendStore.Account a = session(p);
        String today = BackendStore.formatTime(BackendStore.now());
        List<Map<String, Object>> list = new ArrayList<>();
        for (BackendStore.Message m : store.messages) {
            if ((m.username == null || m.username.equals(a.username)) && m.endDate.compareTo(today) > 0) {
                Map<String, Object> j = new LinkedHashMap<>();
                j.put("id", m.id);
                j.put("title", m.title);
                j.put("body", m.body);
                j.put("linkurl", m.link);
                j.put("showtimes", m.showTimes);
                j.put("displayTime", m.date);
                j.put("date", m.date);
                j.put("enddate", m.endDate);
                j.put("status", m.status);
                j.put("delete", 0);
                j.put("username", a.username);
                list.add(j);
            }
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("rc", 0);
        reply.put("data", list);
        return reply;
    }

    static Object debugLog(Map<String, String> p) {
        store.debugLogs.add(p.getOrDefault("username", "") + " " + require(p, "log"));
        return ok(null);
    }

    static Object service(Map<String, String> p) {
        switch (p.getOrDefault("action", "")) {
            case "getBanner":
                return ok(store.ads.get("banner"));
            case "getPopupAd":
                return ok(store.ads.get("popup"));
            case "getProductAd":
                return ok(store.ads.get("product"));
            case "get_support_app": {
                String type = p.get("package_type");
                if (type == null || type.isEmpty()) {
                    List<Object> all = new ArrayList<>();
                    store.supportApps.values().forEach(all::addAll);
                    return ok(all);
                }
                return ok(store.supportApps.getOrDefault(type, new ArrayList<>()));
            }
            case "getDeviceModel":
                return ok(store.deviceModels);
            case "contactus":
                return ok(store.contact);
            case "YsCloudUpdate": {
                // Data only when the stored release is newer than the client's version.
                if (compareVersions(store.latestVersion, p.getOrDefault("client_version", "0")) <= 0) {
                    return ok(null);
                }
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("ver", store.latestVersion);
                d.put("url", store.updateUrl);
                d.put("md5", store.updateMd5);
                d.put("info", store.updateInfo);
                return ok(d);
            }
            default:
                throw new RcException(-1);
        }
    }

    static int compareVersions(String a, String b) {
        Iterator<String> x = List.of(a.split("\\D+")).iterator(), y = List.of(b.split("\\D+")).iterator();
        while (x.hasNext() || y.hasNext()) {
            String sx = x.hasNext() ? x.next() : "0", sy = y.hasNext() ? y.next() : "0";
            long vx = sx.isEmpty() ? 0 : Long.parseLong(sx), vy = sy.isEmpty() ? 0 : Long.parseLong(sy);
            if (vx != vy) {
                return Long.compare(vx, vy);
            }
        }
        return 0;
    }
}
