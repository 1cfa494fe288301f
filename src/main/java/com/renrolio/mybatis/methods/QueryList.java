/*
 * Registers a select that returns every row matching the ew wrapper's entity and wrapper
 * conditions, with ordering. The statement id comes from getMethod, which is how QueryPage reuses
 * the same SQL under another name.
 */
package com.renrolio.mybatis.methods;

import com.baomidou.mybatisplus.core.enums.SqlMethod;
import com.baomidou.mybatisplus.core.injector.AbstractMethod;
import com.baomidou.mybatisplus.core.metadata.TableInfo;

import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.mapping.SqlSource;

/**
 * TaDianMapper.queryList: 按 ew 条件(含实体条件及排序)查询多条
 */
public class QueryList extends AbstractMethod {

    @Override
    public MappedStatement injectMappedStatement(Class<?> mapperClass, Class<?> modelClass, TableInfo tableInfo) {
        // The true flags let the wrapper choose the selected columns and contribute both
        // entity-field and free-form conditions. sqlOrderBy adds the table's default ordering.
        String sql = String.format(SqlMethod.SELECT_LIST.getSql(), sqlFirst(), sqlSelectColumns(tableInfo, true),
            tableInfo.getTableName(), sqlWhereEntityWrapper(true, tableInfo), sqlOrderBy(tableInfo), sqlComment());
        SqlSource sqlSource = languageDriver.createSqlSource(configuration, sql, modelClass);
        return addSelectMappedStatementForTable(mapperClass, getMethod(SqlMethod.SELECT_LIST), sqlSource, tableInfo);
    }

    /**
     * injectMappedStatement takes the id from this method, not from SqlMethod, so a subclass
     * override renames the statement without changing its SQL.
     */
    @Override
    public String getMethod(SqlMethod sqlMethod) {
        return "queryList";
    }
}
