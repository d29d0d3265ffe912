package cn.pellerel.boot.plugin;

import cn.pellerel.boot.codeg.code.CodegColumn;
import cn.pellerel.boot.codeg.code.CodegEntity;
import cn.pellerel.boot.codeg.code.CodegProperty;
import cn.pellerel.boot.codeg.schema.Column;
import cn.pellerel.boot.codeg.schema.Table;
import cn.pellerel.boot.codeg.schema.TableTypeEnum;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;

import jexx.util.StringUtil;

import lombok.Data;

/**
 * 生成表配置
 */
@XmlAccessorType(XmlAccessType.FIELD)
@Data
public class CodegTableXml implements CodegEntity {

    /**
     * Not read from XML. Set only by toEntity from the database, so self-defined tables leave both
     * null.
     */
    @XmlTransient
    private String schema;

    @XmlTransient
    private TableTypeEnum tableType;

    /**
     * 数据库表名
     */
    @XmlAttribute
    private String tableName;

    /**
     * 类名称
     */
    @XmlAttribute
    private String entityName;

    /**
     * 表注释，为空时取数据库中的
     */
    @XmlAttribute
    private String comment;

    /**
     * 是否生成，默认生成
     */
    @XmlAttribute
    private boolean enable = true;

    /**
     * 是否自定义表，自定义表的列写在配置中，不读取数据库
     */
    @XmlAttribute
    private Boolean self;

    /**
     * 列
     */
    @XmlElement(name = "column", type = CodegColumnXml.class)
    private List<CodegColumn> columns;

    /**
     * 表级别参数
     */
    @XmlElement(name = "property", type = CodegPropertyXml.class)
    private List<CodegProperty> parameters;

    /**
     * Returns the first column marked pk, or null when there are no columns or none is marked.
     * With a composite key, only the first part is returned.
     */
    @Override
    public CodegColumn getPkColumn() {
        if (columns != null) {
            for (CodegColumn column : columns) {
                if (column.isPk()) {
                    return column;
                }
            }
        }
        return null;
    }

    /**
     * 自定义表即实体
     *
     * @param t 表配置
     * @return 实体
     */
    public static CodegEntity toEntity(CodegTableXml t) {
        // The config object itself is the entity, so it keeps its own columns and parameters and
        // has no schema or tableType.
        return t;
    }

    /**
     * 数据库表转为实体
     *
     * @param schema 库
     * @param t      表配置
     * @param table  数据库表
     * @return 实体
     */
    public static CodegEntity toEntity(String schema, CodegTableXml t, Table table) {
        // A fresh instance leaves the config object untouched. Columns come only from the
        // database, and any column elements in the config are ignored. The table parameters list
        // is the config's own list.
        CodegTableXml entity = new CodegTableXml();
        entity.setSchema(schema);
        entity.setTableName(table.getTableName());
        entity.setTableType(table.getTableType());
        entity.setEntityName(t.getEntityName());
        // A non-blank configured comment wins over the database comment.
        entity.setComment(StringUtil.hasText(t.getComment()) ? t.getComment() : table.getComment());
        entity.setParameters(t.getParameters());
        List<CodegColumn> columns = new ArrayList<>();
        for (Column c : table.getColumns()) {
            CodegColumnXml column = new CodegColumnXml();
            column.setColumnName(c.getFieldName());
            column.setFieldName(toCamelCase(c.getFieldName()));
            column.setFieldType(c.getFieldType());
            column.setColumnType(c.getDataType());
            column.setPk(c.isPk());
            column.setNullable(c.isNullable());
            column.setComment(c.getComment());
            columns.add(column);
        }
        entity.setColumns(columns);
        return entity;
    }

    /**
     * 下划线转小驼峰，如 user_name 转为 userName
     */
    private static String toCamelCase(String name) {
        // Drops underscores and upper-cases the next character, unless nothing has been appended
        // yet. For example, "user_name" gives "userName", "_id" gives "id", "a__b" gives "aB", and
        // "USER_NAME" gives "USERNAME", since other characters are kept as they are.
        StringBuilder sb = new StringBuilder();
        boolean upper = false;
        for (char c : name.toCharArray()) {
            if (c == '_') {
                upper = sb.length() > 0;
            } else {
                sb.append(upper ? Character.toUpperCase(c) : c);
                upper = false;
            }
        }
        return sb.toString();
    }
}
