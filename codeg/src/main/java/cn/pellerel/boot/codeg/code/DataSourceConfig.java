package cn.pellerel.boot.codeg.code;

/**
 * 数据源配置
 *
 */
public class DataSourceConfig {

    private String url;

    private String username;

    private String password;

    /**
     * The values are set one by one, and this class neither checks nor reads them.
     */
    private String schema;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }
}
