/*
 * Entity mapped to the book table; Lombok @Data supplies the accessors that wrapper lambdas such
 * as Book::getName refer to.
 */
package com.renrolio.mybatis.example;

import com.baomidou.mybatisplus.annotation.TableName;

import java.util.Date;

import lombok.Data;

@Data
@TableName("book")
public class Book {
    private Long id;
    private String name;
    private String author;
    private Date createTime;
    private Date updateTime;
    private Integer delFlag;
}
