// Stand-in for the app's server (api.example, glossary.example, fieldsurvey.example); test use only.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * HTTPS stand-in for the three hosts the app calls, on port 443 of the address stubs/hosts gives them (127.0.0.1). Every answer is built from a store
 * loaded from stubs/server-data.json and stubs/uploads/ and kept in memory; uploads add to it. Clients
 * reach it with -Djdk.net.hosts.file=stubs/hosts and trust it with -Djavax.net.ssl.trustStore=stubs/standin.jks.
 */
public class StandInServer {

    static final String DIR = "stubs/";
    static final char[] PASS = "standin".toCharArray();

    /**
     * Account row kinds: key in the upload body and in the store, number of the successN/outputN pair
     * fia_alldata_retrive.php sends them in (0: not sent), and the keys it sends, the server id first.
     */
    static final String[][] KINDS = {
            {"focal_spieces_meta", "1", "id,user_id,cat_id,type_id,input_value,track_id,servey_id,date,et1,status,web_id,Android_ID"},
            {"Gps_Coordinate", "2", "id,track_id,track_cat_id,lat_log,date_time,status,userid,Android_ID"},
            {"site_details", "3", "id,user_id,site_name,site_size,no_survey,no_track,status,Android_ID,discription"},
            {"site_lat_log", "4", "id,site_id,site_location,status,user_id,Android_ID"},
            {"survey_details", "5", "id,site_id,survey_name,status,web_id,user_id,Android_ID"},
            {"TagDetail", "6", "id,markerloc,marker_name,marker_type,marker_dis,user_id,marker_img_path,marker_plotid,marker_date,status,Android_ID"},
            {"track_details", "7", "id,survey_id,track_name,status,user_id,Android_ID,web_id"},
            {"user_meta_data", "8", "id,user_id,track_id,cat_id,servey_id,sub_cat_id,checkbox_name,checkbox_value,date,status,web_id,Android_ID"},
            {"Insert_User_Value", "9", "Id,user_id,track_id,cat_id,sub_cat_id,checkbox_name,checkbox_value,status,Android_ID,servey_id,date"},
            {"login", "10", "ID,User_name,Organisation,Location,Email,Phone,Password,User_unique,Android_ID"},
            {"ErrorLog", "0", "id,message,error_date,status,user_id,Android_ID"}};

    static boolean started;
    static JsonObject data;
    static final List<JsonObject> accounts = new ArrayList<>();
    static final Map<String, Integer> lastId = new HashMap<>();
    static final Map<String, byte[]> photos = new HashMap<>();

