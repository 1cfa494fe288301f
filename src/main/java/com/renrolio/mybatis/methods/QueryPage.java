package com.renrolio.mybatis.methods;

import com.baomidou.mybatisplus.core.enums.SqlMethod;

/**
 * TaDianMapper.queryPage: 与 queryList 相同的语句, 分页由 PaginationInnerInterceptor 完成
 */
public class QueryPage extends QueryList {

    @Override
    public String getMethod(SqlMethod sqlMethod) {
        // Only the statement id differs; the SQL comes unchanged from QueryList.
        return "queryPage";
    }
}
