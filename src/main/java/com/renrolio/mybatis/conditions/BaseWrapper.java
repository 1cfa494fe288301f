/*
 * Contract for turning a DTO into an entity instance and for deriving a MyBatis-Plus Page from a
 * DTO.
 */
package com.renrolio.mybatis.conditions;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;

import java.util.concurrent.Callable;

public interface BaseWrapper<T> {

    <T> T wrapper(Object dto, Callable<T> call);
    Page getPage(Object dto);
}