    /** Starts the server once and returns at once; a port already bound (by this JVM) is left as it is. */
    public static synchronized void start() {
        if (started) return;
        started = true;
        try {
            load();
            final HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("fieldsurvey.example"), 443), 0);
            KeyStore ks = KeyStore.getInstance("JKS");
            try (InputStream in = new FileInputStream(DIR + "standin.jks")) {
                ks.load(in, PASS);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, PASS);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            server.setHttpsConfigurator(new HttpsConfigurator(ssl));
            server.createContext("/", StandInServer::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stand-in-server");
                t.setDaemon(true);
                return t;
            }));
            // The dispatcher thread takes its daemon flag from the thread that starts it
            Thread starter = new Thread(server::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
        } catch (BindException e) {
            // Started by another class loader in this JVM
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
    }

    static void load() throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(DIR + "server-data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement a : data.getAsJsonArray("accounts")) {
            JsonObject acc = a.getAsJsonObject();
            for (String[] kind : KINDS) {
                JsonElement seed = acc.remove(kind[0]);
                acc.add(kind[0], new JsonArray());
                if (seed != null) for (JsonElement row : seed.getAsJsonArray()) store(acc, kind, row.getAsJsonObject());
            }
            accounts.add(acc);
        }
        try (DirectoryStream<Path> dir = Files.newDirectoryStream(Paths.get(DIR + "uploads"))) {
            for (Path p : dir) photos.put(p.getFileName().toString(), Files.readAllBytes(p));
        }
    }

    static void handle(HttpExchange ex) throws IOException {
        try {
            String host = ex.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceFirst(":443$", "");
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            synchronized (StandInServer.class) {
                if (host.equals("fieldsurvey.example") && path.startsWith("/uploads/")) {
                    byte[] photo = photos.get(path.substring(9));
                    if (photo == null) send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                    else send(ex, 200, "image/jpeg", photo);
                    return;
                }
                JsonObject a = new JsonObject();
                int code = 200;
                switch (host + path) {
                    case "api.example/fia_data_retrive.php":
                        put(a, 1, rows("categories", "category,icon,status"));
                        put(a, 2, rows("species", "species_name,icon,sup_cate_id"));
                        put(a, 3, rows("connection_types", "connection_type_name,number,status"));
                        JsonArray heads = rows("headings", "string_name,heading");
                        for (JsonElement h : heads) {
                            h.getAsJsonObject().addProperty("icons", "");
                            h.getAsJsonObject().addProperty("status", "1");
                        }
                        put(a, 4, heads);
                        put(a, 5, rows("languages", "Language_Name,Country_Id,Language_SortTrem"));
                        put(a, 6, rows("organisations", "name,authentication_code,admin_id"));
                        break;
                    case "api.example/fia_get_authentication_code.php":
                        JsonArray codes = new JsonArray();
                        for (JsonElement o : rows("organisations", "name,authentication_code,admin_id")) {
                            if (o.getAsJsonObject().get("id").getAsString().equals(q.get("Org_Id"))) {
                                JsonObject c = new JsonObject();
                                c.add("authentication_code", o.getAsJsonObject().get("authentication_code"));
                                codes.add(c);
                            }
                        }
                        put(a, 1, codes);
                        break;
                    case "glossary.example/Glossary/Glossary_alldata_retrive.php":
                        put(a, 1, glossary(q.get("U_Language")));
                        break;
                    case "fieldsurvey.example/fia_alldata_retrive.php":
                        JsonObject acc = account(q.get("U_Email"), q.get("U_Password"));
                        if (acc == null) {
                            code = 401;
                            fail(a, "Incorrect username or password");
                            break;
                        }
                        for (String[] kind : KINDS) {
                            int n = Integer.parseInt(kind[1]);
                            if (n > 0) put(a, n, acc.getAsJsonArray(kind[0]));
                        }
                        break;
                    case "fieldsurvey.example/fia_alldata_upload.php":
                        String error = upload(body);
                        if (error == null) a.addProperty("success", 1);
                        else {
                            code = 400;
                            fail(a, error);
                        }
                        break;
                    case "fieldsurvey.example/fia_image_upload.php":
                        if (photo(ex.getRequestHeaders().getFirst("Content-Type"), body)) a.addProperty("success", 1);
                        else {
                            code = 400;
                            fail(a, "No file part named image");
                        }
                        break;
                    default:
                        send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                        return;
                }
                send(ex, code, "application/json; charset=utf-8", a.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Rows of a reference list with ids 1..N in file order, its entries named by keys. */
    static JsonArray rows(String list, String keys) {
        String[] k = keys.split(",");
        JsonArray in = data.getAsJsonArray(list), out = new JsonArray();
        for (int i = 0; i < in.size(); i++) {
            JsonArray r = in.get(i).getAsJsonArray();
            JsonObject o = new JsonObject();
            o.addProperty("id", i + 1);
            for (int j = 0; j < k.length; j++) o.add(k[j], r.get(j));
            out.add(o);
        }
        return out;
    }

    /** Glossary rows of one language: the translated text of each heading (connection type 3). */
    static JsonArray glossary(String language) {
        JsonArray out = new JsonArray(), heads = data.getAsJsonArray("headings");
        if (!data.get("glossary_language_id").getAsString().equals(language)) return out;
        for (int i = 0; i < heads.size(); i++) {
            JsonArray h = heads.get(i).getAsJsonArray();
            if (h.size() < 3 || h.get(2).getAsString().isEmpty()) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", out.size() + 1);
            o.addProperty("connection_id", String.valueOf(i + 1));
            o.addProperty("connection_type_id", "3");
            o.addProperty("language_id", language);
            o.addProperty("content_type", "text");
            o.add("content", h.get(2));
            o.addProperty("status", "1");
            out.add(o);
        }
        return out;
    }

    static JsonObject account(String email, String password) {
        for (JsonObject a : accounts) {
            if (a.get("U_Email").getAsString().equals(email) && a.get("U_Password").getAsString().equals(password)) return a;
        }
        return null;
    }

    /** Files the rows of an upload body under its account; returns the error, or null. */
    static String upload(byte[] body) {
        JsonObject b;
        try {
            b = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            return "Body is not a JSON object";
        }
        for (String[] kind : KINDS) {
            JsonElement v = b.get(kind[0]);
            if (v != null && !v.isJsonNull() && !v.isJsonArray()) return kind[0] + " is not a JSON array";
        }
        String email = str(b, "U_Email"), password = str(b, "U_Password");
        JsonObject acc = account(email, password);
        if (acc == null) {
            JsonElement login = b.get("login");
            if (login == null || !login.isJsonArray() || login.getAsJsonArray().size() == 0) {
                return "Unknown account and no login row";
            }
            acc = new JsonObject();
            acc.addProperty("U_Email", email);
            acc.addProperty("U_Password", password);
            for (String[] kind : KINDS) acc.add(kind[0], new JsonArray());
            accounts.add(acc);
        }
        for (String[] kind : KINDS) {
            JsonElement v = b.get(kind[0]);
            if (v == null || v.isJsonNull()) continue;
            String[] keys = kind[2].split(",");
            for (JsonElement e : v.getAsJsonArray()) {
                JsonObject in = e.getAsJsonObject(), row = new JsonObject();
                for (String k : keys) {
                    // The phone's row id becomes Android_ID; a tag's marker_userid is sent as user_id
                    String from = k.equals("Android_ID") ? keys[0] : k.equals("user_id") && in.has("marker_userid") ? "marker_userid" : k;
                    row.addProperty(k, k.equals("status") ? "1" : str(in, from));
                }
                store(acc, kind, row);
            }
        }
        return null;
    }

    /** Adds a row to an account under a new server id, or replaces the row with the same Android_ID. */
    static void store(JsonObject acc, String[] kind, JsonObject row) {
        String idKey = kind[2].substring(0, kind[2].indexOf(','));
        JsonArray list = acc.getAsJsonArray(kind[0]);
        for (int i = 0; i < list.size(); i++) {
            JsonObject old = list.get(i).getAsJsonObject();
            if (str(old, "Android_ID").equals(str(row, "Android_ID"))) {
                row.add(idKey, old.get(idKey));
                list.set(i, row);
                return;
            }
        }
        row.addProperty(idKey, lastId.merge(kind[0], 1, Integer::sum));
        list.add(row);
    }

    /** Keeps the file part named "image" of a multipart body under its file name. */
    static boolean photo(String contentType, byte[] body) {
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) return false;
        String boundary = contentType.substring(b + 9).split(";")[0].trim().replace("\"", "");
        String s = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : s.split(Pattern.quote("--" + boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0 || !part.substring(0, h).contains("name=\"image\"")) continue;
            Matcher m = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, h));
            if (!m.find()) continue;
            String name = m.group(1).substring(Math.max(m.group(1).lastIndexOf('/'), m.group(1).lastIndexOf('\\')) + 1);
            if (name.isEmpty() || !part.endsWith("\r\n")) continue;
            photos.put(name, part.substring(h + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
            return true;
        }
        return false;
    }

    static void put(JsonObject answer, int n, JsonArray rows) {
        answer.addProperty("success" + n, rows.size() > 0 ? 1 : 0);
        if (rows.size() > 0) answer.add("output" + n, rows);
    }

    static void fail(JsonObject answer, String message) {
        answer.addProperty("success", 0);
        answer.addProperty("message", message);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String p : raw.split("&")) {
            int e = p.indexOf('=');
            if (e > 0) q.put(URLDecoder.decode(p.substring(0, e), "UTF-8"), URLDecoder.decode(p.substring(e + 1), "UTF-8"));
        }
        return q;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }
}
