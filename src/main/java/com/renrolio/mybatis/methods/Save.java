/*
 * Registers an insert named save that writes every insertable column of the entity. Column and
 * value lists are built from the table metadata, so they stay aligned field by field.
 */
package com.renrolio.mybatis.methods;

import com.baomidou.mybatisplus.core.enums.SqlMethod;
import com.baomidou.mybatisplus.core.injector.AbstractMethod;
import com.baomidou.mybatisplus.core.metadata.TableInfo;
import com.baomidou.mybatisplus.core.toolkit.sql.SqlScriptUtils;

import org.apache.ibatis.executor.keygen.NoKeyGenerator;
import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.mapping.SqlSource;

/**
 * TaDianMapper.save: 插入实体全部字段, 主键由 BaseMyBatisResultHandler 预先设置
 */
public class Save extends AbstractMethod {

    @Override
    public MappedStatement injectMappedStatement(Class<?> mapperClass, Class<?> modelClass, TableInfo tableInfo) {
        // A null prefix makes the value placeholders refer directly to the parameter's own
        // properties. convertTrim wraps each list in parentheses and strips the trailing comma.
        String columns = SqlScriptUtils.convertTrim(tableInfo.getAllInsertSqlColumnMaybeIf(null),
            LEFT_BRACKET, RIGHT_BRACKET, null, COMMA);
        String values = SqlScriptUtils.convertTrim(tableInfo.getAllInsertSqlPropertyMaybeIf(null),
            LEFT_BRACKET, RIGHT_BRACKET, null, COMMA);
        String sql = String.format(SqlMethod.INSERT_ONE.getSql(), tableInfo.getTableName(), columns, values);
        SqlSource sqlSource = languageDriver.createSqlSource(configuration, sql, modelClass);
        // NoKeyGenerator means no database-generated key is read back after the insert. The two
        // trailing nulls leave the key property and key column unset on the statement.
        return addInsertMappedStatement(mapperClass, modelClass, "save", sqlSource, NoKeyGenerator.INSTANCE, null, null);
    }
}
