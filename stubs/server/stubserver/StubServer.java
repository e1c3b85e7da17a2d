/*
 * A small stand-in for the app's REST server (AndroidService.svc), which is not available. It is
 * meant for local runs and tests. It answers the 14 POST operations of ApiInterface as the app's
 * callers expect them, serves the data in server-data.json beside this file, and keeps what it
 * receives in memory. Received files and device logs are also written into a folder.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Routes on the last path segment of the request, so both "http://127.0.0.1:PORT/" and
 * "http://127.0.0.1:PORT/AndroidService.svc/" work as the app's server URL. Every reply is one JSON
 * object {"&lt;Name&gt;Result": ...}. An error is HTTP 500 with the headers CustomeErrorMesage and
 * GlobalErrorMesage and the body {}. Nothing is written back to the data file.
 */
public class StubServer {

    /** Page size of GetProducts, GetCustomers, GetOrders and GetOrderPredictions. */
    public static final int PAGE_SIZE = 2;

    private static final Pattern JSON_DATE = Pattern.compile("/Date\\((-?\\d+)");
    private static final Pattern NUMBER_COUNT = Pattern.compile("D[OL](\\d+)$");

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Path filesDir;
    private final List<JsonObject> users = new ArrayList<>();
    private final List<JsonObject> products = new ArrayList<>();
    private final List<JsonObject> customers = new ArrayList<>();
    private final JsonObject globalMessage;
    private final JsonObject connectionParameter;
    /** Orders and predictions per user Id, keyed by OrderNo / OrderPredictionNo. */
    private final Map<Integer, Map<String, JsonObject>> orders = new HashMap<>();
    private final Map<Integer, Map<String, JsonObject>> predictions = new HashMap<>();
    private final List<JsonObject> vehicleChecks = new ArrayList<>();
    private final List<JsonObject> deviceLogs = new ArrayList<>();
    private final List<String> receivedFileNames = new ArrayList<>();
    private final Map<String, Integer> callCounts = new HashMap<>();
    private final Map<String, String> failNext = new HashMap<>();
    private final List<String> cutNext = new ArrayList<>();
    private int nextId = 1000;
    private HttpServer server;

    /** An error answered as HTTP 500 with the message in the error headers. */
    private static class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    public StubServer(Path dataFile, Path filesDir) throws IOException {
        this.filesDir = filesDir;
        JsonObject data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        String now = jsonDate(System.currentTimeMillis());
        addAll(users, arr(data, "Users"));
        addAll(products, arr(data, "Products"));
        addAll(customers, arr(data, "Customers"));
        globalMessage = obj(data, "GlobalMessage");
        connectionParameter = obj(data, "ConnectionParameter") != null ? obj(data, "ConnectionParameter") : new JsonObject();
        if (!connectionParameter.has("CaptureTimeOut")) connectionParameter.addProperty("CaptureTimeOut", false);
        for (String key : new String[]{"ConnectTimeOut", "ReadTimeOut", "WriteTimeOut"}) {
            if (!connectionParameter.has(key)) connectionParameter.addProperty(key, 60);
        }
        for (JsonObject o : list(arr(data, "Orders"))) {
            fillDates(o, now, "CreatedDate", "ModifiedDate");
            held(orders, num(o, "UserId")).put(str(o, "OrderNo"), o);
            nextId = Math.max(nextId, num(o, "Id") + 1);
        }
        for (JsonObject p : list(arr(data, "Predictions"))) {
            fillDates(p, now, "CreatedDate", "ModifiedDate", "OrderPredictionDate");
            held(predictions, num(p, "UserId")).put(str(p, "OrderPredictionNo"), p);
            nextId = Math.max(nextId, num(p, "Id") + 1);
        }
    }

    /** Starts listening on 127.0.0.1; port 0 picks a free port. */
    public synchronized void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public synchronized int port() {
        return server.getAddress().getPort();
    }

    /** The value for the app's server URL setting. */
    public synchronized String baseUrl() {
        return "http://127.0.0.1:" + port() + "/AndroidService.svc/";
    }

