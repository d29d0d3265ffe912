/*
 * Stand-in for jexx, which no registry serves: only the members that codeg calls.
 */
package jexx.util;

public class BooleanUtil {

    public static boolean isTrue(Boolean value) {
        return Boolean.TRUE.equals(value);
    }
}
