/*
 * Stand-in for the app's cloud server (not reachable from these machines): a small HTTP server on
 * 127.0.0.1 and a free port, for the start command and the tests. It keeps uploads in a folder and
 * serves them back by the URL it returns, and answers the app's queries from the plain data files
 * beside it (data/), computed from each request: firmware by device id, watch faces, the AGPS file,
 * the app version, firmware-update step records with a daily limit, accounts (with the address of
 * their last backup), ranking, weather, and
 * the sessions handed to Google Fit and Strava, and u-blox AssistNow data (which it also stands in
 * for, as the HTTP proxy: proxyOutsideServices).
 * Replies are {"code":1,"data":...}.
 */
package com.vallelia.cloud;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An in-process JDK HttpServer bound to loopback on a port the system picks, with one handler that
 * routes every request by path. Since api is synchronized, the counters, accounts and records maps
 * are changed by one request at a time. The public readers updateRecords and records lock the same
 * monitor. Data files are reread on each request, so edits to them show without a restart.
 */
public class CloudServer {

    /** Firmware downloads a device may start a day (recordStep1). */
    public static final int DAILY_UPDATE_LIMIT = 3;

    private final HttpServer server;
    private final File data;
    private final File storage;
    private final Map<String, Integer> updateRecords = new HashMap<>();
    private final Map<String, JsonObject> users = new HashMap<>();
    private final Map<String, List<Map<String, String>>> records = new HashMap<>();