    /** Stops outside the lock: HttpServer.stop waits for a call still being answered. */
    public void stop() {
        HttpServer running;
        synchronized (this) {
            running = server;
            server = null;
        }
        if (running != null) running.stop(0);
    }

    /**
     * Makes the next call of the endpoint (e.g. "SendOrders") answer 500 with this message, or,
     * when it is null, 500 without the error headers.
     */
    public synchronized void failNext(String endpoint, String message) {
        failNext.put(endpoint, message);
    }

    /** Makes the next call of the endpoint end its connection where the reply's body would start. */
    public synchronized void cutNext(String endpoint) {
        cutNext.add(endpoint);
    }

    private synchronized boolean cut(String endpoint) {
        return cutNext.remove(endpoint);
    }

    public synchronized int getCallCount(String endpoint) {
        return callCounts.getOrDefault(endpoint, 0);
    }

    /** The user as the server holds it (counts, IsResetSync, ...), or null. A copy. */
    public synchronized JsonObject getUser(String userName) {
        for (JsonObject u : users) if (userName.equalsIgnoreCase(str(u, "UserName"))) return u.deepCopy();
        return null;
    }

    /** The order the server holds under this number (any user), as stored, or null. A copy. */
    public synchronized JsonObject getOrder(String orderNo) {
        return find(orders, orderNo);
    }

    public synchronized JsonObject getPrediction(String orderPredictionNo) {
        return find(predictions, orderPredictionNo);
    }

    /** The "vehicle" objects received by AddVehicle, oldest first. */
    public synchronized List<JsonObject> getVehicleChecks() {
        return copies(vehicleChecks);
    }

    /** The file names received by SendFile, oldest first; the files are in the files folder. */
    public synchronized List<String> getReceivedFileNames() {
        return new ArrayList<>(receivedFileNames);
    }

    /** The SendDeviceLog request bodies (user, deviceLog, isAutomatic, isRequestLog, ...). */
    public synchronized List<JsonObject> getDeviceLogs() {
        return copies(deviceLogs);
    }

    public Path getFilesDir() {
        return filesDir;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String name = path.substring(path.lastIndexOf('/') + 1);
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (cut(name)) {
                // A chunked reply whose connection closes before its first chunk.
                exchange.getResponseHeaders().add("Transfer-Encoding", "chunked");
                exchange.getResponseHeaders().add("Connection", "close");
                exchange.sendResponseHeaders(200, -1);
                return;
            }
            int code = 200;
            String reply;
            try {
                JsonObject result = answer(name, body);
                if (result == null) {
                    code = 404;
                    reply = "{}";
                } else {
                    reply = gson.toJson(result);
                }
            } catch (RuntimeException | IOException e) {
                String message = e instanceof Fail ? e.getMessage() : "Server error: " + e;
                if (message != null) {
                    String header = message.replaceAll("[^\\x20-\\x7e]", "?");
                    exchange.getResponseHeaders().add("CustomeErrorMesage", header);
                    exchange.getResponseHeaders().add("GlobalErrorMesage", header);
                }
                code = 500;
                reply = "{}";
            }
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(code, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } finally {
            exchange.close();
        }
    }

