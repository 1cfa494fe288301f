/*
 * Serializable functional interface that maps one BaseLambdaQueryWrapper to another, for passing
 * wrapper-building lambdas.
 */
package com.renrolio.mybatis.conditions;

import java.io.Serializable;

@FunctionalInterface
public interface BaseLambdaFunction <T> extends Serializable {
    BaseLambdaQueryWrapper<T> wrapper(BaseLambdaQueryWrapper<T> baseLambdaQueryWrapper);
}
