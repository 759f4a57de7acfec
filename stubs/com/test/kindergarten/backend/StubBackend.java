package com.test.kindergarten.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.test.kindergarten.sdk.secrecy.Escape;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in of the kindergarten backend: a small HTTP server on loopback that answers the app's
 * /web/parent.do, /web/pub.do and /web/teacher.do dispatches from an in-memory store loaded from
 * stubs/seed.json, and serves the files it holds under /web/attached/.
 * Starting it points the app at it through the system property "kindergarten.web_url".
 */
public class StubBackend {

    /** One request: its dispatch, its "info" parameters and its uploaded files. */
    public static class Call {
        /** The service path, like /web/parent.do or /web/teacher.do. */
        public final String path;
        public final String dispatch;
        public final JsonObject info;
        public final List<byte[]> files;
        public final List<String> fileNames;
        public final Store store;

        Call(String path, String dispatch, JsonObject info, List<byte[]> files, List<String> fileNames, Store store) {
            this.path = path;
            this.dispatch = dispatch;
            this.info = info;
            this.files = files;
            this.fileNames = fileNames;
            this.store = store;
        }

        public String param(String name) {
            JsonElement value = info.get(name);
            return value == null || value.isJsonNull() ? null : value.getAsString();
        }

        /** The baby of the parent who asks (the babykey that the app sends after login). */
        public JsonObject baby() {
            return store.find("babies", "babykey", param("babykey"));
        }
    }

    public interface Dispatch {
        JsonElement answer(Call call);
    }

    /** The dispatches whose answer the app reads unescaped. */
    private static final Set<String> RAW_ANSWERS = Set.of("checkfunction");

    public final Store store;

    private final Map<String, Dispatch> mDispatches = new HashMap<>();

    private final Set<String> mOpenFunctions = new HashSet<>();

    private final List<String> mDispatchLog = new ArrayList<>();

    private HttpServer mServer;

    private String mUrl;

    public StubBackend() {
        store = Store.loadSeed();
        AccountDispatches.register(this);
        TrendDispatches.register(this);
        NewsDispatches.register(this);
        DailyDispatches.register(this);
        StoryDispatches.register(this);
        SettingDispatches.register(this);
        PublishDispatches.register(this);
        MineDispatches.register(this);
        StartDispatches.register(this);
    }

    public void register(String dispatch, Dispatch handler) {
        mDispatches.put(dispatch, handler);
    }

    /** The purchase gate: a function is bought only once a test opens it here. */
    public void openFunction(String functionKey) {
        mOpenFunctions.add(functionKey);
    }

    boolean isFunctionOpen(String functionKey) {
        return mOpenFunctions.contains(functionKey);
    }

    /** The dispatches asked for so far, in order. */
    public synchronized List<String> dispatchLog() {
        return new ArrayList<>(mDispatchLog);
    }

    public String start() throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mServer.createContext("/web/attached/", this::serveFile);
        mServer.createContext("/web/", this::serveDispatch);
        mServer.start();
        mUrl = "http://127.0.0.1:" + mServer.getAddress().getPort();
        System.setProperty("kindergarten.web_url", mUrl);
        return mUrl;
    }

    /** The address the server answers at, once started. */
    public String url() {
        return mUrl;
    }

    public void stop() {
        mServer.stop(0);
    }

    private void serveFile(HttpExchange exchange) throws IOException {
        byte[] data = store.file(exchange.getRequestURI().getPath());
        if (data == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.sendResponseHeaders(200, data.length);
            exchange.getResponseBody().write(data);
        }
        exchange.close();
    }

    private void serveDispatch(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String dispatch = query == null ? "" : decode(query.replaceFirst(".*dispatch=([^&]*).*", "$1"));
        byte[] body = readAll(exchange.getRequestBody());
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        List<byte[]> files = new ArrayList<>();
        List<String> fileNames = new ArrayList<>();
        String info;
        if (contentType.startsWith("multipart/form-data")) {
            info = Multipart.parse(body, contentType.replaceFirst(".*boundary=([^;]*).*", "$1"), files, fileNames);
        } else {
            info = formField(new String(body, StandardCharsets.UTF_8), "info");
        }
        JsonObject params = info == null ? new JsonObject()
                : JsonParser.parseString(Escape.unescape(info)).getAsJsonObject();
        Dispatch handler = mDispatches.get(dispatch);
        synchronized (this) {
            mDispatchLog.add(dispatch);
        }
        if (handler == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        JsonElement answer;
        synchronized (store) {
            answer = handler.answer(new Call(exchange.getRequestURI().getPath(), dispatch, params, files, fileNames, store));
        }
        String text = RAW_ANSWERS.contains(dispatch) ? answer.toString() : Escape.escape(answer.toString());
        byte[] out = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain;charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        OutputStream os = exchange.getResponseBody();
        os.write(out);
        exchange.close();
    }

    private static String formField(String form, String name) {
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && decode(pair.substring(0, eq)).equals(name)) {
                return decode(pair.substring(eq + 1));
            }
        }
        return null;
    }

    private static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        return out.toByteArray();
    }

    /** A simple answer: {"issign": ok}. */
    public static JsonObject issign(boolean ok) {
        JsonObject answer = new JsonObject();
        answer.addProperty("issign", ok);
        return answer;
    }
}
