package cn.pellerel.boot.codeg.code.plugin;

/**
 * 插件初始化时写出的模板资源
 *
 */
public class TemplateResource {

    /**
     * classpath 中的根路径
     */
    private final String root;

    /**
     * 根路径下的模板路径，也是初始化后相对配置文件目录的路径
     */
    private final String path;

    private TemplateResource(String root, String path) {
        this.root = root;
        this.path = path;
    }

    public static TemplateResource of(String root, String path) {
        return new TemplateResource(root, path);
    }

    public String getPath() {
        return path;
    }

    /**
     * classpath 中的资源路径
     *
     * @return root/path
     */
    public String getFullPath() {
        // Joins with one slash. For example, root "templates" and path "dao/Mapper.java" give
        // "templates/dao/Mapper.java". The root must be non-null.
        return root.concat("/").concat(path);
    }
}
