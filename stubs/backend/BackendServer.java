// Stands for the app's backend (user info, VIP prices, orders): a small HTTP server on this
// machine's loopback address. Users are known by device id (android_id, else oaid); prices come
// from vip_prices.json beside this class; orders are stored and never paid here, so no user
// becomes VIP. Run on its own with `main PORT`, or in-process with start(port)/stop().
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

public class BackendServer {
    private static final Gson GSON = new Gson();
    private final Map<String, String> nicknames = new ConcurrentHashMap<>();
    private final Map<String, Order> orders = new ConcurrentHashMap<>();
    private final JsonObject prices;
    private HttpServer server;
    /** For tests: the next request to this path is answered with an error, once. */
    public static volatile String failNext;

    static class Order {
        final String device;
        final int priceId;
        boolean paid;

        Order(String device, int priceId) {
            this.device = device;
            this.priceId = priceId;
        }
    }

    public BackendServer() throws IOException {
        try (Reader r = new InputStreamReader(BackendServer.class.getResourceAsStream("vip_prices.json"), StandardCharsets.UTF_8)) {
            prices = GSON.fromJson(r, JsonObject.class);
        }
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = new BackendServer();
        s.start(Integer.parseInt(args[0]));
        System.out.println("backend on http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + s.getPort() + "/");
    }

    /** Port 0 takes a free one; see getPort(). */
    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/user/info", ex -> answer(ex, this::userInfo));
        server.createContext("/api/vip/price", ex -> answer(ex, req -> result(0, "ok", prices)));
        server.createContext("/api/order/create", ex -> answer(ex, this::createOrder));
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private JsonObject userInfo(JsonObject req) {
        String device = device(req);
        JsonObject user = new JsonObject();
        user.addProperty("nickname", device.isEmpty() ? "" : nicknames.computeIfAbsent(device, d -> "用户" + (10001 + nicknames.size())));
        user.addProperty("is_vip", orders.values().stream().anyMatch(o -> o.paid && o.device.equals(device)));
        JsonObject data = new JsonObject();
        data.add("userinfo", user);
        return result(device.isEmpty() ? 1 : 0, device.isEmpty() ? "缺少设备号" : "ok", data);
    }

    private JsonObject createOrder(JsonObject req) {
        String device = device(req);
        if (device.isEmpty()) return result(1, "缺少设备号", null);
        int priceId = req.has("vip_price_id") ? req.get("vip_price_id").getAsInt() : 0;
        for (JsonElement e : prices.getAsJsonArray("userVipPrice")) {
            JsonObject item = e.getAsJsonObject();
            if (item.get("id").getAsInt() != priceId) continue;
            String orderId = System.currentTimeMillis() + "" + (orders.size() + 1);
            orders.put(orderId, new Order(device, priceId));
            JsonObject pay = new JsonObject();
            pay.addProperty("order_id", orderId);
            pay.addProperty("is_weixin", 0);
            pay.addProperty("data", "out_trade_no=" + orderId + "&total_amount=" + item.get("price").getAsString()
                    + "&subject=" + URLEncoder.encode(item.get("title").getAsString(), StandardCharsets.UTF_8)
                    + "&sign_pay=" + item.get("sign_pay").getAsInt());
            return result(0, "ok", pay);
        }
        return result(1, "套餐不存在", null);
    }

    private static String device(JsonObject req) {
        for (String key : new String[]{"android_id", "oaid"}) {
            if (req.has(key) && !req.get(key).isJsonNull() && !req.get(key).getAsString().isEmpty()) return req.get(key).getAsString();
        }
        return "";
    }

    private static JsonObject result(int code, String msg, JsonObject data) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("msg", msg);
        r.add("data", data);
        return r;
    }

    private static void answer(HttpExchange ex, Function<JsonObject, JsonObject> call) throws IOException {
        JsonObject req;
        try (Reader r = new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)) {
            req = GSON.fromJson(r, JsonObject.class);
        }
        boolean fail = ex.getHttpContext().getPath().equals(failNext);
        if (fail) failNext = null;
        JsonObject res = fail ? result(1, "服务器繁忙", null) : call.apply(req == null ? new JsonObject() : req);
        byte[] body = GSON.toJson(res).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
