/*
 * Extends MyBatis-Plus's default SQL injector so each mapper it processes gets the standard
 * statements plus the seven custom ones built in of(). BaseInject registers it as a Spring bean,
 * which is how MyBatis-Plus picks it up.
 */
package com.renrolio.mybatis.Injector;

import com.baomidou.mybatisplus.core.injector.AbstractMethod;
import com.baomidou.mybatisplus.core.injector.DefaultSqlInjector;
import com.renrolio.mybatis.methods.DeletedById;
import com.renrolio.mybatis.methods.QueryById;
import com.renrolio.mybatis.methods.QueryList;
import com.renrolio.mybatis.methods.QueryOne;
import com.renrolio.mybatis.methods.QueryPage;
import com.renrolio.mybatis.methods.Save;
import com.renrolio.mybatis.methods.UpdateInfoById;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * @Description 自定义的Inject
 */
public class BaseInjector extends DefaultSqlInjector {

    @Override
    public List<AbstractMethod> getMethodList(Class<?> mapperClass) {
        // Starting from the default list keeps the built-in statements registered alongside the
        // custom ones.
        List<AbstractMethod> methodList = super.getMethodList(mapperClass);
        methodList.addAll(of());
        return methodList;
    }

    public List<AbstractMethod> of() {
        // The type witness makes the stream's element type AbstractMethod, so the collected list
        // matches what getMethodList returns.
        return Stream.<AbstractMethod>of(
            new Save(),
            new QueryOne(),
            new QueryById(),
            new QueryList(),
            new UpdateInfoById(),
            new DeletedById(),
            new QueryPage()
        ).collect(Collectors.toList());
    }
}
