/*
 * Stand-in for jexx, which no registry serves: only the members that codeg calls.
 */
package jexx.io;

import java.nio.file.Paths;

public class FileNameUtil {

    private static int extensionIndex(String path) {
        int dot = path.lastIndexOf('.');
        int separator = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
        return dot > separator ? dot : -1;
    }

    public static String removeExtension(String path) {
        int index = extensionIndex(path);
        return index < 0 ? path : path.substring(0, index);
    }

    public static String getExtension(String path) {
        int index = extensionIndex(path);
        return index < 0 ? "" : path.substring(index + 1);
    }

    /**
     * path 相对于 base 的路径
     */
    public static String relativePath(String path, String base) {
        return Paths.get(base).relativize(Paths.get(path)).toString().replace('\\', '/');
    }
}
