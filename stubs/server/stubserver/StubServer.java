/*
 * Stand-in server: a small replacement, on loopback only, for the fuel-station chain's API (every call
 * of rest/ApiInterface and the images under asset/) and for Google's Directions service
 * (directions/json), neither of which can be had here. It answers from the seed data in seed.json
 * beside it; accounts, tokens and feedback live in memory for the server's life, and verification
 * codes are "sent" by printing them to this server's log. Point the app at it with the system
 * properties alaytam.api.url and alaytam.directions.url (main prints both).
 */
package stubserver;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.maps.android.PolyUtil;
import com.google.maps.android.SphericalUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.TreeMap;

public class StubServer {

    private static final String API_PATH = "/app/public/api/";
    private static final String DIRECTIONS_PATH = "/maps/api/directions/";
    /** A route end this close to a branch is named after that branch's address. */
    private static final double NEAR_BRANCH_METRES = 20000;
    /** Image kind (the path after asset/), the seed list and the key that names its image. */
    private static final String[][] IMAGES = {{"service", "services", "image_name"},
            {"news", "news", "news_image_name"}, {"banner", "banners", "image_path"},
            {"gift", "gifts", "image_path"}, {"branch", "branches", "branch_image_path"}};
    private static final Gson GSON = new Gson();

    private final HttpServer server;
    private final JsonObject seed;
    private final JsonArray accounts;
    private final Map<String, String> tokens = new HashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final Random random = new Random();

    /** An answer other than 200: its HTTP code and a message. */
    private static class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private StubServer(HttpServer server, JsonObject seed) {
        this.server = server;
        this.seed = seed;
        this.accounts = seed.getAsJsonArray("accounts");
    }

