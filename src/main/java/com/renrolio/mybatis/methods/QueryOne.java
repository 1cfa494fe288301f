/*
 * Registers queryOne, a select built from the same wrapper-driven columns and conditions as
 * queryList but without the order-by part.
 */
package com.renrolio.mybatis.methods;

import com.baomidou.mybatisplus.core.enums.SqlMethod;
import com.baomidou.mybatisplus.core.injector.AbstractMethod;
import com.baomidou.mybatisplus.core.metadata.TableInfo;

import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.mapping.SqlSource;

/**
 * TaDianMapper.queryOne: 按 ew 条件(含实体条件)查询一条
 */
public class QueryOne extends AbstractMethod {

    @Override
    public MappedStatement injectMappedStatement(Class<?> mapperClass, Class<?> modelClass, TableInfo tableInfo) {
        // Nothing in the SQL limits the result to one row. If several rows match, MyBatis's
        // single-result path fails instead of returning one of them.
        String sql = String.format(SqlMethod.SELECT_ONE.getSql(), sqlFirst(), sqlSelectColumns(tableInfo, true),
            tableInfo.getTableName(), sqlWhereEntityWrapper(true, tableInfo), sqlComment());
        SqlSource sqlSource = languageDriver.createSqlSource(configuration, sql, modelClass);
        return addSelectMappedStatementForTable(mapperClass, "queryOne", sqlSource, tableInfo);
    }
}
