/*
 * Writes many rows to one table as one JDBC batch of a single prepared insert, binding each row's
 * values by column position.
 */
package com.engine.common.util;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import weaver.general.BaseBean;

public class CommonUtil {
    /**
     * 批量插入, 列取自 Map 的键
     */
    public static boolean insertBatch(List<Map<String, Object>> rows, String tableName) {
        if (rows.isEmpty()) {
            return true;
        }
        // Columns come only from the first row's keys; a key a later row lacks binds null, and
        // keys only later rows have are dropped.
        List<String> columns = new ArrayList<>(rows.get(0).keySet());
        String sql = "insert into " + tableName + " (" + String.join(",", columns) + ") values ("
                + String.join(",", Collections.nCopies(columns.size(), "?")) + ")";
        try (Connection conn = DbTools.getConnection(); PreparedStatement ps = conn.prepareStatement(sql)) {
            for (Map<String, Object> row : rows) {
                for (int i = 0; i < columns.size(); i++) {
                    ps.setObject(i + 1, row.get(columns.get(i)));
                }
                ps.addBatch();
            }
            ps.executeBatch();
            return true;
        } catch (Exception e) {
            // Any failure is logged with the SQL and reported as false instead of thrown.
            new BaseBean().writeLog("insertBatch failed : " + sql + ", " + e);
            return false;
        }
    }
}
