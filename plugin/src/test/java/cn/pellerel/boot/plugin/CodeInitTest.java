package cn.pellerel.boot.plugin;

import cn.pellerel.boot.codeg.code.plugin.TemplateResource;

import java.io.File;
import java.util.regex.Matcher;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static cn.pellerel.boot.plugin.Mojos.DB_XML;
import static cn.pellerel.boot.plugin.Mojos.mojo;
import static cn.pellerel.boot.plugin.Mojos.read;
import static cn.pellerel.boot.plugin.Mojos.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * codeg:init 与 MybatisPlusCgPlugin
 */
public class CodeInitTest {

    private static final String MP_PLUGIN = MybatisPlusCgPlugin.class.getName();

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void writesConfigAndTemplatesOnce() throws Exception {
        File base = tmp.getRoot();
        File dir = new File(base, "src/main/resources/codeg");
        // The first run creates codeg.xml and every template the plugin lists.
        mojo(new CodeInit(), base, MP_PLUGIN).execute();
        assertTrue(read(new File(dir, "codeg.xml")).contains("<codeg>"));
        for (TemplateResource resource : new MybatisPlusCgPlugin().initResources()) {
            assertTrue(resource.getPath(), new File(dir, resource.getPath()).length() > 0);
        }
        // 配置已存在时不再初始化
        write(new File(dir, "codeg.xml"), "edited");
        new File(dir, "java/Entity.javai").delete();
        mojo(new CodeInit(), base, MP_PLUGIN).execute();
        assertEquals("edited", read(new File(dir, "codeg.xml")));
        assertFalse(new File(dir, "java/Entity.javai").exists());
    }

    @Test(expected = IllegalArgumentException.class)
    public void refusesPluginThatIsNotCgPlugin() throws Exception {
        // String does not implement CgPlugin, so the plugin check throws before anything is
        // written.
        mojo(new CodeInit(), tmp.getRoot(), String.class.getName()).execute();
    }

    /**
     * 需要 example/codeg.sql 中的 sys_user 表
     */
    @Test
    public void initThenGenerate() throws Exception {
        File base = tmp.getRoot();
        mojo(new CodeInit(), base, MP_PLUGIN).execute();
        File config = new File(base, "src/main/resources/codeg/codeg.xml");
        // (?s) lets .* span lines, and quoteReplacement stops $ or \ in DB_XML from being read as
        // group references.
        write(config, read(config).replaceFirst("(?s)<db>.*</db>", Matcher.quoteReplacement(DB_XML)));

        mojo(new CodeGenerate(), base, MP_PLUGIN).execute();

        // Expected outputs of the MyBatis-Plus templates for sys_user, whose entity name is User.
        String java = "src/main/java/com/example/demo/";
        String[] files = {java + "mapper/UserMapper.java", "src/main/resources/mapper/UserMapper.xml",
            java + "service/UserService.java", java + "service/impl/UserServiceImpl.java", java + "search/UserSearch.java",
            java + "controller/UserController.java", "frontend/src/api/user.js", "frontend/src/views/user/UserModal.vue",
            "frontend/src/views/user/UserList.vue"};
        for (String file : files) {
            assertTrue(file, new File(base, file).length() > 0);
        }
        String entity = read(new File(base, java + "entity/User.java"));
        assertTrue(entity, entity.contains("@TableName(\"sys_user\")") && entity.contains("private String userName;"));
    }
}
