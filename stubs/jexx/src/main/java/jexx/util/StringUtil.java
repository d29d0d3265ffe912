/*
 * Stand-in for jexx, which no registry serves: only the members that codeg calls.
 */
package jexx.util;

import org.slf4j.helpers.MessageFormatter;

public class StringUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.isEmpty();
    }

    public static boolean hasText(String str) {
        return str != null && !str.trim().isEmpty();
    }

    public static String lowerFirst(String str) {
        return isEmpty(str) ? str : Character.toLowerCase(str.charAt(0)) + str.substring(1);
    }

    public static String replace(String str, String target, String replacement) {
        return str == null ? null : str.replace(target, replacement);
    }

    public static String removeSuffix(String str, String suffix) {
        return str != null && !isEmpty(suffix) && str.endsWith(suffix) ? str.substring(0, str.length() - suffix.length()) : str;
    }

    /**
     * 用参数依次替换 message 中的 {}
     */
    public static String format(String message, Object... params) {
        return MessageFormatter.arrayFormat(message, params).getMessage();
    }
}
