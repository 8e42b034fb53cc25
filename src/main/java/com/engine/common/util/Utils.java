/*
 * Maps form table names to form-modeling ids by joining modeinfo to workflow_bill on the form id;
 * on a query error it logs and returns whatever was read.
 */
package com.engine.common.util;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

import weaver.general.BaseBean;

public class Utils {
    /**
     * 表名 -> 表单建模 id
     */
    public static Map<String, String> getFormmodeIdMap() {
        Map<String, String> map = new HashMap<>();
        String sql = "select b.tablename, m.id from modeinfo m join workflow_bill b on m.formid = b.id";
        try (Connection conn = DbTools.getConnection(); Statement st = conn.createStatement(); ResultSet rs = st.executeQuery(sql)) {
            while (rs.next()) {
                // Several ids for one table name leave only the last one read, and the query sets
                // no order.
                map.put(rs.getString(1), rs.getString(2));
            }
        } catch (Exception e) {
            new BaseBean().writeLog("getFormmodeIdMap failed : " + e);
        }
        return map;
    }
}
