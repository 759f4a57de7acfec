package com.test.kindergarten.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Trends: the school's highlights (teacher.do getbabydt, posted by teachers) and the baby show
 * (parent.do getbabydt, posted by the parents of the class), with their comments and praises.
 * A "trends" row has tynamickey, babykey (a parent's post) or teacherkey (a teacher's), classkey,
 * schoolkey, tynamictext, tynamictype, pjtime and filelist; a "trendcomments" row has
 * dynamicpjkey, dynamickey, assesstext, assesstime, assessperson (a babykey) and iszan (0 a praise,
 * 1 a comment).
 */
class TrendDispatches {

    static void register(StubBackend backend) {
        backend.register("getbabydt", TrendDispatches::trendList);
    }

    private static JsonElement trendList(StubBackend.Call call) {
        boolean byTeachers = call.path.endsWith("/teacher.do");
        JsonObject baby = call.baby();
        JsonArray answer = new JsonArray();
        JsonArray trends = call.store.table("trends");
        for (int i = trends.size() - 1; i >= 0; i--) {
            JsonObject trend = trends.get(i).getAsJsonObject();
            if (trend.has("teacherkey") == byTeachers
                    && baby.get("babyclass").getAsString().equals(trend.get("classkey").getAsString())) {
                answer.add(describe(call.store, trend));
            }
        }
        return answer;
    }

    /** A trend as the lists show it: its author's name and picture, its counts and its files. */
    static JsonObject describe(Store store, JsonObject trend) {
        JsonObject answer = trend.deepCopy();
        JsonObject author = trend.has("teacherkey")
                ? store.find("teachers", "teacherkey", trend.get("teacherkey").getAsString())
                : store.find("babies", "babykey", trend.get("babykey").getAsString());
        String prefix = trend.has("teacherkey") ? "teacher" : "baby";
        answer.add("babynam", author.get(prefix + "name"));
        answer.add("babyimage", author.get(prefix + "image"));
        int comments = 0;
        int praises = 0;
        List<JsonObject> rows = store.where("trendcomments", "dynamickey", trend.get("tynamickey").getAsString());
        for (JsonObject comment : rows) {
            if (comment.get("iszan").getAsInt() == 0) {
                praises++;
            } else {
                comments++;
            }
        }
        answer.addProperty("count", comments);
        answer.addProperty("zan", praises);
        return answer;
    }
}
