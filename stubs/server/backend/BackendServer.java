package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import okio.ByteString;

/**
 * Stand-in for the app's backend server, which can't be had here: an HTTP server on loopback that
 * answers the app's calls from a data file and serves its files. A call without the sign that
 * AddHeaderInterceptor makes gets code 401. Settings (system properties): backend.port (default 0,
 * a free port), backend.data (default stubs/backend.json), backend.forceUpdate (true: a newer
 * version is a forced update), backend.bytesPerSecond (file speed; default in the data file).
 */
public class BackendServer extends Dispatcher {
    private static final Gson GSON = new Gson();
    private final JsonObject data;
    private final MockWebServer server = new MockWebServer();

    private BackendServer(JsonObject data) {
        this.data = data;
    }

    public static BackendServer start() throws IOException {
        String file = System.getProperty("backend.data", "stubs/backend.json");
        BackendServer backend = new BackendServer(GSON.fromJson(
                new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8), JsonObject.class));
        backend.server.setDispatcher(backend);
        backend.server.start(InetAddress.getLoopbackAddress(), Integer.getInteger("backend.port", 0));
        return backend;
    }

    public String url() {
        return server.url("/").toString();
    }

    public int requestCount() {
        return server.getRequestCount();
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        if (url.encodedPath().startsWith("/files/")) {
            return serveFile(url.encodedPath().substring("/files/".length()), request.getHeader("Range"));
        }
        String expected = ByteString.encodeUtf8(request.getHeader("device") + ":" + request.getHeader("timestamp") + ":"
                + request.getHeader("source") + ":YOUR_SIGN_SALT").md5().hex();
        if (!expected.equals(request.getHeader("sign"))) {
            return answer(401, "签名错误", null);
        }
        String userId = request.getHeader("userId");
        if (userId != null && !userId.isEmpty()) {
            JsonElement state = data.getAsJsonObject("users").get(userId);
            if (state == null) {
                return answer(40009, "登录已失效", null);
            } else if ("frozen".equals(state.getAsString())) {
                return answer(40000, userId, null);
            }
        }
        switch (url.encodedPath()) {
            case "/app/home/index":
                return homeIndex(url);
            case "/app/version/check":
                JsonObject version = new JsonObject();
                String latest = data.get("latestVersion").getAsString();
                version.addProperty("version", latest);
                boolean newer = compareVersions(latest, url.queryParameter("version")) > 0;
                version.addProperty("isUpdate", newer ? (Boolean.getBoolean("backend.forceUpdate") ? 1 : 0) : 2);
                return answer(200, "成功", version);
            case "/app/exercise/wrong":
                JsonElement chapters = data.getAsJsonObject("chapters").get(String.valueOf(url.queryParameter("type")));
                return answer(200, "成功", chapters == null ? new JsonArray() : chapters);
            default:
                return answer(404, "接口不存在", null);
        }
    }

    /** Banners, the subject (the default one when none is sent) and the asked page of its hot courses. */
    private MockResponse homeIndex(HttpUrl url) {
        int pageNo;
        int pageSize;
        try {
            pageNo = Integer.parseInt(url.queryParameter("pageNo"));
            pageSize = Integer.parseInt(url.queryParameter("pageSize"));
        } catch (NumberFormatException e) {
            return answer(400, "参数错误", null);
        }
        String courseTypeId = url.queryParameter("courseTypeId");
        if (courseTypeId == null || courseTypeId.isEmpty()) {
            courseTypeId = data.get("defaultCourseTypeId").getAsString();
        }
        JsonElement courseTypeName = data.getAsJsonObject("courseTypes").get(courseTypeId);
        if (pageNo < 1 || pageSize < 1 || courseTypeName == null) {
            return answer(400, "参数错误", null);
        }
        JsonArray records = new JsonArray();
        int skip = (pageNo - 1) * pageSize;
        for (JsonElement course : data.getAsJsonArray("hotCourses")) {
            if (courseTypeId.equals(course.getAsJsonObject().get("courseTypeId").getAsString())
                    && skip-- <= 0 && records.size() < pageSize) {
                records.add(course);
            }
        }
        JsonObject hotCourse = new JsonObject();
        hotCourse.add("records", records);
        JsonObject home = new JsonObject();
        home.add("banners", data.get("banners"));
        home.addProperty("courseTypeId", courseTypeId);
        home.add("courseTypeName", courseTypeName);
        home.add("hotCourse", hotCourse);
        return answer(200, "成功", home);
    }

    /** A file of the data file's size whose byte i is i % 251, from the Range asked for, at the set speed. */
    private MockResponse serveFile(String name, String range) {
        JsonElement size = data.getAsJsonObject("files").get(name);
        if (size == null) {
            return new MockResponse().setResponseCode(404);
        }
        long length = size.getAsLong();
        long from = 0;
        long to = length - 1;
        MockResponse response = new MockResponse().setHeader("Accept-Ranges", "bytes")
                .setHeader("Content-Type", "application/octet-stream");
        if (range != null && range.startsWith("bytes=")) {
            String[] bounds = range.substring("bytes=".length()).split("-");
            from = Long.parseLong(bounds[0]);
            if (bounds.length == 2 && !bounds[1].isEmpty()) {
                to = Math.min(to, Long.parseLong(bounds[1]));
            }
            response.setResponseCode(206).setHeader("Content-Range", "bytes " + from + "-" + to + "/" + length);
        }
        Buffer body = new Buffer();
        for (long offset = from; offset <= to; offset++) {
            body.writeByte((int) (offset % 251));
        }
        long bytesPerSecond = Long.getLong("backend.bytesPerSecond", data.get("bytesPerSecond").getAsLong());
        return response.setBody(body).throttleBody(bytesPerSecond / 10, 100, TimeUnit.MILLISECONDS);
    }

    private static MockResponse answer(int code, String msg, JsonElement payload) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("msg", msg);
        body.add("data", payload);
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(GSON.toJson(body));
    }

    /** Compares dotted version numbers part by part: 1.10.0 is newer than 1.9.2. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = Integer.parseInt(i < x.length ? x[i] : "0") - Integer.parseInt(i < y.length ? y[i] : "0");
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }
}
