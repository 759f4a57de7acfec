package com.test.kindergarten.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Part of the backend stand-in. Accounts and the home screen: login, the baby, the home counters, unread messages, and the
 * purchase gate.
 */
class AccountDispatches {

    static void register(StubBackend backend) {
        backend.register("login", AccountDispatches::login);
        backend.register("getbabyobject", call -> call.baby().deepCopy());
        backend.register("getindexcount", AccountDispatches::indexCount);
        backend.register("getnewmessage", AccountDispatches::newMessageCount);
        backend.register("checkfunction",
                call -> StubBackend.issign(backend.isFunctionOpen(call.param("functionkey"))));
    }

    /** The guardian row for a known account and password; {"issign":false} otherwise. */
    private static JsonElement login(StubBackend.Call call) {
        JsonObject guardian = call.store.find("guardians", "jhraccount", call.param("jhraccount"));
        if (guardian == null || !guardian.get("jhrpassword").getAsString().equals(call.param("jhrpassword"))) {
            return StubBackend.issign(false);
        }
        return guardian.deepCopy();
    }

    /** tzcount: the baby's posts; hfcount: comments others wrote on them; videocount: their pictures and videos. */
    private static JsonElement indexCount(StubBackend.Call call) {
        String babyKey = call.param("babykey");
        int posts = 0;
        int replies = 0;
        int media = 0;
        for (JsonObject trend : call.store.where("trends", "babykey", babyKey)) {
            posts++;
            for (JsonObject comment : call.store.where("trendcomments", "dynamickey",
                    trend.get("tynamickey").getAsString())) {
                if (comment.get("iszan").getAsInt() != 0 && !babyKey.equals(comment.get("assessperson").getAsString())) {
                    replies++;
                }
            }
            for (JsonElement file : trend.getAsJsonArray("filelist")) {
                String type = file.getAsJsonObject().get("filetype").getAsString();
                if (Media.isImage(type) || Media.isVideo(type)) {
                    media++;
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("tzcount", posts);
        answer.addProperty("hfcount", replies);
        answer.addProperty("videocount", media);
        return answer;
    }

    /** Messages from teachers to this baby that it has not read yet (state 0). */
    private static JsonElement newMessageCount(StubBackend.Call call) {
        List<JsonObject> messages = call.store.where("messages", "pperson", call.param("babykey"));
        int count = 0;
        for (JsonObject message : messages) {
            if (message.get("state").getAsInt() == 0) {
                count++;
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("messagecount", count);
        return answer;
    }
}
