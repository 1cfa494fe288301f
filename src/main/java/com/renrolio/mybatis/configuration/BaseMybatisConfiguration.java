/*
 * Wraps every mapper interface assignable to TaDianMapper in a JDK dynamic proxy backed by
 * BaseMapperProxy. Any other mapper is returned exactly as the MyBatis-Plus parent builds it.
 */
package com.renrolio.mybatis.configuration;

import com.baomidou.mybatisplus.core.MybatisConfiguration;
import com.renrolio.mybatis.core.BaseMapperProxy;
import com.renrolio.mybatis.mapper.TaDianMapper;

import java.lang.reflect.Proxy;

import org.apache.ibatis.session.SqlSession;

/**
 * 为 TaDianMapper 的子接口返回 BaseMapperProxy 代理, 其余 Mapper 不变
 */
public class BaseMybatisConfiguration extends MybatisConfiguration {

    @Override
    public <T> T getMapper(Class<T> type, SqlSession sqlSession) {
        // The parent mapper is built for every type, so an interface MyBatis has not registered
        // still fails here before any proxy is made.
        T mapper = super.getMapper(type, sqlSession);
        if (!TaDianMapper.class.isAssignableFrom(type)) {
            return mapper;
        }
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, new BaseMapperProxy(sqlSession, type)));
    }
}
