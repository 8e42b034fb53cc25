/*
 * Publishes the inherited calendar resource under the /attendance/calendar path.
 */
package com.api.attendance.workflow.web;

import javax.ws.rs.Path;

@Path("/attendance/calendar")
public class EnterpriseCalendarApi extends com.engine.attendance.workflow.web.EnterpriseCalendarApi {
}
