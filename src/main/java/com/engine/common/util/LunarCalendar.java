/*
 * Wraps a lunar-calendar library to give a Gregorian date's lunar year, month and day and a
 * Chinese month-and-day label, and to count the days of a lunar month chosen by year and month
 * number.
 */
package com.engine.common.util;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarYear;

import java.util.Calendar;

/**
 * 农历日期, 闰月的月份为负数
 */
public class LunarCalendar {
    private final Lunar lunar;

    public LunarCalendar(Calendar calendar) {
        lunar = Lunar.fromDate(calendar.getTime());
    }

    public int getYear() {
        return lunar.getYear();
    }

    public int getMonth() {
        return lunar.getMonth();
    }

    public int getDay() {
        return lunar.getDay();
    }

    /**
     * 农历月日, 如 正月初一、闰六月初八
     */
    public String traditionLunarDay() {
        return lunar.getMonthInChinese() + "月" + lunar.getDayInChinese();
    }

    /**
     * 农历某年某月的天数
     */
    public static int monthDays(int lunarYear, int month) {
        return LunarYear.fromYear(lunarYear).getMonth(month).getDayCount();
    }
}
