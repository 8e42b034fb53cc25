/*
 * Builds one row per day of a given year for a calendar record and stores the rows in
 * uf_jcl_kq_rlxx. initCalendar reads the organisation from the uf_jcl_kq_rlmc row and walks the
 * year day by day. For each day, createDateInfo fills in the solar and lunar date, weekday, note
 * and day type, calling getWeek, then getHolidayInfo, then getDayType, because the day type needs
 * the weekday and the finished note. Rows already stored for the same calendar and year are
 * deleted before the batch insert, so a rerun replaces the year instead of duplicating it.
 */
package com.engine.attendance.workflow.service.impl;

import com.engine.attendance.workflow.service.EnterpriseCalendarService;
import com.engine.common.util.CommonUtil;
import com.engine.common.util.DateUtil;
import com.engine.common.util.DbTools;
import com.engine.common.util.LunarCalendar;
import com.engine.common.util.SolarTermsUtil;
import com.engine.common.util.Utils;
import com.engine.core.impl.Service;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import weaver.general.BaseBean;
import weaver.general.Util;

public class EnterpriseCalendarServiceImpl extends Service implements EnterpriseCalendarService {
    @Override
    public Map<String, Object> initCalendar(Map<String, Object> params) {
        String yearStr = Util.null2String(params.get("year"));
        String calendarId = Util.null2String(params.get("calendarId"));
        Map<String, Object> result = new HashMap<>();

        // calendarId is concatenated into SQL, so only numeric ids are accepted
        if (!calendarId.matches("-?\\d+")) {
            bs.writeLog("invalid calendarId : " + calendarId);
            result.put("status", false);
            return result;
        }

        // A blank or non-numeric year makes parseInt throw NumberFormatException here, so such
        // input ends the call with an exception rather than with a status of false.
        int year = Integer.parseInt(yearStr);
        String sql = "select * from uf_jcl_kq_rlmc where id = " + calendarId;

        Map<String, Object> data = DbTools.getSqlToMap(sql);

        String org = Util.null2String(data.get("szjg"));

        // Each row's formmodeid is looked up by the target table name; if the map has no entry for
        // it, null is stored.
        Map<String, String> formModeIdMap = Utils.getFormmodeIdMap();
        String formModeId = formModeIdMap.get("uf_jcl_kq_rlxx");

        Calendar calendar = Calendar.getInstance();
        List<Map<String, Object>> dateInfoList = new ArrayList<>();
        // 遍历1到12月
        for (int i = 1; i <= 12; i++) {
            // set keeps the time of day from getInstance and moves the calendar to the first of
            // the month. The inner loop then advances one day per row, so after the month's last
            // day the calendar sits on the next month's first, which the next set replaces anyway.
            calendar.set(year, i - 1, 1);
            int daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

            // 遍历该月的每一天
            for (int day = 0; day < daysInMonth; day++) {
                // Each row also gets a fresh random modeuuid, creator 1, and the calendar id, year
                // string and organisation copied from the calendar record.
                Map<String, Object> dateInfo = createDateInfo(calendar);
                dateInfo.put("formmodeid", formModeId);
                dateInfo.put("modeuuid", UUID.randomUUID().toString());
                dateInfo.put("modedatacreater", "1");
                dateInfo.put("modedatacreatertype", "0");
                dateInfo.put("modedatacreatedate", DateUtil.getCurrentTime().split(" ")[0]);
                dateInfo.put("modedatacreatetime", DateUtil.getCurrentTime().split(" ")[1]);
                dateInfo.put("rlmc", calendarId);
                dateInfo.put("nd", yearStr);
                dateInfo.put("szjg", org);
                dateInfoList.add(dateInfo);

                // 移动到下一天
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
        }

        // Deleting first lets a rerun for the same calendar and year replace its rows; the insert
        // below still runs when this delete reports false.
        String delSql = "delete from uf_jcl_kq_rlxx where rlmc = " + calendarId + " and nd = " + yearStr;
        boolean delSign = DbTools.update(delSql);
        bs.writeLog("delSign : " + delSign + ", delSql : " + delSql);

        String tableName = "uf_jcl_kq_rlxx";
        bs.writeLog("入库开始---");
        boolean insertSign = CommonUtil.insertBatch(dateInfoList, tableName);

        bs.writeLog("insertSign : " + insertSign);

        // True only when both the delete and the batch insert report success.
        result.put("status", delSign && insertSign);
        return result;
    }

    /**
     * 定义 Map 方法用于创建 dateInfo (班历信息单独插入)
     * 日期/农历日期/星期/说明(特殊说明/节假日)
     */
    private Map<String, Object> createDateInfo(Calendar calendar) {
        // The note mc starts with the solar term text with its spaces removed, then has any
        // holiday names appended with no separator, so a day that is both a term and a holiday
        // gets both texts joined. An empty note is stored as null.
        Map<String, Object> dateInfo = new HashMap<>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String solarDate = sdf.format(calendar.getTime());

        // 日期-阴历
        LunarCalendar lunarCalendar = new LunarCalendar(calendar);
        String lunarDate = lunarCalendar.traditionLunarDay();

        // 星期
        String weekIndex = getWeek(calendar);

        // 说明
        String specialDay = "";
        // 传统节气
        SolarTermsUtil solarTermsUtil = new SolarTermsUtil(calendar);
        String termInfo = solarTermsUtil.getSolartermsMsg();
        if (!termInfo.equals("")) {
            specialDay = termInfo.replace(" ", "");
        }

        // 传统节日、法定节日
        String holidayInfo = this.getHolidayInfo(calendar, lunarCalendar);
        if (!holidayInfo.equals("")) {
            specialDay += holidayInfo;
        }

        // 日期类型
        String dayType = getDayType(weekIndex, specialDay);

        dateInfo.put("rq", solarDate);
        dateInfo.put("nlrq", lunarDate);
        dateInfo.put("xq", weekIndex);
        dateInfo.put("mc", specialDay.equals("") ? null : specialDay);
        dateInfo.put("rqlx", dayType);

        return dateInfo;
    }

    private String getDayType(String weekIndex, String specialDay) {
        // Returns 1 when the note contains any listed name as a substring, otherwise 2 when
        // getWeek gave 5 or 6 (Saturday or Sunday), otherwise 0. The holiday check comes first, so
        // a Saturday 1 October yields 1, not 2.
        String dayType = "0";
        List<String> realHolidayList = new ArrayList<>();
        realHolidayList.add("春节");
        realHolidayList.add("元旦节");
        realHolidayList.add("劳动节");
        realHolidayList.add("国庆节");
        realHolidayList.add("端午节");
        realHolidayList.add("中秋节");
        realHolidayList.add("清明");
        // 判断当前说明中是否包含，再在list中配置即可
        for (String holiday : realHolidayList) {
            if (specialDay.contains(holiday)) {
                dayType = "1";
                break;
            }
        }
        if (!"1".equals(dayType) && ("5".equals(weekIndex) || "6".equals(weekIndex))) {
            dayType = "2";
        }
        return dayType;
    }

    private String getHolidayInfo(Calendar calendar, LunarCalendar lunarCalendar) {
        // Every matching name is appended in the order checked, so one day can carry several; for
        // example, a 1 October that is also lunar 8/15 gives 国庆节中秋节. The solar month adds one to
        // Calendar's zero-based month.
        String holidayInfo = "";

        // 法定节假日
        int solarMonth = calendar.get(Calendar.MONTH) + 1;
        int solarDay = calendar.get(Calendar.DAY_OF_MONTH);
        if (solarMonth == 1 && solarDay == 1) {
            holidayInfo = holidayInfo + "元旦节";
        }
        if (solarMonth == 2 && solarDay == 14) {
            holidayInfo = holidayInfo + "情人节";
        }
        if (solarMonth == 3 && solarDay == 8) {
            holidayInfo = holidayInfo + "妇女节";
        }
        if (solarMonth == 3 && solarDay == 12) {
            holidayInfo = holidayInfo + "植树节";
        }
        if (solarMonth == 4 && solarDay == 1) {
            holidayInfo = holidayInfo + "愚人节";
        }
        if (solarMonth == 5 && solarDay == 1) {
            holidayInfo = holidayInfo + "劳动节";
        }
        if (solarMonth == 5 && solarDay == 4) {
            holidayInfo = holidayInfo + "中国青年节";
        }
        if (solarMonth == 6 && solarDay == 1) {
            holidayInfo = holidayInfo + "儿童节";
        }
        if (solarMonth == 7 && solarDay == 1) {
            holidayInfo = holidayInfo + "建党节";
        }
        if (solarMonth == 8 && solarDay == 1) {
            holidayInfo = holidayInfo + "建军节";
        }
        if (solarMonth == 9 && solarDay == 10) {
            holidayInfo = holidayInfo + "教师节";
        }
        if (solarMonth == 10 && solarDay == 1) {
            holidayInfo = holidayInfo + "国庆节";
        }

        // 传统节假日
        int lunarMonth = lunarCalendar.getMonth();
        int lunarDay = lunarCalendar.getDay();
        if (lunarMonth == 1 && lunarDay == 1) {
            holidayInfo = holidayInfo + "春节";
        }
        if (lunarMonth == 1 && lunarDay == 15) {
            holidayInfo = holidayInfo + "元宵节";
        }
        if (lunarMonth == 5 && lunarDay == 5) {
            holidayInfo = holidayInfo + "端午节";
        }
        if (lunarMonth == 7 && lunarDay == 7) {
            holidayInfo = holidayInfo + "七夕节";
        }
        if (lunarMonth == 8 && lunarDay == 15) {
            holidayInfo = holidayInfo + "中秋节";
        }
        if (lunarMonth == 9 && lunarDay == 9) {
            holidayInfo = holidayInfo + "重阳节";
        }
        if (lunarMonth == 12) {
            // New Year's Eve is the last day of lunar month 12. It is found by comparing the day
            // with that month's length from LunarCalendar.monthDays, because lunar months differ
            // in length.
            int monthDays = LunarCalendar.monthDays(lunarCalendar.getYear(), lunarMonth);
            if (monthDays == lunarDay) {
                holidayInfo = holidayInfo + "除夕";
            }
        }

        return holidayInfo;
    }

    /**
     * 返回是周几 。 0 ----周一 1------周二 。。。。。。6-------周日。
     */
    public static String getWeek(Calendar cal) {
        int weekIndex = cal.get(Calendar.DAY_OF_WEEK);// 一周的第几天,从周日开始计算，所以我们需要对结果进行一些转换，转为从周一开始计算
        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so subtracting 2 gives Monday=0 through
        // Saturday=5 and Sunday=-1, which is remapped to 6; for example, a Wednesday (4) yields 2.
        weekIndex = weekIndex - 2;
        if (weekIndex < 0) {
            weekIndex = 6;
        }
        return String.valueOf(weekIndex);
    }

    /**
     * Log writer used by initCalendar for rejected ids and for the delete and insert results.
     */
    BaseBean bs = new BaseBean();
}
