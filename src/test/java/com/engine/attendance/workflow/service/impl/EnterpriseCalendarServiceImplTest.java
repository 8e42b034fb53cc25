/*
 * Runs initCalendar against a live database: each test inserts a header into uf_jcl_kq_rlmc, calls
 * the service for 2025 and reads uf_jcl_kq_rlxx back. One test initializes twice and checks the
 * row count, sample days and copied header fields; the other passes a calendarId with SQL appended
 * and expects failure with no rows changed.
 */
package com.engine.attendance.workflow.service.impl;

import static org.junit.Assert.assertEquals;

import com.engine.attendance.workflow.service.EnterpriseCalendarService;
import com.engine.common.util.DbTools;
import com.engine.common.util.ServiceUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import weaver.hrm.User;

public class EnterpriseCalendarServiceImplTest {
    private final EnterpriseCalendarService service =
            (EnterpriseCalendarService) ServiceUtil.getService(EnterpriseCalendarServiceImpl.class, new User());

    /**
     * Returns the first row as an array: a query's result set, or an insert's generated keys, so
     * element 0 after an insert is the new id.
     */
    private static Object[] row(String sql, Object... args) throws Exception {
        try (Connection conn = DbTools.getConnection();
             PreparedStatement ps = conn.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS)) {
            for (int i = 0; i < args.length; i++) {
                ps.setObject(i + 1, args[i]);
            }
            ResultSet rs = ps.execute() ? ps.getResultSet() : ps.getGeneratedKeys();
            rs.next();
            Object[] values = new Object[rs.getMetaData().getColumnCount()];
            for (int i = 0; i < values.length; i++) {
                values[i] = rs.getObject(i + 1);
            }
            return values;
        }
    }

    private static Map<String, Object> params(Object calendarId) {
        Map<String, Object> params = new HashMap<>();
        params.put("year", "2025");
        params.put("calendarId", String.valueOf(calendarId));
        return params;
    }

    private static String day(Object calendarId, String date) throws Exception {
        Object[] r = row("select nlrq, xq, mc, rqlx from uf_jcl_kq_rlxx where rlmc = ? and rq = ?", calendarId, date);
        // Joins the four columns in select order with spaces, so a null column shows as the word
        // null.
        return r[0] + " " + r[1] + " " + r[2] + " " + r[3];
    }

    @Test
    public void initCalendarFillsTheYearOnce() throws Exception {
        Object id = row("insert into uf_jcl_kq_rlmc (szjg) values (?)", "org-7")[0];
        service.initCalendar(params(id));
        // Only the second call's status is checked; with the count below, a repeat run must
        // succeed without adding days.
        assertEquals(true, service.initCalendar(params(id)).get("status"));

        assertEquals(365L, row("select count(*) from uf_jcl_kq_rlxx where rlmc = ? and nd = 2025", id)[0]);
        // The second values put Monday at 0: Wednesday 2025-01-29 is 2, Saturday 01-04 is 5; the
        // last value is 1 on both festivals, 2 on the Saturday, 0 on the Tuesday and Thursday.
        assertEquals("正月初一 2 春节 1", day(id, "2025-01-29"));
        assertEquals("三月初七 4 清明 1", day(id, "2025-04-04"));
        assertEquals("腊月廿九 1 除夕 0", day(id, "2025-01-28"));
        assertEquals("腊月初五 5 null 2", day(id, "2025-01-04"));
        assertEquals("腊月初三 3 null 0", day(id, "2025-01-02"));
        // Only the first distinct pair is read; it must carry the header's szjg and the
        // form-modeling id of uf_jcl_kq_rlxx.
        Object[] org = row("select distinct szjg, formmodeid from uf_jcl_kq_rlxx where rlmc = ?", id);
        assertEquals("org-7", org[0]);
        assertEquals(row("select m.id from modeinfo m join workflow_bill b on m.formid = b.id"
                + " where b.tablename = 'uf_jcl_kq_rlxx'")[0], org[1]);
    }

    @Test
    public void nonNumericCalendarIdChangesNothing() throws Exception {
        Object id = row("insert into uf_jcl_kq_rlmc (szjg) values (?)", "org-8")[0];
        // The appended or 1=1 would widen a concatenated WHERE to every row, so a seeded row and a
        // table-wide count show any change.
        row("insert into uf_jcl_kq_rlxx (rlmc, nd, rq) values (?, 2025, '2025-01-01')", id);
        Object before = row("select count(*) from uf_jcl_kq_rlxx")[0];

        assertEquals(false, service.initCalendar(params(id + " or 1=1")).get("status"));

        assertEquals(before, row("select count(*) from uf_jcl_kq_rlxx")[0]);
    }
}
