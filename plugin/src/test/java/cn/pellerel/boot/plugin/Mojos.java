package cn.pellerel.boot.plugin;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.maven.plugin.AbstractMojo;
import org.apache.maven.project.MavenProject;

/**
 * 测试辅助：像 Maven 一样注入 mojo 参数；数据库由系统属性 codeg.test.url/schema/username/password 指定，默认 localhost。
 */
class Mojos {

    static final String URL = System.getProperty("codeg.test.url", "jdbc:mysql://localhost:3306/codeg");
    static final String SCHEMA = System.getProperty("codeg.test.schema", "codeg");
    static final String USERNAME = System.getProperty("codeg.test.username", "codeg");
    static final String PASSWORD = System.getProperty("codeg.test.password", "codeg");

    static final String DB_XML = "<db><url>" + URL.replace("&", "&amp;") + "</url><username>" + USERNAME
            + "</username><password>" + PASSWORD + "</password><schema>" + SCHEMA + "</schema></db>";

    static <T extends AbstractMojo> T mojo(T mojo, File basedir, String plugin) throws Exception {
        MavenProject project = new MavenProject();
        project.setFile(new File(basedir, "pom.xml"));
        set(mojo, "project", project);
        set(mojo, "config", "src/main/resources/codeg/codeg.xml");
        set(mojo, "plugin", plugin);
        return mojo;
    }

    static void set(Object target, String name, Object value) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    static void write(File file, String content) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
    }

    static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
