package com.test.kindergarten.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Part of the backend stand-in. The asking parent's own: the pictures and videos of its trends (myvideolist: one "image" list,
 * newest first, whose items say by type 1 a picture, 2 a video, as MediaModel.compute splits it),
 * and the comments and replies others wrote on its trends (getmyreply: "rows", newest first).
 */
class MineDispatches {

    static void register(StubBackend backend) {
        backend.register("myvideolist", MineDispatches::media);
        backend.register("getmyreply", MineDispatches::replies);
    }

    private static JsonElement media(StubBackend.Call call) {
        JsonObject baby = call.baby();
        JsonArray items = new JsonArray();
        List<JsonObject> trends = call.store.where("trends", "babykey", call.param("babykey"));
        for (int i = trends.size() - 1; i >= 0; i--) {
            for (JsonElement element : trends.get(i).getAsJsonArray("filelist")) {
                JsonObject file = element.getAsJsonObject();
                String extension = file.get("filetype").getAsString();
                if (Media.isImage(extension) || Media.isVideo(extension)) {
                    JsonObject item = new JsonObject();
                    item.add(Media.isImage(extension) ? "imagepath" : "videopath", file.get("filepath"));
                    item.add("fbdate", trends.get(i).get("pjtime"));
                    item.addProperty("type", Media.isImage(extension) ? 1 : 2);
                    items.add(item);
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("personname", baby.get("babyname"));
        answer.add("personimage", baby.get("babyimage"));
        answer.add("image", items);
        return answer;
    }

    /** Comments and replies (not praises) on the parent's trends by others, with their authors. */
    private static JsonElement replies(StubBackend.Call call) {
        String me = call.param("babykey");
        JsonArray rows = new JsonArray();
        JsonArray comments = call.store.table("trendcomments");
        for (int i = comments.size() - 1; i >= 0; i--) {
            JsonObject comment = comments.get(i).getAsJsonObject();
            JsonObject trend = call.store.find("trends", "tynamickey", comment.get("dynamickey").getAsString());
            String author = comment.get("assessperson").getAsString();
            if (trend == null || !trend.has("babykey") || !me.equals(trend.get("babykey").getAsString())
                    || comment.get("iszan").getAsInt() == 0 || me.equals(author)) {
                continue;
            }
            JsonObject baby = call.store.find("babies", "babykey", author);
            JsonObject row = new JsonObject();
            row.add("dynamicpjkey", comment.get("dynamicpjkey"));
            row.add("tynamickey", trend.get("tynamickey"));
            row.add("assesstext", comment.get("assesstext"));
            row.add("assesstime", comment.get("assesstime"));
            row.add("babyname", baby.get("babyname"));
            row.add("babyimage", baby.get("babyimage"));
            row.add("babynamicname", trend.get("tynamictext"));
            rows.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.add("rows", rows);
        return answer;
    }
}
