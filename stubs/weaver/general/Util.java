// Stand-in for the host platform's Util: null2String only.
package weaver.general;

public class Util {
    public static String null2String(Object value) {
        return value == null ? "" : value.toString();
    }
}
