// Stand-in for the app's server, which is not part of this project (see README, stubs/): it
// answers the API of ../shared/API.md on localhost, from users it keeps in memory and the data
// seeded from stubs/server/data.json; the files it names are served from stubs/files.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class ApiServer {

    private static final Path FILES = Paths.get("stubs", "files");
    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final JsonObject data;
    private final HttpServer server;
    /** Users by mobile number; each holds its password and last otp beside the public fields. */
    public final Map<String, JsonObject> users = new LinkedHashMap<>();
    public final List<Map<String, String>> certificateRequests = new ArrayList<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private String base;

    /** Listens on localhost at the given port; 0 picks a free one. */
    public ApiServer(int port) throws IOException {
        data = gson.fromJson(Files.readString(Paths.get("stubs", "server", "data.json")), JsonObject.class);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        ApiServer s = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API server on " + s.url());
    }

    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/files/";
        byte[] body = ex.getRequestBody().readAllBytes();
        if (path.startsWith("files/")) {
            String name = path.substring(6);
            byte[] file = uploads.containsKey(name) ? uploads.get(name)
                    : Files.isRegularFile(FILES.resolve(name)) ? Files.readAllBytes(FILES.resolve(name)) : null;
            if (file == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, name.endsWith(".pdf") ? "application/pdf" : "image/png", file);
            }
            return;
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> form = new HashMap<>();
        Map<String, byte[]> files = new HashMap<>();
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), form, files);
        } else {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        JsonObject reply = answer(path, form, files);
        if (reply == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, "application/json", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Splits a multipart body into its plain fields and its file parts. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> form, Map<String, byte[]> files) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            String name = headers.replaceAll("(?s).*?; name=\"([^\"]*)\".*", "$1");
            if (headers.contains("filename=")) {
                files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                form.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private JsonObject answer(String path, Map<String, String> f, Map<String, byte[]> files) {
        switch (path) {
            case "signin": return signin(f);
            case "signup": return signup(f);
            case "verifyotp": return verifyotp(f);
            case "resetpassword": return resetpassword(f);
            case "changepassword": return changepassword(f);
            case "appsetting": {
                JsonArray records = new JsonArray();
                records.add(data.getAsJsonObject("settings"));
                return list("Settings", "records", records);
            }
            case "getallcompany": return getallcompany(f);
            case "searchcompany": return searchcompany(f);
            case "city": return list("Cities", "city", data.getAsJsonArray("cities"));
            case "time": return list("Job times", "time", data.getAsJsonArray("times"));
            case "course": return list("Courses", "course", data.getAsJsonArray("courses"));
            case "pdflist": return pdflist(f);
            case "information": return list("Information", "records", data.getAsJsonArray("information"));
            case "validatecertificate": return validatecertificate(f);
            case "saveresume": return saveresume(f, files.get("resume"));
            case "banner": return list("Banners", "banner", withImageUrls(data.getAsJsonArray("banners")));
            case "bannerpdf": {
                JsonObject banner = find(data.getAsJsonArray("banners"), "id", value(f, "banner_id"));
                return banner == null ? reply("0", "Banner not found") : pdf(banner.get("pdf").getAsString());
            }
            default: return null;
        }
    }

    private static JsonObject reply(String result, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("result", result);
        o.addProperty("message", message);
        return o;
    }

    private static JsonObject list(String message, String key, JsonArray items) {
        if (items.size() == 0) {
            return reply("0", "No data found");
        }
        JsonObject o = reply("1", message);
        o.add(key, items);
        return o;
    }

    private JsonObject pdf(String file) {
        JsonObject o = reply("1", "PDF");
        o.addProperty("pdf", base + file);
        return o;
    }

    private static String value(Map<String, String> f, String key) {
        return f.getOrDefault(key, "").trim();
    }

    private static JsonObject find(JsonArray items, String key, String value) {
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Copies of the items with their "image" file turned into an "image_url". */
    private JsonArray withImageUrls(JsonArray items) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            if (o.has("image")) {
                o.addProperty("image_url", base + o.remove("image").getAsString());
            }
            o.remove("companies");
            o.remove("subcategories");
            o.remove("pdfs");
            out.add(o);
        }
        return out;
    }

    private String code(int digits) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            s.append(i == 0 ? 1 + random.nextInt(9) : random.nextInt(10));
        }
        return s.toString();
    }

    private JsonObject publicUser(JsonObject user) {
        JsonObject o = user.deepCopy();
        o.remove("password");
        o.remove("otp");
        return o;
    }

    private JsonObject userByToken(String token) {
        for (JsonObject user : users.values()) {
            if (user.get("api_token").getAsString().equals(token)) {
                return user;
            }
        }
        return null;
    }

    private JsonObject signup(Map<String, String> f) {
        String mobile = value(f, "mobile");
        if (users.containsKey(mobile)) {
            return reply("0", "Mobile number already registered");
        }
        JsonObject user = new JsonObject();
        user.addProperty("id", String.valueOf(users.size() + 1));
        for (String key : new String[]{"name", "surname", "mobile", "email", "dob", "gender", "password", "device_token", "device"}) {
            user.addProperty(key, value(f, key));
        }
        user.addProperty("image_url", "");
        user.addProperty("api_token", code(8) + code(8));
        user.addProperty("mbl_verified", "0");
        user.addProperty("otp", code(4));
        users.put(mobile, user);
        JsonObject o = reply("1", "Registered successfully, enter the OTP sent to your mobile");
        o.addProperty("otp", user.get("otp").getAsString());
        o.addProperty("token", user.get("api_token").getAsString());
        o.addProperty("device_token", user.get("device_token").getAsString());
        o.addProperty("device", user.get("device").getAsString());
        o.add("data", publicUser(user));
        return o;
    }

    private JsonObject signin(Map<String, String> f) {
        JsonObject user = users.get(value(f, "mobile"));
        if (user == null || !user.get("password").getAsString().equals(value(f, "password"))) {
            return reply("0", "Invalid mobile number or password");
        }
        user.addProperty("device_token", value(f, "device_token"));
        user.addProperty("device", value(f, "device"));
        JsonObject o = reply("1", "Login successful");
        if (!user.get("mbl_verified").getAsString().equals("1")) {
            user.addProperty("otp", code(4));
            o.addProperty("otp", user.get("otp").getAsString());
        }
        o.add("data", publicUser(user));
        return o;
    }

    private JsonObject verifyotp(Map<String, String> f) {
        JsonObject user = users.get(value(f, "mobile"));
        if (user == null || !user.has("otp") || !user.get("otp").getAsString().equals(value(f, "otp"))) {
            return reply("0", "Invalid OTP");
        }
        user.addProperty("mbl_verified", "1");
        user.remove("otp");
        JsonObject o = reply("1", "Mobile number verified");
        o.add("data", publicUser(user));
        return o;
    }

    private JsonObject resetpassword(Map<String, String> f) {
        JsonObject user = users.get(value(f, "mobile"));
        if (user == null) {
            return reply("0", "Mobile number not registered");
        }
        String password = code(6);
        user.addProperty("password", password);
        System.out.println("SMS to " + value(f, "mobile") + ": your new password is " + password);
        return reply("1", "A new password has been sent to your mobile");
    }

    private JsonObject changepassword(Map<String, String> f) {
        JsonObject user = userByToken(value(f, "api_token"));
        if (user == null) {
            return reply("0", "Invalid token");
        }
        if (!user.get("password").getAsString().equals(value(f, "old_password"))) {
            return reply("0", "Old password is wrong");
        }
        user.addProperty("password", value(f, "new_password"));
        return reply("1", "Password changed successfully");
    }

    private JsonObject getallcompany(Map<String, String> f) {
        JsonArray categories = data.getAsJsonArray("job_categories");
        String companyId = value(f, "company_id");
        String categoryId = value(f, "category_id");
        if (!companyId.isEmpty()) {
            if (userByToken(value(f, "api_token")) == null) {
                return reply("0", "Please login again");
            }
            for (JsonElement category : categories) {
                JsonObject company = find(category.getAsJsonObject().getAsJsonArray("companies"), "id", companyId);
                if (company != null) {
                    return pdf(company.get("pdf").getAsString());
                }
            }
            return reply("0", "Company not found");
        }
        if (!categoryId.isEmpty()) {
            JsonObject category = find(categories, "id", categoryId);
            JsonArray companies = category == null ? new JsonArray() : category.getAsJsonArray("companies");
            return companies.size() == 0 ? reply("0", "No company found") : list("Companies", "company", companies);
        }
        return list("Job categories", "category", withImageUrls(categories));
    }

    /** Companies matching every filter that was given; an empty value is no filter. */
    private JsonObject searchcompany(Map<String, String> f) {
        JsonArray found = new JsonArray();
        for (JsonElement category : data.getAsJsonArray("job_categories")) {
            for (JsonElement e : category.getAsJsonObject().getAsJsonArray("companies")) {
                JsonObject c = e.getAsJsonObject();
                if (matches(c, "city_id", value(f, "city_id")) && matches(c, "time_id", value(f, "time_id"))
                        && within(c, "experience", value(f, "min_exp"), value(f, "max_exp"))
                        && within(c, "salary", value(f, "min_salary"), value(f, "max_salary"))) {
                    found.add(c);
                }
            }
        }
        return found.size() == 0 ? reply("0", "No company found") : list("Companies", "company", found);
    }

    private static boolean matches(JsonObject company, String key, String wanted) {
        return wanted.isEmpty() || company.get(key).getAsString().equals(wanted);
    }

    private static boolean within(JsonObject company, String key, String min, String max) {
        double v = company.get(key).getAsDouble();
        return (min.isEmpty() || v >= Double.parseDouble(min)) && (max.isEmpty() || v <= Double.parseDouble(max));
    }

    private JsonObject pdflist(Map<String, String> f) {
        JsonArray categories = data.getAsJsonArray("pdf_categories");
        String categoryId = value(f, "category_id");
        String subcategoryId = value(f, "subcategory_id");
        String pdfId = value(f, "pdf_id");
        if (categoryId.isEmpty() && subcategoryId.isEmpty() && pdfId.isEmpty()) {
            return list("PDF categories", "category", withImageUrls(categories));
        }
        if (!categoryId.isEmpty()) {
            JsonObject category = find(categories, "id", categoryId);
            return list("Subcategories", "subcategory",
                    category == null ? new JsonArray() : withImageUrls(category.getAsJsonArray("subcategories")));
        }
        for (JsonElement category : categories) {
            for (JsonElement e : category.getAsJsonObject().getAsJsonArray("subcategories")) {
                JsonArray pdfs = e.getAsJsonObject().getAsJsonArray("pdfs");
                if (e.getAsJsonObject().get("id").getAsString().equals(subcategoryId)) {
                    JsonArray items = new JsonArray();
                    for (JsonElement p : pdfs) {
                        JsonObject item = new JsonObject();
                        item.add("id", p.getAsJsonObject().get("id"));
                        item.add("image", p.getAsJsonObject().get("title"));
                        items.add(item);
                    }
                    return list("PDFs", "pdflist", items);
                }
                JsonObject pdf = pdfId.isEmpty() ? null : find(pdfs, "id", pdfId);
                if (pdf != null) {
                    return pdf(pdf.get("file").getAsString());
                }
            }
        }
        return reply("0", "No data found");
    }

    private JsonObject validatecertificate(Map<String, String> f) {
        certificateRequests.add(new HashMap<>(f));
        for (JsonElement e : data.getAsJsonArray("certificates")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("certificate_no").getAsString().equals(value(f, "certificate_no"))
                    && c.get("course_id").getAsString().equals(value(f, "course_id"))
                    && c.get("name").getAsString().equalsIgnoreCase(value(f, "name"))) {
                return reply("1", "Certificate " + value(f, "certificate_no") + " is valid");
            }
        }
        return reply("0", "No certificate found with these details");
    }

    private JsonObject saveresume(Map<String, String> f, byte[] resume) {
        JsonObject user = userByToken(value(f, "api_token"));
        if (user == null) {
            return reply("0", "Please login again");
        }
        if (resume == null || resume.length == 0) {
            return reply("0", "Resume file is empty");
        }
        String name = "resume_" + user.get("id").getAsString() + "_" + (uploads.size() + 1) + ".pdf";
        uploads.put(name, resume);
        JsonObject o = reply("1", "Resume uploaded");
        o.addProperty("resume", base + name);
        return o;
    }
}
