/*
 * Enumerates the column value types that database types are mapped to.
 */
package cn.pellerel.boot.codeg.schema;

public enum DataType {
    BOOLEAN,
    BYTE,
    SHORT,
    INTEGER,
    LONG,
    FLOAT,
    DOUBLE,
    DECIMAL,
    STRING,
    DATE,
    DATETIME;
}
