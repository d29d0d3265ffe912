/*
 * Stand-in for jexx, which no registry serves: only the members that codeg calls.
 */
package jexx.io;

public class IOUtil {

    public static void closeQuietly(AutoCloseable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Exception ignored) {
            // 静默关闭
        }
    }
}
