/*
 * Starts a Spring Boot context with BaseInject imported and the example mappers scanned. It then
 * drives BookMapper through one book's lifecycle: save, several lookups, a page, an update and a
 * delete. One dto is reused throughout, so later calls see the fields set by earlier ones.
 */
package com.renrolio.mybatis.example;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.MybatisPlusInterceptor;
import com.baomidou.mybatisplus.extension.plugins.inner.PaginationInnerInterceptor;
import com.renrolio.mybatis.conditions.BaseQueryWrapper;
import com.renrolio.mybatis.configuration.BaseInject;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Import;

/**
 * 示例: 一个使用本库的 Spring Boot 应用 (H2 内存库, 表见 schema.sql), main 把每个方法执行一次
 */
@SpringBootApplication
@MapperScan("com.renrolio.mybatis.example")
@Import(BaseInject.class)
public class ExampleApplication {

    /**
     * queryLambdaPage relies on this interceptor to add the count and limit SQL from the page
     * argument.
     */
    @Bean
    public MybatisPlusInterceptor mybatisPlusInterceptor() {
        MybatisPlusInterceptor interceptor = new MybatisPlusInterceptor();
        interceptor.addInnerInterceptor(new PaginationInnerInterceptor());
        return interceptor;
    }

    public static void main(String[] args) {
        // try-with-resources closes the context and its beans once the run ends.
        try (ConfigurableApplicationContext context = SpringApplication.run(ExampleApplication.class, args)) {
            BookMapper mapper = context.getBean(BookMapper.class);
            BookDto dto = new BookDto();
            dto.setName("Dune");
            dto.setAuthor("Herbert");
            // save returns the new key, and each later call uses that key.
            Long id = mapper.save(dto);
            System.out.println("save: " + id);
            System.out.println("queryById: " + mapper.queryById(id));
            System.out.println("queryLambdaOne: " + mapper.queryLambdaOne(w -> w.eq(Book::getName, "Dune")));
            // The conditions come from dto copied into a new Book, so at this point the match is
            // on name Dune and author Herbert.
            System.out.println("queryOne: " + mapper.queryOne(w -> {
                w.setEntity(dto, Book::new);
                return w;
            }));
            BaseQueryWrapper<Book> wrapper = new BaseQueryWrapper<>();
            wrapper.eq("author", "Herbert");
            System.out.println("queryList: " + mapper.queryList(wrapper));
            System.out.println("queryLambdaList: " + mapper.queryLambdaList(w -> w.eq(Book::getAuthor, "Herbert")));
            // The same dto now carries both the name and author conditions and page 1 of size 10.
            dto.setPageIndex(1L);
            dto.setPageSize(10L);
            IPage<BookVo> page = mapper.queryLambdaPage(w -> w.entity(dto, Book::new));
            System.out.println("queryLambdaPage: total " + page.getTotal() + ", " + page.getRecords());
            // Setting the id makes dto address the saved row; only the name changes, and author
            // stays Herbert.
            dto.setId(id);
            dto.setName("Dune Messiah");
            System.out.println("updateInfoById: " + mapper.updateInfoById(dto) + " -> " + mapper.queryById(id));
            // selectCount is a plain MyBatis-Plus method; null means no conditions, so all
            // remaining rows are counted.
            System.out.println("deletedById: " + mapper.deletedById(id) + ", selectCount: " + mapper.selectCount(null));
        }
    }
}
