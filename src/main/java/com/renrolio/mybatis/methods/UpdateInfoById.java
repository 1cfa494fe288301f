/*
 * Registers updateInfoById, an update whose SET list and key match both read from the parameter
 * bound under the et name.
 */
package com.renrolio.mybatis.methods;

import com.baomidou.mybatisplus.core.enums.SqlMethod;
import com.baomidou.mybatisplus.core.injector.AbstractMethod;
import com.baomidou.mybatisplus.core.metadata.TableInfo;

import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.mapping.SqlSource;

/**
 * TaDianMapper.updateInfoById: 按 et 的主键更新 et 的非空字段
 */
public class UpdateInfoById extends AbstractMethod {

    @Override
    public MappedStatement injectMappedStatement(Class<?> mapperClass, Class<?> modelClass, TableInfo tableInfo) {
        // The property prefix is ENTITY_DOT, so a caller must bind the entity as et. The key
        // comparison also reads from et, and the empty last argument appends nothing after it.
        String sql = String.format(SqlMethod.UPDATE_BY_ID.getSql(), tableInfo.getTableName(),
            sqlSet(false, false, tableInfo, false, ENTITY, ENTITY_DOT),
            tableInfo.getKeyColumn(), ENTITY_DOT + tableInfo.getKeyProperty(), "");
        SqlSource sqlSource = languageDriver.createSqlSource(configuration, sql, modelClass);
        return addUpdateMappedStatement(mapperClass, modelClass, "updateInfoById", sqlSource);
    }
}
