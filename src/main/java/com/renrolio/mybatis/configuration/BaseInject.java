package com.renrolio.mybatis.configuration;

import com.renrolio.mybatis.Injector.BaseInjector;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Registers BaseInjector as the injector bean so mappers get the extra methods.
 */
@Configuration
public class BaseInject {

    @Bean
    public BaseInjector taDianInjector(){
        return new BaseInjector();
    }
}
