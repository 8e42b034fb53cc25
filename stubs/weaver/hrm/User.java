// Stand-in for the host platform's signed-in user; nothing of it is used.
package weaver.hrm;

public class User {
}
