/*
 * Stand-in for jexx, which no registry serves: only the members that codeg calls.
 */
package jexx.system;

public class OsInfo {

    public boolean isWindows() {
        return System.getProperty("os.name", "").toLowerCase().startsWith("windows");
    }
}
