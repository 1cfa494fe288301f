/*
 * Routes each call on a TaDianMapper proxy. Object methods are answered by the handler itself, and
 * default methods run their own body. Abstract methods are resolved to a mapped statement; if
 * MybatisUtils does not flag that statement as customized, it runs unchanged through
 * MybatisMapperMethod. For a flagged write, a fresh BaseMybatisMapperMethod performs the call. For
 * a flagged select, the query runs first and the BaseMybatisMapperMethod then converts the page,
 * list or single result.
 */
package com.renrolio.mybatis.core;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.override.MybatisMapperMethod;
import com.renrolio.mybatis.util.MybatisUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Optional;

import org.apache.ibatis.binding.MapperMethod;
import org.apache.ibatis.mapping.SqlCommandType;
import org.apache.ibatis.session.Configuration;
import org.apache.ibatis.session.SqlSession;

/**
 * TaDianMapper 代理: 自定义方法交给新的 BaseMybatisMapperMethod 处理, 其余方法按 MyBatis-Plus 原样执行
 */
public class BaseMapperProxy implements InvocationHandler {

    private final SqlSession sqlSession;
    private final Class<?> mapperInterface;

    public BaseMapperProxy(SqlSession sqlSession, Class<?> mapperInterface) {
        this.sqlSession = sqlSession;
        this.mapperInterface = mapperInterface;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // equals, hashCode and toString run against this handler object, not against the proxy.
        if (Object.class.equals(method.getDeclaringClass())) {
            return method.invoke(this, args);
        }
        if (method.isDefault()) {
            return InvocationHandler.invokeDefault(proxy, method, args);
        }
        Configuration configuration = sqlSession.getConfiguration();
        MapperMethod.SqlCommand command = new MapperMethod.SqlCommand(configuration, mapperInterface, method);
        MybatisMapperMethod mapperMethod = new MybatisMapperMethod(mapperInterface, method, configuration);
        // The statement id from SqlCommand is the key checked against the customized set, so
        // injected names such as queryList decide which path a call takes.
        if (!MybatisUtils.hasCustomizeMethod(mapperInterface.getName(), command.getName())) {
            return mapperMethod.execute(sqlSession, args);
        }
        MapperMethod.MethodSignature signature = new MapperMethod.MethodSignature(configuration, mapperInterface, method);
        // 每次调用新建, 主键与时间在构造时生成
        BaseMybatisMapperMethod handler = new BaseMybatisMapperMethod(mapperInterface.getGenericInterfaces(), command, signature);
        // Inserts, updates and deletes are not executed on this path; handlerExecute receives the
        // raw args and the command.
        if (command.getType() != SqlCommandType.SELECT) {
            return handler.handlerExecute(sqlSession, args, command);
        }
        // Selects run through the stock MyBatis-Plus path, and only their result is converted
        // afterwards.
        Object result = mapperMethod.execute(sqlSession, args);
        if (result instanceof IPage) {
            return handler.pagerHandler(result);
        }
        // IPage is tested before List because a page result must keep its total and paging fields
        // rather than be treated as plain records.
        if (result instanceof List) {
            return handler.voListHandler(result);
        }
        // A single-row query can return null when nothing matches, so the result is wrapped before
        // voHandler sees it.
        return handler.voHandler(Optional.ofNullable(result));
    }
}
