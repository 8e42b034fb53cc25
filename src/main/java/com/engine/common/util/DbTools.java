/*
 * Runs plain SQL strings over JDBC with settings read once from /db.properties on the classpath,
 * each call opening and closing its own connection. One method returns a query's first row as a
 * map, the other runs an update; errors are logged and become an empty map or false.
 */
package com.engine.common.util;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import weaver.general.BaseBean;

/**
 * 数据库操作, 连接取自 db.properties
 */
public class DbTools {
    private static final Properties PROPS = new Properties();

    static {
        // A missing or unreadable file makes class initialization fail, so every later use of
        // DbTools fails too.
        try (InputStream in = DbTools.class.getResourceAsStream("/db.properties")) {
            PROPS.load(in);
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public static Connection getConnection() throws Exception {
        // The whole property set reaches the driver, so keys besides url act as connection
        // properties.
        return DriverManager.getConnection(PROPS.getProperty("url"), PROPS);
    }

    /**
     * 查询第一行, 键为小写列名, 无数据时为空
     */
    public static Map<String, Object> getSqlToMap(String sql) {
        Map<String, Object> map = new HashMap<>();
        try (Connection conn = getConnection(); Statement st = conn.createStatement(); ResultSet rs = st.executeQuery(sql)) {
            ResultSetMetaData meta = rs.getMetaData();
            if (rs.next()) {
                for (int i = 1; i <= meta.getColumnCount(); i++) {
                    // Labels are lower-cased, so a column aliased ABC is read as abc, and labels
                    // equal after lower-casing keep the later column.
                    map.put(meta.getColumnLabel(i).toLowerCase(), rs.getObject(i));
                }
            }
        } catch (Exception e) {
            new BaseBean().writeLog("getSqlToMap failed : " + sql + ", " + e);
        }
        return map;
    }

    public static boolean update(String sql) {
        try (Connection conn = getConnection(); Statement st = conn.createStatement()) {
            // The affected-row count is ignored, so an update touching no rows still returns true.
            st.executeUpdate(sql);
            return true;
        } catch (Exception e) {
            new BaseBean().writeLog("update failed : " + sql + ", " + e);
            return false;
        }
    }
}