    /** The reply object of one call, or null for an unknown endpoint. */
    private synchronized JsonObject answer(String name, String body) throws IOException {
        callCounts.merge(name, 1, Integer::sum);
        if (failNext.containsKey(name)) throw new Fail(failNext.remove(name));
        JsonElement parsed = body.isBlank() ? JsonNull.INSTANCE : JsonParser.parseString(body);
        if (!parsed.isJsonObject()) throw new Fail("The request body is not a JSON object");
        JsonObject req = parsed.getAsJsonObject();
        JsonObject reply = new JsonObject();
        switch (name) {
            case "Login":
                reply.add("LoginResult", login(req));
                break;
            case "Logoff":
                reply.add("LogoffResult", userOut(requestUser(req)));
                break;
            case "MasterReset":
                requestUser(req).addProperty("IsResetSync", false);
                reply.addProperty("MasterResetResult", true);
                reply.addProperty("SendFileResult", true);
                break;
            case "GetProducts":
                reply.add("GetProductsResult", page(products, req));
                break;
            case "GetCustomers":
                reply.add("GetCustomersResult", page(customers, req));
                break;
            case "GetOrders":
                reply.add("GetOrdersResult", page(outList(orders, requestUser(req), false), req));
                break;
            case "GetOrderPredictions":
                reply.add("GetOrderPredictionsResult", page(outList(predictions, requestUser(req), true), req));
                break;
            case "GetGlobalMessage":
                reply.add("GetGlobalMessageResult", globalMessage == null ? JsonNull.INSTANCE : globalMessage.deepCopy());
                break;
            case "GetConnectionParameter":
                reply.add("GetConnectionParameterResult", connectionParameter.deepCopy());
                break;
            case "SendOrders":
                reply.add("SendOrdersResult", sendOrders(req));
                break;
            case "SendOrderPredictions":
                reply.add("SendOrderPredictionsResult", sendPredictions(req));
                break;
            case "AddVehicle":
                JsonObject vehicle = obj(req, "vehicle");
                if (vehicle == null) throw new Fail("No vehicle check received");
                vehicleChecks.add(vehicle);
                reply.addProperty("AddVehicleResult", true);
                break;
            case "SendFile":
                sendFile(req);
                reply.addProperty("SendFileResult", true);
                break;
            case "SendDeviceLog":
                sendDeviceLog(req);
                reply.addProperty("SendDeviceLogResult", true);
                break;
            default:
                return null;
        }
        return reply;
    }

    private JsonObject login(JsonObject req) {
        JsonObject given = obj(req, "user");
        String userName = given == null ? null : str(given, "UserName");
        String password = given == null ? null : str(given, "Password");
        for (JsonObject u : users) {
            if (userName != null && userName.equalsIgnoreCase(str(u, "UserName")) && str(u, "Password").equals(password)) {
                if (str(given, "DeviceId") != null) u.addProperty("DeviceId", str(given, "DeviceId"));
                return userOut(u);
            }
        }
        throw new Fail("Invalid username or password");
    }

    /** The request's "user", found by Id, else by UserName. */
    private JsonObject requestUser(JsonObject req) {
        JsonObject given = obj(req, "user");
        if (given != null) {
            for (JsonObject u : users) if (num(given, "Id") != 0 && num(given, "Id") == num(u, "Id")) return u;
            for (JsonObject u : users) if (str(u, "UserName").equalsIgnoreCase(str(given, "UserName"))) return u;
        }
        throw new Fail("Unknown user");
    }

    private JsonObject userOut(JsonObject user) {
        JsonObject out = user.deepCopy();
        out.addProperty("Password", "");
        return out;
    }

    private JsonArray sendOrders(JsonObject req) {
        JsonObject user = requestUser(req);
        Map<String, JsonObject> held = held(orders, num(user, "Id"));
        JsonArray result = new JsonArray();
        for (JsonObject order : list(arr(req, "orders"))) {
            String orderNo = str(order, "OrderNo");
            if (orderNo == null || orderNo.isEmpty()) throw new Fail("An order has no OrderNo");
            JsonObject old = held.get(orderNo);
            JsonObject answer;
            if (old != null && num(old, "StatusId") == 2) {
                // Already invoiced: echo the server's copy in full, which replaces the app's one.
                answer = outOrder(old, false);
                answer.addProperty("IsSyncError", true);
                answer.addProperty("SyncErrorMessage", "Order " + orderNo + " is already invoiced");
            } else {
                JsonObject stored = order.deepCopy();
                stored.addProperty("Id", old != null ? num(old, "Id") : nextId++);
                stored.addProperty("UserId", num(user, "Id"));
                stored.addProperty("OrderCount", count(order, "OrderCount", orderNo));
                stored.addProperty("IsSyncError", false);
                stored.add("SyncErrorMessage", JsonNull.INSTANCE);
                held.put(orderNo, stored);
                answer = new JsonObject();
                answer.addProperty("Id", num(stored, "Id"));
                answer.addProperty("OrderNo", orderNo);
                answer.addProperty("OrderCount", num(stored, "OrderCount"));
                answer.addProperty("IsSyncError", false);
                answer.add("SyncErrorMessage", JsonNull.INSTANCE);
            }
            raise(user, "OrderCount", num(answer, "OrderCount"));
            result.add(answer);
        }
        return result;
    }

