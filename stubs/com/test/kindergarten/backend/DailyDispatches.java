package com.test.kindergarten.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Part of the backend stand-in. Daily life: the school's meals (a "babyfoods" row has babyfoodkey, schoolkey, foodname, foodtype
 * 0-5 and day, its day counted from today), the class's parent-child works ("works": workkey,
 * classkey, teacherkey, workname, worktext, releasedate, image; "workreads" keeps who read which)
 * and the school's parenting knowledge ("parentings": ybabyzskey, schoolkey, ybabyzstext, tpaddress).
 */
class DailyDispatches {

    static void register(StubBackend backend) {
        backend.register("getbabyfood", DailyDispatches::foods);
        backend.register("getbabywork", DailyDispatches::works);
        backend.register("getbabyworklist", DailyDispatches::work);
        backend.register("checknewbabywork", DailyDispatches::newWorks);
        backend.register("getybabyzs", DailyDispatches::parentings);
        backend.register("getybabyzslist", call -> call.store.find("parentings", "ybabyzskey", call.param("ybabyzskey")));
    }

    private static JsonElement foods(StubBackend.Call call) {
        JsonArray answer = new JsonArray();
        for (JsonObject food : call.store.where("babyfoods", "schoolkey", call.param("schoolkey"))) {
            String date = new SimpleDateFormat("yyyy-MM-dd").format(
                    new Date(System.currentTimeMillis() + food.get("day").getAsLong() * 24 * 3600 * 1000));
            if (date.equals(call.param("dates"))) {
                JsonObject row = food.deepCopy();
                row.addProperty("userfoottime", date);
                answer.add(row);
            }
        }
        return answer;
    }

    private static JsonElement works(StubBackend.Call call) {
        JsonArray answer = new JsonArray();
        for (JsonObject work : call.store.where("works", "classkey", call.baby().get("babyclass").getAsString())) {
            answer.add(describe(call, work));
        }
        return answer;
    }

    /** One work; the parent who asks for it has read it. */
    private static JsonElement work(StubBackend.Call call) {
        JsonObject work = call.store.find("works", "workkey", call.param("workkey"));
        JsonObject answer = describe(call, work);
        if (!answer.get("isyd").getAsBoolean()) {
            JsonObject read = new JsonObject();
            read.add("workkey", work.get("workkey"));
            read.addProperty("babykey", call.param("babykey"));
            call.store.insert("workreads", read);
        }
        return answer;
    }

    private static JsonElement newWorks(StubBackend.Call call) {
        int count = 0;
        for (JsonElement work : (JsonArray) works(call)) {
            count += work.getAsJsonObject().get("isyd").getAsBoolean() ? 0 : 1;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("workcount", count);
        return answer;
    }

    private static JsonObject describe(StubBackend.Call call, JsonObject work) {
        JsonObject answer = work.deepCopy();
        answer.add("teachername", call.store.find("teachers", "teacherkey",
                work.get("teacherkey").getAsString()).get("teachername"));
        boolean read = false;
        for (JsonObject row : call.store.where("workreads", "workkey", work.get("workkey").getAsString())) {
            read |= row.get("babykey").getAsString().equals(call.param("babykey"));
        }
        answer.addProperty("isyd", read);
        return answer;
    }

    private static JsonElement parentings(StubBackend.Call call) {
        JsonArray answer = new JsonArray();
        call.store.where("parentings", "schoolkey", call.param("schoolkey")).forEach(answer::add);
        return answer;
    }
}
