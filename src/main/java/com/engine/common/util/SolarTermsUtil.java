/*
 * Looks up the solar term, if any, that falls on a Gregorian date, using the lunar library.
 */
package com.engine.common.util;

import com.nlf.calendar.Lunar;

import java.util.Calendar;

/**
 * 当天的节气
 */
public class SolarTermsUtil {
    private final Lunar lunar;

    public SolarTermsUtil(Calendar calendar) {
        lunar = Lunar.fromDate(calendar.getTime());
    }

    /**
     * 当天的节气名称, 没有时为空串
     */
    public String getSolartermsMsg() {
        return lunar.getJieQi();
    }
}
