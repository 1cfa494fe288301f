/*
 * Spring configuration that registers BaseInjector as the SQL injector bean. It also uses a
 * MyBatis-Plus properties customizer to replace the MyBatis configuration with a new
 * BaseMybatisConfiguration.
 */
package com.renrolio.mybatis.configuration;

import com.baomidou.mybatisplus.autoconfigure.MybatisPlusPropertiesCustomizer;
import com.renrolio.mybatis.Injector.BaseInjector;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class BaseInject {

    @Bean
    public BaseInjector taDianInjector(){
        return new BaseInjector();
    }

    /**
     * 使用 BaseMybatisConfiguration, 让 TaDianMapper 的方法经过 BaseMapperProxy
     */
    @Bean
    public MybatisPlusPropertiesCustomizer taDianConfiguration() {
        return properties -> properties.setConfiguration(new BaseMybatisConfiguration());
    }
}
