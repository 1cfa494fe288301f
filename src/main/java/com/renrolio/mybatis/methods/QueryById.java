/*
 * Registers a select statement named queryById that reads one row by its key column. The columns
 * come from the table metadata only, with no wrapper involved.
 */
package com.renrolio.mybatis.methods;

import com.baomidou.mybatisplus.core.enums.SqlMethod;
import com.baomidou.mybatisplus.core.injector.AbstractMethod;
import com.baomidou.mybatisplus.core.metadata.TableInfo;

import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.mapping.SqlSource;
import org.apache.ibatis.scripting.defaults.RawSqlSource;

/**
 * TaDianMapper.queryById: 根据主键查询
 */
public class QueryById extends AbstractMethod {

    @Override
    public MappedStatement injectMappedStatement(Class<?> mapperClass, Class<?> modelClass, TableInfo tableInfo) {
        // Passing false to sqlSelectColumns keeps out any wrapper-chosen columns. The empty final
        // argument leaves the template's last placeholder blank.
        String sql = String.format(SqlMethod.SELECT_BY_ID.getSql(), sqlSelectColumns(tableInfo, false),
            tableInfo.getTableName(), tableInfo.getKeyColumn(), tableInfo.getKeyProperty(), "");
        // RawSqlSource parses the text once at startup, which works here because the statement
        // holds no dynamic tags, only the key parameter.
        SqlSource sqlSource = new RawSqlSource(configuration, sql, Object.class);
        return addSelectMappedStatementForTable(mapperClass, "queryById", sqlSource, tableInfo);
    }
}
