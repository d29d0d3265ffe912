package cn.pellerel.boot.plugin;

import cn.pellerel.boot.codeg.code.CodegEntity;
import cn.pellerel.boot.codeg.code.FreemarkerCodeGenerator;
import cn.pellerel.boot.codeg.code.GlobalConfig;
import cn.pellerel.boot.codeg.code.TemplateFile;
import cn.pellerel.boot.codeg.code.plugin.DefaultCgPlugin;

import java.io.File;

import jexx.xml.XmlUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static cn.pellerel.boot.plugin.Mojos.read;
import static cn.pellerel.boot.plugin.Mojos.write;
import static org.junit.Assert.assertEquals;

/**
 * 作为库调用：读取模板目录，为调用方给出的实体生成文件
 */
public class LibraryTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void writesTemplateFolderForEntity() throws Exception {
        File dir = tmp.newFolder("tpl");
        File out = tmp.newFolder("out");
        write(new File(dir, "a.b.${entityName}.javai"), "class ${entityName} {<#list columns as c> ${c.javaType.simpleName} ${c.fieldName};</#list> }");
        write(new File(dir, "sub/${entityName1}.txti"), "${tableComment}");
        CodegEntity entity = CodegTableXml.toEntity(XmlUtil.toBean("<table self=\"true\" tableName=\"t_note\" entityName=\"Note\" comment=\"笔记\">"
                + "<column columnName=\"id\" fieldName=\"id\" columnType=\"LONG\" pk=\"true\"/>"
                + "<column columnName=\"title\" fieldName=\"title\" columnType=\"STRING\"/></table>", CodegTableXml.class));
        GlobalConfig config = new GlobalConfig();
        config.setTemplateFiles(TemplateFile.readTemplateFiles(dir.getPath(), out.getPath()));
        config.setTemplateFileSuffix("i");
        FreemarkerCodeGenerator generator = new FreemarkerCodeGenerator(config, new DefaultCgPlugin());
        generator.execute(entity);

        File java = new File(out, "a/b/Note.java");
        assertEquals("class Note { Long id; String title; }", read(java));
        assertEquals("笔记", read(new File(out, "sub/note.txt")));
        // 未开启覆盖时保留已有文件
        write(java, "edited");
        generator.execute(entity);
        assertEquals("edited", read(java));
    }
}
