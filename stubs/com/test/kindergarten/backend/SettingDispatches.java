package com.test.kindergarten.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;

/**
 * Part of the backend stand-in. The class timetable, the baby's attendance, the about text, the password and the opinions.
 * A "courses" row has classkey, weekday (1 Monday .. 7 Sunday), coursename and oncoursetime
 * (before 12:00 a morning course); an "attendance" row has babykey, dates (yyyy-MM-dd), intime
 * and outtime; "aboutapp" holds the apptext; "opinions" gets what parents send.
 */
class SettingDispatches {

    static void register(StubBackend backend) {
        backend.register("getcourselistforweek", SettingDispatches::week);
        backend.register("getcourselistforweeklist",
                call -> day(call, LocalDate.parse(call.param("oncoursedate"))));
        backend.register("getbabyattendance", SettingDispatches::attendance);
        backend.register("getsetinggyapp", call -> call.store.table("aboutapp").get(0).deepCopy());
        backend.register("setingpassword", SettingDispatches::password);
        backend.register("upopinion", SettingDispatches::opinion);
    }

    /** This week's timetable of the baby's class, Monday to Sunday. */
    private static JsonElement week(StubBackend.Call call) {
        JsonObject answer = new JsonObject();
        answer.addProperty("babykey", call.param("babykey"));
        answer.addProperty("title", call.baby().get("classname").getAsString() + "课程表");
        JsonArray rows = new JsonArray();
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
        for (int i = 0; i < 7; i++) {
            rows.add(day(call, monday.plusDays(i)));
        }
        answer.add("rows", rows);
        return answer;
    }

    private static JsonObject day(StubBackend.Call call, LocalDate date) {
        JsonObject day = new JsonObject();
        day.addProperty("weekname", "星期" + "一二三四五六日".charAt(date.getDayOfWeek().getValue() - 1));
        day.addProperty("oncoursedate", date.toString());
        day.addProperty("isnow", date.equals(LocalDate.now()));
        day.add("morning", new JsonArray());
        day.add("afternoon", new JsonArray());
        for (JsonObject course : call.store.where("courses", "classkey", call.baby().get("babyclass").getAsString())) {
            if (course.get("weekday").getAsInt() == date.getDayOfWeek().getValue()) {
                String time = course.get("oncoursetime").getAsString();
                day.getAsJsonArray(time.compareTo("12:00") < 0 ? "morning" : "afternoon").add(course.deepCopy());
            }
        }
        return day;
    }

    /** One row for each day of the asked month, with the times the baby came in and went out. */
    private static JsonElement attendance(StubBackend.Call call) {
        JsonObject answer = new JsonObject();
        answer.addProperty("babykey", call.param("babykey"));
        answer.add("babyname", call.baby().get("babyname"));
        JsonArray rows = new JsonArray();
        YearMonth month = YearMonth.of(Integer.parseInt(call.param("year")), Integer.parseInt(call.param("month")));
        for (int i = 1; i <= month.lengthOfMonth(); i++) {
            JsonObject row = new JsonObject();
            row.addProperty("dates", month.atDay(i).toString());
            row.addProperty("intime", "");
            row.addProperty("outtime", "");
            for (JsonObject sign : call.store.where("attendance", "dates", month.atDay(i).toString())) {
                if (sign.get("babykey").getAsString().equals(call.param("babykey"))) {
                    row = sign.deepCopy();
                }
            }
            rows.add(row);
        }
        answer.add("rows", rows);
        return answer;
    }

    /** The guardian's new password: what login checks from now on. */
    private static JsonElement password(StubBackend.Call call) {
        JsonObject guardian = call.store.find("guardians", "jhrid", call.param("jhrid"));
        if (guardian == null) {
            return StubBackend.issign(false);
        }
        guardian.addProperty("jhrpassword", call.param("newjhrpassword"));
        return StubBackend.issign(true);
    }

    private static JsonElement opinion(StubBackend.Call call) {
        JsonObject opinion = call.info.deepCopy();
        opinion.addProperty("opinionkey", call.store.newKey());
        opinion.addProperty("fbdate", Store.now());
        opinion.addProperty("readstate", "0");
        call.store.insert("opinions", opinion);
        return StubBackend.issign(true);
    }
}
