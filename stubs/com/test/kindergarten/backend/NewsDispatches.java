package com.test.kindergarten.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;

/**
 * Part of the backend stand-in. The kindergarten's news: about the school ("myschools" rows, by schoolkey), activities
 * ("activities", by schoolkey), news ("news", by schoolkey) and notices ("notices", by classkey),
 * each written by a teacher (teacherkey). Comments and replies are "activitycomments" (hdpjkey,
 * hdkey, pltext, pltime, hdplperson) and "newscomments" (newcommentkey, newkey, commenttext,
 * commentdate, personkey); a reply also has replyto, the key of its comment. Opening an item
 * records a "reads" row (type activity/news/notice, key, personkey, time): its readers.
 */
class NewsDispatches {

    /** The columns of a comment: its key, its item's key, its text, its time and its writer. */
    private static final String[] ACTIVITY_COMMENT = {"hdpjkey", "hdkey", "pltext", "pltime", "hdplperson"};

    private static final String[] NEWS_COMMENT = {"newcommentkey", "newkey", "commenttext", "commentdate", "personkey"};

    static void register(StubBackend backend) {
        backend.register("getgymyschool",
                call -> call.store.find("myschools", "schoolkey", call.param("schoolkey")).deepCopy());
        backend.register("getbabyactivity", call -> list(call, "activities", "schoolkey", call.param("schoolkey"),
                row -> item(call.store, row, "activitycomments", "hdkey")));
        backend.register("getbabyactivitylist", call -> detail(call, "activities", "hdkey", "activity", "ylpersonkey",
                "activitycomments", "hdplperson", "personimg"));
        backend.register("getbabyactivitylisthf", call -> comments(call.store, "activitycomments", "replyto",
                call.param("hdpjkey"), "hdplperson", "personimg"));
        backend.register("realsehdpl", call -> comment(call, "activitycomments", ACTIVITY_COMMENT, null));
        backend.register("realsehdplhf", call -> comment(call, "activitycomments", ACTIVITY_COMMENT, "hdpjkey"));
        backend.register("getnews", call -> list(call, "news", "schoolkey", call.param("schoolkey"),
                row -> item(call.store, row, "newscomments", "newkey")));
        backend.register("getnewslist", call -> detail(call, "news", "newkey", "news", "personkey",
                "newscomments", "personkey", "personimage"));
        backend.register("getnewslisthf", call -> comments(call.store, "newscomments", "replyto",
                call.param("newcommentkey"), "personkey", "personimage"));
        backend.register("releasenewscomment", call -> comment(call, "newscomments", NEWS_COMMENT, null));
        backend.register("releasenewscommenthf", call -> comment(call, "newscomments", NEWS_COMMENT, "commentkey"));
        backend.register("getnotify", call -> list(call, "notices", "classkey", call.baby().get("babyclass").getAsString(),
                row -> notice(call, row)));
        backend.register("getnotifylist", call -> {
            read(call, "notice", call.param("notkey"), call.param("personkey"));
            return notice(call, call.store.find("notices", "notkey", call.param("notkey")));
        });
        backend.register("getnewsselectperson", call -> readers(call, "news"));
        backend.register("getnotyselectperson", call -> readers(call, "notice"));
        backend.register("gethdselectperson", call -> readers(call, "activity"));
    }

    /** The rows of a table whose column has the value, newest first. */
    private static JsonElement list(StubBackend.Call call, String table, String column, String value,
            Function<JsonObject, JsonObject> describe) {
        JsonArray answer = new JsonArray();
        List<JsonObject> rows = call.store.where(table, column, value);
        for (int i = rows.size() - 1; i >= 0; i--) {
            answer.add(describe.apply(rows.get(i)));
        }
        return answer;
    }

    /** An activity or news item with its teacher and its number of comments and replies. */
    private static JsonObject item(Store store, JsonObject row, String comments, String keyColumn) {
        JsonObject answer = withPerson(store, row, row.get("teacherkey").getAsString(), "teachername", "teacherimage");
        answer.addProperty("plno", store.where(comments, keyColumn, row.get(keyColumn).getAsString()).size());
        return answer;
    }

