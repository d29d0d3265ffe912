/*
 * Enumerates table kinds read from information_schema table_type values.
 */
package cn.pellerel.boot.codeg.schema;

public enum TableTypeEnum {
    TABLE,
    VIEW,
    SYS_VIEW;
}
