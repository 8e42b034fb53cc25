// Stand-in for the host platform's sign-in check, not rebuilt: every request gets a plain user.
package weaver.hrm;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class HrmUserVarify {
    public static User getUser(HttpServletRequest request, HttpServletResponse response) {
        return new User();
    }
}