    private JsonArray sendPredictions(JsonObject req) {
        JsonObject user = requestUser(req);
        Map<String, JsonObject> held = held(predictions, num(user, "Id"));
        JsonArray result = new JsonArray();
        for (JsonObject prediction : list(arr(req, "orders"))) {
            String number = str(prediction, "OrderPredictionNo");
            if (number == null || number.isEmpty()) throw new Fail("A prediction has no OrderPredictionNo");
            JsonObject old = held.get(number);
            JsonObject stored = prediction.deepCopy();
            stored.addProperty("Id", old != null ? num(old, "Id") : nextId++);
            stored.addProperty("UserId", num(user, "Id"));
            stored.addProperty("OrderPredictionCount", count(prediction, "OrderPredictionCount", number));
            held.put(number, stored);
            JsonObject answer = new JsonObject();
            answer.addProperty("Id", num(stored, "Id"));
            answer.addProperty("OrderPredictionNo", number);
            answer.addProperty("OrderPredictionCount", num(stored, "OrderPredictionCount"));
            raise(user, "OrderPredictionCount", num(stored, "OrderPredictionCount"));
            result.add(answer);
        }
        return result;
    }

    private void sendFile(JsonObject req) throws IOException {
        String fileName = str(req, "fileName");
        String data = str(req, "fileData");
        if (fileName == null || data == null) throw new Fail("No file received");
        fileName = fileName.substring(Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\')) + 1);
        if (fileName.isEmpty() || fileName.equals("..") || fileName.equals(".")) throw new Fail("Bad file name");
        byte[] bytes = Base64.getMimeDecoder().decode(data);
        Files.createDirectories(filesDir);
        Files.write(filesDir.resolve(fileName), bytes);
        receivedFileNames.add(fileName);
    }

    private void sendDeviceLog(JsonObject req) throws IOException {
        JsonObject user = obj(req, "user");
        String userName = user == null || str(user, "UserName") == null ? "unknown" : str(user, "UserName");
        String fileName = userName.replaceAll("[^A-Za-z0-9._-]", "_")
                + (bool(req, "isRequestLog") ? "-RequestLog.txt" : "-ActivityLog.txt");
        String text = str(req, "deviceLog") == null ? "" : str(req, "deviceLog");
        Files.createDirectories(filesDir);
        Files.write(filesDir.resolve(fileName), text.getBytes(StandardCharsets.UTF_8),
                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        deviceLogs.add(req);
    }

    /** A user's orders or predictions as the app downloads them. */
    private List<JsonObject> outList(Map<Integer, Map<String, JsonObject>> all, JsonObject user, boolean isPrediction) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : held(all, num(user, "Id")).values()) out.add(outOrder(o, isPrediction));
        return out;
    }

    /** A copy with the local keys zeroed, Gson Date texts dropped, items present, dates /Date(ms+0000)/. */
    private JsonObject outOrder(JsonObject stored, boolean isPrediction) {
        JsonObject o = stored.deepCopy();
        for (String key : new String[]{"createdDateDate", "modifiedDateDate", "orderPredictionDateDate", "User"}) o.remove(key);
        o.addProperty(isPrediction ? "orderPredictionId" : "OrderId", 0);
        for (String key : new String[]{"CreatedDate", "ModifiedDate", "OrderPredictionDate"}) {
            Matcher m = JSON_DATE.matcher(str(o, key) == null ? "" : str(o, key));
            if (m.find()) o.addProperty(key, jsonDate(Long.parseLong(m.group(1))));
        }
        String itemsKey = isPrediction ? "OrderPredictionItems" : "OrderItems";
        if (!(o.get(itemsKey) instanceof JsonArray)) o.add(itemsKey, new JsonArray());
        for (JsonObject item : list(o.getAsJsonArray(itemsKey))) {
            item.addProperty(isPrediction ? "OrderPredictionItemId" : "OrderItemId", 0);
        }
        if (isPrediction && num(o, "OrderPredictionCount") == 0) {
            o.addProperty("OrderPredictionCount", count(o, "OrderPredictionCount", str(o, "OrderPredictionNo")));
        }
        return o;
    }

