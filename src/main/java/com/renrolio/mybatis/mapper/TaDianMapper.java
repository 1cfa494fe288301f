/*
 * Declares the base mapper methods, whose type arguments name the entity T, the insert and update
 * DTO S and the query VO U, matching the handler's entity index 0 and VO index 2. The default
 * methods create a fresh wrapper, let the passed function fill it, and delegate to queryOne,
 * queryList or queryPage. The seven abstract method names are the ones MybatisUtils matches
 * against statement ids.
 */
package com.renrolio.mybatis.mapper;

import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.renrolio.mybatis.conditions.BaseLambdaFunction;
import com.renrolio.mybatis.conditions.BaseLambdaQueryWrapper;
import com.renrolio.mybatis.conditions.BaseQueryFunction;
import com.renrolio.mybatis.conditions.BaseQueryWrapper;

import java.io.Serializable;
import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * TaDianMybatis 基础Mapper方法
 *
 * @param <T> 实体类
 * @param <S> 新增修改操作DTO
 * @param <U> 查询操作VO
 */
public interface TaDianMapper<T, S, U> extends BaseMapper {

    /**
     * 新增保存功能
     */
    Long save(S s);

    /**
     * 查询一条数据 不指定返回VO
     */
    U queryOne(@Param("ew") Wrapper<T> wrapper);

    /**
     * 通过lambda形式的查询条件拼装
     */
    default U queryLambdaOne(BaseLambdaFunction<T> taDianLambdaFunction) {
        return queryOne(taDianLambdaFunction.wrapper(new BaseLambdaQueryWrapper<>()));
    }

    /**
     * 通过函数式接口的查询条件拼装
     */
    default U queryOne(BaseQueryFunction<T> taDianFunction) {
        // Overloads queryOne by argument type: a Wrapper goes to the abstract method, and a
        // BaseQueryFunction comes here and is turned into a plain query wrapper.
        return queryOne(taDianFunction.wrapper(new BaseQueryWrapper<>()));
    }

    /**
     * 查询一条数据 不指定返回VO
     *
     * @param id id
     */
    U queryById(Serializable id);

    /**
     * 查询多条数据不指定返回VO
     */
    List<U> queryList(@Param("ew") Wrapper<T> wrapper);

    /**
     * 通过lambda形式的查询条件拼接查询
     */
    default List<U> queryLambdaList(BaseLambdaFunction<T> taDianLambdaFunction) {
        return queryList(taDianLambdaFunction.wrapper(new BaseLambdaQueryWrapper<>()));
    }

    /**
     * 分页查询 不指定返回VO
     */
    <P extends IPage<U>> P queryPage(Page<T> page, @Param("ew") Wrapper<T> wrapper);

    /**
     * 通过lambda形式的查询条件拼接分页查询
     */
    default <P extends IPage<U>> P queryLambdaPage(BaseLambdaFunction<T> taDianLambdaFunction) {
        BaseLambdaQueryWrapper<T> taDianLambdaQueryWrapper = taDianLambdaFunction.wrapper(new BaseLambdaQueryWrapper<T>());
        // The page is read from the wrapper the function returned, and that same wrapper is also
        // passed as the ew condition.
        return queryPage(taDianLambdaQueryWrapper.getPage(), taDianLambdaQueryWrapper);
    }

    /**
     * 更新操作
     */
    boolean updateInfoById(S s);

    /**
     * 根据主键删除
     */
    boolean deletedById(Serializable id);
}
