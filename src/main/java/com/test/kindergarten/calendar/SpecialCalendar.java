/*
 * Gregorian helpers for building a month grid: a leap-year test, the length of a month, and the
 * weekday of a month's first day.
 */
package com.test.kindergarten.calendar;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * 公历：闰年、某月的天数、某月第一天是星期几
 */
public class SpecialCalendar {

	// 判断是否为闰年
	public boolean isLeapYear(int year) {
		// && binds tighter than ||, so 1900 is not a leap year but 2000 is.
		return year % 4 == 0 && year % 100 != 0 || year % 400 == 0;
	}

	// 得到某月有多少天数，month 为 0 时是上一年的十二月
	public int getDaysOfMonth(boolean isLeapyear, int month) {
		switch (month) {
		case 2:
			return isLeapyear ? 29 : 28;
		case 4:
		case 6:
		case 9:
		case 11:
			return 30;
		default:
			return 31;
		}
	}

	// 指定某年中的某月的第一天是星期几，0 为星期日
	public int getWeekdayOfMonth(int year, int month) {
		// DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 gives 0 to 6.
		return new GregorianCalendar(year, month - 1, 1).get(Calendar.DAY_OF_WEEK) - 1;
	}
}
