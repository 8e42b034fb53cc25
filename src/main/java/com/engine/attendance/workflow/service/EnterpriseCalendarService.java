/*
 * Contract for initializing a calendar from string parameters, answering with a result map.
 */
package com.engine.attendance.workflow.service;

import java.util.Map;

public interface EnterpriseCalendarService {
    Map<String, Object> initCalendar(Map<String, Object> params);
}