    private static JsonArray page(List<JsonObject> all, JsonObject req) {
        long from = (long) Math.max(0, num(req, "pageIndex")) * PAGE_SIZE;
        JsonArray out = new JsonArray();
        for (long i = from; i < all.size() && i < from + PAGE_SIZE; i++) out.add(all.get((int) i).deepCopy());
        return out;
    }

    /** The count given under key, else the number after DO/DL at the end of the order number. */
    private static int count(JsonObject o, String key, String number) {
        if (num(o, key) > 0) return num(o, key);
        Matcher m = NUMBER_COUNT.matcher(number == null ? "" : number);
        return m.find() ? Integer.parseInt(m.group(1)) : 0;
    }

    private static void raise(JsonObject user, String key, int value) {
        if (value > num(user, key)) user.addProperty(key, value);
    }

    private static void fillDates(JsonObject o, String date, String... keys) {
        for (String key : keys) if (str(o, key) == null || str(o, key).isEmpty()) o.addProperty(key, date);
    }

    private static String jsonDate(long millis) {
        return "/Date(" + millis + "+0000)/";
    }

    private static Map<String, JsonObject> held(Map<Integer, Map<String, JsonObject>> all, int userId) {
        return all.computeIfAbsent(userId, k -> new LinkedHashMap<>());
    }

    private static JsonObject find(Map<Integer, Map<String, JsonObject>> all, String number) {
        for (Map<String, JsonObject> held : all.values()) if (held.containsKey(number)) return held.get(number).deepCopy();
        return null;
    }

    private static List<JsonObject> copies(List<JsonObject> objects) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : objects) out.add(o.deepCopy());
        return out;
    }

    private static void addAll(List<JsonObject> to, JsonArray from) {
        for (JsonObject o : list(from)) to.add(o.deepCopy());
    }

    /** The objects of a JSON array; an absent array gives an empty list. */
    private static List<JsonObject> list(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        if (array != null) for (JsonElement e : array) if (e.isJsonObject()) out.add(e.getAsJsonObject());
        return out;
    }

    /** The member under key, matched exactly, else ignoring case; null when absent or JSON null. */
    private static JsonElement get(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null) {
            for (Map.Entry<String, JsonElement> entry : o.entrySet()) {
                if (entry.getKey().equalsIgnoreCase(key)) e = entry.getValue();
            }
        }
        return e == null || e.isJsonNull() ? null : e;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = get(o, key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }

    private static int num(JsonObject o, String key) {
        JsonElement e = get(o, key);
        return e != null && e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber() ? e.getAsInt() : 0;
    }

    private static boolean bool(JsonObject o, String key) {
        JsonElement e = get(o, key);
        return e != null && e.isJsonPrimitive() && e.getAsJsonPrimitive().isBoolean() && e.getAsBoolean();
    }

    private static JsonObject obj(JsonObject o, String key) {
        JsonElement e = get(o, key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    private static JsonArray arr(JsonObject o, String key) {
        JsonElement e = get(o, key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : null;
    }

    /** Starts the server on 127.0.0.1, port args[0] or 8080, with the data file beside this class. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer stub = new StubServer(Paths.get("stubs/server/stubserver/server-data.json"),
                Paths.get("target/stub-server-files"));
        stub.start(port);
        System.out.println("Stub server listening. Server URL for the app: " + stub.baseUrl());
    }
}
