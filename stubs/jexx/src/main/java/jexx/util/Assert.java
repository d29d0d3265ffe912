/*
 * Stand-in for jexx, which no registry serves: only the members that codeg calls.
 */
package jexx.util;

import java.util.Collection;

public class Assert {

    public static void isTrue(boolean expression, String message, Object... params) {
        if (!expression) {
            throw new IllegalArgumentException(StringUtil.format(message, params));
        }
    }

    public static void hasText(String text, String message, Object... params) {
        isTrue(StringUtil.hasText(text), message, params);
    }

    public static void notNull(Object object, String message, Object... params) {
        isTrue(object != null, message, params);
    }

    public static void notEmpty(Collection<?> collection, String message, Object... params) {
        isTrue(CollectionUtil.isNotEmpty(collection), message, params);
    }
}
