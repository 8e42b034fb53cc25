// Stand-in for the host platform's BaseBean: writeLog prints the line.
package weaver.general;

public class BaseBean {
    public void writeLog(Object message) {
        System.out.println(message);
    }
}
