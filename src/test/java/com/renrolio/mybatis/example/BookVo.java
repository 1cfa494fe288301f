/*
 * Result type the proxy converts rows into; unlike Book, it has no delFlag.
 */
package com.renrolio.mybatis.example;

import java.util.Date;

import lombok.Data;

@Data
public class BookVo {
    private Long id;
    private String name;
    private String author;
    private Date createTime;
    private Date updateTime;
}
