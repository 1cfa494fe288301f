/*
 * Functional interface that maps one BaseQueryWrapper to another, for passing wrapper-building
 * lambdas.
 */
package com.renrolio.mybatis.conditions;

@FunctionalInterface
public interface BaseQueryFunction<T> {
    BaseQueryWrapper<T> wrapper(BaseQueryWrapper<T> baseQueryWrapper);
}
