/*
 * Reflection helpers behind both query wrappers. wrapper gets a new entity from the supplied
 * Callable, copies matching bean properties from the DTO into it, then sets any delFlag field to
 * NOT_DELETED. getPage fills a PageDTO from pageIndex and pageSize fields. It reads them from a
 * non-null page object on the DTO; with no such object it reads them off the DTO itself.
 */
package com.renrolio.mybatis.conditions;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.plugins.pagination.PageDTO;

import java.lang.reflect.Field;
import java.util.Objects;
import java.util.concurrent.Callable;

import lombok.SneakyThrows;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.util.Assert;
import org.springframework.util.ReflectionUtils;

public class BaseWrapperImpl <T> implements BaseWrapper {

    private static final Logger log = LoggerFactory.getLogger(BaseWrapperImpl.class);

    /**
     * Written into delFlag with Field.set, so that field must accept an Integer value.
     */
    private final Integer NOT_DELETED = 0;

    @SneakyThrows
    @Override
    public T wrapper(Object dto, Callable call) {
        Assert.notNull(dto, "DTO对象实体不能为null");
        T callableEntity = (T) call.call();
        Assert.notNull(callableEntity, "Entity对象不能设置为null");
        // Copies properties with matching names and compatible types, null values included, so DTO
        // values overwrite whatever the Callable's entity held.
        BeanUtils.copyProperties(dto, callableEntity);
        // findField also searches superclasses, so an inherited delFlag is found.
        Field field = ReflectionUtils.findField(callableEntity.getClass(), "delFlag");
        if(Objects.isNull(field)){
            log.info("该{}对象没有Del_flag字段不设置默认值",callableEntity.getClass().getName());
        }
        // Runs after the copy, so it overrides any delFlag value the DTO carried.
        if(Objects.nonNull(field)){
            field.setAccessible(true);
            field.set(callableEntity,NOT_DELETED);
        }
        return callableEntity;
    }

    @Override
    public Page getPage(Object dto) {
        Assert.notNull(dto, "DTO对象实体不能为null");
        PageDTO pageDTO = new PageDTO();
        try {
            // Example: a DTO whose page holds pageIndex 2L and pageSize 10L yields a PageDTO with
            // current 2 and size 10.
            Field field = ReflectionUtils.findField(dto.getClass(), "page");
            Object object = null;
            if(Objects.nonNull(field)){
                field.setAccessible(true);
                object = field.get(dto);
            }

            // Covers both a missing page field and a null one; either way the paging fields are
            // read from the DTO itself.
            if(Objects.isNull(object)){
                return dtoPage(dto);
            }

            pageIndex(dto,pageDTO,object);
            pageSize(dto,pageDTO,object);
        } catch (Exception e) {
            // Any exception is logged, and the PageDTO is returned with whatever was set before
            // the failure, or with its defaults.
            log.error("result page dto exception:{}",e);
        }
        return pageDTO;
    }

    private void pageSize(Object dto,PageDTO pageDTO,Object object) throws IllegalAccessException {
        Field pageSizeField = ReflectionUtils.findField(object.getClass(), "pageSize");
        if(Objects.nonNull(pageSizeField)){
            pageSizeField.setAccessible(true);
            // The field must hold a Long; any other type makes the cast throw.
            pageDTO.setSize((Long) pageSizeField.get(object));
        }else {
            log.info("该对象{}没有设置pageSize字段",dto.getClass().getName());
        }
    }

    private void pageIndex(Object dto,PageDTO pageDTO, Object object) throws IllegalAccessException {
        Field pageIndexField = ReflectionUtils.findField(object.getClass(), "pageIndex");
        if(Objects.nonNull(pageIndexField)) {
            pageIndexField.setAccessible(true);
            pageDTO.setCurrent((Long) pageIndexField.get(object));
        }else {
            log.info("该对象{}没有设置pageIndex字段",dto.getClass().getName());
        }
    }


    //dto类没有Page字段
    private Page dtoPage(Object dto){
        PageDTO pageDTO = new PageDTO();
        try {
            // The DTO is passed twice: once as the class named in log messages and once as the
            // object whose fields are read.
            pageIndex(dto,pageDTO,dto);
            pageSize(dto,pageDTO,dto);
        } catch (IllegalAccessException e) {
            log.error("result page dto exception:{}",e);
        }
        return pageDTO;
    }
}
