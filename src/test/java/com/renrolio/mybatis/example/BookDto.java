/*
 * Input object for saves, updates and entity conditions, which also carries paging.
 */
package com.renrolio.mybatis.example;

import lombok.Data;

@Data
public class BookDto {
    private Long id;
    private String name;
    private String author;
    private Long pageIndex;
    private Long pageSize;
}
