/*
 * Registers a delete statement named deletedById. It fills the MyBatis-Plus DELETE_BY_ID template
 * with the table name, the key column and the key property, so the row whose key equals the
 * argument is removed.
 */
package com.renrolio.mybatis.methods;

import com.baomidou.mybatisplus.core.enums.SqlMethod;
import com.baomidou.mybatisplus.core.injector.AbstractMethod;
import com.baomidou.mybatisplus.core.metadata.TableInfo;

import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.mapping.SqlSource;

/**
 * TaDianMapper.deletedById: 根据主键删除
 */
public class DeletedById extends AbstractMethod {

    @Override
    public MappedStatement injectMappedStatement(Class<?> mapperClass, Class<?> modelClass, TableInfo tableInfo) {
        String sql = String.format(SqlMethod.DELETE_BY_ID.getSql(), tableInfo.getTableName(),
            tableInfo.getKeyColumn(), tableInfo.getKeyProperty());
        // Parameter type Object lets a bare key value be passed as the only argument.
        SqlSource sqlSource = languageDriver.createSqlSource(configuration, sql, Object.class);
        return addDeleteMappedStatement(mapperClass, "deletedById", sqlSource);
    }
}
