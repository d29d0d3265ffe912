/*
 * Chooses a TableGenerate by JDBC URL prefix. Only URLs starting with "jdbc:mysql" are handled,
 * and any other URL throws UnsupportedOperationException.
 */
package cn.pellerel.boot.codeg.schema.generate;

import jexx.util.Assert;

public class TableGenerateBuilder {
    public static TableGenerate buildTableGenerate(String url, String username, String password) {
        Assert.hasText(url, "url not empty");
        if (url.startsWith("jdbc:mysql")) {
            return new MysqlTableGenerate(url, username, password);
        } else {
            throw new UnsupportedOperationException("not support url");
        }
    }
}
