package com.evdanor.ixdelin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the app's backend: the reachability probe (http://203.0.113.10/), the auth servers
 * (:8093/:8094 aaa/bootAuth), the app server (203.0.113.10:8092 aaa/dms/user and the channel files) and
 * the EPG dispatch/OAuth server (203.0.113.20:8082). It listens on 127.0.0.1 at a free port and is reached
 * as an HTTP proxy (see {@link #proxySelector()}); it dispatches on the path of the absolute request URI.
 * Every answer is computed from backend-data.json beside this file, today's date and what the app sent before
 * (who signed in, which tokens were issued). App endpoints answer in the app's envelope
 * {statu, comment, retValues}; EPG endpoints answer raw JSON (the app's LoggingInterceptor wraps it).
 */
public class BackendServer {
    private static final String OK = "成功";

    private final JsonObject data;
    private final JsonObject box;
    private final ChannelGuide guide;
    private final ServerSocket socket;
    private final ExecutorService executor;
    private final Set<Socket> clients = ConcurrentHashMap.newKeySet();
    private volatile String account;
    private final Set<String> signedIn = ConcurrentHashMap.newKeySet();
    private final Map<String, String> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    private final AtomicInteger issued = new AtomicInteger();
    /** Each user's favourite channels (ChannelIds), from the data's until the user changes them. */
    private final Map<String, List<String>> channelFavourites = new ConcurrentHashMap<>();
    /** Each user's pay password (aaa/pwd*), once created. */
    private final Map<String, String> payPasswords = new ConcurrentHashMap<>();
    /** Each request received, "METHOD /path", in order. */
    private final List<String> requests = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final List<String> queries = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final Set<String> paid = ConcurrentHashMap.newKeySet();
    private final Map<String, JsonArray> vodFavourites = new ConcurrentHashMap<>();
    private final Map<String, JsonArray> topicFavourites = new ConcurrentHashMap<>();
    private final Map<String, JsonArray> played = new ConcurrentHashMap<>();
    /** QR pay orders not paid yet (PayCodeBean's ExData: user, productCode, contentCode). */
    private final Map<String, JsonObject> qrOrders = new ConcurrentHashMap<>();
    /** Each user's orders (MyOrderItemBean rows) and vouchers (MyVoucherReqBean rows). */
    private final Map<String, JsonArray> orders = new ConcurrentHashMap<>();
    private final Map<String, JsonArray> vouchers = new ConcurrentHashMap<>();
    /** Publishes on the MQTT broker (topic, payload), as the backend does; set by whoever runs the broker. */
    private volatile java.util.function.BiConsumer<String, String> broker = (topic, payload) -> { };

    private BackendServer(JsonObject data) throws IOException {
        this.data = data;
        this.box = data.getAsJsonObject("box");
        this.account = str(box, "account");
        this.guide = new ChannelGuide(data);
        socket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        executor.execute(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket client = socket.accept();
                    client.setSoTimeout(60000);
                    clients.add(client);
                    executor.execute(() -> {
                        HttpExchange.serve(client, this::handle);
                        clients.remove(client);
                    });
                } catch (IOException | java.util.concurrent.RejectedExecutionException e) {
                    return;
                }
            }
        });
    }

    public static BackendServer start() throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("/com/evdanor/ixdelin/backend/backend-data.json")) {
            JsonObject data = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            return new BackendServer(data);
        }
    }

    public int port() {
        return socket.getLocalPort();
    }

    public void stop() {
        try {
            socket.close();
            for (Socket client : clients) {
                client.close();
            }
        } catch (IOException ignored) {
        }
        executor.shutdownNow();
    }

    /** The broadband account of the box this backend knows (boot auth refuses any other). */
    public void setAccount(String account) {
        this.account = account;
    }

    /** The requests received so far, "METHOD /path", in order. */
    public List<String> requests() {
        return new java.util.ArrayList<>(requests);
    }

    /** The query strings of those requests, in the same order ("" where there was none). */
    public List<String> queries() {
        return new java.util.ArrayList<>(queries);
    }

    /** The EPG dispatch address of the data file (the app reads it from its setting epgDispatchUrl). */
    public String epgDispatchUrl() {
        return str(data.getAsJsonObject("epg"), "dispatchUrl");
    }

    /** Sends every http/https request of the JVM (except to this machine) to this server as its proxy. */
    public ProxySelector proxySelector() {
        final Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", port()));
        return new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase();
                String host = uri.getHost() == null ? "" : uri.getHost();
                boolean local = host.isEmpty() || host.equals("localhost") || host.startsWith("127.");
                boolean web = scheme.equals("http") || scheme.equals("https");
                return Collections.singletonList(web && !local ? proxy : Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException e) {
            }
        };
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.uri;
            String path = uri.getPath() == null ? "/" : uri.getPath().trim();
            byte[] body = exchange.body;
            Map<String, String> params = new HashMap<>();
            parseForm(uri.getRawQuery(), params);
            String type = exchange.headers.get("content-type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            String epgPath = URI.create(epgDispatchUrl()).getPath();
            queries.add(uri.getRawQuery() == null ? "" : uri.getRawQuery());
            requests.add(exchange.method + " " + path);
            if (exchange.method.equals("CONNECT")) {
                send(exchange, 405, "text/plain", "no tunnels: only http is stood in for");
            } else if (path.equals("/") || path.isEmpty()) {
                send(exchange, 200, "text/html", "<html><body>ok</body></html>");
            } else if (path.equals("/aaa/bootAuth")) {
                send(exchange, bootAuth(new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject()));
            } else if (path.equals(epgPath)) {
                epgDispatch(exchange, params);
            } else if (path.equals("/EPG/oauth/v2/token")) {
                epgToken(exchange, params);
            } else if (path.equals("/EPG/oauth/v2/authorize")) {
                epgEncryToken(exchange, params);
            } else if (path.equals("/EPG/interEpg/user/default/authorize")) {
                epgAuthorize(exchange, new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject());
            } else if (path.equals("/dms/GetChnnelDay")) {
                send(exchange, channelDay(params));
            } else if (path.equals("/aaa/apkUpgrade")) {
                send(exchange, apkUpgrade(params));
            } else if (path.equals("/dms/openTv")) {
                send(exchange, envelope(startPictures(LocalDate.now())));
            } else if (path.equals("/dms/GetChaneelIsUpDate")) {
                send(exchange, channelVersion(params));
            } else if (path.startsWith("/channel/")) {
                channelFile(exchange, path.substring("/channel/".length()));
            } else if (path.equals("/user/snsUser")) {
                send(exchange, snsUser(params));
            } else if (path.equals("/user/ReCoollSet")) {
                send(exchange, collections(new JsonParser().parse(params.get("data")).getAsJsonObject()));
            } else if (path.equals("/user/ReCoollectorSetViewIsNot")) {
                send(exchange, collectView(new JsonParser().parse(params.get("data")).getAsJsonObject()));
            } else if (path.equals("/user/GetChannelCollectList")) {
                send(exchange, channelCollects(params.get("UserId")));
            } else if (path.equals("/dms/GetNavMenuReq")) {
                send(exchange, envelope(navMenu()));
            } else if (path.equals("/dms/DisContentReq")) {
                String category = params.getOrDefault("CategroyID", "");
                send(exchange, params.getOrDefault("ColumnType", "").isEmpty() ? disContent(category) : childMenu(category));
            } else if (path.equals("/dms/StairNaviga")) {
                send(exchange, envelope(stairNavMenu()));
            } else if (path.equals("/dms/SearchColumnMovieView")) {
                send(exchange, envelope(columnMovies(new JsonParser().parse(params.get("data")).getAsJsonObject())));
            } else if (path.equals("/dms/speData")) {
                send(exchange, speData(params.getOrDefault("typeValue", "")));
            } else if (path.equals("/user/GetPlayRecReq")) {
                send(exchange, envelope(playRecords(params)));
            } else if (path.equals("/dms/GetContentDataReq")) {
                send(exchange, contentData(params.getOrDefault("ContenID", ""), params.getOrDefault("UserID", "")));
            } else if (path.equals("/dms/GetSpecialVod")) {
                send(exchange, specialVod(params.getOrDefault("mediacode", ""), params.getOrDefault("moviecode", ""), params.getOrDefault("num", "")));
            } else if (path.equals("/dms/GetSpecialView")) {
                send(exchange, specialView(new JsonParser().parse(params.get("data")).getAsJsonObject()));
            } else if (path.equals("/dms/GetSpecialAll")) {
                send(exchange, envelope(specialList(new JsonParser().parse(params.get("data")).getAsJsonObject())));
            } else if (path.equals("/dms/GetSpecial")) {
                send(exchange, envelope(specialNames()));
            } else if (path.equals("/dms/GetRecommendView")) {
                send(exchange, recommendView(new JsonParser().parse(params.get("data")).getAsJsonObject()));
            } else if (path.equals("/user/starsInfoList")) {
                send(exchange, envelope(stars(params.getOrDefault("ids", ""))));
            } else if (path.equals("/user/starsInfo")) {
                JsonArray one = stars(params.getOrDefault("id", ""));
                send(exchange, one.size() == 0 ? error(1004, "明星不存在") : envelope(one.get(0)));
            } else if (path.equals("/user/starProducts")) {
                send(exchange, envelope(starProducts(params.getOrDefault("id", ""))));
            } else if (path.equals("/user/newsCoollector")) {
                JsonObject bean = new JsonObject();
                bean.addProperty("isCollection", isFavourite(params.getOrDefault("UserID", ""), params.getOrDefault("Code", "")));
                send(exchange, envelope(bean));
            } else if (path.equals("/aaa/playAuth")) {
                send(exchange, playAuth(params.getOrDefault("uwbCode", ""), params.getOrDefault("mediaId", "")));
            } else if (path.equals("/pay/qrcode")) {
                send(exchange, payQrCode(params.getOrDefault("userId", ""), params.getOrDefault("productCode", ""), params.getOrDefault("contentCode", "")));
            } else if (path.equals("/pay/broadbandPay")) {
                send(exchange, broadbandPay(params.getOrDefault("userId", ""), params.get("password")));
            } else if (path.equals("/aaa/userProduct")) {
                send(exchange, signedIn.contains(params.getOrDefault("uwbCode", "")) ? envelope(orders(params.get("uwbCode"))) : error(444, "用户未认证"));
            } else if (path.equals("/pay/userCancelRenew")) {
                send(exchange, cancelRenew(params.getOrDefault("userId", ""), params.getOrDefault("orderCode", "")));
            } else if (path.equals("/aaa/userCouponLog")) {
                send(exchange, envelope(vouchers.computeIfAbsent(params.getOrDefault("userId", ""), u -> new JsonArray())));
            } else if (path.equals("/aaa/movieCoupon") || path.equals("/aaa/confirmUse")) {
                send(exchange, useVoucher(params.getOrDefault("userId", ""), params.getOrDefault("couponCode", ""), path.equals("/aaa/confirmUse")));
            } else if (path.equals("/user/PlayDelOrAll")) {
                send(exchange, deleteRecords(new JsonParser().parse(params.get("data")).getAsJsonObject()));
            } else if (path.equals("/user/CoollectorDelOrAll")) {
                send(exchange, deleteFavourites(new JsonParser().parse(params.get("data")).getAsJsonObject()));
            } else if (path.equals("/user/PlayRecReq")) {
                send(exchange, playRecord(new JsonParser().parse(params.get("data")).getAsJsonObject()));
            } else if (path.equals("/user/hotword")) {
                send(exchange, envelope(hotWords(params.getOrDefault("firstChar", ""))));
            } else if (path.equals("/dms/PageQuyervideo")) {
                send(exchange, envelope(searchVideos(new JsonParser().parse(params.getOrDefault("data", "{}")).getAsJsonObject())));
            } else if (path.equals("/dms/IsExistVideo")) {
                send(exchange, envelope(new com.google.gson.JsonPrimitive(online(params.getOrDefault("mediaNumber", "")))));
            } else if (path.equals(URI.create(str(box, "hadoopUrl")).getPath() + "/LogCollectionServer/logColleciton")) {
                collectLog(exchange, params);
            } else if (path.equals("/aaa/getDataCollectionConfig")) {
                send(exchange, envelope(data.getAsJsonObject("logCollection")));
            } else if (path.equals("/log/sendLogInformation")) {
                send(exchange, uploadedLogs(params, new JsonParser().parse(new String(body, StandardCharsets.UTF_8))));
            } else if (path.startsWith("/lrc/")) {
                lyricFile(exchange, path.substring("/lrc/".length()));
            } else if (path.startsWith("/apk/")) {
                apkFile(exchange, path.substring("/apk/".length()));
            } else if (path.startsWith("/aaa/pwd")) {
                send(exchange, payPassword(path.substring("/aaa/".length()), params));
            } else if (path.equals("/user/getVerCode") || path.equals("/user/getRegisterBinding") || path.startsWith("/user/family/")) {
                send(exchange, family(path, params));
            } else {
                send(exchange, 404, "application/json", error(404, "接口不存在: " + path).toString());
            }
        } catch (Exception e) {
            send(exchange, 500, "application/json", error(500, "服务器异常: " + e).toString());
        }
    }

    // ---- boot auth and the EPG OAuth calls ----

    /** Signs in the box whose account the data holds: it is named by uwbCode, or by deviceID when that is empty. */
    private JsonObject bootAuth(JsonObject req) {
        String uwbCode = str(req, "uwbCode");
        String name = uwbCode.isEmpty() ? str(req, "deviceID") : uwbCode;
        if (!name.equals(account)) {
            return error(1001, "机顶盒账号未开户: " + name);
        }
        signedIn.add(name);
        JsonObject bean = new JsonObject();
        bean.addProperty("account", name);
        bean.addProperty("userId", name);
        for (String key : new String[]{"districtNumber", "deviceIp", "imgUrl", "videoUrl", "multicast", "hadoopUrl", "ftpUrl"}) {
            bean.addProperty(key, str(box, key));
        }
        bean.addProperty("groupId", box.get("groupId").getAsInt());
        bean.addProperty("liveType", false);
        bean.addProperty("token", "boot-" + name + "-" + issued.incrementAndGet());
        bean.addProperty("whyMsg", "");
        return envelope(bean);
    }

    private void epgDispatch(HttpExchange exchange, Map<String, String> params) throws IOException {
        if (!"Login".equals(params.get("Action")) || !signedIn.contains(params.getOrDefault("UserID", ""))) {
            send(exchange, 403, "application/json", "{\"error\":\"invalid_user\"}");
            return;
        }
        JsonObject raw = new JsonObject();
        raw.addProperty("epgurl", str(data.getAsJsonObject("epg"), "epgUrl"));
        send(exchange, 200, "application/json", raw.toString());
    }

    /** Grants an access token to a signed-in box (grant_type EncryToken, authinfo naming the same user) or on a refresh token. */
    private void epgToken(HttpExchange exchange, Map<String, String> params) throws IOException {
        String user;
        if ("refresh_token".equals(params.get("grant_type"))) {
            user = refreshTokens.remove(params.getOrDefault("refresh_token", ""));
        } else {
            user = params.getOrDefault("UserID", "");
            String[] info = params.getOrDefault("authinfo", "").split("\\$");
            if (info.length < 3 || !info[2].equals(user) || params.getOrDefault("client_id", "").isEmpty()) {
                user = null;
            }
        }
        if (user == null || !signedIn.contains(user)) {
            send(exchange, 401, "application/json", "{\"error\":\"invalid_grant\",\"error_description\":\"unknown user or token\"}");
            return;
        }
        int n = issued.incrementAndGet();
        String access = "at-" + Integer.toHexString((user + n).hashCode()) + "-" + n;
        String refresh = "rt-" + Integer.toHexString((user + "r" + n).hashCode()) + "-" + n;
        accessTokens.put(user, access);
        refreshTokens.put(refresh, user);
        JsonObject raw = new JsonObject();
        raw.addProperty("access_token", access);
        raw.addProperty("refresh_token", refresh);
        raw.addProperty("expires_in", data.getAsJsonObject("epg").get("tokenSeconds").getAsLong());
        raw.addProperty("heartbit_interval", "900");
        send(exchange, 200, "application/json", raw.toString());
    }

    /** The challenge word for a box that holds an access token. */
    private void epgEncryToken(HttpExchange exchange, Map<String, String> params) throws IOException {
        String access = accessTokens.get(params.getOrDefault("userid", ""));
        if (access == null || !"EncryToken".equals(params.get("response_type"))) {
            send(exchange, 401, "application/json", "{\"error\":\"unauthorized_client\"}");
            return;
        }
        JsonObject raw = new JsonObject();
        raw.addProperty("EncryToken", Integer.toHexString(("encry" + access).hashCode()));
        send(exchange, 200, "application/json", raw.toString());
    }

    /**
     * EPG authorize of a catch-up (contentType 300, cid a programme code): the programme's timeshift URL, or of a
     * channel (contentType 10, cid its code, as a second-level column's small window asks): its live URL; for the
     * holder of a current access token (else returncode 117571586, on which the app signs in again); a programme
     * not yet over has none.
     */
    private void epgAuthorize(HttpExchange exchange, JsonObject req) throws IOException {
        JsonObject raw = new JsonObject();
        JsonObject programme = "300".equals(str(req, "contentType")) ? guide.programme(str(req, "cid")) : null;
        java.time.LocalDateTime start = programme == null ? null
                : java.time.LocalDateTime.parse(str(programme, "startdate") + "T" + str(programme, "starttime"));
        java.time.LocalDateTime end = start == null ? null : start.plusSeconds(programme.get("duration").getAsLong());
        JsonObject channel = "10".equals(str(req, "contentType")) ? guide.channel(str(req, "cid")) : null;
        if (!accessTokens.containsValue(exchange.headers.getOrDefault("authorization", ""))) {
            raw.addProperty("returncode", "117571586");
            raw.addProperty("description", "token invalid");
        } else if (channel == null && (end == null || end.isAfter(java.time.LocalDateTime.now()))) {
            raw.addProperty("returncode", "117571587");
            raw.addProperty("description", "no timeshift: " + str(req, "cid"));
        } else {
            java.time.format.DateTimeFormatter f = java.time.format.DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
            String url = channel != null ? str(channel, "liveUrl")
                    : str(data.getAsJsonObject("epg"), "timeshiftUrl").replace("{channel}", str(programme, "channelId"))
                    .replace("{start}", start.format(f)).replace("{end}", end.format(f));
            JsonObject u = new JsonObject();
            u.addProperty("playurl", url);
            u.addProperty("timeshifturl", url);
            u.addProperty("mediacode", str(req, "cid"));
            u.addProperty("bitrate", "2500");
            u.addProperty("cp", "");
            JsonArray urls = new JsonArray();
            urls.add(u);
            raw.addProperty("returncode", "0");
            raw.add("urls", urls);
            raw.addProperty("breakpoint", "0");
            raw.addProperty("description", "success");
        }
        send(exchange, 200, "application/json", raw.toString());
    }

    // ---- upgrade, start pictures, channels ----

    private JsonObject apkUpgrade(Map<String, String> params) {
        JsonObject app = data.getAsJsonObject("app");
        if (!str(app, "package").equals(params.get("package"))) {
            return error(1002, "未知的应用: " + params.get("package"));
        }
        int latest = app.get("verCode").getAsInt();
        int current = Integer.parseInt(params.getOrDefault("apkCode", "0"));
        JsonObject bean = new JsonObject();
        bean.addProperty("verCode", String.valueOf(latest));
        bean.addProperty("versionCode", str(app, "versionName"));
        bean.addProperty("apkUrl", latest > current ? str(app, "apkUrl") : "");
        bean.addProperty("loadUrl", latest > current ? str(app, "apkUrl") : "");
        bean.addProperty("verUpate", latest > current ? 1 : 0);
        return envelope(bean);
    }

    /** The start-picture entries in force on the day, grouped by type in the order of the data. */
    private JsonArray startPictures(LocalDate day) {
        Map<String, JsonArray> byType = new java.util.LinkedHashMap<>();
        for (JsonElement e : data.getAsJsonArray("startPictures")) {
            JsonObject pic = e.getAsJsonObject();
            if (day.isBefore(LocalDate.parse(str(pic, "from"))) || day.isAfter(LocalDate.parse(str(pic, "to")))) {
                continue;
            }
            JsonObject value = new JsonObject();
            value.addProperty("DefaultPic", str(pic, "pic"));
            value.addProperty("Time", str(pic, "seconds"));
            value.addProperty("Version", str(pic, "version"));
            byType.computeIfAbsent(str(pic, "type"), t -> new JsonArray()).add(value);
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonArray> type : byType.entrySet()) {
            JsonObject bean = new JsonObject();
            bean.addProperty("typeValue", type.getKey());
            bean.add("dataValue", type.getValue());
            list.add(bean);
        }
        return list;
    }

    /** Where the channel files are and their versions (hashes of what those files hold for the district and day). */
    private JsonObject channelVersion(Map<String, String> params) {
        String district = params.getOrDefault("districtNumber", "");
        LocalDate day = LocalDate.parse(params.getOrDefault("playTime", LocalDate.now().toString()));
        String base = str(data, "channelFiles");
        JsonObject bean = new JsonObject();
        bean.addProperty("id", "1");
        bean.addProperty("status", "1");
        bean.addProperty("platformType", params.getOrDefault("platformType", ""));
        bean.addProperty("channelCollectiveUrl", base + "list.json");
        bean.addProperty("channelCollectiveCode", hash(guide.channelList(null)));
        bean.addProperty("channelAreaUrl", base + "area/#{districtNumber}.json");
        bean.addProperty("channelAreaCode", hash(guide.channelList(district)));
        bean.addProperty("channelPramCollectiveUrl", base + "programs/#{playTime}.json");
        bean.addProperty("channelPramCollectiveCode", hash(guide.programmes(null, day)));
        bean.addProperty("channelPramAreaUrl", base + "programs/#{districtNumber}/#{playTime}.json");
        bean.addProperty("channelPramAreaCode", hash(guide.programmes(district, day)));
        return envelope(bean);
    }

    /** list.json, area/{district}.json, programs/{date}.json, programs/{district}/{date}.json (a district without channels: empty lists) */
    private void channelFile(HttpExchange exchange, String file) throws IOException {
        String[] parts = file.replace(".json", "").split("/", -1);
        if (parts[0].equals("list") && parts.length == 1) {
            send(exchange, envelope(guide.channelList(null)));
        } else if (parts[0].equals("area") && parts.length == 2) {
            send(exchange, envelope(guide.channelList(parts[1])));
        } else if (parts[0].equals("programs") && (parts.length == 2 || parts.length == 3)) {
            String district = parts.length == 3 ? parts[1] : null;
            JsonObject show = envelope(guide.programmes(district, LocalDate.parse(parts[parts.length - 1])));
            show.addProperty("conment", OK);
            send(exchange, show);
        } else {
            send(exchange, 404, "application/json", error(404, "文件不存在: " + file).toString());
        }
    }

    /** dms/GetChnnelDay: a channel's programmes (ProgramlistBean) on the day DateTime days from today. */
    private JsonObject channelDay(Map<String, String> params) {
        JsonObject ch = guide.channel(params.getOrDefault("channelId", ""));
        if (ch == null) {
            return error(1004, "频道不存在: " + params.get("channelId"));
        }
        LocalDate day = LocalDate.now().plusDays(Integer.parseInt(params.getOrDefault("DateTime", "0")));
        JsonObject bean = new JsonObject();
        bean.addProperty("playTime", day.toString());
        bean.add("playProgarmAll", guide.dayOf(ch, day));
        JsonArray list = new JsonArray();
        list.add(bean);
        return envelope(list);
    }

    // ---- the user's calls: SNS user, favourites ----

    private JsonObject snsUser(Map<String, String> params) {
        JsonObject req = new JsonParser().parse(params.getOrDefault("data", "{}")).getAsJsonObject();
        String openid = str(req, "openid");
        if (!signedIn.contains(openid) || !str(req, "groupId").equals(str(box, "groupId"))) {
            return error(444, "用户未认证");
        }
        JsonObject sns = data.getAsJsonObject("snsUser");
        JsonObject bean = new JsonObject();
        boolean bound = boundPhone() != null;
        bean.addProperty("isBinDing", bound);
        bean.addProperty("uisId", bound ? str(sns, "uisId") : "");
        if (bound) {
            JsonObject rslt = new JsonObject();
            rslt.addProperty("uid", sns.get("uid").getAsInt());
            rslt.addProperty("nickname", str(sns, "nickname"));
            rslt.addProperty("phone", boundPhone());
            rslt.addProperty("avatar", str(sns, "avatar"));
            rslt.addProperty("email", "");
            rslt.addProperty("enabled", 1);
            rslt.addProperty("status", 1);
            bean.add("rslt", rslt);
        }
        return envelope(bean);
    }

    /** user/ReCoollSet: a page of the user's favourites of one liveType (0 VOD, 2 topics). */
    private JsonObject collections(JsonObject req) {
        String user = str(req, "userId");
        if (!signedIn.contains(user)) {
            return error(444, "用户未认证");
        }
        int liveType = req.has("liveType") ? req.get("liveType").getAsInt() : 0;
        int start = req.has("start") ? req.get("start").getAsInt() : 0;
        int length = req.has("length") ? req.get("length").getAsInt() : 10;
        JsonArray all = liveType == 0 ? vodFavourites(user) : liveType == 2 ? topicFavourites(user) : new JsonArray();
        JsonArray page = new JsonArray();
        for (int i = start; i < all.size() && i < start + length; i++) {
            JsonObject item = all.get(i).getAsJsonObject().deepCopy();
            item.addProperty("UserId", user);
            item.addProperty("LiveType", liveType);
            item.addProperty("IsColType", true);
            page.add(item);
        }
        return envelope(page);
    }

    /** user/GetChannelCollectList: the user's favourite channels (UserCollectBean), joined with the channel data. */
    private JsonObject channelCollects(String user) {
        if (user == null || !signedIn.contains(user)) {
            return error(444, "用户未认证");
        }
        JsonArray list = new JsonArray();
        for (String id : favouriteChannels(user)) {
            JsonObject ch = guide.channel(id);
            if (ch == null) {
                continue;
            }
            JsonObject item = guide.channelItem(ch);
            item.addProperty("Code", str(ch, "id"));
            item.addProperty("IsColType", true);
            item.addProperty("LiveType", "1");
            item.addProperty("UserId", user);
            list.add(item);
        }
        return envelope(list);
    }

    /** The user's favourite channels (ids), first those of the data. */
    public List<String> favouriteChannels(String user) {
        return channelFavourites.computeIfAbsent(user, u -> {
            List<String> ids = new java.util.concurrent.CopyOnWriteArrayList<>();
            data.getAsJsonObject("favourites").getAsJsonArray("channels").forEach(id -> ids.add(id.getAsString()));
            return ids;
        });
    }

    /** user/ReCoollectorSetViewIsNot: adds (isColType) or removes the code in the user's favourites; liveType 1: channels, 0: VOD. */
    private JsonObject collectView(JsonObject req) {
        String user = str(req, "userId");
        if (!signedIn.contains(user)) {
            return error(444, "用户未认证");
        }
        if (!req.has("liveType") || req.get("liveType").getAsInt() == 0) {
            return setFavourite(req);   // VOD
        }
        if (req.get("liveType").getAsInt() == 2) {
            return setTopicFavourite(req);
        }
        if (req.get("liveType").getAsInt() != 1 || guide.channel(str(req, "code")) == null) {
            return error(1005, "无法收藏: " + str(req, "code"));
        }
        List<String> ids = favouriteChannels(user);
        ids.remove(str(req, "code"));
        if (req.get("isColType").getAsBoolean()) {
            ids.add(str(req, "code"));
        }
        return envelope(new com.google.gson.JsonPrimitive(OK));
    }

    // ---- the home: navigation bar, the columns' templates, configuration blocks, play history ----

    private JsonObject catalogue() {
        return data.getAsJsonObject("catalogue");
    }

    /** A catalogue item by id, or null. */
    public JsonObject item(String id) {
        for (JsonElement e : catalogue().getAsJsonArray("items")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject model(JsonArray levels) {
        JsonObject m = new JsonObject();
        for (int i = 0; i < 4; i++) {
            m.addProperty("Level" + (i + 1), levels.get(i).getAsString());
        }
        return m;
    }

    /** NavMenuBean: the bar (NavSet) from the catalogue's columns, and the cinema list (AllNavSet), which lists its sub-columns too. */
    private JsonObject navMenu() {
        JsonArray navSet = new JsonArray();
        JsonArray allNavSet = new JsonArray();
        int sort = 0;
        JsonArray columns = catalogue().getAsJsonArray("columns");
        JsonArray all = columns.deepCopy();
        all.addAll(catalogue().getAsJsonArray("subColumns"));
        for (JsonElement e : all) {
            JsonObject c = e.getAsJsonObject();
            JsonObject nav = new JsonObject();
            nav.addProperty("ID", str(c, "id"));
            nav.addProperty("Name", str(c, "name"));
            nav.addProperty("ColumnType", str(c, "columnType"));
            nav.addProperty("ColumnShow", "1");
            nav.addProperty("ColumnPic", "column/" + str(c, "id") + ".png");
            nav.addProperty("Corner", "0");
            nav.addProperty("CornerTime", "");
            nav.addProperty("JumpType", "0");
            nav.addProperty("JumpValue", "");
            nav.addProperty("Sort", sort++);
            nav.add("Model", model(c.getAsJsonArray("levels")));
            nav.add("WordsStyle", new JsonObject());
            JsonObject custom = new JsonObject();
            custom.addProperty("IsTime", true);
            catalogue().getAsJsonObject("topBar").entrySet().forEach(t -> custom.add(t.getKey(), t.getValue()));   // the order tip
            nav.add("CustomStyle", custom);
            if (columns.contains(e)) {
                navSet.add(nav);
            }
            allNavSet.add(nav.deepCopy());
        }
        JsonObject base = new JsonObject();
        base.addProperty("Log", "img/logo.png");
        base.addProperty("IsTime", true);
        base.add("WordsStyle", new JsonObject());
        catalogue().getAsJsonObject("topBar").entrySet().forEach(t -> base.add(t.getKey(), t.getValue()));
        JsonObject menu = new JsonObject();
        menu.add("NavSet", navSet);
        menu.add("AllNavSet", allNavSet);
        menu.add("Base", base);
        menu.addProperty("NaviStyle", true);
        return menu;
    }

    /** The tiles of the items with these ids (unknown ids left out), in their order. */
    private JsonArray tiles(JsonArray ids, String columnId) {
        JsonArray out = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject item = item(id.getAsString());
            if (item != null) {
                out.add(tile(item, columnId, out.size()));
            }
        }
        return out;
    }

    /** A tile (BaseTemplateBean) for a catalogue item: its jump by kind (1 VOD by MediaType, 2 topic, 4 channel, 8 web, 9 app). */
    private JsonObject tile(JsonObject item, String columnId, int sort) {
        JsonObject t = new JsonObject();
        String id = str(item, "id");
        String kind = str(item, "kind");
        t.addProperty("Caption", str(item, "title"));
        t.addProperty("SubCaption", "");
        t.addProperty("DefaultPic", str(item, "pic") + "_h.jpg");
        t.addProperty("ActivePic", str(item, "pic") + "_h.jpg");
        t.addProperty("HorizontalPic", str(item, "pic") + "_h.jpg");
        t.addProperty("VerticalPic", str(item, "pic") + "_v.jpg");
        t.addProperty("Sort", sort);
        t.addProperty("ColumnId", columnId);
        t.addProperty("ColumnID", columnId);
        t.addProperty("MediaCode", id);
        t.addProperty("MediaId", id);
        t.addProperty("MediaType", kind.equals("vod") ? str(item, "mediaType") : "0");
        t.addProperty("UpdataNum", item.has("count") ? item.get("count").getAsString() : "");
        t.addProperty("Score", "8.5");
        switch (kind) {
            case "vod":
                t.addProperty("JumpType", 1);
                t.addProperty("JumpValue", id);
                t.addProperty("Count", item.has("count") ? item.get("count").getAsInt() : 0);
                if (item.has("programId")) {
                    t.addProperty("ProgramId", str(item, "programId"));
                }
                break;
            case "channel":
                t.addProperty("JumpType", 4);
                t.addProperty("JumpValue", id);
                break;
            case "topic":
                t.addProperty("JumpType", 2);
                t.addProperty("JumpValue", id);
                t.addProperty("SpecialCode", id);
                break;
            case "column":
                t.addProperty("JumpType", 6);
                t.addProperty("JumpValue", id);
                break;
            case "topics":
                t.addProperty("JumpType", 3);
                t.addProperty("JumpValue", "");
                break;
            case "web":
                t.addProperty("JumpType", 8);
                t.addProperty("JumpValue", str(item, "url"));
                break;
            default:
                t.addProperty("JumpType", 9);
                t.addProperty("JumpValue", str(item, "package") + "@" + str(item, "title") + "@http://203.0.113.10:8092/apk/" + id + ".apk");
                break;
        }
        return t;
    }

    /** dms/DisContentReq: the templates (TemplateTemp) of the column (or second-level column) whose Level1 is the CategroyID. */
    private JsonObject disContent(String category) {
        JsonArray all = catalogue().getAsJsonArray("columns").deepCopy();
        all.addAll(catalogue().getAsJsonArray("subColumns"));
        for (JsonElement e : all) {
            JsonObject c = e.getAsJsonObject();
            if (!c.getAsJsonArray("levels").get(0).getAsString().equals(category)) {
                continue;
            }
            JsonArray list = new JsonArray();
            int n = 0;
            for (JsonElement te : c.getAsJsonArray("templates")) {
                JsonObject tpl = te.getAsJsonObject();
                JsonObject out = new JsonObject();
                out.addProperty("TempletCode", str(tpl, "code"));
                out.addProperty("TempletID", str(c, "id") + "-" + (n++));
                out.addProperty("ColumnID", str(c, "id"));
                JsonObject title = new JsonObject();
                title.addProperty("Text", str(tpl, "title"));
                title.addProperty("TextColor", "#FFFFFF");
                out.add("Title", title);
                JsonObject change = new JsonObject();
                change.addProperty("IsChange", false);
                change.addProperty("Index", 0);
                out.add("Change", change);
                JsonArray infos = tiles(tpl.getAsJsonArray("tiles"), str(c, "id"));
                JsonArray disney = new JsonArray();
                if (tpl.has("slots")) {   // the tiles split into slots of these sizes, as the template reads them (113, 114, 128, 129)
                    int from = 0;
                    for (JsonElement size : tpl.getAsJsonArray("slots")) {
                        JsonArray part = new JsonArray();
                        for (int i = from; i < from + size.getAsInt() && i < infos.size(); i++) {
                            part.add(infos.get(i));
                        }
                        from += size.getAsInt();
                        JsonObject slot = new JsonObject();
                        slot.add("InfoList", part);
                        disney.add(slot);
                    }
                } else if (Integer.parseInt(str(tpl, "code")) >= 120) {   // a row template reads its first slot's list
                    JsonObject slot = new JsonObject();
                    slot.add("InfoList", infos);
                    disney.add(slot);
                } else {
                    for (JsonElement info : infos) {   // a header: one recommendation slot per tile
                        JsonObject slot = new JsonObject();
                        JsonArray one = new JsonArray();
                        one.add(info);
                        slot.add("InfoList", one);
                        disney.add(slot);
                    }
                }
                out.add("DisneySet", disney);
                out.add("ListSet", tpl.has("list") ? tiles(tpl.getAsJsonArray("list"), str(c, "id")) : new JsonArray());   // a header's picture tiles
                out.add("MusicSet", new JsonArray());
                if (tpl.has("picSet")) {   // the music header's entry pictures
                    out.add("PicSet", tpl.get("picSet"));
                }
                list.add(out);
            }
            return envelope(list);
        }
        return error(1003, "栏目不存在: " + category);
    }

    // ---- VOD lists: a column's categories, filter and posters ----

    /** The column whose Level2 (what the bar hands VodListActivity as its categoryId) or id is the one given, or null. */
    private JsonObject column(String level2OrId) {
        for (JsonElement e : catalogue().getAsJsonArray("columns")) {
            JsonObject c = e.getAsJsonObject();
            if (c.getAsJsonArray("levels").get(1).getAsString().equals(level2OrId) || str(c, "id").equals(level2OrId)) {
                return c;
            }
        }
        return null;
    }

    /** dms/StairNaviga: the columns that have categories (VodNavMenuBean). */
    private JsonArray stairNavMenu() {
        JsonArray list = new JsonArray();
        for (JsonElement e : catalogue().getAsJsonArray("columns")) {
            JsonObject c = e.getAsJsonObject();
            if (c.has("categories")) {
                JsonObject m = new JsonObject();
                m.addProperty("ColumnID", str(c, "id"));
                m.addProperty("ColumnType", str(c, "columnType"));
                m.addProperty("Name", str(c, "name"));
                m.add("Model", model(c.getAsJsonArray("levels")));
                list.add(m);
            }
        }
        return list;
    }

    /** dms/DisContentReq with a ColumnType: the column's child menu (VodChildMenuBean): its categories and filter. */
    private JsonObject childMenu(String level2) {
        JsonObject c = column(level2);
        if (c == null || !c.has("categories")) {
            return error(1003, "栏目不存在: " + level2);
        }
        JsonArray items = new JsonArray();
        int sort = 0;
        for (JsonElement e : c.getAsJsonArray("categories")) {
            JsonObject cat = e.getAsJsonObject();
            JsonObject i = new JsonObject();
            i.addProperty("ID", str(cat, "id"));
            i.addProperty("Name", str(cat, "name"));
            i.addProperty("Sort", sort++);
            i.addProperty("ShowStyle", str(cat, "showStyle"));
            items.add(i);
        }
        JsonArray filterItems = new JsonArray();
        for (JsonElement e : c.getAsJsonArray("filter")) {
            JsonObject f = e.getAsJsonObject();
            JsonObject i = new JsonObject();
            i.addProperty("TypeName", str(f, "name"));
            i.addProperty("TypeKey", str(f, "key"));
            i.add("TypeValue", f.get("values"));
            filterItems.add(i);
        }
        JsonObject filter = new JsonObject();
        filter.addProperty("Text", "筛选");
        filter.add("Items", filterItems);
        JsonObject menu = new JsonObject();
        menu.addProperty("ColumnType", str(c, "columnType"));
        menu.addProperty("BgPic", "");
        menu.addProperty("ShowType", "1");
        menu.add("Filter", filter);
        menu.add("Items", items);
        JsonArray list = new JsonArray();
        list.add(menu);
        return envelope(list);
    }

    /**
     * dms/SearchColumnMovieView: the posters (PosterItemBean) of a category, or of the whole column when categroyId is
     * empty, narrowed by the filter's keys ("全部" narrows nothing); start is the page (from 1), length its size.
     */
    private JsonObject columnMovies(JsonObject req) {
        JsonObject c = column(str(req, "columId"));
        JsonArray ids = new JsonArray();
        if (c != null) {
            for (JsonElement e : c.getAsJsonArray("categories")) {
                JsonObject cat = e.getAsJsonObject();
                if (str(req, "categroyId").isEmpty() || str(cat, "id").equals(str(req, "categroyId"))) {
                    for (JsonElement id : cat.getAsJsonArray("items")) {
                        if (!ids.contains(id)) {
                            ids.add(id);
                        }
                    }
                }
            }
        }
        JsonObject filter = req.has("filter") ? req.getAsJsonObject("filter") : new JsonObject();
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement id : ids) {
            JsonObject item = item(id.getAsString());
            if (item == null) {
                continue;
            }
            boolean match = true;
            for (Map.Entry<String, JsonElement> f : filter.entrySet()) {
                match &= f.getValue().getAsString().equals("全部") || f.getValue().getAsString().equals(str(item, f.getKey()));
            }
            if (match) {
                found.add(item);
            }
        }
        int length = req.get("length").getAsInt();
        int from = Math.max(0, (req.get("start").getAsInt() - 1) * length);
        JsonArray page = new JsonArray();
        for (JsonObject item : found.subList(Math.min(from, found.size()), Math.min(from + length, found.size()))) {
            JsonObject p = new JsonObject();
            p.addProperty("Type", str(item, "kind").equals("music") ? "music" : "video");
            if (str(item, "kind").equals("music")) {   // a song: its singer, its file (videourl + ProgramCode + "/" + MovieCode)
                p.addProperty("Actors", str(item, "singer"));
                p.addProperty("ProgramCode", "");
                p.addProperty("MovieCode", str(item, "id") + "/1.mp3");
            }
            p.addProperty("Name", str(item, "title"));
            p.addProperty("ShowName", str(item, "title"));
            p.addProperty("MediaId", str(item, "id"));
            p.addProperty("MediaCode", str(item, "id"));
            p.addProperty("MediaType", Integer.parseInt(str(item, "mediaType")));
            p.addProperty("Count", item.has("count") ? item.get("count").getAsInt() : 0);
            p.addProperty("ProgramId", item.has("programId") ? str(item, "programId") : "0");
            p.addProperty("MovieId", str(item, "id"));
            p.addProperty("VerticalPic", str(item, "pic") + "_v.jpg");
            p.addProperty("HorizontalPic", str(item, "pic") + "_h.jpg");
            p.addProperty("Score", "8.5");
            page.add(p);
        }
        JsonObject ret = new JsonObject();
        ret.addProperty("total", found.size());
        ret.add("data", page);
        return ret;
    }

    /** dms/speData: the configuration block of the typeValue, as the data holds it (an empty object when none). */
    private JsonObject speData(String typeValue) {
        JsonObject blocks = catalogue().getAsJsonObject("speData");
        if (blocks.has(typeValue) && blocks.get(typeValue).getAsJsonObject().has("tiles")) {
            return envelope(tileBlock(typeValue, blocks.getAsJsonObject(typeValue)));
        }
        return envelope(blocks.has(typeValue) ? blocks.get(typeValue) : new JsonObject());
    }

    /**
     * aaa/pwdTypeUp (whether the user has a pay password), pwdInit (creates it), pwdModify (changes it, given the old
     * one) and pwdIsOpen (closes it, given the current one).
     */
    private JsonObject payPassword(String op, Map<String, String> params) {
        if (op.equals("pwdTypeUp")) {
            return envelope(new com.google.gson.JsonPrimitive(payPasswords.containsKey(params.getOrDefault("userID", ""))));
        }
        String user = params.getOrDefault(op.equals("pwdIsOpen") ? "UserId" : "UserID", "");
        String current = payPasswords.get(user);
        if (op.equals("pwdIsOpen")) {
            if (current == null || !current.equals(params.get("password"))) {
                return error(400, "密码错误");
            }
            payPasswords.remove(user);
            return envelope(new com.google.gson.JsonPrimitive("ok"));
        }
        String p1 = params.getOrDefault("password1", "");
        if (p1.isEmpty() || !p1.equals(params.get("password2"))) {
            return error(400, "两次输入的密码不一致");
        }
        if (op.equals("pwdModify") && (current == null || !current.equals(params.get("passwordOld")))) {
            return error(400, "原密码错误");
        }
        if (!op.equals("pwdModify") && !op.equals("pwdInit")) {
            return error(404, "接口不存在: aaa/" + op);
        }
        payPasswords.put(user, p1);
        return envelope(new com.google.gson.JsonPrimitive("ok"));
    }

    /** The user's pay password, or null when none is set. */
    public String payPassword(String user) {
        return payPasswords.get(user);
    }

    /** user/GetPlayRecReq: the user's play history (HistoryBean): the records the app posted, newest first, then the data's, joined with the catalogue. */
    private JsonArray playRecords(Map<String, String> params) {
        JsonObject req = new JsonParser().parse(params.getOrDefault("data", "{}")).getAsJsonObject();
        JsonArray list = new JsonArray();
        Set<String> seen = new java.util.HashSet<>();
        for (JsonElement e : played.getOrDefault(str(req, "userId"), new JsonArray())) {
            list.add(e);
            seen.add(str(e.getAsJsonObject(), "MediaId"));
        }
        Set<String> deleted = deletedRecords.getOrDefault(str(req, "userId"), Collections.emptySet());
        for (JsonElement e : catalogue().getAsJsonArray("playHistory")) {
            JsonObject h = e.getAsJsonObject();
            JsonObject item = item(str(h, "item"));
            if (item == null || seen.contains(str(item, "id")) || deleted.contains(str(item, "id"))) {
                continue;
            }
            JsonObject r = new JsonObject();
            r.addProperty("MediaId", str(item, "id"));
            r.addProperty("ProgramCode", str(item, "id"));
            r.addProperty("Name", str(item, "title"));
            r.addProperty("ShowName", str(item, "title"));
            r.addProperty("VerticalPic", str(item, "pic") + "_v.jpg");
            r.addProperty("HorizontalPic", str(item, "pic") + "_h.jpg");
            r.addProperty("SrcType", str(item, "mediaType"));
            r.addProperty("LiveType", "0");
            r.addProperty("PlayTime", str(h, "playTime"));
            r.addProperty("Duration", str(h, "duration"));
            r.addProperty("CurrentNum", str(h, "currentNum"));
            r.addProperty("UpdataNum", str(h, "currentNum"));
            r.addProperty("Count", item.has("count") ? item.get("count").getAsString() : "0");
            r.addProperty("ColumId", str(h, "column"));
            r.addProperty("CategroyId", str(h, "column"));
            r.addProperty("ColumType", "dianbo");
            r.addProperty("Level4", "");
            r.addProperty("GuId", str(item, "id"));
            list.add(r);
        }
        return list;
    }

    /** The data's play records each user has deleted (by MediaId). */
    private final Map<String, Set<String>> deletedRecords = new ConcurrentHashMap<>();

    /** user/PlayDelOrAll: deletes the user's records named by programCodes ("MediaId_GuId"), or all of them (isTypeAll). */
    private JsonObject deleteRecords(JsonObject req) {
        String user = str(req, "userId");
        if (!signedIn.contains(user)) {
            return error(444, "用户未认证");
        }
        Set<String> ids = new java.util.HashSet<>();
        for (JsonElement e : req.get("isTypeAll").getAsBoolean() ? playRecords(user) : req.getAsJsonArray("programCodes")) {
            ids.add(e.isJsonObject() ? str(e.getAsJsonObject(), "MediaId") : e.getAsString().split("_")[0]);
        }
        deletedRecords.computeIfAbsent(user, u -> ConcurrentHashMap.newKeySet()).addAll(ids);
        JsonArray list = played.getOrDefault(user, new JsonArray());
        synchronized (list) {
            for (int i = list.size() - 1; i >= 0; i--) {
                if (ids.contains(str(list.get(i).getAsJsonObject(), "MediaId"))) {
                    list.remove(i);
                }
            }
        }
        return envelope(new JsonObject());
    }

    /** user/CoollectorDelOrAll: deletes the user's VOD (liveType 0) or channel (1) favourites named by codes, or all. */
    private JsonObject deleteFavourites(JsonObject req) {
        String user = str(req, "userId");
        if (!signedIn.contains(user)) {
            return error(444, "用户未认证");
        }
        boolean all = req.get("isTypeAll").getAsBoolean();
        JsonArray codes = req.has("codes") ? req.getAsJsonArray("codes") : new JsonArray();
        if (req.get("liveType").getAsInt() == 1) {
            List<String> ids = favouriteChannels(user);
            ids.removeIf(id -> all || codes.contains(new com.google.gson.JsonPrimitive(id)));
        } else {
            JsonArray list = req.get("liveType").getAsInt() == 2 ? topicFavourites(user) : vodFavourites(user);
            synchronized (list) {
                for (int i = list.size() - 1; i >= 0; i--) {
                    if (all || codes.contains(list.get(i).getAsJsonObject().get("Code"))) {
                        list.remove(i);
                    }
                }
            }
        }
        return envelope(new JsonObject());
    }

    // ---- search: hot words, results by type, online check ----

    private final Set<String> offline = ConcurrentHashMap.newKeySet();

    /** Takes a catalogue item off line (dms/IsExistVideo answers false for it from now on). */
    public void setOffline(String id) {
        offline.add(id);
    }

    private boolean online(String id) {
        JsonObject item = item(id);
        return item != null && !offline.contains(id) && !(item.has("offline") && item.get("offline").getAsBoolean());
    }

    /** The searchable items (those with initials) whose title holds the text or whose initials begin with it. */
    private List<JsonObject> found(String text) {
        String t = text.trim().toUpperCase();
        List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonElement e : catalogue().getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            if (!t.isEmpty() && item.has("initials") && (str(item, "title").toUpperCase().contains(t) || str(item, "initials").startsWith(t))) {
                list.add(item);
            }
        }
        return list;
    }

    /** The first column whose templates show the item, or null. */
    private JsonObject columnOf(String id) {
        for (JsonElement e : catalogue().getAsJsonArray("columns")) {
            for (JsonElement te : e.getAsJsonObject().getAsJsonArray("templates")) {
                if (te.getAsJsonObject().getAsJsonArray("tiles").contains(new com.google.gson.JsonPrimitive(id))) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The search tab (disType) of an item: 5 stars, 3 news and 6 music (by its column), 2 variety, 1 films and series. */
    private int searchType(JsonObject item) {
        JsonObject column = columnOf(str(item, "id"));
        String columnType = column == null ? "" : str(column, "columnType");
        return str(item, "kind").equals("star") ? 5 : columnType.equals("news") ? 3 : columnType.equals("music") ? 6
                : str(item, "mediaType").equals("4") ? 2 : 1;
    }

    /** A search result or hot tile (SearchResultBean / DisneySetBean) for an item: a star's page, or the item's tile. */
    private JsonObject searchTile(JsonObject item, int sort) {
        if (str(item, "kind").equals("star")) {
            JsonObject t = new JsonObject();
            t.addProperty("Caption", str(item, "title"));
            t.addProperty("Name", str(item, "title"));
            t.addProperty("StarId", str(item, "id"));
            t.addProperty("MovieId", str(item, "id"));
            t.addProperty("JumpValue", str(item, "id"));
            t.addProperty("VerticalPic", str(item, "pic") + "_v.jpg");
            t.addProperty("HeadPic", str(item, "pic") + "_head.jpg");
            t.addProperty("Sort", sort);
            return t;
        }
        JsonObject column = columnOf(str(item, "id"));
        JsonObject t = tile(item, column == null ? "" : str(column, "id"), sort);
        if (column != null) {
            t.addProperty("ColumType", str(column, "columnType"));
            t.addProperty("ColumId", str(column, "id"));
        }
        return t;
    }

    /** user/hotword: the searchable items whose initials begin with the letters typed (SearchBean). */
    private JsonArray hotWords(String firstChar) {
        JsonArray list = new JsonArray();
        for (JsonObject item : found(firstChar)) {
            if (str(item, "initials").startsWith(firstChar.trim().toUpperCase())) {
                JsonObject w = new JsonObject();
                w.addProperty("id", list.size() + 1);
                w.addProperty("word", str(item, "title"));
                w.addProperty("hotDegree", 0);
                w.addProperty("firstChar", str(item, "initials"));
                list.add(w);
            }
        }
        return list;
    }

    /** dms/PageQuyervideo: a page (start, length) of the items found by searchname or name on the tab disType, with the total. */
    private JsonObject searchVideos(JsonObject req) {
        String text = req.has("searchname") ? str(req, "searchname") : str(req, "name");
        int disType = req.has("disType") ? req.get("disType").getAsInt() : 1;
        int start = req.has("start") ? req.get("start").getAsInt() : 0;
        int length = req.has("length") ? req.get("length").getAsInt() : 20;
        JsonArray page = new JsonArray();
        int total = 0;
        for (JsonObject item : found(text)) {
            if (searchType(item) == disType && total++ >= start && page.size() < length) {
                page.add(searchTile(item, page.size()));
            }
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("total", total);
        bean.add("data", page);
        return bean;
    }

    /** A speData block naming catalogue items (SpecialDesBean): one template of their tiles. */
    private JsonObject tileBlock(String typeValue, JsonObject block) {
        JsonArray tiles = new JsonArray();
        for (JsonElement id : block.getAsJsonArray("tiles")) {
            JsonObject item = item(id.getAsString());
            if (item != null) {
                tiles.add(searchTile(item, tiles.size()));
            }
        }
        JsonObject template = new JsonObject();
        template.addProperty("TempletCode", typeValue);
        template.addProperty("TempletID", 0);
        template.addProperty("IsShow", true);
        JsonObject title = new JsonObject();
        title.addProperty("Text", str(block, "title"));
        template.add("Title", title);
        template.add("DisneySet", tiles);
        JsonArray dataValue = new JsonArray();
        dataValue.add(template);
        JsonObject bean = new JsonObject();
        bean.addProperty("typeValue", typeValue);
        bean.add("dataValue", dataValue);
        return bean;
    }

    // ---- detail pages and VOD play: contents, stars, favourites, play authorisation, play records ----

    /** The fields a VOD item's ContentData and each of its parts (VideoSet) share; Actors as the app parses it, "id:Name,id:Name". */
    private JsonObject vodFields(JsonObject item) {
        JsonObject v = new JsonObject();
        StringBuilder actors = new StringBuilder();
        for (JsonElement a : item.has("actors") ? item.getAsJsonArray("actors") : new JsonArray()) {
            JsonArray star = stars(a.getAsString());
            actors.append(actors.length() == 0 ? "" : ",").append(a.getAsString()).append(':')
                    .append(star.size() == 0 ? "" : str(star.get(0).getAsJsonObject(), "Name"));
        }
        int count = item.has("count") ? item.get("count").getAsInt() : 0;
        v.addProperty("MediaId", str(item, "id"));
        v.addProperty("MediaCode", str(item, "id"));
        v.addProperty("ProgramId", "0");
        v.addProperty("ProgramCode", "");   // no EPG authorize: the URL is videourl + ProgramCode + "/" + MovieCode
        v.addProperty("MediaType", Integer.parseInt(str(item, "mediaType")));
        v.addProperty("Actors", actors.toString());
        for (String[] f : new String[][]{{"Director", "director"}, {"ReleaseYear", "year"}, {"OriginalCountry", "country"},
                {"SourceTags", "genre"}, {"Score", "score"}, {"Description", "description"}, {"Heads", "heads"}, {"Tails", "tails"}}) {
            v.addProperty(f[0], str(item, f[1]));
        }
        v.addProperty("HorizontalPic", str(item, "pic") + "_h.jpg");
        v.addProperty("VerticalPic", str(item, "pic") + "_v.jpg");
        v.addProperty("Duration", String.valueOf(item.has("minutes") ? item.get("minutes").getAsInt() * 60 : 0));
        v.addProperty("Count", count);
        v.addProperty("UpdataNum", String.valueOf(Math.max(1, count)));
        return v;
    }

    /** Part num (1..) of a VOD item: a movie has one, a series its count of episodes. */
    private JsonObject part(JsonObject item, int num) {
        JsonObject v = vodFields(item);
        int count = item.has("count") ? item.get("count").getAsInt() : 0;
        v.addProperty("Num", num);
        v.addProperty("Name", count > 0 ? str(item, "title") + " 第" + num + "集" : str(item, "title"));
        v.addProperty("Caption", v.get("Name").getAsString());
        v.addProperty("MovieId", str(item, "id") + "-" + num);
        v.addProperty("MovieCode", str(item, "id") + "/" + num + ".mp4");
        return v;
    }

    /** dms/GetContentDataReq: TvPlayInfoBean of a VOD item: its details, parts, and rows (its stars; more of its kind). */
    private JsonObject contentData(String id, String user) {
        JsonObject item = item(id);
        if (item == null || !str(item, "kind").equals("vod")) {
            return error(1005, "节目不存在: " + id);
        }
        JsonObject content = vodFields(item);
        content.addProperty("Name", str(item, "title"));
        content.addProperty("isCollection", isFavourite(user, id));
        JsonArray parts = new JsonArray();
        for (int n = 1; n <= Math.max(1, item.has("count") ? item.get("count").getAsInt() : 0); n++) {
            parts.add(part(item, n));
        }
        content.add("VideoSet", parts);
        JsonArray rows = new JsonArray();
        if (item.has("actors")) {
            rows.add(row(322, "主演", new JsonArray()));
        }
        rows.add(row(321, "猜你喜欢", similar(item)));
        JsonObject bean = new JsonObject();
        bean.addProperty("CurNumber", 0);
        bean.addProperty("CurrentName", parts.get(0).getAsJsonObject().get("Name").getAsString());
        bean.add("ContentData", content);
        bean.add("RecommendData", rows);
        return envelope(bean);
    }

    /** A recommendation row (VodRecommentBean) of a templet type. */
    private static JsonObject row(int templetType, String title, JsonArray tiles) {
        JsonObject text = new JsonObject();
        text.addProperty("Text", title);
        JsonObject set = new JsonObject();
        set.add("InfoList", tiles);
        JsonArray disney = new JsonArray();
        disney.add(set);
        JsonObject d = new JsonObject();
        d.add("Title", text);
        d.add("DisneySet", disney);
        JsonObject r = new JsonObject();
        r.addProperty("templetType", templetType);
        r.add("data", d);
        return r;
    }

    /** The other VOD items of the same media type, as tiles. */
    private JsonArray similar(JsonObject item) {
        JsonArray tiles = new JsonArray();
        for (JsonElement e : catalogue().getAsJsonArray("items")) {
            JsonObject o = e.getAsJsonObject();
            if (o != item && str(o, "kind").equals("vod") && str(o, "mediaType").equals(str(item, "mediaType"))) {
                tiles.add(tile(o, "12", tiles.size()));
            }
        }
        return tiles;
    }

    /** dms/GetSpecialVod: one part (VideoSetBean) of an item: by its number, else by its MovieId, else the first. */
    private JsonObject specialVod(String id, String movieId, String num) {
        JsonObject item = item(id);
        int count = item == null ? 0 : Math.max(1, item.has("count") ? item.get("count").getAsInt() : 0);
        for (int n = 1; n <= count; n++) {
            JsonObject part = part(item, n);
            if (num.isEmpty() ? movieId.isEmpty() || str(part, "MovieId").equals(movieId) : num.equals(String.valueOf(n))) {
                return envelope(part);
            }
        }
        return error(1005, "剧集不存在: " + id + "/" + movieId + "/" + num);
    }

    /** dms/GetRecommendView: RecommentBean for the player's menu: more of the item's kind, and whether it is a favourite. */
    private JsonObject recommendView(JsonObject req) {
        JsonObject item = item(str(req, "mediaCode"));
        if (item == null) {
            return error(1005, "节目不存在: " + str(req, "mediaCode"));
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("Name", "猜你喜欢");
        bean.addProperty("isCollection", isFavourite(str(req, "userId"), str(item, "id")));
        bean.add("DisneySet", similar(item));
        return envelope(bean);
    }

    /** StartInfoBeans of the stars named by ids ("id1,id2"), in that order. */
    private JsonArray stars(String ids) {
        JsonArray list = new JsonArray();
        for (String id : ids.split(",")) {
            for (JsonElement e : catalogue().getAsJsonArray("stars")) {
                JsonObject st = e.getAsJsonObject();
                if (str(st, "id").equals(id.trim())) {
                    JsonObject b = new JsonObject();
                    b.addProperty("StarId", Integer.parseInt(str(st, "id")));
                    b.addProperty("Name", str(st, "name"));
                    b.addProperty("NameEn", str(st, "nameEn"));
                    b.addProperty("Summary", str(st, "summary"));
                    b.addProperty("HeadPic", "star/" + str(st, "id") + ".jpg");
                    b.addProperty("BgPic", "star/" + str(st, "id") + "_bg.jpg");
                    list.add(b);
                }
            }
        }
        return list;
    }

    /** user/starProducts: a star's works (StartRecomBean), grouped by media type. */
    private JsonArray starProducts(String starId) {
        Map<String, JsonArray> byType = new java.util.LinkedHashMap<>();
        for (JsonElement e : catalogue().getAsJsonArray("items")) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("actors") && o.getAsJsonArray("actors").contains(new com.google.gson.JsonPrimitive(starId))) {
                JsonArray works = byType.computeIfAbsent(str(o, "mediaType"), t -> new JsonArray());
                works.add(tile(o, "12", works.size()));
            }
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonArray> type : byType.entrySet()) {
            JsonObject b = new JsonObject();
            b.addProperty("MediaType", Integer.parseInt(type.getKey()));
            b.add("Data", type.getValue());
            list.add(b);
        }
        return list;
    }

    /** The user's VOD favourites (VodCollectionBean rows), first those of the data. */
    private JsonArray vodFavourites(String user) {
        return vodFavourites.computeIfAbsent(user, u -> data.getAsJsonObject("favourites").getAsJsonArray("vod").deepCopy());
    }

    /** Whether the user's VOD favourites hold the item (what user/newsCoollector answers). */
    public boolean isFavourite(String user, String code) {
        return holds(vodFavourites(user), code);
    }

    /** Whether a favourites list holds the code. */
    private static boolean holds(JsonArray list, String code) {
        for (JsonElement e : list) {
            if (str(e.getAsJsonObject(), "Code").equals(code)) {
                return true;
            }
        }
        return false;
    }

    /** Takes the code out of a favourites list, and puts the entry in its place when there is one (an add). */
    private static void collect(JsonArray list, String code, JsonObject entry) {
        synchronized (list) {
            for (int i = list.size() - 1; i >= 0; i--) {
                if (str(list.get(i).getAsJsonObject(), "Code").equals(code)) {
                    list.remove(i);
                }
            }
            if (entry != null) {
                list.add(entry);
            }
        }
    }

    /** user/ReCoollectorSetViewIsNot: CollectParam isColType true adds a VOD item to the user's favourites, false removes it. */
    private JsonObject setFavourite(JsonObject req) {
        String user = str(req, "userId");
        JsonObject item = item(str(req, "code"));
        if (!signedIn.contains(user)) {
            return error(444, "用户未认证");
        }
        if (req.has("liveType") && req.get("liveType").getAsInt() != 0 || item == null) {
            return error(1005, "不支持的收藏: " + req);
        }
        JsonObject f = null;
        if (req.get("isColType").getAsBoolean()) {
            f = new JsonObject();
            f.addProperty("Code", str(item, "id"));
            f.addProperty("Name", str(item, "title"));
            f.addProperty("VerticalPic", str(item, "pic") + "_v.jpg");
            f.addProperty("HorizontalPic", str(item, "pic") + "_h.jpg");
            for (String k : new String[]{"UpdataNum", "Count", "SrcType", "CategroyId", "ColumId", "ColumType", "Level4"}) {
                f.addProperty(k, str(req, k));
            }
        }
        collect(vodFavourites(user), str(item, "id"), f);
        return envelope(new com.google.gson.JsonPrimitive(OK));
    }

    /** Marks a VOD item paid for (what a test does; the stand-in's billing answers unpaid otherwise). */
    public void markPaid(String mediaId) {
        paid.add(mediaId);
    }

    /** aaa/playAuth: MediaAuthReqBean; unpaid unless marked paid, with the packages that cover the item. */
    private JsonObject playAuth(String user, String mediaId) {
        if (!signedIn.contains(user)) {
            return error(444, "用户未认证");
        }
        JsonArray groups = new JsonArray();
        for (JsonElement e : catalogue().getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            if (p.getAsJsonArray("items").contains(new com.google.gson.JsonPrimitive(mediaId))) {
                JsonObject g = new JsonObject();
                for (String k : new String[]{"code", "name", "monthCode", "yearCode"}) {
                    g.addProperty(k, str(p, k));
                }
                g.addProperty("productTimeImg", "product/" + str(p, "code") + ".jpg");
                g.addProperty("productSingleImg", "product/" + str(p, "code") + "_s.jpg");
                groups.add(g);
            }
        }
        JsonObject view = new JsonObject();
        view.add("productList", groups);
        view.add("productPpvList", new JsonArray());
        JsonObject bean = new JsonObject();
        bean.addProperty("isPlay", paid.contains(mediaId) || ordered(user, mediaId));
        bean.addProperty("basebag", false);
        bean.add("productView", view);
        return envelope(bean);
    }

    // ---- billing: QR pay, orders, vouchers ----

    private static final java.time.format.DateTimeFormatter TIME = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** Where the stand-in publishes its pay messages (the MQTT broker of whoever runs it). */
    public void publishTo(java.util.function.BiConsumer<String, String> broker) {
        this.broker = broker;
    }

    /** A package of the billing data by its code, or null. */
    private JsonObject billingPackage(String code) {
        for (JsonElement e : data.getAsJsonObject("billing").getAsJsonArray("packages")) {
            if (str(e.getAsJsonObject(), "code").equals(code)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** pay/qrcode: PayCodeBean of a new order of the package, whose codes nothing pays (only a test's confirmPayment). */
    private JsonObject payQrCode(String user, String productCode, String contentCode) {
        JsonObject pkg = billingPackage(productCode);
        if (!signedIn.contains(user) || pkg == null) {
            return !signedIn.contains(user) ? error(444, "用户未认证") : error(1006, "产品不存在: " + productCode);
        }
        String orderCode = "QR" + issued.incrementAndGet();
        JsonObject order = new JsonObject();
        order.addProperty("user", user);
        order.addProperty("productCode", productCode);
        order.addProperty("contentCode", contentCode);
        qrOrders.put(orderCode, order);
        JsonObject billing = data.getAsJsonObject("billing");
        JsonObject bean = new JsonObject();
        bean.addProperty("productName", str(pkg, "name"));
        bean.addProperty("ExData", orderCode);
        bean.addProperty("qrcodeWx", str(billing, "qrcodeWx") + orderCode);
        bean.addProperty("qrcodeAli", str(billing, "qrcodeAli") + orderCode);
        bean.addProperty("isUsePassword", payPasswords.containsKey(user));
        bean.addProperty("isCanBeUseLT", billing.get("broadbandPay").getAsBoolean());
        bean.addProperty("price", str(pkg, "price"));
        return envelope(bean);
    }

    /** pay/broadbandPay: never charges the bill (refused); a user with a pay password is first refused without it. */
    private JsonObject broadbandPay(String user, String password) {
        String current = payPasswords.get(user);
        if (current != null && !current.equals(password)) {
            return error(3002, "支付密码错误");
        }
        return error(3001, "宽带支付失败，请使用扫码支付");
    }

    /** The QR codes of the package's order are paid (what a test does): the order is kept and the pay message published. */
    public void confirmPayment(String productCode) {
        String code = null;
        for (Map.Entry<String, JsonObject> e : qrOrders.entrySet()) {
            if (str(e.getValue(), "productCode").equals(productCode)) {
                code = e.getKey();
            }
        }
        if (code == null) {
            throw new IllegalStateException("no QR code of " + productCode + " was asked for");
        }
        JsonObject qr = qrOrders.remove(code);
        JsonObject order = addOrder(str(qr, "user"), productCode, code,
                java.time.LocalDateTime.now().plusMonths(billingPackage(productCode).get("months").getAsInt()));
        broker.accept("@@paymsg/" + str(qr, "user"), payMessage(order, false).toString());
    }

    /** Adds a renewing order of the package to the user's orders, ending at endTime (what a test does). */
    public void addOrder(String user, String productCode, java.time.LocalDateTime endTime) {
        addOrder(user, productCode, "OD" + issued.incrementAndGet(), endTime);
    }

    private JsonObject addOrder(String user, String productCode, String orderCode, java.time.LocalDateTime endTime) {
        JsonObject pkg = billingPackage(productCode);
        JsonObject order = new JsonObject();
        order.addProperty("orderCode", orderCode);
        order.addProperty("productCode", productCode);
        order.addProperty("productName", str(pkg, "name"));
        order.addProperty("productType", 1);
        order.addProperty("contentCode", "");
        order.addProperty("price", str(pkg, "price"));
        order.addProperty("startTime", java.time.LocalDateTime.now().format(TIME));
        order.addProperty("endTime", endTime.format(TIME));
        order.addProperty("isNotRenew", 1);   // 1: renews automatically (MyOrderActivity offers to cancel it)
        orders.computeIfAbsent(user, u -> new JsonArray()).add(order);
        return order;
    }

    /** aaa/userProduct: the user's orders, each valid (orderstatusType 1) until its endTime, then lapsed (3). */
    private JsonArray orders(String user) {
        JsonArray list = orders.computeIfAbsent(user, u -> new JsonArray());
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            o.addProperty("orderstatusType", java.time.LocalDateTime.parse(str(o, "endTime"), TIME).isAfter(java.time.LocalDateTime.now()) ? 1 : 3);
        }
        return list;
    }

    /** Whether a valid order of the user, or a voucher in use, is of a package of a product that holds the item. */
    private boolean ordered(String user, String mediaId) {
        List<JsonObject> held = new ArrayList<>();
        orders(user).forEach(e -> held.add(e.getAsJsonObject()));
        for (JsonElement e : vouchers.getOrDefault(user, new JsonArray())) {
            JsonObject v = e.getAsJsonObject();
            if ("1".equals(str(v, "status"))) {
                JsonObject o = new JsonObject();
                o.addProperty("productCode", str(v, "productcode"));
                o.addProperty("endTime", str(v, "endtime"));
                o.addProperty("orderstatusType", java.time.LocalDateTime.parse(str(v, "endtime"), TIME).isAfter(java.time.LocalDateTime.now()) ? 1 : 3);
                held.add(o);
            }
        }
        for (JsonObject o : held) {
            JsonObject pkg = billingPackage(str(o, "productCode"));
            for (JsonElement p : catalogue().getAsJsonArray("products")) {
                if (pkg != null && o.get("orderstatusType").getAsInt() != 3 && str(p.getAsJsonObject(), "code").equals(str(pkg, "product"))
                        && p.getAsJsonObject().getAsJsonArray("items").contains(new com.google.gson.JsonPrimitive(mediaId))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The pay message of an order (MsgBean.PayMQTT): paid, or its renewal cancelled. */
    private static JsonObject payMessage(JsonObject order, boolean renewalCancelled) {
        JsonObject msg = new JsonObject();
        msg.addProperty("status", 200);
        msg.addProperty("productName", str(order, "productName"));
        msg.addProperty("expiryDateTime", str(order, "endTime"));
        msg.addProperty("orderCode", str(order, "orderCode"));
        msg.addProperty("movieTicketType", false);
        msg.addProperty("IsNotRenewType", renewalCancelled);
        return msg;
    }

    /** pay/userCancelRenew: the order renews no more; the backend confirms it on @@paymsg/<user>. */
    private JsonObject cancelRenew(String user, String orderCode) {
        for (JsonElement e : orders.getOrDefault(user, new JsonArray())) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "orderCode").equals(orderCode)) {
                o.addProperty("isNotRenew", 0);
                broker.accept("@@paymsg/" + user, payMessage(o, true).toString());
                return envelope(new com.google.gson.JsonPrimitive(OK));
            }
        }
        return error(1008, "订单不存在: " + orderCode);
    }

    /** Gives the user an unused voucher for days of the package, to be used before expiry (what a test does). */
    public void addVoucher(String user, String code, String productCode, int days, java.time.LocalDateTime expiry) {
        JsonObject v = new JsonObject();
        v.addProperty("code", code);
        v.addProperty("name", days + "天免费观影券");
        v.addProperty("productcode", productCode);
        v.addProperty("dateDuring", String.valueOf(days));
        v.addProperty("status", "0");
        v.addProperty("createtime", java.time.LocalDateTime.now().format(TIME));
        v.addProperty("expirytime", expiry.format(TIME));
        v.addProperty("orderstatusType", 1);
        vouchers.computeIfAbsent(user, u -> new JsonArray()).add(v);
    }

    /** aaa/movieCoupon checks a voucher (VoucherResultBean), aaa/confirmUse also starts it: in use from now for its days. */
    private JsonObject useVoucher(String user, String code, boolean use) {
        for (JsonElement e : vouchers.getOrDefault(user, new JsonArray())) {
            JsonObject v = e.getAsJsonObject();
            if (!str(v, "code").equals(code)) {
                continue;
            }
            if (!"0".equals(str(v, "status"))) {
                return error(20002, "已使用,不能重复兑换");
            }
            if (java.time.LocalDateTime.parse(str(v, "expirytime"), TIME).isBefore(java.time.LocalDateTime.now())) {
                return error(20003, "券已过期，不能使用");
            }
            if (use) {
                v.addProperty("status", "1");
                v.addProperty("starttime", java.time.LocalDateTime.now().format(TIME));
                v.addProperty("endtime", java.time.LocalDateTime.now().plusDays(Integer.parseInt(str(v, "dateDuring"))).format(TIME));
            }
            return envelope(new com.google.gson.JsonPrimitive(true));
        }
        return error(20010, "该兑换券编号不存在");
    }

    /** user/PlayRecReq: keeps the user's latest record of the item (as a HistoryBean row) first in the history. */
    private JsonObject playRecord(JsonObject req) {
        String user = str(req, "userId");
        JsonObject item = item(str(req, "mediaId"));
        if (!signedIn.contains(user) || item == null) {
            return !signedIn.contains(user) ? error(444, "用户未认证") : error(1005, "节目不存在: " + str(req, "mediaId"));
        }
        JsonObject r = new JsonObject();
        r.addProperty("MediaId", str(item, "id"));
        r.addProperty("GuId", str(req, "guId"));
        r.addProperty("ProgramCode", str(req, "programCode"));
        r.addProperty("Name", str(item, "title"));
        r.addProperty("ShowName", str(req, "ShowName"));
        r.addProperty("VerticalPic", str(item, "pic") + "_v.jpg");
        r.addProperty("HorizontalPic", str(item, "pic") + "_h.jpg");
        for (String[] f : new String[][]{{"PlayTime", "playTime"}, {"Duration", "duration"}, {"CurrentNum", "currentNum"},
                {"UpdataNum", "UpdataNum"}, {"Count", "Count"}, {"LiveType", "liveType"}, {"SrcType", "SrcType"},
                {"CategroyId", "categroyId"}, {"ColumId", "columId"}, {"ColumType", "columType"}, {"Level4", "level4"}}) {
            r.addProperty(f[0], str(req, f[1]));
        }
        JsonArray list = played.computeIfAbsent(user, u -> new JsonArray());
        synchronized (list) {
            for (int i = list.size() - 1; i >= 0; i--) {
                if (str(list.get(i).getAsJsonObject(), "MediaId").equals(str(item, "id"))) {
                    list.remove(i);
                }
            }
            JsonArray ordered = new JsonArray();
            ordered.add(r);
            ordered.addAll(list);
            played.put(user, ordered);
        }
        return envelope(new com.google.gson.JsonPrimitive(OK));
    }

    /** The user's play records as user/GetPlayRecReq answers them (HistoryBean rows). */
    public JsonArray playRecords(String user) {
        JsonObject req = new JsonObject();
        req.addProperty("userId", user);
        return playRecords(Collections.singletonMap("data", req.toString()));
    }

    /** How long the stream of a VOD URL lasts (ms) by the catalogue, 0 for none: what the box's player reports. */
    public int streamMillis(String url) {
        String vod = str(box, "videoUrl") + "/";
        String[] path = url.startsWith(vod) ? url.substring(vod.length()).split("/") : new String[0];
        JsonObject item = path.length == 2 ? item(path[0]) : null;
        return item == null || !item.has("minutes") ? 0 : item.get("minutes").getAsInt() * 60_000;
    }

    // ---- topics: their contents, classes, favourites ----

    /** The catalogue's topic items (kind topic). */
    private List<JsonObject> topics() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : catalogue().getAsJsonArray("items")) {
            if (str(e.getAsJsonObject(), "kind").equals("topic")) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /** dms/GetSpecialView: SubContentBean of the topic specialId: one SpecialListBean per list, its items as tiles with their VideoData. */
    private JsonObject specialView(JsonObject req) {
        JsonObject topic = item(str(req, "specialId"));
        if (topic == null || !str(topic, "kind").equals("topic")) {
            return error(1006, "专题不存在: " + str(req, "specialId"));
        }
        boolean collected = isTopicFavourite(str(req, "userId"), str(topic, "id"));
        JsonArray specials = new JsonArray();
        for (JsonElement le : topic.getAsJsonArray("lists")) {
            JsonArray disney = new JsonArray();
            for (JsonElement id : le.getAsJsonObject().getAsJsonArray("items")) {
                JsonObject item = item(id.getAsString());
                JsonObject column = columnOf(id.getAsString());
                JsonObject video = vodFields(item);
                video.addProperty("Name", str(item, "title"));
                video.addProperty("Caption", str(item, "title"));
                video.addProperty("MovieId", str(item, "id") + "-1");
                JsonObject d = new JsonObject();
                d.addProperty("Caption", str(item, "title"));
                d.addProperty("DefaultPic", str(item, "pic") + "_h.jpg");
                d.addProperty("JumpType", "1");
                d.addProperty("JumpValue", str(item, "id"));
                d.addProperty("ColumnId", column == null ? "" : str(column, "id"));
                d.add("VideoData", video);
                disney.add(d);
            }
            JsonObject special = new JsonObject();
            special.addProperty("ID", str(topic, "id"));
            special.addProperty("Name", str(le.getAsJsonObject(), "name"));
            special.addProperty("BgPic", str(topic, "pic") + "_bg.jpg");
            special.addProperty("MoreBgPic", "special/more.jpg");
            special.addProperty("TempletCode", str(topic, "id").substring(0, 3));
            special.addProperty("Collection", collected);
            special.add("DisneySet", disney);
            specials.add(special);
        }
        JsonArray outer = new JsonArray();
        outer.add(specials);
        JsonObject bean = new JsonObject();
        bean.addProperty("Collection", collected);
        bean.add("SpecialList", outer);
        return envelope(bean);
    }

    /** dms/GetSpecial: TotalNameBean, the topic classes. */
    private JsonObject specialNames() {
        JsonObject classes = catalogue().getAsJsonObject("topicClasses");
        JsonArray list = new JsonArray();
        for (JsonElement e : classes.getAsJsonArray("classes")) {
            JsonObject c = new JsonObject();
            c.addProperty("spcialClassId", e.getAsJsonObject().get("id").getAsInt());
            c.addProperty("spcialClassName", str(e.getAsJsonObject(), "name"));
            c.addProperty("Sort", list.size());
            list.add(c);
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("Tiltle", str(classes, "title"));
        bean.addProperty("BgColor", "#000000");
        bean.addProperty("BgPic", "special/total_bg.jpg");
        bean.add("ClassList", list);
        return bean;
    }

    /** dms/GetSpecialAll: the topics (SubContentListBean) of the class specialId. */
    private JsonArray specialList(JsonObject req) {
        JsonArray list = new JsonArray();
        for (JsonObject topic : topics()) {
            if (str(topic, "class").equals(str(req, "specialId"))) {
                int count = 0;
                for (JsonElement le : topic.getAsJsonArray("lists")) {
                    count += le.getAsJsonObject().getAsJsonArray("items").size();
                }
                JsonObject s = new JsonObject();
                s.addProperty("ClassID", str(topic, "class"));
                s.addProperty("ColumnID", "");
                s.addProperty("Name", str(topic, "title"));
                s.addProperty("DefaultPic", str(topic, "pic") + "_h.jpg");
                s.addProperty("Count", String.valueOf(count));
                s.addProperty("MediaType", "");
                s.addProperty("Type", "special");
                s.addProperty("TempCode", str(topic, "id").substring(0, 3));
                s.addProperty("TypeValue", str(topic, "id"));
                s.addProperty("Sort", list.size());
                list.add(s);
            }
        }
        return list;
    }

    /** The user's topic favourites (SpecialSubCollectionBean rows), first those of the data. */
    private JsonArray topicFavourites(String user) {
        return topicFavourites.computeIfAbsent(user, u -> data.getAsJsonObject("favourites").getAsJsonArray("topics").deepCopy());
    }

    /** Whether the user's topic favourites hold the topic. */
    public boolean isTopicFavourite(String user, String code) {
        return holds(topicFavourites(user), code);
    }

    /** user/ReCoollectorSetViewIsNot with liveType 2: isColType true adds the topic to the user's favourites, false removes it. */
    private JsonObject setTopicFavourite(JsonObject req) {
        JsonObject topic = item(str(req, "code"));
        if (topic == null || !str(topic, "kind").equals("topic")) {
            return error(1005, "不支持的收藏: " + req);
        }
        JsonObject f = null;
        if (req.get("isColType").getAsBoolean()) {
            f = new JsonObject();
            f.addProperty("Code", str(topic, "id"));
            f.addProperty("Name", str(topic, "title"));
            f.addProperty("DefaultPic", str(topic, "pic") + "_bg.jpg");
            f.addProperty("TempCode", str(topic, "id").substring(0, 3));
            for (String k : new String[]{"CategroyId", "ColumId", "ColumType", "Level4"}) {
                f.addProperty(k, str(req, k));
            }
        }
        collect(topicFavourites(str(req, "userId")), str(topic, "id"), f);
        return envelope(new com.google.gson.JsonPrimitive(OK));
    }

    // ---- log collection, apk files ----

    private volatile boolean logServerDown;
    private final List<String> collectedLogs = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final List<JsonObject> liveLogs = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final Map<String, byte[]> apks = new ConcurrentHashMap<>();

    /** Takes the data-log server (hadoopUrl) out of service, or back: while down it answers 503 and keeps nothing. */
    public void setLogServerDown(boolean down) {
        logServerDown = down;
    }

    /** The log collection aaa/getDataCollectionConfig answers (off in the data): type 1 collects, intervals = seconds between uploads. */
    public void setLogCollection(int type, int intervals) {
        data.getAsJsonObject("logCollection").addProperty("type", type);
        data.getAsJsonObject("logCollection").addProperty("intervals", intervals);
    }

    /** The logs the data-log server took, each "type|logInfo", in order. */
    public List<String> collectedLogs() {
        return new ArrayList<>(collectedLogs);
    }

    /** The batches log/sendLogInformation took: its query (logType, deviceRegionId, logCreateTime) and entities. */
    public List<JsonObject> liveLogs() {
        return new ArrayList<>(liveLogs);
    }

    /** Puts an apk file on the server at /apk/name. */
    public void putApk(String name, byte[] apk) {
        apks.put(name, apk);
    }

    /** Publishes a new version of the app: aaa/apkUpgrade names it and its file is served at /apk/ixdelin-verCode.apk. */
    public void release(int verCode, byte[] apk) {
        JsonObject app = data.getAsJsonObject("app");
        String url = str(app, "apkUrl");
        app.addProperty("verCode", verCode);
        app.addProperty("apkUrl", url.substring(0, url.lastIndexOf('/') + 1) + "ixdelin-" + verCode + ".apk");
        putApk("ixdelin-" + verCode + ".apk", apk);
    }

    /** RHLogger's POST {hadoopUrl}/LogCollectionServer/logColleciton, form logInfo and type. */
    private void collectLog(HttpExchange exchange, Map<String, String> params) throws IOException {
        if (logServerDown || !params.containsKey("logInfo") || !params.containsKey("type")) {
            send(exchange, logServerDown ? 503 : 400, "text/plain", logServerDown ? "unavailable" : "logInfo and type wanted");
            return;
        }
        collectedLogs.add(params.get("type") + "|" + params.get("logInfo"));
        send(exchange, 200, "text/plain", "ok");
    }

    private JsonObject uploadedLogs(Map<String, String> params, JsonElement entities) {
        JsonObject batch = new JsonObject();
        for (String key : new String[]{"logType", "deviceRegionId", "logCreateTime"}) {
            batch.addProperty(key, params.getOrDefault(key, ""));
        }
        batch.add("list", entities);
        liveLogs.add(batch);
        return envelope(new JsonObject());
    }

    /** The lyric address the app's player is to be set to. */
    public String lrcUrl() {
        return str(catalogue(), "lrcUrl");
    }

    /** A lyric file (LRC text): the lines of the song whose lrc is the name. */
    private void lyricFile(HttpExchange exchange, String name) throws IOException {
        for (JsonElement e : catalogue().getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            if (name.equals(str(item, "lrc"))) {
                List<String> lines = new ArrayList<>();
                item.getAsJsonArray("lyric").forEach(l -> lines.add(l.getAsString()));
                send(exchange, 200, "text/plain", String.join("\n", lines));
                return;
            }
        }
        send(exchange, 404, "text/plain", "no such file: " + name);
    }

    /** /apk/name: a file put there, or for a catalogue app (name = its id + .apk) a package archive naming it. */
    private void apkFile(HttpExchange exchange, String name) throws IOException {
        byte[] apk = apks.get(name);
        JsonObject item = name.endsWith(".apk") ? item(name.substring(0, name.length() - 4)) : null;
        if (apk == null && item != null && "app".equals(str(item, "kind"))) {
            java.io.ByteArrayOutputStream zip = new java.io.ByteArrayOutputStream();
            try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(zip)) {
                out.putNextEntry(new java.util.zip.ZipEntry("META-INF/MANIFEST.MF"));
                out.write(("Manifest-Version: 1.0\r\nPackage: " + str(item, "package") + "\r\n").getBytes(StandardCharsets.UTF_8));
            }
            apk = zip.toByteArray();
        }
        if (apk == null) {
            send(exchange, 404, "text/plain", "no such file: " + name);
            return;
        }
        exchange.respond(200, "application/vnd.android.package-archive", apk);
    }

    // ---- family circle: phone binding (SMS code), families, members, invitations, the cloud watch-list ----

    private final Map<String, String> verCodes = new ConcurrentHashMap<>();
    private final AtomicInteger familyIds = new AtomicInteger(1000);
    private volatile JsonArray families;
    private volatile String boundPhone;
    private volatile boolean rebound;

    /** The phone the box is bound to (the data's SNS user while bound there and not rebound), or null. */
    private String boundPhone() {
        if (!rebound && data.getAsJsonObject("snsUser").get("bound").getAsBoolean()) {
            return str(data.getAsJsonObject("snsUser"), "phone");
        }
        return boundPhone;
    }

    /** Binds the box to the phone (as user/getRegisterBinding does once the SMS code matches); null unbinds it. */
    public void bind(String phone) {
        boundPhone = phone;
        rebound = true;
    }

    /** Issues a fresh SMS code for the phone (user/getVerCode; the code goes to the phone, not to the box). */
    public String verCode(String phone) {
        String code = String.format("%06d", new java.util.Random().nextInt(1_000_000));
        verCodes.put(phone, code);
        return code;
    }

    /** The families (data "families", then as changed): {id, alias, createUser, createTime, members[{userId,userName,allowCloudList}], cloud[], invitations[]}. */
    private synchronized JsonArray families() {
        if (families == null) {
            families = data.getAsJsonArray("families").deepCopy();
        }
        return families;
    }

    private JsonObject familyById(String id) {
        for (JsonElement e : families()) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The member entry of the user in the family, or null. */
    private static JsonObject memberOf(JsonObject family, String userId) {
        for (JsonElement m : family.getAsJsonArray("members")) {
            if (str(m.getAsJsonObject(), "userId").equals(userId)) {
                return m.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject familyOf(String userId) {
        for (JsonElement e : families()) {
            if (memberOf(e.getAsJsonObject(), userId) != null) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A family member's phone puts an item on the family's cloud watch-list: {media, title, mediaType, ...}. */
    public synchronized void addCloudItem(String familyId, String fromUserId, JsonObject item) {
        JsonObject family = familyById(familyId);
        JsonObject it = item.deepCopy();
        it.addProperty("id", familyIds.incrementAndGet());
        it.addProperty("familyId", familyId);
        it.addProperty("fromUserId", fromUserId);
        it.addProperty("fromUserName", str(memberOf(family, fromUserId), "userName"));
        family.getAsJsonArray("cloud").add(it);
    }

    /** A family member's phone empties the family's cloud watch-list. */
    public synchronized void clearCloud(String familyId) {
        familyById(familyId).add("cloud", new JsonArray());
    }

    /** The media codes on the family's cloud watch-list. */
    public synchronized List<String> cloudMedia(String familyId) {
        List<String> list = new ArrayList<>();
        familyById(familyId).getAsJsonArray("cloud").forEach(e -> list.add(str(e.getAsJsonObject(), "media")));
        return list;
    }

    /** The userIds of the family's members. */
    public synchronized List<String> members(String familyId) {
        List<String> list = new ArrayList<>();
        familyById(familyId).getAsJsonArray("members").forEach(e -> list.add(str(e.getAsJsonObject(), "userId")));
        return list;
    }

    /** A member's phone invites a user (by phone) into the family; returns the invitation's messageId. */
    public synchronized String invite(String familyId, String fromUserId, String toUserId) {
        String messageId = String.valueOf(familyIds.incrementAndGet());
        JsonObject inv = new JsonObject();
        inv.addProperty("messageId", messageId);
        inv.addProperty("from", fromUserId);
        inv.addProperty("to", toUserId);
        inv.addProperty("inviteTime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        familyById(familyId).getAsJsonArray("invitations").add(inv);
        return messageId;
    }

    private synchronized JsonObject family(String path, Map<String, String> params) {
        if (path.equals("/user/getVerCode")) {
            verCode(params.getOrDefault("phone", ""));
            return envelope(new com.google.gson.JsonPrimitive("验证码已发送"));
        }
        JsonObject sns = data.getAsJsonObject("snsUser");
        if (path.equals("/user/getRegisterBinding")) {
            JsonObject req = new JsonParser().parse(params.getOrDefault("data", "{}")).getAsJsonObject();
            String phone = str(req, "phone");
            if (phone.isEmpty() || !str(req, "smscode").equals(verCodes.get(phone))) {
                return error(1006, "验证码错误");
            }
            verCodes.remove(phone);
            bind(phone);
            JsonObject bean = new JsonObject();
            bean.addProperty("uisId", str(sns, "uisId"));
            bean.addProperty("uid", str(sns, "uid"));
            bean.addProperty("phone", phone);
            bean.addProperty("nickname", str(sns, "nickname"));
            bean.addProperty("avatar", str(sns, "avatar"));
            bean.addProperty("status", 1);
            bean.addProperty("enabled", 1);
            return envelope(bean);
        }
        String user = boundPhone();
        if (user == null || !str(sns, "uisId").equals(params.get("uisId"))) {
            return error(444, "用户未绑定");
        }
        JsonObject req = new JsonParser().parse(params.getOrDefault("data", "").isEmpty() ? "{}" : params.get("data")).getAsJsonObject();
        if (path.equals("/user/family/GetInviters")) {
            JsonArray list = new JsonArray();
            for (JsonElement e : families()) {
                JsonObject f = e.getAsJsonObject();
                for (JsonElement ie : f.getAsJsonArray("invitations")) {
                    JsonObject inv = ie.getAsJsonObject();
                    if (str(inv, "to").equals(user)) {
                        JsonObject item = new JsonObject();
                        item.addProperty("messageId", str(inv, "messageId"));
                        item.addProperty("status", "0");
                        item.addProperty("inviteTime", str(inv, "inviteTime"));
                        item.addProperty("message", "");
                        item.add("user", memberBean(memberOf(f, str(inv, "from"))));
                        item.add("family", familyBean(f));
                        list.add(item);
                    }
                }
            }
            return envelope(page(list, 0, list.size()));
        }
        if (path.equals("/user/family/InviteFeedback")) {
            JsonObject f = familyById(str(req, "familyId"));
            JsonObject inv = null;
            for (JsonElement ie : f == null ? new JsonArray() : f.getAsJsonArray("invitations")) {
                if (str(ie.getAsJsonObject(), "messageId").equals(str(req, "messageId")) && str(ie.getAsJsonObject(), "to").equals(user)) {
                    inv = ie.getAsJsonObject();
                }
            }
            if (inv == null) {
                return error(1008, "邀请不存在");
            }
            f.getAsJsonArray("invitations").remove(inv);
            if (req.get("accept").getAsBoolean() && familyOf(user) == null) {
                JsonObject m = new JsonObject();
                m.addProperty("userId", user);
                m.addProperty("userName", str(sns, "nickname"));
                m.addProperty("allowCloudList", true);
                f.getAsJsonArray("members").add(m);
            }
            return envelope(new JsonObject());
        }
        JsonObject f = familyOf(user);
        if (f == null) {
            return error(1007, "未加入家庭圈");
        }
        JsonObject me = memberOf(f, user);
        switch (path) {
            case "/user/family/GetUserFamily":
                JsonObject bean = familyBean(f);
                JsonArray members = new JsonArray();
                for (JsonElement m : f.getAsJsonArray("members")) {
                    JsonObject fm = new JsonObject();
                    fm.addProperty("id", str(m.getAsJsonObject(), "userId"));
                    fm.add("family", familyBean(f));
                    fm.add("memberBean", memberBean(m.getAsJsonObject()));
                    members.add(fm);
                }
                bean.add("familyMembersBean", members);
                return envelope(bean);
            case "/user/family/GetMember":
                JsonArray list = new JsonArray();
                f.getAsJsonArray("members").forEach(m -> list.add(memberBean(m.getAsJsonObject())));
                return envelope(page(list, 0, list.size()));
            case "/user/family/GetUser":
                return envelope(memberBean(me));
            case "/user/family/SetAllCloud":
                me.addProperty("allowCloudList", Boolean.parseBoolean(params.get("allow")));
                return envelope(new JsonObject());
            case "/user/family/RemoveMember":
                f.getAsJsonArray("members").remove(me);
                return envelope(new JsonObject());
            case "/user/family/GetCloudPlay":
                int number = req.has("page") ? req.get("page").getAsInt() : 0;
                int size = req.has("size") ? req.get("size").getAsInt() : 8;
                return envelope(page(f.getAsJsonArray("cloud"), number, size));
            case "/user/family/DelCloudPlay":
                JsonArray kept = new JsonArray();
                f.getAsJsonArray("cloud").forEach(e -> {
                    if (!str(e.getAsJsonObject(), "media").equals(str(req, "media"))) {
                        kept.add(e);
                    }
                });
                f.add("cloud", kept);
                return envelope(new JsonObject());
            case "/user/family/DelCloudPlayTrue":
                f.add("cloud", new JsonArray());
                return envelope(new JsonObject());
            default:
                return error(404, "接口不存在: " + path);
        }
    }

    private static JsonObject familyBean(JsonObject f) {
        JsonObject bean = new JsonObject();
        for (String key : new String[]{"id", "alias", "createUser", "createTime"}) {
            bean.addProperty(key, str(f, key));
        }
        bean.addProperty("enable", true);
        return bean;
    }

    /** A member as FamilyUser / MemberBean / invitation user: {id,userId,userName,alias,image,allowCloudList,allowRemoteControl,joinTime}. */
    private static JsonObject memberBean(JsonObject m) {
        JsonObject bean = new JsonObject();
        bean.addProperty("id", Math.abs(str(m, "userId").hashCode() % 100000));
        bean.addProperty("userId", str(m, "userId"));
        bean.addProperty("userName", str(m, "userName"));
        bean.addProperty("alias", str(m, "userName"));
        bean.addProperty("image", "");
        bean.addProperty("allowCloudList", !m.has("allowCloudList") || m.get("allowCloudList").getAsBoolean());
        bean.addProperty("allowRemoteControl", true);
        bean.addProperty("joinTime", "");
        return bean;
    }

    /** A Spring page of the list: content, totalPages, totalElements, number, size, first, last, numberOfElements. */
    private static JsonObject page(JsonArray all, int number, int size) {
        JsonArray content = new JsonArray();
        for (int i = number * size; i < all.size() && i < (number + 1) * size; i++) {
            content.add(all.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("content", content);
        page.addProperty("totalElements", all.size());
        page.addProperty("totalPages", size == 0 ? 0 : (all.size() + size - 1) / size);
        page.addProperty("number", number);
        page.addProperty("size", size);
        page.addProperty("numberOfElements", content.size());
        page.addProperty("first", number == 0);
        page.addProperty("last", (number + 1) * size >= all.size());
        return page;
    }

    // ---- helpers ----

    private static JsonObject envelope(JsonElement retValues) {
        JsonObject o = new JsonObject();
        o.addProperty("statu", 200);
        o.addProperty("comment", OK);
        o.add("retValues", retValues);
        return o;
    }

    private static JsonObject error(int statu, String comment) {
        JsonObject o = new JsonObject();
        o.addProperty("statu", statu);
        o.addProperty("comment", comment);
        return o;
    }

    private static String hash(JsonElement e) {
        return Integer.toHexString(e.toString().hashCode());
    }

    private static String str(JsonObject o, String name) {
        return ChannelGuide.str(o, name);
    }

    private static void send(HttpExchange exchange, JsonObject json) throws IOException {
        send(exchange, 200, "application/json", json.toString());
    }

    private static void send(HttpExchange exchange, int code, String type, String text) throws IOException {
        exchange.respond(code, type + ";charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void parseForm(String form, Map<String, String> params) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            params.putIfAbsent(name, value);
        }
    }
}
