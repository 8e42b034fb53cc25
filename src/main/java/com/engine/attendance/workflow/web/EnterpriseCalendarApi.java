/*
 * Exposes calendar initialisation as a POST endpoint at /initCalendar that returns the service's
 * result map as plain-text JSON.
 */
package com.engine.attendance.workflow.web;

import com.alibaba.fastjson.JSONObject;
import com.engine.attendance.workflow.service.EnterpriseCalendarService;
import com.engine.attendance.workflow.service.impl.EnterpriseCalendarServiceImpl;
import com.engine.common.util.ParamUtil;
import com.engine.common.util.ServiceUtil;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;

import weaver.hrm.HrmUserVarify;
import weaver.hrm.User;

public class EnterpriseCalendarApi {
    /**
     * Obtains the service through ServiceUtil, bound to the requesting user, rather than
     * constructing it directly.
     */
    private EnterpriseCalendarService getEnterpriseCalendarService(User user) {
        return (EnterpriseCalendarService) ServiceUtil.getService(EnterpriseCalendarServiceImpl.class, user);
    }

    @POST
    @Path("/initCalendar")
    @Produces("text/plain")
    public String initCalendar(@Context HttpServletRequest request, @Context HttpServletResponse response) {
        User user = HrmUserVarify.getUser(request, response);
        // All request parameters, such as year and calendarId, go to the service as one map; a
        // successful call replies with {"status":true}.
        Map<String, Object> apidatas = getEnterpriseCalendarService(user).initCalendar(ParamUtil.request2Map(request));
        return JSONObject.toJSONString(apidatas);
    }
}
