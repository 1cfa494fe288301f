package com.renrolio.mybatis.handler;

import org.apache.ibatis.mapping.SqlCommandType;

/**
 * @description TaDianMybatis 初始化字段
 */
public class InitFiledHandler {
    /**
     * One default value to write into a named entity field for one SQL command type.
     */
    private String filedName;
    private Object filedValue;
    private SqlCommandType sqlCommandType;

    public InitFiledHandler(String filedName, Object filedValue, SqlCommandType sqlCommandType) {
        this.filedName = filedName;
        this.filedValue = filedValue;
        this.sqlCommandType = sqlCommandType;
    }

    public String getFiledName() {
        return filedName;
    }

    public Object getFiledValue() {
        return filedValue;
    }

    public SqlCommandType getSqlCommandType() {
        return sqlCommandType;
    }

}
