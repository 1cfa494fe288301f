/*
 * Holds one fill default: a field name, the value to write into it, and the SQL command type for
 * which it applies, all fixed by the constructor and only read afterwards.
 */
package com.renrolio.mybatis.handler;

import org.apache.ibatis.mapping.SqlCommandType;

/**
 * @description TaDianMybatis 初始化字段
 */
public class InitFieldHandler {
    private String fieldName;
    private Object fieldValue;
    private SqlCommandType sqlCommandType;

    public InitFieldHandler(String fieldName, Object fieldValue, SqlCommandType sqlCommandType) {
        this.fieldName = fieldName;
        this.fieldValue = fieldValue;
        this.sqlCommandType = sqlCommandType;
    }

    public String getFieldName() {
        return fieldName;
    }

    public Object getFieldValue() {
        return fieldValue;
    }

    public SqlCommandType getSqlCommandType() {
        return sqlCommandType;
    }

}
