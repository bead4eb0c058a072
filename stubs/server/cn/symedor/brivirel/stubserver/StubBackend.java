/*
 * Stand-in for the app's backend, which is not rebuilt here. A local HTTP server (okhttp's
 * MockWebServer) answers /gouliaoweb-1.0/app/<path>, /gouliaoweb-1.0/app/appActions/<method> and
 * /zues/<path> with the app's envelope {"status", "info", "resultObject"}. The resultObject of each
 * path comes from data the run or the test loads; a path without data answers status 0 and no
 * resultObject. Every request is recorded so a test can read what the app sent. The app reaches it
 * only through its own setting (Sp_AppUrl: AppUrl / AppUrlMsg), see pointApp.
 */
package cn.symedor.brivirel.stubserver;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welvotor.mmlib.constant.Constant;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public final class StubBackend {

    public static final String APP_PREFIX = "/gouliaoweb-1.0/app/";
    public static final String ZUES_PREFIX = "/zues/";
    /** The data the start needs: a user that can log in, contacts, groups and conversations. */
    public static final String START_DATA = "stubs/server/start-data.json";

    private static StubBackend sInstance;

    private final MockWebServer server = new MockWebServer();
    private final Map<String, String> replies = new ConcurrentHashMap<>();
    private final Map<String, Integer> httpErrors = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, CountDownLatch> holds = new ConcurrentHashMap<>();
    private final List<Call> calls = new CopyOnWriteArrayList<>();

    /**
     * One server per class loader, started on first use on a free local port. Constant reads the
     * base URL once, so the port has to stay the same for every test that follows.
     */
    public static synchronized StubBackend get() {
        if (sInstance == null) {
            StubBackend backend = new StubBackend();
            try {
                backend.server.start();
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in cannot start", e);
            }
            sInstance = backend;
        }
        return sInstance;
    }

    private StubBackend() {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return reply(request);
            }
        });
    }

    /** Base URL for Sp_AppUrl, without a trailing slash: Constant appends "/gouliaoweb-1.0/app/". */
    public String baseUrl() {
        return "http://" + server.getHostName() + ":" + server.getPort();
    }

    /**
     * Writes the app's own server setting (Sp_AppUrl, keys AppUrl and AppUrlMsg). Must run before
     * Constant first loads, with ConstantManager set to a non-release build.
     */
    public void pointApp(Context context) {
        context.getSharedPreferences("Sp_AppUrl", Context.MODE_PRIVATE).edit()
                .putString("AppUrl", baseUrl())
                .putString("AppUrlMsg", baseUrl())
                .commit();
    }

    /** Fails when Constant was loaded with another server address than this stand-in's. */
    public void checkAppPointedHere() {
        if (!baseUrl().equals(Constant.APP_URL) || !baseUrl().equals(Constant.APP_URL_MSG)) {
            throw new IllegalStateException("Constant points at " + Constant.APP_URL + " / " + Constant.APP_URL_MSG
                    + ", not at the backend stand-in " + baseUrl()
                    + ": Sp_AppUrl must be written before Constant first loads");
        }
    }

    /**
     * Answers path (e.g. "client/login", "appActions/login", "message/latestlist") with status 0 and
     * the given resultObject (JSON text).
     */
    public StubBackend answer(String path, String jsonResultObject) {
        JsonObject envelope = envelope(0, "success");
        envelope.add("resultObject", new JsonParser().parse(jsonResultObject));
        replies.put(path, envelope.toString());
        httpErrors.remove(path);
        return this;
    }

    /** Answers path with an envelope of another status (e.g. 401) and no resultObject. */
    public StubBackend answerStatus(String path, int status, String info) {
        replies.put(path, envelope(status, info).toString());
        httpErrors.remove(path);
        return this;
    }

    /** Answers path with the given body as is, not the envelope (e.g. qiniu's upload reply {"key": ...} on ""). */
    public StubBackend answerRaw(String path, String body) {
        replies.put(path, body);
        httpErrors.remove(path);
        return this;
    }

    /** Answers path with an HTTP error code and a body that is not the envelope. */
    public StubBackend answerHttpError(String path, int httpCode) {
        httpErrors.put(path, httpCode);
        return this;
    }

    /** Serves bytes at path (e.g. "pkg/planning.zip", under baseUrl()), as a file download. */
    public StubBackend answerFile(String path, byte[] bytes) {
        files.put(path, bytes);
        return this;
    }

    /** Answers path only once release has counted down (30 s at most), as a slow server does; the request is recorded at once. */
    public StubBackend holdAnswers(String path, CountDownLatch release) {
        holds.put(path, release);
        return this;
    }

    /** Loads a data file: a JSON object whose keys are paths and whose values are resultObjects. */
    public StubBackend load(File dataFile) {
        try (Reader reader = new InputStreamReader(Files.newInputStream(dataFile.toPath()), StandardCharsets.UTF_8)) {
            JsonObject data = new JsonParser().parse(reader).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : data.entrySet()) {
                answer(entry.getKey(), entry.getValue().toString());
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + dataFile, e);
        }
        return this;
    }

    public StubBackend loadStartData() {
        return load(new File(System.getProperty("basedir", System.getProperty("user.dir")), START_DATA));
    }

    /** Forgets all answers and recorded requests. */
    public StubBackend reset() {
        replies.clear();
        httpErrors.clear();
        files.clear();
        holds.clear();
        calls.clear();
        return this;
    }

    /** Every request received so far, oldest first. */
    public List<Call> requests() {
        return new ArrayList<>(calls);
    }

    public List<Call> requests(String path) {
        List<Call> result = new ArrayList<>();
        for (Call call : calls) {
            if (call.path.equals(path)) {
                result.add(call);
            }
        }
        return result;
    }

    /** The latest request to path, or null. */
    public Call lastRequest(String path) {
        List<Call> matching = requests(path);
        return matching.isEmpty() ? null : matching.get(matching.size() - 1);
    }

    private MockResponse reply(RecordedRequest request) {
        String path = pathOf(request.getPath());
        calls.add(new Call(request.getMethod(), request.getPath(), path, request.getBody().readUtf8()));
        CountDownLatch hold = holds.get(path);
        if (hold != null) {
            try {
                hold.await(30, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        byte[] file = files.get(path);
        if (file != null) {
            return new MockResponse().setHeader("Content-Type", "application/octet-stream").setBody(new Buffer().write(file));
        }
        Integer httpError = httpErrors.get(path);
        if (httpError != null) {
            return new MockResponse().setResponseCode(httpError).setBody("error " + httpError);
        }
        String body = replies.get(path);
        if (body == null) {
            body = envelope(0, "success").toString();
        }
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body);
    }

    private static JsonObject envelope(int status, String info) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("status", status);
        envelope.addProperty("info", info);
        return envelope;
    }

    /** "/gouliaoweb-1.0/app/client/login?x=1" gives "client/login", "/zues/message/read" gives "message/read". */
    static String pathOf(String requestPath) {
        String path = requestPath;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        if (path.startsWith(APP_PREFIX)) {
            return path.substring(APP_PREFIX.length());
        }
        if (path.startsWith(ZUES_PREFIX)) {
            return path.substring(ZUES_PREFIX.length());
        }
        return path.startsWith("/") ? path.substring(1) : path;
    }

    /** One request as the app sent it. */
    public static final class Call {
        public final String method;
        /** Full request path, e.g. "/gouliaoweb-1.0/app/client/login". */
        public final String requestPath;
        /** Path below the base, e.g. "client/login". */
        public final String path;
        public final String body;

        Call(String method, String requestPath, String path, String body) {
            this.method = method;
            this.requestPath = requestPath;
            this.path = path;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + requestPath + " " + body;
        }
    }
}
