/*
 * Default plugin that adds a javaType for each column and a de-duplicated javaTypes list for each
 * table. The two scan methods share javaTypeList: each column scan appends a class name, and the
 * table scan reads and clears it. All column scans of one entity must therefore come before its
 * table scan, which is the order processEntity follows. DATE and DATETIME always map to
 * java.util.Date here, with no _isJdk8Time switch.
 */
package cn.pellerel.boot.codeg.code.plugin;

import cn.pellerel.boot.codeg.code.CodegColumn;
import cn.pellerel.boot.codeg.code.CodegEntity;
import cn.pellerel.boot.codeg.schema.DataType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * 默认实现
 *
 */
public class DefaultCgPlugin implements CgPlugin {

    /**
     * Class names gathered since the last table scan; the list is unsynchronised and shared, so
     * one instance should serve one entity at a time.
     */
    private final List<String> javaTypeList = new ArrayList<>();

    @Override
    public String initConfigResource() {
        return "";
    }

    @Override
    public List<TemplateResource> initResources() {
        return Collections.emptyList();
    }

    @Override
    public Map<String, Object> scanColumnParameters(CodegColumn column) {
        // The javaType returned here is later overwritten in the column map by the generator's own
        // toJavaType.
        Class<?> javaType = toJavaType(column.getColumnType());
        javaTypeList.add(javaType.getName());
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("javaType", javaType);
        return parameters;
    }

    @Override
    public Map<String, Object> scanTableParameters(CodegEntity entity) {
        Map<String, Object> parameters = new HashMap<>();
        // 本表各列的类型，去重后交给模板，再为下一张表清空
        parameters.put("javaTypes", new ArrayList<>(new LinkedHashSet<>(javaTypeList)));
        javaTypeList.clear();
        return parameters;
    }

    /**
     * Same mapping as the generator's toJavaType, except that DATE and DATETIME always give Date;
     * unlisted types give String.
     */
    private Class<?> toJavaType(DataType dataType) {
        // 类型转换
        final Class<?> clazz;
        switch (dataType) {
            case BOOLEAN:
                clazz = Boolean.class;
                break;
            case INTEGER:
                clazz = Integer.class;
                break;
            case LONG:
                clazz = Long.class;
                break;
            case FLOAT:
                clazz = Float.class;
                break;
            case DOUBLE:
                clazz = Double.class;
                break;
            case DECIMAL:
                clazz = BigDecimal.class;
                break;
            case DATE:
            case DATETIME:
                clazz = Date.class;
                break;
            default:
                clazz = String.class;
        }
        return clazz;
    }

}
