/*
 * String-column counterpart of BaseLambdaQueryWrapper. setEntity turns a DTO into the entity
 * condition through BaseWrapperImpl and keeps the DTO, and getPage reads paging values from it, so
 * setEntity must be called first.
 */
package com.renrolio.mybatis.conditions;

import com.baomidou.mybatisplus.core.conditions.query.Query;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;

import java.util.concurrent.Callable;

public class BaseQueryWrapper<T> extends QueryWrapper<T> implements Query<QueryWrapper<T>, T, String> {

    private Object dto;
    private BaseWrapper taDianWrapper = new BaseWrapperImpl();

    public void setEntity(Object dto, Callable<T> callable){
        super.setEntity((T) taDianWrapper.wrapper(dto,callable));
        this.dto = dto;
    }

    public Page getPage(){
        return taDianWrapper.getPage(dto);
    }
}
