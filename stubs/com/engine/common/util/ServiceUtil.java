// Stand-in for the host platform's ServiceUtil: creates the service class it is given.
package com.engine.common.util;

import weaver.hrm.User;

public class ServiceUtil {
    public static Object getService(Class<?> serviceClass, User user) {
        try {
            return serviceClass.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