    /** One activity or news item with its comments; records that the asking parent read it. */
    private static JsonElement detail(StubBackend.Call call, String table, String keyColumn, String type, String person,
            String comments, String commentPerson, String commentImage) {
        String key = call.param(keyColumn);
        read(call, type, key, call.param(person));
        JsonObject answer = item(call.store, call.store.find(table, keyColumn, key), comments, keyColumn);
        answer.add("plrows", comments(call.store, comments, keyColumn, key, commentPerson, commentImage));
        return answer;
    }

    /** The comments of an item (those that reply to none) or the replies to a comment (column replyto). */
    private static JsonArray comments(Store store, String table, String column, String value, String person, String image) {
        JsonArray answer = new JsonArray();
        for (JsonObject row : store.where(table, column, value)) {
            if (column.equals("replyto") || !row.has("replyto")) {
                answer.add(withPerson(store, row, row.get(person).getAsString(), "personname", image));
            }
        }
        return answer;
    }

    /** Stores a comment, or a reply when replyParam names the comment it answers. */
    private static JsonElement comment(StubBackend.Call call, String table, String[] columns, String replyParam) {
        JsonObject row = new JsonObject();
        row.addProperty(columns[0], call.store.newKey());
        row.addProperty(columns[1], call.param(columns[1]));
        row.addProperty(columns[2], call.param(columns[2]));
        row.addProperty(columns[3], Store.now());
        row.addProperty(columns[4], call.param(columns[4]));
        if (replyParam != null) {
            row.addProperty("replyto", call.param(replyParam));
        }
        call.store.insert(table, row);
        return StubBackend.issign(true);
    }

    private static JsonObject notice(StubBackend.Call call, JsonObject row) {
        JsonObject answer = withPerson(call.store, row, row.get("teacherkey").getAsString(), "teachername", "teacherimage");
        boolean read = false;
        int readers = 0;
        for (JsonObject reading : call.store.where("reads", "key", row.get("notkey").getAsString())) {
            if (reading.get("type").getAsString().equals("notice")) {
                readers++;
                read |= reading.get("personkey").getAsString().equals(call.param("babykey"));
            }
        }
        answer.addProperty("ydpersonno", readers);
        answer.addProperty("isyd", read);
        return answer;
    }

    /** Records that a person read an item (once; a later read moves the time). */
    private static void read(StubBackend.Call call, String type, String key, String person) {
        JsonObject reading = null;
        for (JsonObject row : call.store.where("reads", "key", key)) {
            if (row.get("type").getAsString().equals(type) && row.get("personkey").getAsString().equals(person)) {
                reading = row;
            }
        }
        if (reading == null) {
            reading = new JsonObject();
            reading.addProperty("type", type);
            reading.addProperty("key", key);
            reading.addProperty("personkey", person);
            call.store.insert("reads", reading);
        }
        reading.addProperty("time", Store.now());
    }

    /** Who read an item of this type (newkey) from startdate to enddate, by day. */
    private static JsonElement readers(StubBackend.Call call, String type) {
        Map<String, JsonArray> days = new TreeMap<>();
        for (JsonObject reading : call.store.where("reads", "key", call.param("newkey"))) {
            String time = reading.get("time").getAsString();
            String day = time.substring(0, 10);
            if (reading.get("type").getAsString().equals(type) && day.compareTo(call.param("startdate")) >= 0
                    && day.compareTo(call.param("enddate")) <= 0) {
                JsonObject person = withPerson(call.store, new JsonObject(), reading.get("personkey").getAsString(),
                        "personname", "personimage");
                person.addProperty("selecttime", time.substring(11));
                days.computeIfAbsent(day, d -> new JsonArray()).add(person);
            }
        }
        JsonArray answer = new JsonArray();
        for (Map.Entry<String, JsonArray> day : days.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("selectdate", day.getKey());
            row.add("personlist", day.getValue());
            answer.add(row);
        }
        return answer;
    }

    /** A copy of the row with the name and picture of a baby's parent (babykey) or a teacher (teacherkey). */
    private static JsonObject withPerson(Store store, JsonObject row, String key, String name, String image) {
        JsonObject answer = row.deepCopy();
        JsonObject person = store.find("babies", "babykey", key);
        String prefix = "baby";
        if (person == null) {
            person = store.find("teachers", "teacherkey", key);
            prefix = "teacher";
        }
        answer.add(name, person.get(prefix + "name"));
        answer.add(image, person.get(prefix + "image"));
        return answer;
    }
}
