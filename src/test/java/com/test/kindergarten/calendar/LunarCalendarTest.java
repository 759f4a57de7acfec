/*
 * Checks the calendar helpers against fixed dates, without the backend. The LunarCalendar test
 * covers the lunar text shown for a solar day, the festival names and the leap month it records.
 * The SpecialCalendar test covers the leap-year rule, month lengths and the weekday a month starts
 * on, where 0 is Sunday.
 */
package com.test.kindergarten.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LunarCalendarTest {

    @Test
    public void lunarDatesAndFestivalsOfKnownSolarDates() {
        LunarCalendar lunar = new LunarCalendar();
        assertEquals("十二", lunar.getLunarDate(2015, 1, 2, false));
        // leapMonth is a field that the previous call fills in for the lunar year it worked in, so
        // the order of calls matters here.
        assertEquals(9, lunar.leapMonth); // 甲午年闰九月
        assertEquals("初十", lunar.getLunarDate(2015, 0, 31, false)); // 2014-12-31, as the calendar asks for last month
        assertEquals("除夕", lunar.getLunarDate(2015, 2, 18, false));
        assertEquals("春节", lunar.getLunarDate(2015, 2, 19, false));
        // A day that starts a leap month shows the month's name instead of a day number.
        assertEquals("闰四月", lunar.getLunarDate(2020, 5, 23, false));
        assertEquals("初二", lunar.getLunarDate(2020, 5, 24, false));
        assertEquals(4, lunar.leapMonth);
        assertEquals("儿童节", lunar.getLunarDate(2020, 6, 1, false));
        // The first day of a month shows the month name.
        assertEquals("五月", lunar.getLunarDate(2020, 6, 21, false));
        assertEquals("端午节", lunar.getLunarDate(2020, 6, 25, false));
        // With the last argument true, the festival name gives way to the plain day number.
        assertEquals("初五", lunar.getLunarDate(2020, 6, 25, true));
    }

    @Test
    public void leapYearsMonthLengthsAndFirstWeekdays() {
        SpecialCalendar calendar = new SpecialCalendar();
        // Years divisible by 400 are leap years, while other century years like 1900 are not.
        assertTrue(calendar.isLeapYear(2000) && calendar.isLeapYear(2024));
        assertFalse(calendar.isLeapYear(1900) || calendar.isLeapYear(2015));
        assertEquals(29, calendar.getDaysOfMonth(true, 2));
        assertEquals(28, calendar.getDaysOfMonth(false, 2));
        assertEquals(30, calendar.getDaysOfMonth(false, 4));
        assertEquals(31, calendar.getDaysOfMonth(false, 0)); // last December, as the calendar asks in January
        // The months here are counted from 1: 2015-01-01 was a Thursday, which comes out as 4.
        assertEquals(4, calendar.getWeekdayOfMonth(2015, 1)); // Thursday
        assertEquals(0, calendar.getWeekdayOfMonth(2015, 2)); // Sunday
    }
}
