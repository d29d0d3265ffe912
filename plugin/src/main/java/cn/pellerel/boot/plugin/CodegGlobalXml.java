/*
 * Plain holder of table name, entity name and comment without accessors.
 */
package cn.pellerel.boot.plugin;

public class CodegGlobalXml {

    private String tableName;

    private String entityName;

    private String comment;
}
