/*
 * Lambda query wrapper whose entity condition is built from a DTO. setEntity or entity copies the
 * DTO into a fresh entity through BaseWrapperImpl and stores the DTO. getPage later reads paging
 * values from that same DTO. Call setEntity or entity before getPage, because getPage hands the
 * stored DTO to a method that asserts it is non-null.
 */
package com.renrolio.mybatis.conditions;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.Query;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;

import java.util.concurrent.Callable;

public class BaseLambdaQueryWrapper<T> extends LambdaQueryWrapper<T> implements Query<LambdaQueryWrapper<T>, T, SFunction<T,?>>{

    private Object dto;

    private BaseWrapper taDianWrapper = new BaseWrapperImpl();

    public void setEntity(Object dto, Callable<T> callable){
        super.setEntity((T) taDianWrapper.wrapper(dto,callable));
        this.dto = dto;
    }

    public BaseLambdaQueryWrapper entity(Object dto, Callable<T> callable){
        super.setEntity((T) taDianWrapper.wrapper(dto,callable));
        this.dto = dto;
        return this;
    }

    @Override
    public BaseLambdaQueryWrapper<T> eq(SFunction<T, ?> column, Object val) {
        // Passes a condition of true, so the equality is always added, and casts the result back
        // so chaining stays on this subclass.
        return (BaseLambdaQueryWrapper<T>) super.eq(true,column, val);
    }

    public Page<T> getPage(){
        return taDianWrapper.getPage(dto);
    }
}
