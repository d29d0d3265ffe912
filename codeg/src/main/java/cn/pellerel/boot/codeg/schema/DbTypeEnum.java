/*
 * Enumerates the database kinds this package recognizes; MYSQL is the only one.
 */
package cn.pellerel.boot.codeg.schema;

public enum DbTypeEnum {
    MYSQL;
}
