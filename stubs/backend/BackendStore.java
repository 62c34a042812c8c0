/*
 * Stand-in for the cloud-phone back end's data (with BackendServer): the accounts, sub-accounts,
 * phones (guests), device groups, products, orders, messages, licence records and storage
 * quotas that the real server keeps, held in memory for one run. Nothing is written to disk.
 * Its phones point at the phone stand-in on this machine: 127.0.0.1 and the port in the system
 * property backend.phonePort (default 23456).
 */
package backend;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BackendStore {
    /** The salts the app appends before hashing (LoginSupplier, SubAccountAddDialog). */
    public static final String PASSWORD_SALT = "PASSWORD_SALT";
    public static final String RAM_PASSWORD_SALT = "RAM_PASSWORD_SALT";

    public static final String SEED_PHONE = "13800138000";
    public static final String SEED_PASSWORD = "test1234";
    public static final String SEED_USERNAME = "u10001";
    public static final String SEED_RAMNAME = "helper1";
    public static final String SEED_RAM_PASSWORD = "helper1234";

    static final long DAY = 86400L;
    static final SecureRandom RANDOM = new SecureRandom();

    public static final class Account {
        String username, phone, passwordHash, alias, email = "", iconurl = "";
        String owner;              // null for a main account, else the main account's username
        String ramname, ramCtrl = "1";
        List<String> authorized = new ArrayList<>();
        String accessToken, userToken;
        final List<String> oldTokens = new ArrayList<>();
        int boundqq, boundwx;
        String wxOpenId, qqOpenId;
        long regdate = now();
        int storageMb = 1024;
        long storageEnd = now() + 365 * DAY;
        int failures;
        long lockedUntil;

        boolean isRam() {
            return owner != null;
        }
    }

    public static final class Guest {
        String uuid, cluster, groupid, nametag, productId, owner;
        int guestIndex, assistance;
        long endtime;
        int taskStatus;            // 2 or 4 while a task runs, else 0
        long taskUntil;

        int status() {
            if (taskStatus != 0 && System.currentTimeMillis() < taskUntil) {
                return taskStatus;
            }
            taskStatus = 0;
            return endtime < now() ? 3 : 0;
        }
    }

    public static final class Group {
        String id, name, owner;
    }

    public static final class Product {
        String id, kind, name, module, moduleTag, spec, desc;
        String[] durations;        // days
        long[] pricesCents;        // price of one unit for the duration at the same index
        int stock;

        long price(String duration) {
            for (int i = 0; i < durations.length; i++) {
                if (durations[i].equals(duration)) {
                    return pricesCents[i];
                }
            }
            return -1;
        }
    }

    public static final class Order {
        String id, nonce, owner, action, productId, guestUuid, duration, paytype = "";
        int count;
        /** The price breakdown (CalPrice) the order was made at. */
        Map<String, Object> price;
        long amountCents, created = now(), paidAt;
        boolean paid;
    }

    public static final class Message {
        int id;
        String title, body, link = "", date, endDate, username;
        int showTimes = 1;
        int status = 1;            // 1 published (the app pops it up), 0 withdrawn
    }

    public static final class SmsCode {
        String code;
        long sentAt;
    }

    public final Map<String, Account> accounts = new LinkedHashMap<>();
    public final Map<String, Guest> guests = new LinkedHashMap<>();
    public final Map<String, Group> groups = new LinkedHashMap<>();
    public final Map<String, Product> products = new LinkedHashMap<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    public final List<Message> messages = new ArrayList<>();
    public final Map<String, SmsCode> smsCodes = new LinkedHashMap<>();
    public final List<String> debugLogs = new ArrayList<>();
    public final List<String> signedOutPeers = new ArrayList<>();
    public final Map<String, List<Map<String, Object>>> licenceRecords = new LinkedHashMap<>();
    public final String phoneIp = "127.0.0.1";
    public final int phonePort = Integer.getInteger("backend.phonePort", 23456);
    public String latestVersion = "0";
    public String updateUrl = "", updateMd5 = "", updateInfo = "";
    /** The release file served at download/update.apk (empty: none). */
    public String updateApk = "";
    /** Ads by kind: "banner", "popup", "product". */
    public final Map<String, List<Map<String, Object>>> ads = new LinkedHashMap<>();
    /** Supported apps by product package type. */
    public final Map<String, List<Map<String, Object>>> supportApps = new LinkedHashMap<>();
    public final List<Map<String, Object>> deviceModels = new ArrayList<>();
    public final Map<String, Object> contact = new LinkedHashMap<>();
    int nextUser = 10002, nextGroup = 3, nextGuest = 5, nextMessage = 2;

    public BackendStore() {
        Account main = new Account();
        main.username = SEED_USERNAME;
        main.phone = SEED_PHONE;
        main.alias = "Test user";
        main.passwordHash = md5(SEED_PASSWORD + PASSWORD_SALT);
        main.accessToken = System.getProperty("backend.accessToken", "a1b2c3d4e5f60718293a4b5c6d7e8f90");
        accounts.put(main.username, main);

        Account ram = new Account();
        ram.username = SEED_RAMNAME;
        ram.ramname = SEED_RAMNAME;
        ram.alias = SEED_RAMNAME;
        ram.owner = main.username;
        ram.passwordHash = md5(SEED_RAM_PASSWORD + RAM_PASSWORD_SALT);
        ram.accessToken = main.accessToken;
        ram.ramCtrl = "0";
        accounts.put(ram.username, ram);

        addProduct("p_std", "phone", "Standard phone", "std", "Android 10, 4 GB", new String[]{"1", "7", "30"}, new long[]{200, 1200, 4500}, 20);
        addProduct("p_pro", "phone", "Pro phone", "pro", "Android 12, 8 GB", new String[]{"1", "7", "30"}, new long[]{400, 2400, 9000}, 5);
        addProduct("p_storage", "storage", "Cloud storage 1 GB", "storage", "1024 MB", new String[]{"30", "365"}, new long[]{500, 5000}, 1000);

        addGroup("1", "default", main.username);
        addGroup("2", "Work", main.username);
        addGuest("g0001a7c3e21", "c1", "1", "Phone 1", "p_std", main.username, 1, now() + 30 * DAY);
        addGuest("g0002b81f4d9", "c1", "1", "Phone 2", "p_std", main.username, 2, now() + 7 * DAY);
        addGuest("g0003c5e9a07", "c2", "2", "Work phone", "p_pro", main.username, 3, now() + 90 * DAY);
        addGuest("g0004d2b6c18", "c2", "2", "Old phone", "p_std", main.username, 4, now() - 2 * DAY);
        ram.authorized.add("g0001a7c3e21");

        Message m = new Message();
        m.id = 1;
        m.title = "Welcome";
        m.body = "Your cloud phones are ready.";
        m.date = formatTime(now());
        m.endDate = formatTime(now() + 30 * DAY);
        messages.add(m);

        ads.put("banner", new ArrayList<>(List.of(ad("1", "New: Pro phones", "", "", "Pro phones with 8 GB"))));
        ads.put("product", new ArrayList<>(List.of(ad("2", "First month 10% off", "", "", "Standard phone, 30 days"))));
        ads.put("popup", new ArrayList<>());
        supportApps.put("std", new ArrayList<>(List.of(app("Browser"), app("Messenger"))));
        supportApps.put("pro", new ArrayList<>(List.of(app("Browser"), app("Messenger"))));
        deviceModels.add(model(0, "Generic", "Phone A1", "generic_a1"));
        deviceModels.add(model(1, "Generic", "Phone B2", "generic_b2"));
        contact.put("email", "support@localhost");
        contact.put("phone", "4000000000");
        contact.put("qq", "10000");
    }

    static Map<String, Object> ad(String id, String title, String imageUrl, String directedUrl, String description) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("title", title);
        m.put("imageUrl", imageUrl);
        m.put("directedUrl", directedUrl);
        m.put("description", description);
        return m;
    }

    static Map<String, Object> app(String name) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("name", name);
        m.put("icon", "");
        return m;
    }

    static Map<String, Object> model(int index, String brand, String model, String board) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("index", index);
        m.put("brand", brand);
        m.put("manufacturer", brand);
        m.put("model", model);
        m.put("board", board);
        m.put("display_name", brand + " " + model);
        m.put("displayname", brand + " " + model);
        return m;
    }

    void addProduct(String id, String kind, String name, String module, String spec, String[] durations, long[] prices, int stock) {
        Product p = new Product();
        p.id = id;
        p.kind = kind;
        p.name = name;
        p.module = module;
        p.moduleTag = module;
        p.spec = spec;
        p.desc = name + " (" + spec + ")";
        p.durations = durations;
        p.pricesCents = prices;
        p.stock = stock;
        products.put(id, p);
    }

    Group addGroup(String id, String name, String owner) {
        Group g = new Group();
        g.id = id;
        g.name = name;
        g.owner = owner;
        groups.put(id, g);
        return g;
    }

    Guest addGuest(String uuid, String cluster, String groupid, String nametag, String productId, String owner, int index, long endtime) {
        Guest g = new Guest();
        g.uuid = uuid;
        g.cluster = cluster;
        g.groupid = groupid;
        g.nametag = nametag;
        g.productId = productId;
        g.owner = owner;
        g.guestIndex = index;
        g.endtime = endtime;
        guests.put(uuid, g);
        return g;
    }

    /** A message for everyone (username null) or one user, published now and for 30 days. */
    public Message addMessage(String title, String body, String link, String username) {
        Message m = new Message();
        m.id = nextMessage++;
        m.title = title;
        m.body = body;
        m.link = link;
        m.username = username;
        m.date = formatTime(now() - 60);
        m.endDate = formatTime(now() + 30 * DAY);
        messages.add(m);
        return m;
    }

    public Account byPhone(String phone) {
        for (Account a : accounts.values()) {
            if (!a.isRam() && phone != null && phone.equals(a.phone)) {
                return a;
            }
        }
        return null;
    }

    public Account byOpenId(String type, String openId) {
        for (Account a : accounts.values()) {
            if (openId != null && openId.equals("qq".equals(type) ? a.qqOpenId : a.wxOpenId)) {
                return a;
            }
        }
        return null;
    }

    /** The main account that owns the account's phones (itself, or a sub-account's owner). */
    public Account mainOf(Account a) {
        return a.isRam() ? accounts.get(a.owner) : a;
    }

    public Account newAccount(String phone) {
        Account a = new Account();
        a.username = "u" + (nextUser++);
        a.phone = phone;
        a.alias = phone;
        a.passwordHash = "";
        a.accessToken = randomHex(16);
        accounts.put(a.username, a);
        addGroup(String.valueOf(nextGroup++), "default", a.username);
        return a;
    }

    /** Starts a new session: a new user token; the one before it now reads as "logged in elsewhere". */
    public void startSession(Account a) {
        if (a.userToken != null) {
            a.oldTokens.add(a.userToken);
        }
        a.userToken = randomHex(16);
        a.failures = 0;
    }

    /** The phones the account may see: all of a main account's, or those a sub-account is authorised for. */
    public List<Guest> visibleGuests(Account a) {
        Account main = mainOf(a);
        List<Guest> list = new ArrayList<>();
        for (Guest g : guests.values()) {
            if (g.owner.equals(main.username) && (!a.isRam() || a.authorized.contains(g.uuid))) {
                list.add(g);
            }
        }
        return list;
    }

    public List<Group> groupsOf(Account a) {
        String owner = mainOf(a).username;
        List<Group> list = new ArrayList<>();
        for (Group g : groups.values()) {
            if (g.owner.equals(owner)) {
                list.add(g);
            }
        }
        return list;
    }

    public Group defaultGroup(Account a) {
        for (Group g : groupsOf(a)) {
            if ("default".equals(g.name)) {
                return g;
            }
        }
        return null;
    }

    public Guest newGuest(Account owner, String productId, long endtime) {
        Group group = defaultGroup(owner);
        String uuid = "g" + String.format("%04d", nextGuest) + randomHex(4);
        return addGuest(uuid, "c1", group == null ? "-1" : group.id, "Phone " + nextGuest, productId, owner.username, nextGuest++, endtime);
    }

    /** Total price in cents of count units of the product for the duration, or -1 if it is not sold so. */
    public long price(String productId, String duration, int count) {
        Product p = products.get(productId);
        if (p == null || count <= 0) {
            return -1;
        }
        long unit = p.price(duration);
        return unit < 0 ? -1 : unit * count;
    }

    /** Applies a paid order: a new phone, more time, another model, or more storage. */
    public void applyPaid(Order o) {
        if (o.paid) {
            return;
        }
        o.paid = true;
        o.paidAt = now();
        Account owner = accounts.get(o.owner);
        Product p = products.get(o.productId);
        long days = Long.parseLong(o.duration);
        if ("storage".equals(p.kind)) {
            owner.storageMb += 1024 * o.count;
            owner.storageEnd = Math.max(owner.storageEnd, now()) + days * DAY;
        } else if ("buynew".equals(o.action) || o.guestUuid == null) {
            p.stock -= o.count;
            for (int i = 0; i < o.count; i++) {
                newGuest(owner, p.id, now() + days * DAY);
            }
        } else {
            for (String uuid : o.guestUuid.split("-")) { // each phone the order names
                Guest g = guests.get(uuid);
                if ("upgrade".equals(o.action)) {
                    g.productId = p.id;
                }
                g.endtime = Math.max(g.endtime, now()) + days * DAY * o.count;
            }
        }
    }

    public static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    public static String formatTime(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(seconds * 1000L));
    }

    public static String money(long cents) {
        return String.format("%d.%02d", cents / 100, cents % 100);
    }

    public static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    /** Lower-case hex MD5 of the UTF-8 bytes, the digest the app's md5 helpers are taken to give. */
    public static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) {
                sb.append(String.format("%02x", x & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
