package com.test.kindergarten.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Part of the backend stand-in. The start and the home screen: welcome pictures and video ads, the school's cameras, the
 * baby's photo and birthday, and the version check.
 */
class StartDispatches {

    static void register(StubBackend backend) {
        backend.register("getwelcome", call -> schoolRows(call, "welcomes"));
        backend.register("getadvertisement", call -> schoolRows(call, "advertisements"));
        backend.register("getvoidlist", call -> cameras(call, backend.url()));
        backend.register("setingbabyimage", StartDispatches::babyImage);
        backend.register("updatebabyinfo", StartDispatches::babyInfo);
        backend.register("checkvesion", StartDispatches::version);
    }

    private static JsonElement schoolRows(StubBackend.Call call, String table) {
        JsonArray answer = new JsonArray();
        for (JsonObject row : call.store.where(table, "schoolKey", call.param("schoolkey"))) {
            answer.add(row);
        }
        return answer;
    }

    /** The school's cameras; a camera's address is where this server streams it from. */
    private static JsonElement cameras(StubBackend.Call call, String url) {
        JsonArray answer = new JsonArray();
        for (JsonObject camera : call.store.where("cameras", "schoolkey", call.param("schoolkey"))) {
            JsonObject row = camera.deepCopy();
            row.addProperty("voidpath", url + camera.get("voidpath").getAsString());
            answer.add(row);
        }
        return answer;
    }

    private static JsonElement babyImage(StubBackend.Call call) {
        if (call.files.isEmpty()) {
            return StubBackend.issign(false);
        }
        call.baby().addProperty("babyimage", call.store.saveFile("baby", call.fileNames.get(0), call.files.get(0)));
        return StubBackend.issign(true);
    }

    /** Keeps the baby's fields that were sent. */
    private static JsonElement babyInfo(StubBackend.Call call) {
        JsonObject baby = call.baby();
        for (Map.Entry<String, JsonElement> field : call.info.entrySet()) {
            if (baby.has(field.getKey()) && !field.getKey().endsWith("key")) {
                baby.add(field.getKey(), field.getValue());
            }
        }
        return StubBackend.issign(true);
    }

    /** flg true when the server holds a newer version than the one asked about. */
    private static JsonElement version(StubBackend.Call call) {
        JsonObject latest = call.store.table("versions").get(0).getAsJsonObject();
        JsonObject answer = latest.deepCopy();
        answer.addProperty("flg", latest.get("versionno").getAsInt() > Integer.parseInt(call.param("versionno")));
        return answer;
    }
}
