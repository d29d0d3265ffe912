package cn.pellerel.boot.plugin;

import cn.pellerel.boot.codeg.code.plugin.DefaultCgPlugin;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static cn.pellerel.boot.plugin.Mojos.DB_XML;
import static cn.pellerel.boot.plugin.Mojos.mojo;
import static cn.pellerel.boot.plugin.Mojos.read;
import static cn.pellerel.boot.plugin.Mojos.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * codeg:generate，数据库为 MySQL 协议服务器（MariaDB）
 */
public class CodeGenerateTest {

    private static final String DEFAULT_PLUGIN = DefaultCgPlugin.class.getName();

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void generatesDatabaseTables() throws Exception {
        // Needs a reachable database at Mojos.URL. The tables are dropped and recreated each run.
        try (Connection connection = DriverManager.getConnection(Mojos.URL, Mojos.USERNAME, Mojos.PASSWORD);
             Statement statement = connection.createStatement()) {
            statement.execute("drop table if exists codeg_order");
            // The database comment becomes tableComment for Order, because its table element sets
            // none.
            statement.execute("create table codeg_order (order_id bigint primary key, user_name varchar(20), weight float, volume double) comment '订单'");
            statement.execute("drop table if exists codeg_item");
            statement.execute("create table codeg_item (item_id int primary key, price decimal(8,2), stock int)");
        }
        File base = tmp.getRoot();
        write(new File(base, "tpl/entity.javai"), "${tableComment}:<#list columns as c>${c.javaType.simpleName} ${c.fieldName};</#list>");
        write(new File(base, "tpl/mapper.javai"), "${entityName}:${tableComment}:${javaTypes?join(\",\")}");
        write(new File(base, "tpl/readme.mdi"), "${entityName}");
        // Covers a missing table, a disabled table, an ignored template, nested groups inheriting
        // dir and output, and override.
        write(new File(base, "src/main/resources/codeg/codeg.xml"), "<codeg>" + DB_XML + "<tables>"
                + "<table tableName=\"codeg_order\" entityName=\"Order\"/>"
                + "<table tableName=\"codeg_item\" entityName=\"Item\" comment=\"商品\"/>"
                + "<table tableName=\"codeg_missing\" entityName=\"Missing\"/>"
                + "<table tableName=\"codeg_order\" entityName=\"Disabled\" enable=\"false\"/></tables>"
                + "<environments><environment key=\"pkg\" value=\"com.demo\"/>"
                + "<environment key=\"tplDir\" value=\"${PROJECT_BASE_DIR}/tpl\"/></environments><templates>"
                + "<template dir=\"tpl\" file=\"readme.mdi\" path=\"docs/${entityName}.mdi\"/>"
                + "<group dir=\"${tplDir}\" output=\"out\">"
                + "<template file=\"entity.javai\" path=\"${pkg}.entity.${entityName}.javai\"/>"
                + "<template file=\"mapper.javai\" path=\"ignored.${entityName}.javai\" ignore=\"true\"/>"
                + "<group override=\"true\"><template file=\"mapper.javai\" path=\"${pkg}.mapper.${entityName}Mapper.javai\"/></group>"
                + "</group></templates></codeg>");
        File item = new File(base, "out/com/demo/entity/Item.java");
        File itemMapper = new File(base, "out/com/demo/mapper/ItemMapper.java");
        // Files already present: the entity template has no override, so Item.java stays "kept".
        // The mapper's inner group sets override="true", so ItemMapper.java is rewritten.
        write(item, "kept");
        write(itemMapper, "old");

        mojo(new CodeGenerate(), base, DEFAULT_PLUGIN).execute();

        // Dots in path become directories and the trailing "i" is stripped, so
        // "${pkg}.entity.${entityName}.javai" lands at out/com/demo/entity/Order.java.
        assertEquals("订单:Long orderId;String userName;Float weight;Double volume;", read(new File(base, "out/com/demo/entity/Order.java")));
        assertEquals("Order:订单:java.lang.Long,java.lang.String,java.lang.Float,java.lang.Double", read(new File(base, "out/com/demo/mapper/OrderMapper.java")));
        // A top-level template without output writes under the base dir.
        assertEquals("Order", read(new File(base, "docs/Order.md")));
        assertEquals("kept", read(item));
        assertEquals("Item:商品:java.lang.Integer,java.math.BigDecimal", read(itemMapper));
        // Ignored, missing and disabled entries produce nothing.
        assertFalse(new File(base, "out/ignored").exists());
        assertFalse(new File(base, "docs/Missing.md").exists());
        assertFalse(new File(base, "docs/Disabled.md").exists());
    }

    @Test
    public void generatesSelfDefinedTable() throws Exception {
        File base = tmp.getRoot();
        // A self-defined table needs no database table, but the db element is still required by
        // execute.
        write(new File(base, "tpl/note.txti"),
                "${tableComment} ${author} ${pkColumn.fieldName}<#list columns as c> ${c.columnName}:${c.javaType.simpleName}:${c.label}</#list>");
        write(new File(base, "src/main/resources/codeg/codeg.xml"), "<codeg>" + DB_XML + "<tables>"
                + "<table self=\"true\" tableName=\"t_note\" entityName=\"Note\" comment=\"笔记\">"
                + "<column columnName=\"note_id\" fieldName=\"noteId\" columnType=\"LONG\" pk=\"true\"><property name=\"label\" value=\"编号\"/></column>"
                + "<column columnName=\"title\" fieldName=\"title\" columnType=\"STRING\"><property name=\"label\" value=\"标题\"/></column>"
                + "<property name=\"author\" value=\"me\"/></table></tables>"
                + "<templates><template dir=\"tpl\" file=\"note.txti\" path=\"${entityName}.txti\"/></templates></codeg>");

        mojo(new CodeGenerate(), base, DEFAULT_PLUGIN).execute();

        // pkColumn is the note_id column. label comes from the column-level property and author
        // from the table-level one.
        assertEquals("笔记 me noteId note_id:Long:编号 title:String:标题", read(new File(base, "Note.txt")));
    }
}
