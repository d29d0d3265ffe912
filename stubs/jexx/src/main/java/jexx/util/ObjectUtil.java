/*
 * Stand-in for jexx, which no registry serves: only the members that codeg calls.
 */
package jexx.util;

public class ObjectUtil {

    public static <T> T notNullOrDefault(T value, T defaultValue) {
        return value != null ? value : defaultValue;
    }
}
