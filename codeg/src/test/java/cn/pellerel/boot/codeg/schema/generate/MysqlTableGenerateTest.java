package cn.pellerel.boot.codeg.schema.generate;

import cn.pellerel.boot.codeg.schema.Column;
import cn.pellerel.boot.codeg.schema.DataType;
import cn.pellerel.boot.codeg.schema.Table;
import cn.pellerel.boot.codeg.schema.TableTypeEnum;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * MysqlTableGenerate 对 MySQL 协议服务器（MariaDB）的读取。
 * 连接由系统属性 codeg.test.url/schema/username/password 指定，默认 localhost。
 */
public class MysqlTableGenerateTest {

    /**
     * Needs a reachable MySQL-protocol server. The defaults point to a local database named codeg.
     */
    private static final String URL = System.getProperty("codeg.test.url", "jdbc:mysql://localhost:3306/codeg");
    private static final String SCHEMA = System.getProperty("codeg.test.schema", "codeg");
    private static final String USERNAME = System.getProperty("codeg.test.username", "codeg");
    private static final String PASSWORD = System.getProperty("codeg.test.password", "codeg");

    @Test
    public void readsTableMetadata() throws Exception {
        try (Connection connection = DriverManager.getConnection(URL, USERNAME, PASSWORD);
             Statement statement = connection.createStatement()) {
            // The table is recreated on each run so its metadata is predictable.
            statement.execute("drop table if exists codeg_types");
            statement.execute("create table codeg_types (id bigint not null primary key comment '主键',"
                    + " flag tinyint(1) not null, level tinyint(4), amount int, price decimal(10,2),"
                    + " created datetime, name varchar(32) comment '名称',"
                    + " born date, weight float, volume double, updated timestamp null) comment '类型'");
        }
        TableGenerate generate = TableGenerateBuilder.buildTableGenerate(URL, USERNAME, PASSWORD);
        try {
            Table table = generate.fetchTableByTableName(SCHEMA, "codeg_types");
            assertEquals("codeg_types", table.getTableName());
            assertEquals(TableTypeEnum.TABLE, table.getTableType());
            assertEquals("类型", table.getComment());
            List<Column> columns = table.getColumns();
            // Follows declaration order: tinyint(1) is BOOLEAN, tinyint(4) is INTEGER, and
            // timestamp is DATETIME.
            DataType[] types = {DataType.LONG, DataType.BOOLEAN, DataType.INTEGER, DataType.INTEGER,
                DataType.DECIMAL, DataType.DATETIME, DataType.STRING, DataType.DATE, DataType.FLOAT, DataType.DOUBLE,
                DataType.DATETIME};
            for (int i = 0; i < types.length; i++) {
                assertEquals(columns.get(i).getFieldName(), types[i], columns.get(i).getDataType());
            }
            Column id = columns.get(0);
            assertTrue(id.isPk());
            assertFalse(id.isNullable());
            assertEquals("主键", id.getComment());
            Column name = columns.get(6);
            assertFalse(name.isPk());
            assertTrue(name.isNullable());
            assertEquals("varchar", name.getFieldType());
            assertEquals("名称", name.getComment());

            // An unknown table yields null, not an exception.
            assertNull(generate.fetchTableByTableName(SCHEMA, "codeg_missing"));
        } finally {
            generate.close();
        }
    }

    @Test(expected = UnsupportedOperationException.class)
    public void refusesNonMysqlUrl() {
        // The builder rejects this before any connection, so this test needs no server.
        TableGenerateBuilder.buildTableGenerate("jdbc:postgresql://localhost:5432/codeg", USERNAME, PASSWORD);
    }
}
