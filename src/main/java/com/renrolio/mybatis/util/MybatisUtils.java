/*
 * Tells whether a statement id belongs to one of the seven base mapper methods of an interface, by
 * comparing it with the interface name joined to each suffix in turn.
 */
package com.renrolio.mybatis.util;

import com.alibaba.druid.util.StringUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * TaDianMybatis 工具类
 */
public final class MybatisUtils {
    private static final Logger log = LoggerFactory.getLogger(MybatisUtils.class);

    private MybatisUtils() {
    }

    private final static String[] methodNames = new String[]{".deletedById", ".queryById", ".queryList", ".queryOne", ".queryPage", ".save", ".updateInfoById"};

    /**
     * 客户自定义方法
     *
     * @param className   自定义接口
     * @param commandName 当前执行方法
     */
    public static boolean hasCustomizeMethod(String className, String commandName) {
        // For className a.UserMapper, the command a.UserMapper.save matches and returns true at
        // once, while a.UserMapper.findAll runs through all seven suffixes and returns false.
        for (String methodName : methodNames) {
            log.debug("className.concat(methodName):{},-------->{}", className.concat(methodName), commandName);
            if (StringUtils.equals(className.concat(methodName), commandName)) {
                return true;
            }
        }
        return false;
    }
}
