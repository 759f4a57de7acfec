package com.test.kindergarten.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The backend stand-in's in-memory store: tables of rows (JSON objects keyed by the names the app reads),
 * loaded from stubs/seed.json, and the files it serves under /web/attached/.
 */
public class Store {

    private final JsonObject mTables;

    private final Map<String, byte[]> mFiles = new HashMap<>();

    private final AtomicLong mKeys = new AtomicLong(System.currentTimeMillis() * 1000);

    private Store(JsonObject tables) {
        mTables = tables;
    }

    static Store loadSeed() {
        try (InputStream in = Store.class.getClassLoader().getResourceAsStream("seed.json")) {
            Store store = new Store(JsonParser.parseReader(
                    new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
            JsonObject files = store.mTables.getAsJsonObject("files");
            if (files != null) {
                for (Map.Entry<String, JsonElement> file : files.entrySet()) {
                    try (InputStream data = Store.class.getClassLoader()
                            .getResourceAsStream(file.getValue().getAsString())) {
                        store.mFiles.put(file.getKey(), StubBackend.readAll(data));
                    }
                }
            }
            return store;
        } catch (IOException e) {
            throw new IllegalStateException("seed.json", e);
        }
    }

    /** All rows of a table (an empty table is made on first use). */
    public JsonArray table(String name) {
        if (!mTables.has(name)) {
            mTables.add(name, new JsonArray());
        }
        return mTables.getAsJsonArray(name);
    }

    /** The rows of a table whose column equals the value. */
    public List<JsonObject> where(String table, String column, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : table(table)) {
            JsonElement cell = row.getAsJsonObject().get(column);
            if (cell != null && !cell.isJsonNull() && cell.getAsString().equals(value)) {
                rows.add(row.getAsJsonObject());
            }
        }
        return rows;
    }

    /** The first row of a table whose column equals the value, or null. */
    public JsonObject find(String table, String column, String value) {
        List<JsonObject> rows = where(table, column, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public void insert(String table, JsonObject row) {
        table(table).add(row);
    }

    /** A new unique key, like the backend's own keys. */
    public String newKey() {
        return String.valueOf(mKeys.incrementAndGet());
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Stores an uploaded file and gives the path the backend serves it under. */
    public String saveFile(String folder, String fileName, byte[] data) {
        String path = "/web/attached/" + folder + "/" + newKey() + "_" + fileName;
        mFiles.put(path, data);
        return path;
    }

    public byte[] file(String path) {
        return mFiles.get(path);
    }
}
