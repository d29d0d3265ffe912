/*
 * Stand-in for jexx, which no registry serves: only the members that codeg calls.
 */
package jexx.util;

public class ArrayUtil {

    public static boolean isEmpty(byte[] array) {
        return array == null || array.length == 0;
    }

    public static <T> boolean isNotEmpty(T[] array) {
        return array != null && array.length > 0;
    }
}
