/*
 * Converts a Gregorian date into a Chinese lunar label using android.icu ChineseCalendar. The
 * label is a holiday name, a month name on the first day of a lunar month, or a day name such as
 * 初二. getLunarDate also stores the leap month of that lunar year in the public leapMonth field, so
 * a caller reads it after the call. The zodiac animal and the stem-branch name come from plain
 * arithmetic on the year number.
 */
package com.test.kindergarten.calendar;

import android.icu.util.ChineseCalendar;

import java.util.GregorianCalendar;

/**
 * 农历：公历日期对应的农历日期与节日，年份的生肖与干支
 */
public class LunarCalendar {

	private static final String[] NUMBERS = { "一", "二", "三", "四", "五", "六", "七", "八", "九" };
	private static final String[] MONTHS = { "正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊" };
	private static final String[] GAN = { "甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸" };
	private static final String[] ZHI = { "子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥" };
	private static final String[] ANIMALS = { "鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪" };

	// 公历节日
	private static final String[] SOLAR_HOLIDAYS = { "0101 元旦", "0214 情人节", "0308 妇女节", "0312 植树节",
			"0501 劳动节", "0504 青年节", "0601 儿童节", "0701 建党节", "0801 建军节", "0910 教师节", "1001 国庆节", "1225 圣诞节" };
	// 农历节日
	private static final String[] LUNAR_HOLIDAYS = { "0101 春节", "0115 元宵节", "0505 端午节", "0707 七夕",
			"0815 中秋节", "0909 重阳节", "1208 腊八节" };

	// 上次查询的日期所在农历年闰几月，0 为没有闰月
	public int leapMonth = 0;

	/**
	 * 公历某日的农历日期：初一为月份（如"闰四月"），其余为"初二"、"廿三"等。
	 * lunarOnly 为 false 时，节日当天返回节日名。月份可越界：0 为上一年十二月，13 为下一年一月。
	 */
	public String getLunarDate(int year, int month, int day, boolean lunarOnly) {
		// The 1-based month is turned into the 0-based month that Calendar expects.
		GregorianCalendar solar = new GregorianCalendar(year, month - 1, day);
		ChineseCalendar lunar = new ChineseCalendar(solar.getTime());
		// ChineseCalendar months are 0-based. A leap month keeps the number of the month it
		// follows and sets IS_LEAP_MONTH instead.
		int lunarMonth = lunar.get(ChineseCalendar.MONTH) + 1;
		int lunarDay = lunar.get(ChineseCalendar.DAY_OF_MONTH);
		boolean leap = lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
		leapMonth = leapMonthOf(lunar);
		if (!lunarOnly) {
			// A solar holiday wins. The lunar holidays and New Year's Eve are checked only when no
			// solar holiday matches and the day is not in a leap month, so day 15 of a leap first
			// month is not named a holiday.
			String holiday = holiday(SOLAR_HOLIDAYS, solar.get(GregorianCalendar.MONTH) + 1,
					solar.get(GregorianCalendar.DAY_OF_MONTH));
			if (holiday == null && !leap) {
				// New Year's Eve is the last day of month 12, which can be the 29th or the 30th,
				// so the actual maximum is used rather than a fixed day.
				holiday = lunarMonth == 12 && lunarDay == lunar.getActualMaximum(ChineseCalendar.DAY_OF_MONTH)
						? "除夕" : holiday(LUNAR_HOLIDAYS, lunarMonth, lunarDay);
			}
			if (holiday != null) {
				return holiday;
			}
		}
		if (lunarDay == 1) {
			return (leap ? "闰" : "") + MONTHS[lunarMonth - 1] + "月";
		}
		if (lunarDay % 10 == 0) {
			// Example: day 10 gives index 1, 初十; day 20 gives 二十; day 30 gives 三十.
			return new String[] { "", "初十", "二十", "三十" }[lunarDay / 10];
		}
		// Example: day 5 gives 初五, day 14 gives 十四, and day 23 gives 廿 plus NUMBERS[2], which is
		// 廿三.
		return new String[] { "初", "十", "廿" }[lunarDay / 10] + NUMBERS[lunarDay % 10 - 1];
	}

	// 农历年闰几月
	private static int leapMonthOf(ChineseCalendar date) {
		// Works on a clone so the caller's calendar is not moved. It resets to day 1 of the first,
		// non-leap month of the same year, then steps one month at a time until the year changes.
		ChineseCalendar month = (ChineseCalendar) date.clone();
		int year = month.get(ChineseCalendar.EXTENDED_YEAR);
		month.set(ChineseCalendar.DAY_OF_MONTH, 1);
		month.set(ChineseCalendar.IS_LEAP_MONTH, 0);
		month.set(ChineseCalendar.MONTH, 0);
		for (; month.get(ChineseCalendar.EXTENDED_YEAR) == year; month.add(ChineseCalendar.MONTH, 1)) {
			if (month.get(ChineseCalendar.IS_LEAP_MONTH) == 1) {
				// Returns the 1-based number of the month the leap month follows; for example, a
				// leap month after month 4 returns 4.
				return month.get(ChineseCalendar.MONTH) + 1;
			}
		}
		return 0;
	}

	private static String holiday(String[] holidays, int month, int day) {
		for (String holiday : holidays) {
			// Each entry starts with MMDD, which is compared as the number month*100+day. For
			// example, 4 May gives 504 and matches "0504". The name starts after the space at
			// index 5.
			if (Integer.parseInt(holiday.substring(0, 4)) == month * 100 + day) {
				return holiday.substring(5);
			}
		}
		return null;
	}

	// 某年的生肖
	public String animalsYear(int year) {
		// Year 4 is taken as the first year of the cycle, so year must be 4 or more to keep the
		// index non-negative. Example: 2024 gives 2020 % 12 = 4, which is 龙.
		return ANIMALS[(year - 4) % 12];
	}

	// 某年的干支
	public String cyclical(int year) {
		// Example: 2024 gives 2020 % 10 = 0, which is 甲, and 2020 % 12 = 4, which is 辰, so the
		// result is 甲辰.
		return GAN[(year - 4) % 10] + ZHI[(year - 4) % 12];
	}
}