    /** Starts the server on 127.0.0.1 at the given port (0 takes any free port). */
    public static StubServer start(int port) throws IOException {
        JsonObject seed = GSON.fromJson(new InputStreamReader(
                StubServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8), JsonObject.class);
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        final StubServer stub = new StubServer(http, seed);
        http.createContext(API_PATH, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                stub.serveApi(exchange);
            }
        });
        http.createContext(DIRECTIONS_PATH, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath().substring(DIRECTIONS_PATH.length());
                // Only the json output is answered; Google's service also offers xml at the same
                // base path, which gets a 404 here.
                if (path.equals("json"))
                    send(exchange, 200, stub.directions(query(exchange)));
                else
                    send(exchange, 404, error("no such call: " + path));
            }
        });
        http.start();
        return stub;
    }

    public String apiUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + API_PATH;
    }

    public String directionsUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + DIRECTIONS_PATH;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        StubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("API:        " + stub.apiUrl());
        System.out.println("Directions: " + stub.directionsUrl());
        System.out.println("Settings:   -Dalaytam.api.url=" + stub.apiUrl()
                + " -Dalaytam.directions.url=" + stub.directionsUrl());
        // serves until the process is stopped
        Thread.currentThread().join();
    }

    private void serveApi(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(API_PATH.length());
        Map<String, String> query = query(exchange);
        try {
            if (path.startsWith("asset/")) {
                byte[] image = image(path.substring("asset/".length()), query.get("image"));
                if (image == null)
                    throw new Refusal(404, "no image " + query.get("image"));
                exchange.getResponseHeaders().set("Content-Type", "image/png");
                exchange.sendResponseHeaders(200, image.length);
                exchange.getResponseBody().write(image);
                exchange.close();
                return;
            }
            String text = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            JsonObject body = text.trim().isEmpty() ? new JsonObject() : GSON.fromJson(text, JsonObject.class);
            send(exchange, 200, answer(path, query, body, exchange.getRequestHeaders().getFirst("id")));
        } catch (Refusal refusal) {
            send(exchange, refusal.code, error(refusal.getMessage()));
        }
    }

    private JsonElement answer(String path, Map<String, String> query, JsonObject body, String idHeader) {
        switch (path) {
            case "account/signup":
                if (find(accounts, "account_email", string(body, "email")) != null)
                    throw new Refusal(403, "e-mail already registered");
                JsonObject account = newAccount(string(body, "name"), "2");
                account.addProperty("account_email", string(body, "email"));
                account.addProperty("password", string(body, "password"));
                account.addProperty("account_mobile_number", string(body, "mobile_number"));
                account.addProperty("account_vehicle_number", string(body, "account_vehicle_number"));
                account.addProperty("account_vehicle_code", string(body, "account_vehicle_code"));
                sendCode(account);
                return view(account);
            case "account/login":
                account = find(accounts, "account_email", string(body, "email"));
                // LoginActivity tells the user of a 403
                if (account == null || !Objects.equals(string(account, "password"), string(body, "password")))
                    throw new Refusal(403, "wrong e-mail or password");
                return view(account);
            case "account/fblogin":
                account = find(accounts, "facebook_id", string(body, "facebook_id"));
                if (account == null) {
                    account = newAccount(string(body, "name"), "1");
                    account.addProperty("facebook_id", string(body, "facebook_id"));
                }
                return view(account);
            case "account/DoneVerification":
                account = known(string(body, "account_id"), 404);
                if (!Objects.equals(string(account, "verification_code"), string(body, "verification_code")))
                    throw new Refusal(403, "wrong verification code");
                account.addProperty("status_id", "1");
                return view(account);
            case "account/SMSVerification":
                account = known(string(body, "account_id"), 404);
                sendCode(account);
                return view(account);
            case "account/updateDetails":
                account = known(string(body, "account_id"), 404);
                for (JsonElement other : accounts)
                    if (other != account && string(body, "account_vehicle_number") != null
                            && string(body, "account_vehicle_number").equals(string(other.getAsJsonObject(), "account_vehicle_number"))
                            && Objects.equals(string(body, "account_vehicle_code"), string(other.getAsJsonObject(), "account_vehicle_code")))
                        throw new Refusal(403, "vehicle already registered to another account");
                for (String key : new String[]{"account_vehicle_number", "account_vehicle_code"})
                    if (string(body, key) != null)
                        account.addProperty(key, string(body, key));
                return view(account);
            case "account/transactions":
                return transactions(known(idHeader, 401));
            case "account/purchases":
                return purchases(known(idHeader, 401));
            case "notification":
                tokens.put(string(body, "token"), string(body, "account_id"));
                return body;
            case "feedback":
                feedback.add(body);
                System.out.println("feedback: " + body);
                return body;
            case "service":
                return data(seed.get("services"));
            case "news":
                String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
                JsonArray news = new JsonArray();
                for (JsonElement item : seed.getAsJsonArray("news")) {
                    JsonObject copy = item.getAsJsonObject().deepCopy();
                    copy.addProperty("current_date", now);
                    news.add(copy);
                }
                return data(news);
            case "banner":
                return data(seed.get("banners"));
            case "branch/map":
                JsonArray branches = new JsonArray();
                for (JsonElement item : seed.getAsJsonArray("branches")) {
                    JsonObject branch = item.getAsJsonObject().deepCopy();
                    JsonArray services = new JsonArray();
                    for (JsonElement id : branch.getAsJsonArray("service_ids"))
                        services.add(find(seed.getAsJsonArray("services"), "service_id", id.getAsString()));
                    branch.add("branch_services", services);
                    branches.add(branch);
                }
                return data(branches);
            case "branch/nearby":
                LatLng point = point(query.get("latitude") + "," + query.get("longitude"));
                if (point == null)
                    throw new Refusal(400, "latitude and longitude are needed");
                JsonObject nearest = nearestBranch(point);
                JsonObject station = new JsonObject();
                station.addProperty("branch_id", string(nearest, "branch_id"));
                station.addProperty("branch_lat", position(nearest).latitude);
                station.addProperty("branch_lng", position(nearest).longitude);
                JsonObject answer = new JsonObject();
                answer.add("data", station);
                return answer;
            case "gas-category":
                return data(seed.get("gas_categories"));
            case "gift":
                return data(seed.get("gifts"));
            default:
                // account/{id}: the "id" header must name the same account
                if (path.startsWith("account/") && path.substring("account/".length()).equals(idHeader))
                    return view(known(idHeader, 401));
                if (path.startsWith("account/"))
                    throw new Refusal(401, "the id header does not match the account");
                throw new Refusal(404, "no such call: " + path);
        }
    }

    private JsonObject newAccount(String name, String status) {
        long id = 0;
        for (JsonElement other : accounts)
            id = Math.max(id, Long.parseLong(string(other.getAsJsonObject(), "account_id")));
        JsonObject account = new JsonObject();
        account.addProperty("account_id", String.valueOf(id + 1));
        account.addProperty("account_name", name);
        account.addProperty("account_card_number", String.format(Locale.US, "6035%012d", id + 1));
        account.addProperty("status_id", status);
        accounts.add(account);
        return account;
    }

    private void sendCode(JsonObject account) {
        String code = String.format(Locale.US, "%04d", random.nextInt(10000));
        account.addProperty("verification_code", code);
        System.out.println("SMS to " + string(account, "account_mobile_number") + " (account "
                + string(account, "account_id") + "): verification code " + code);
    }

    private JsonObject known(String accountId, int code) {
        JsonObject account = find(accounts, "account_id", accountId);
        if (account == null)
            throw new Refusal(code, "unknown account " + accountId);
        return account;
    }

    /** The account as the app reads it: no password, and the balance worked out from its transactions. */
    private JsonObject view(JsonObject account) {
        long balance = 0;
        for (JsonObject transaction : transactionsOf(account)) {
            String amount = string(transaction, "amount");
            if (amount != null)
                balance += "deposit".equals(string(transaction, "type")) ? Long.parseLong(amount) : -Long.parseLong(amount);
        }
        JsonObject view = account.deepCopy();
        view.remove("password");
        view.addProperty("account_balance", String.valueOf(balance));
        return view;
    }

    /** The account's transactions, oldest first. */
    private List<JsonObject> transactionsOf(JsonObject account) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement item : seed.getAsJsonArray("transactions"))
            if (item.getAsJsonObject().get("account_id").getAsString().equals(string(account, "account_id")))
                list.add(item.getAsJsonObject());
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return string(a, "date_time").compareTo(string(b, "date_time"));
            }
        });
        return list;
    }

    /** A transaction with its service, gift and branch named. */
    private JsonObject describe(JsonObject transaction) {
        JsonObject row = new JsonObject();
        row.addProperty("type", string(transaction, "type"));
        row.addProperty("amount", string(transaction, "amount"));
        row.addProperty("cash_amount", string(transaction, "cash_amount"));
        row.addProperty("service_name", string(find(seed.getAsJsonArray("services"), "service_id",
                string(transaction, "service_id")), "service_name"));
        row.addProperty("gift_name", string(find(seed.getAsJsonArray("gifts"), "gift_id",
                string(transaction, "gift_id")), "gift_name"));
        row.addProperty("branch_address", string(find(seed.getAsJsonArray("branches"), "branch_id",
                string(transaction, "branch_id")), "branch_address"));
        return row;
    }

    /** Grouped by "yyyy-MM-dd" day, days and times oldest first. */
    private JsonObject transactions(JsonObject account) {
        Map<String, JsonArray> days = new TreeMap<>();
        for (JsonObject transaction : transactionsOf(account)) {
            String[] dateTime = string(transaction, "date_time").split(" ");
            if (!days.containsKey(dateTime[0]))
                days.put(dateTime[0], new JsonArray());
            JsonObject row = describe(transaction);
            row.addProperty("transaction_time", dateTime[1]);
            days.get(dateTime[0]).add(row);
        }
        JsonObject data = new JsonObject();
        for (Map.Entry<String, JsonArray> day : days.entrySet())
            data.add(day.getKey(), day.getValue());
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer;
    }

    /** Everything but deposits, newest first; a gift purchase carries the gift's name as service_name. */
    private JsonObject purchases(JsonObject account) {
        JsonArray purchases = new JsonArray();
        List<JsonObject> list = transactionsOf(account);
        Collections.reverse(list);
        for (JsonObject transaction : list) {
            if ("deposit".equals(string(transaction, "type")))
                continue;
            JsonObject row = describe(transaction);
            if (string(row, "service_name") == null)
                row.addProperty("service_name", string(row, "gift_name"));
            String[] dateTime = string(transaction, "date_time").split(" ");
            row.addProperty("purchase_date", dateTime[0]);
            row.addProperty("purchase_time", dateTime[1]);
            purchases.add(row);
        }
        return data(purchases);
    }

    /**
     * Both origin and destination must be "lat,lng" text within range, or the answer is
     * INVALID_REQUEST with an empty routes list. Google's Directions service also accepts
     * addresses and place names and requires an API key; here a place name is refused, and any
     * key, mode or other parameter is ignored.
     */
    private JsonObject directions(Map<String, String> query) {
        JsonObject answer = new JsonObject();
        JsonArray routes = new JsonArray();
        answer.add("routes", routes);
        LatLng origin = point(query.get("origin"));
        LatLng destination = point(query.get("destination"));
        if (origin == null || destination == null) {
            answer.addProperty("status", "INVALID_REQUEST");
            return answer;
        }
        // along the great circle, in steps of about 5 km
        double metres = SphericalUtil.computeDistanceBetween(origin, destination);
        // The route is a great-circle line cut into equal steps, not a path along roads as Google
        // returns. For example, 12 km gives ceil(2.4) = 3 steps; 80 km would give 16, capped to
        // 10; a zero-length route still gets 1 step.
        int count = (int) Math.max(1, Math.min(10, Math.ceil(metres / 5000)));
        JsonArray steps = new JsonArray();
        LatLng from = origin;
        for (int i = 1; i <= count; i++) {
            LatLng to = i == count ? destination : SphericalUtil.interpolate(origin, destination, (double) i / count);
            JsonObject polyline = new JsonObject();
            // Each step's polyline encodes only its two end points, in Google's encoded-polyline
            // format, so decoding it yields 2 points. Google's step polylines trace the road with
            // many points.
            polyline.addProperty("points", PolyUtil.encode(Arrays.asList(from, to)));
            // A step carries only distance and polyline. Google's steps also give duration, start
            // and end locations and HTML instructions, which this answer never has.
            JsonObject step = new JsonObject();
            step.add("distance", distance(SphericalUtil.computeDistanceBetween(from, to)));
            step.add("polyline", polyline);
            steps.add(step);
            from = to;
        }
        // The one leg has no duration, unlike Google's legs, which always report one.
        JsonObject leg = new JsonObject();
        leg.add("distance", distance(metres));
        // These addresses are not geocoded as Google's are. An end within 20 km of a positioned
        // branch reads "Near " and that branch's address; any other end reads as its coordinates
        // to five decimals.
        leg.addProperty("start_address", address(origin));
        leg.addProperty("end_address", address(destination));
        leg.add("steps", steps);
        JsonArray legs = new JsonArray();
        legs.add(leg);
        JsonObject route = new JsonObject();
        route.add("legs", legs);
        routes.add(route);
        // The answer is always a single route with a single leg. Where Google could find no route
        // and would report ZERO_RESULTS, this answer still gives status OK.
        answer.addProperty("status", "OK");
        return answer;
    }

    private static JsonObject distance(double metres) {
        JsonObject distance = new JsonObject();
        distance.addProperty("text", String.format(Locale.US, "%.1f km", metres / 1000));
        distance.addProperty("value", Math.round(metres));
        return distance;
    }

    private String address(LatLng point) {
        JsonObject branch = nearestBranch(point);
        if (SphericalUtil.computeDistanceBetween(point, position(branch)) <= NEAR_BRANCH_METRES)
            return "Near " + string(branch, "branch_address");
        return String.format(Locale.US, "%.5f,%.5f", point.latitude, point.longitude);
    }

    private JsonObject nearestBranch(LatLng point) {
        JsonObject nearest = null;
        double best = Double.MAX_VALUE;
        for (JsonElement item : seed.getAsJsonArray("branches")) {
            // a branch that is not on the map yet has no position
            if (!item.getAsJsonObject().has("branch_lat"))
                continue;
            double metres = SphericalUtil.computeDistanceBetween(point, position(item.getAsJsonObject()));
            if (metres < best) {
                best = metres;
                nearest = item.getAsJsonObject();
            }
        }
        return nearest;
    }

    private static LatLng position(JsonObject branch) {
        return new LatLng(Double.parseDouble(string(branch, "branch_lat")), Double.parseDouble(string(branch, "branch_lng")));
    }

    /** "lat,lng" as a point, or null when missing, malformed or out of range. */
    private static LatLng point(String text) {
        String[] parts = text == null ? new String[0] : text.split(",");
        if (parts.length != 2)
            return null;
        try {
            double lat = Double.parseDouble(parts[0].trim());
            double lng = Double.parseDouble(parts[1].trim());
            return lat >= -90 && lat <= 90 && lng >= -180 && lng <= 180 ? new LatLng(lat, lng) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The image that the seed names for this kind, from asset/ beside this class; null when none. */
    private byte[] image(String kind, String name) throws IOException {
        for (String[] images : IMAGES)
            if (images[0].equals(kind) && find(seed.getAsJsonArray(images[1]), images[2], name) != null) {
                InputStream in = StubServer.class.getResourceAsStream("asset/" + name);
                return in == null ? null : readAll(in);
            }
        return null;
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        if (value != null)
            for (JsonElement item : list)
                if (value.equals(string(item.getAsJsonObject(), key)))
                    return item.getAsJsonObject();
        return null;
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static JsonObject data(JsonElement list) {
        JsonObject answer = new JsonObject();
        answer.add("data", list);
        return answer;
    }

    private static JsonObject error(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("error", message);
        return answer;
    }

    private static Map<String, String> query(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null)
            for (String pair : raw.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0)
                    query.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"),
                            URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        return query;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; )
            out.write(buffer, 0, n);
        in.close();
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, JsonElement json) throws IOException {
        byte[] bytes = GSON.toJson(json).getBytes(StandardCharsets.UTF_8);
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + code);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
