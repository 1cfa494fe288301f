/*
 * Binds Book as the entity, BookDto as the input and BookVo as the result type.
 */
package com.renrolio.mybatis.example;

import com.renrolio.mybatis.mapper.TaDianMapper;

public interface BookMapper extends TaDianMapper<Book, BookDto, BookVo> {
}
