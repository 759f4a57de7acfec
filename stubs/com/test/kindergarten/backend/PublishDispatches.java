package com.test.kindergarten.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the backend stand-in. A parent's new trend, and the messages between a baby and its class's teachers. A "messages"
 * row has messagekey, messagetext, sperson, pperson, sdate, state (0 unread, 1 read),
 * messagetype (0 text, 1 picture, 2 voice), schoolkey, and filepath for a picture or voice.
 */
class PublishDispatches {

    static void register(StubBackend backend) {
        backend.register("releasebabydt", PublishDispatches::releaseTrend);
        backend.register("getbabyteacher", PublishDispatches::teachers);
        backend.register("getmessageforteacher", PublishDispatches::conversation);
        backend.register("releasemessagetoteacher", PublishDispatches::releaseMessage);
    }

    private static JsonElement releaseTrend(StubBackend.Call call) {
        JsonObject baby = call.baby();
        JsonObject trend = new JsonObject();
        trend.addProperty("tynamickey", call.store.newKey());
        trend.addProperty("babykey", baby.get("babykey").getAsString());
        trend.add("classkey", baby.get("babyclass"));
        trend.add("schoolkey", baby.get("schoolkey"));
        trend.addProperty("tynamictext", call.param("tynamictext"));
        trend.addProperty("tynamictype", Integer.parseInt(call.param("tynamictype")));
        trend.addProperty("pjtime", Store.now());
        JsonArray files = new JsonArray();
        for (int i = 0; i < call.files.size(); i++) {
            String name = call.fileNames.get(i);
            JsonObject file = new JsonObject();
            file.addProperty("filepath", call.store.saveFile("trend", name, call.files.get(i)));
            file.addProperty("filename", name);
            file.addProperty("filetype", name.substring(name.lastIndexOf('.') + 1));
            files.add(file);
        }
        trend.add("filelist", files);
        call.store.insert("trends", trend);
        return StubBackend.issign(true);
    }

    private static JsonElement teachers(StubBackend.Call call) {
        JsonArray answer = new JsonArray();
        for (JsonObject teacher : call.store.where("teachers", "classkey", call.baby().get("babyclass").getAsString())) {
            answer.add(teacher.deepCopy());
        }
        return answer;
    }

    /** The messages between the baby and the teacher, oldest first; the teacher's ones are read now. */
    private static JsonElement conversation(StubBackend.Call call) {
        String baby = call.param("babykey");
        String teacher = call.param("teacherkey");
        JsonArray answer = new JsonArray();
        for (JsonElement row : call.store.table("messages")) {
            JsonObject message = row.getAsJsonObject();
            String from = message.get("sperson").getAsString();
            String to = message.get("pperson").getAsString();
            if (!(from.equals(baby) && to.equals(teacher) || from.equals(teacher) && to.equals(baby))) {
                continue;
            }
            if (from.equals(teacher)) {
                message.addProperty("state", 1);
            }
            JsonObject described = message.deepCopy();
            JsonObject author = from.equals(teacher) ? call.store.find("teachers", "teacherkey", teacher) : call.baby();
            String prefix = from.equals(teacher) ? "teacher" : "baby";
            described.add("personname", author.get(prefix + "name"));
            described.add("personimage", author.get(prefix + "image"));
            answer.add(described);
        }
        return answer;
    }

    private static JsonElement releaseMessage(StubBackend.Call call) {
        JsonObject message = new JsonObject();
        message.addProperty("messagekey", call.store.newKey());
        message.addProperty("messagetext", call.param("messagetext"));
        message.addProperty("sperson", call.param("sperson"));
        message.addProperty("pperson", call.param("pperson"));
        message.addProperty("sdate", Store.now());
        message.addProperty("state", 0);
        message.addProperty("messagetype", Integer.parseInt(call.param("messagetype")));
        message.add("schoolkey", call.baby().get("schoolkey"));
        if (!call.files.isEmpty()) {
            message.addProperty("filepath", call.store.saveFile("message", call.fileNames.get(0), call.files.get(0)));
        }
        call.store.insert("messages", message);
        return StubBackend.issign(true);
    }
}