    private CloudServer(File data, File storage) throws IOException {
        this.data = data;
        this.storage = storage;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Starts a server that stores uploads in storage; its data files are read from
     * stubs/com/vallelia/cloud/data (or the folder named by the system property "cloud.data").
     */
    public static CloudServer start(File storage) throws IOException {
        File data = new File(System.getProperty("cloud.data", "stubs/com/vallelia/cloud/data"));
        if (!data.isDirectory()) {
            throw new IOException("no cloud data folder " + data.getAbsolutePath());
        }
        storage.mkdirs();
        return new CloudServer(data, storage);
    }

    /**
     * Makes this server the JVM's HTTP proxy, so that the outside services the app names by URL
     * (u-blox AssistNow) reach it.
     */
    public void proxyOutsideServices() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    /** The base URL, "http://127.0.0.1:port/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** How often the device's firmware-update step was recorded. */
    public synchronized int updateRecords(String step, int deviceId) {
        // The key joins step, device id and today's date, so counts start again each calendar day;
        // step is the part after "firmware/", such as recordStep1.
        Integer n = updateRecords.get(step + "/" + deviceId + "/" + LocalDate.now());
        return n == null ? 0 : n;
    }

    /** What the app posted to a path (feedback, googlefit/sessions, strava/upload, rank/update), oldest first. */
    public synchronized List<Map<String, String>> records(String path) {
        List<Map<String, String>> list = records.get(path);
        return list == null ? new ArrayList<Map<String, String>>() : new ArrayList<>(list);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            if (path.endsWith(".ashx")) {
                // u-blox AssistNow (reached through this server as the HTTP proxy): data for the
                // requested systems
                send(ex, 200, ("u-blox AssistNow " + path + " gnss=" + q.get("gnss") + " datatype=" + q.get("datatype")
                        + " period=" + q.get("period") + " at " + LocalDate.now()).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("files/")) {
                file(ex, new File(data, path));
            } else if (path.startsWith("uploads/")) {
                file(ex, new File(storage, path));
            } else {
                reply(ex, api(path, q, read(ex.getRequestBody())));
            }
        } catch (RuntimeException e) {
            send(ex, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private synchronized JsonObject api(String path, Map<String, String> q, byte[] body) throws IOException {
        switch (path) {
            case "agps/info": {
                File agps = new File(data, "files/agps/cep_pak.bin");
                JsonObject info = new JsonObject();
                info.addProperty("md5", md5(Files.readAllBytes(agps.toPath())));
                info.addProperty("url", url() + "files/agps/" + agps.getName());
                return ok(info);
            }
            case "firmware/latest":
                return ok(latest(json("firmware.json").getAsJsonArray(), "deviceId", q.get("deviceId"), "version", "file", "files/firmware/"));
            case "app/version":
                return ok(latest(json("app_version.json").getAsJsonArray(), null, null, "versionCode", "file", "files/"));
            case "dial/list": {
                JsonArray list = new JsonArray();
                for (JsonElement e : json("dials.json").getAsJsonArray()) {
                    list.add(dial(e.getAsJsonObject()));
                }
                return ok(list);
            }
            case "dial/detail":
                for (JsonElement e : json("dials.json").getAsJsonArray()) {
                    JsonObject d = e.getAsJsonObject();
                    if (String.valueOf(d.get("id").getAsInt()).equals(q.get("id")) || d.get("imageName").getAsString().equals(q.get("name"))) {
                        return ok(dial(d));
                    }
                }
                return ok(null);
            case "backup/upload": {
                // Characters other than letters, digits, underscore and hyphen become underscores,
                // and getName keeps only the last segment of name; a request without name makes
                // new File throw, which handle answers with 500.
                String user = q.containsKey("userId") ? q.get("userId").replaceAll("[^A-Za-z0-9_-]", "_") : "anonymous";
                File file = new File(storage, "uploads/" + user + "/" + new File(q.get("name")).getName());
                file.getParentFile().mkdirs();
                Files.write(file.toPath(), body);
                String dataUrl = url() + "uploads/" + user + "/" + file.getName();
                for (JsonObject u : users.values()) {
                    if (u.get("id").getAsString().equals(q.get("userId"))) {
                        u.addProperty("dataUrl", dataUrl);
                    }
                }
                return ok(new Gson().toJsonTree(dataUrl));
            }
            case "feedback":
                q.put("text", new String(body, StandardCharsets.UTF_8));
                record(path, q);
                return ok(null);
            case "googlefit/sessions":
            case "strava/upload":
                record(path, q);
                return ok(new Gson().toJsonTree(records.get(path).size()));
            case "rank/update": {
                record(path, q);
                int rank = 1;
                for (Map<String, String> r : records.get(path)) {
                    // Rank is 1 plus the number of other users' records for the same day with a
                    // greater distance: others at 5000 and 3000 against our 4000 gives 2. Each
                    // earlier post by another user counts separately.
                    if (r.get("day").equals(q.get("day")) && !r.get("userId").equals(q.get("userId"))
                            && Integer.parseInt(r.get("distance")) > Integer.parseInt(q.get("distance"))) {
                        rank++;
                    }
                }
                return ok(new Gson().toJsonTree(rank));
            }
            case "weather": {
                JsonArray days = json("weather.json").getAsJsonArray();
                // Day of year modulo the entry count cycles through the file; day 40 with 7
                // entries picks index 5.
                return ok(days.get(LocalDate.parse(q.get("day")).getDayOfYear() % days.size()));
            }
            case "user/register": {
                String account = q.get("account");
                JsonObject user = users.get(account);
                if (user == null) {
                    user = new JsonObject();
                    user.addProperty("id", String.valueOf(users.size() + 1));
                    user.addProperty("account", account);
                    users.put(account, user);
                }
                return ok(user);
            }
            default:
                if (path.startsWith("firmware/recordStep")) {
                    String key = path.substring("firmware/".length()) + "/" + q.get("deviceId") + "/" + LocalDate.now();
                    int count = updateRecords.containsKey(key) ? updateRecords.get(key) : 0;
                    // Only step 1 is capped: with DAILY_UPDATE_LIMIT starts already counted today
                    // it answers code 80010 without counting, while other steps always count.
                    if (path.equals("firmware/recordStep1") && count >= DAILY_UPDATE_LIMIT) {
                        JsonObject limit = new JsonObject();
                        limit.addProperty("code", 80010);
                        return limit;
                    }
                    updateRecords.put(key, count + 1);
                    return ok(null);
                }
                JsonObject unknown = new JsonObject();
                unknown.addProperty("code", 404);
                return unknown;
        }
    }

    private void record(String path, Map<String, String> q) {
        if (!records.containsKey(path)) {
            records.put(path, new ArrayList<Map<String, String>>());
        }
        records.get(path).add(q);
    }

    /** The entry with the highest version among those whose key matches (all when key is null). */
    private JsonObject latest(JsonArray list, String key, String value, String version, String fileKey, String dir) {
        JsonObject best = null;
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if ((key == null || o.get(key).getAsString().equals(value))
                    && (best == null || o.get(version).getAsInt() > best.get(version).getAsInt())) {
                best = o;
            }
        }
        if (best == null) {
            return null;
        }
        JsonObject copy = best.deepCopy();
        copy.addProperty("url", url() + dir + best.get(fileKey).getAsString());
        return copy;
    }

    private JsonObject dial(JsonObject d) throws IOException {
        JsonObject copy = d.deepCopy();
        String file = d.get("file").getAsString();
        copy.addProperty("image", url() + "files/dial/" + d.get("imageName").getAsString() + ".png");
        JsonObject zip = new JsonObject();
        zip.addProperty("originalFileName", file);
        zip.addProperty("fileSize", new File(data, "files/dial/" + file).length());
        zip.addProperty("url", url() + "files/dial/" + file);
        copy.add("zip", zip);
        return copy;
    }

    private JsonElement json(String name) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(new File(data, name).toPath()), StandardCharsets.UTF_8));
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 1);
        reply.addProperty("resultCode", 1);
        reply.add("data", data);
        return reply;
    }

    private static void reply(HttpExchange ex, JsonObject json) throws IOException {
        ex.getResponseHeaders().add("Content-Type", "application/json");
        send(ex, 200, new Gson().toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static void file(HttpExchange ex, File file) throws IOException {
        if (!file.isFile()) {
            send(ex, 404, new byte[0]);
            return;
        }
        send(ex, 200, Files.readAllBytes(file.toPath()));
    }

    private static void send(HttpExchange ex, int status, byte[] body) throws IOException {
        // -1 tells HttpServer there is no body, since 0 would mean chunked.
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    map.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return map;
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
