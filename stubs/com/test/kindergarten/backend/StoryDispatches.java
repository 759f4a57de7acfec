package com.test.kindergarten.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the backend stand-in. Bedtime stories of a school: the list (getstroy), one story (getstroylist, which marks it read
 * for the asking baby) and the school's story notice (getstorymzsm).
 * A "stories" row has sleepstorykey, schoolkey, storyname, storyremark, fbdate, fbperson,
 * tpaddress (its picture) and filelist (its audio); a "storyreads" row has sleepstorykey and
 * babykey; a "storynotices" row has schoolkey and mzsmstory.
 */
class StoryDispatches {

    static void register(StubBackend backend) {
        backend.register("getstroy", StoryDispatches::storyList);
        backend.register("getstroylist", StoryDispatches::story);
        backend.register("getstorymzsm",
                call -> call.store.find("storynotices", "schoolkey", call.param("schoolkey")));
    }

    /** The school's stories, newest first. */
    private static JsonElement storyList(StubBackend.Call call) {
        JsonArray answer = new JsonArray();
        JsonArray stories = call.store.table("stories");
        for (int i = stories.size() - 1; i >= 0; i--) {
            JsonObject story = stories.get(i).getAsJsonObject();
            if (story.get("schoolkey").getAsString().equals(call.param("schoolkey"))) {
                answer.add(describe(call, story));
            }
        }
        return answer;
    }

    private static JsonElement story(StubBackend.Call call) {
        JsonObject story = call.store.find("stories", "sleepstorykey", call.param("storykey"));
        JsonObject answer = describe(call, story);
        if (!answer.get("isyd").getAsBoolean()) {
            JsonObject read = new JsonObject();
            read.add("sleepstorykey", story.get("sleepstorykey"));
            read.addProperty("babykey", call.param("babykey"));
            call.store.insert("storyreads", read);
        }
        return answer;
    }

    /** A story with isyd: whether the asking baby has read it. */
    private static JsonObject describe(StubBackend.Call call, JsonObject story) {
        JsonObject answer = story.deepCopy();
        boolean read = false;
        for (JsonObject row : call.store.where("storyreads", "sleepstorykey", story.get("sleepstorykey").getAsString())) {
            read |= row.get("babykey").getAsString().equals(call.param("babykey"));
        }
        answer.addProperty("isyd", read);
        return answer;
    }
}
