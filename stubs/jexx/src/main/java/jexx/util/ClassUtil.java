/*
 * Stand-in for jexx, which no registry serves: only the members that codeg calls.
 */
package jexx.util;

public class ClassUtil {

    public static ClassLoader getClassLoader() {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        return loader != null ? loader : ClassUtil.class.getClassLoader();
    }

    public static Class<?> forName(String className) throws ClassNotFoundException {
        return Class.forName(className, true, getClassLoader());
    }

    @SuppressWarnings("unchecked")
    public static <T> Class<T> loadClass(String className) throws ClassNotFoundException {
        return (Class<T>) forName(className);
    }

    public static boolean isAssignableFrom(Class<?> superClass, Class<?> clazz) {
        return superClass.isAssignableFrom(clazz);
    }
}
