package com.test.kindergarten.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Part of the backend stand-in. Trends: the school's highlights (teacher.do getbabydt: all the trends of the baby's class, posted
 * by its teachers and parents) and the baby show (parent.do getbabydt: the baby's own posts), with
 * their comments and praises.
 * A "trends" row has tynamickey, babykey (a parent's post) or teacherkey (a teacher's), classkey,
 * schoolkey, tynamictext, tynamictype, pjtime and filelist; a "trendcomments" row has
 * dynamicpjkey, dynamickey, assesstext, assesstime, assessperson (a babykey) and iszan (0 a praise,
 * 1 a comment; a reply also has replyto, the dynamicpjkey of the comment it answers); a
 * "dailycomments" row is a teacher's daily report on a baby (exchangekey, babykey, pjperson a
 * teacherkey, exchangedate, remark and the states 1 good, 2 fair, 3 poor of sleep, meals, drink,
 * stool, temperature and mood).
 */
class TrendDispatches {

    static void register(StubBackend backend) {
        backend.register("getbabydt", TrendDispatches::trendList);
        backend.register("getbabydtpj", TrendDispatches::commentList);
        backend.register("releasebabydtpj", TrendDispatches::comment);
        backend.register("releasebabydtpjhf", TrendDispatches::reply);
        backend.register("getbabyexchange", TrendDispatches::dailyComments);
    }

    private static JsonElement trendList(StubBackend.Call call) {
        boolean byTeachers = call.path.endsWith("/teacher.do");
        JsonObject baby = call.baby();
        JsonArray answer = new JsonArray();
        JsonArray trends = call.store.table("trends");
        for (int i = trends.size() - 1; i >= 0; i--) {
            JsonObject trend = trends.get(i).getAsJsonObject();
            if (byTeachers ? baby.get("babyclass").getAsString().equals(trend.get("classkey").getAsString())
                    : trend.has("babykey") && call.param("babykey").equals(trend.get("babykey").getAsString())) {
                answer.add(describe(call.store, trend));
            }
        }
        return answer;
    }

    /** The comments, praises and replies of a trend, oldest first, with their authors (parents). */
    private static JsonElement commentList(StubBackend.Call call) {
        JsonArray answer = new JsonArray();
        for (JsonObject comment : call.store.where("trendcomments", "dynamickey", call.param("tynamickey"))) {
            JsonObject row = comment.deepCopy();
            JsonObject author = call.store.find("babies", "babykey", comment.get("assessperson").getAsString());
            row.add("assesspersonname", author.get("babyname"));
            row.add("assesspersonimage", author.get("babyimage"));
            answer.add(row);
        }
        return answer;
    }

    /** A comment (iszan 1) or a praise (iszan 0; a parent praises a trend once). */
    private static JsonElement comment(StubBackend.Call call) {
        boolean praise = "0".equals(call.param("iszan"));
        for (JsonObject row : call.store.where("trendcomments", "dynamickey", call.param("dynamickey"))) {
            if (praise && row.get("iszan").getAsInt() == 0
                    && row.get("assessperson").getAsString().equals(call.param("assessperson"))) {
                return StubBackend.issign(false);
            }
        }
        insertComment(call, null);
        return StubBackend.issign(true);
    }

    /** A reply to a comment of the trend: stored as a comment that names the comment it answers. */
    private static JsonElement reply(StubBackend.Call call) {
        JsonObject answered = call.store.find("trendcomments", "dynamicpjkey", call.param("dynamicpjkey"));
        if (answered == null || !answered.get("dynamickey").getAsString().equals(call.param("dynamickey"))) {
            return StubBackend.issign(false);
        }
        insertComment(call, call.param("dynamicpjkey"));
        return StubBackend.issign(true);
    }

    private static void insertComment(StubBackend.Call call, String replyTo) {
        JsonObject row = new JsonObject();
        row.addProperty("dynamicpjkey", call.store.newKey());
        row.addProperty("dynamickey", call.param("dynamickey"));
        row.addProperty("assesstext", call.param("assesstext"));
        row.addProperty("assesstime", Store.now());
        row.addProperty("assessperson", call.param("assessperson"));
        row.addProperty("iszan", Integer.parseInt(call.param("iszan")));
        row.addProperty("plrtype", call.param("plrtype"));
        if (replyTo != null) {
            row.addProperty("replyto", replyTo);
        }
        call.store.insert("trendcomments", row);
    }

    /** The teachers' daily reports on the asking parent's baby, newest first. */
    private static JsonElement dailyComments(StubBackend.Call call) {
        JsonObject baby = call.baby();
        JsonArray answer = new JsonArray();
        List<JsonObject> rows = call.store.where("dailycomments", "babykey", call.param("babykey"));
        for (int i = rows.size() - 1; i >= 0; i--) {
            JsonObject row = rows.get(i).deepCopy();
            JsonObject teacher = call.store.find("teachers", "teacherkey", row.get("pjperson").getAsString());
            row.add("babyname", baby.get("babyname"));
            row.add("babyimage", baby.get("babyimage"));
            row.add("pjpersonname", teacher.get("teachername"));
            row.add("pjpersonimage", teacher.get("teacherimage"));
            answer.add(row);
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
        // the app reads count as comments and praises together
        answer.addProperty("count", comments + praises);
        answer.addProperty("zan", praises);
        return answer;
    }
}
