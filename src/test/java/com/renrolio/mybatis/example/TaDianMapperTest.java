/*
 * Exercises each TaDianMapper method of BookMapper inside a Spring Boot test context. The tests
 * check that save fills the key, dates and delFlag, and that queries return BookVo objects. They
 * also check that paging skips flagged rows and that update and delete report success as booleans.
 * Rows are created through save and read back raw through row for comparison.
 */
package com.renrolio.mybatis.example;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.renrolio.mybatis.conditions.BaseQueryWrapper;

import java.util.List;

import lombok.Data;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.transaction.annotation.Transactional;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

@SpringBootTest
@Transactional
class TaDianMapperTest {

    @Autowired
    private BookMapper mapper;

    /**
     * Only name and author are set, leaving the key, dates and delFlag for save to fill.
     */
    private Long save(String name, String author) {
        BookDto dto = new BookDto();
        dto.setName(name);
        dto.setAuthor(author);
        return mapper.save(dto);
    }

    /**
     * selectById is not one of the injected names, so it returns the stored Book, including fields
     * such as delFlag that BookVo lacks.
     */
    private Book row(Long id) {
        return (Book) mapper.selectById(id);
    }

    @Test
    void saveFillsIdDatesAndDelFlag() {
        Long id = save("Dune", "Herbert");
        Book book = row(id);
        assertEquals("Dune", book.getName());
        assertEquals("Herbert", book.getAuthor());
        assertNotNull(book.getCreateTime());
        assertNotNull(book.getUpdateTime());
        assertEquals(0, book.getDelFlag());
        // Two saves in a row must yield different keys.
        assertNotEquals(id, save("Emma", "Austen"));
        // A null dto is rejected with IllegalStateException before anything is written.
        assertThrows(IllegalStateException.class, () -> mapper.save(null));
    }

    @Test
    void queryByIdReturnsVo() {
        Long id = save("Dune", "Herbert");
        BookVo vo = mapper.queryById(id);
        assertEquals(BookVo.class, vo.getClass());
        assertEquals("Dune", vo.getName());
        // No row has key -1, so the single-result path yields null rather than an empty VO.
        assertNull(mapper.queryById(-1L));
    }

    @Test
    void queryOneInAllThreeForms() {
        save("Dune", "Herbert");
        Long id = save("Emma", "Austen");
        BaseQueryWrapper<Book> wrapper = new BaseQueryWrapper<>();
        wrapper.eq("name", "Emma");
        // Three ways of reaching one row: a string-column wrapper, an entity built from a dto
        // holding only author, and a lambda wrapper.
        assertEquals(id, mapper.queryOne(wrapper).getId());
        BookDto dto = new BookDto();
        dto.setAuthor("Austen");
        assertEquals(id, mapper.queryOne(w -> {
            w.setEntity(dto, Book::new);
            return w;
        }).getId());
        BookVo vo = mapper.queryLambdaOne(w -> w.eq(Book::getName, "Emma"));
        assertEquals(BookVo.class, vo.getClass());
        assertEquals(id, vo.getId());
    }

    @Test
    void queryListReturnsMatchingVos() {
        save("Dune", "Herbert");
        save("Children of Dune", "Herbert");
        save("Emma", "Austen");
        BaseQueryWrapper<Book> wrapper = new BaseQueryWrapper<>();
        // Two Herbert books match; sorting by name ascending puts Children of Dune before Dune.
        wrapper.eq("author", "Herbert").orderByAsc("name");
        List<BookVo> list = mapper.queryList(wrapper);
        assertEquals(2, list.size());
        assertEquals("Children of Dune", list.get(0).getName());
        assertEquals(BookVo.class, list.get(0).getClass());
        assertEquals(1, mapper.queryLambdaList(w -> w.eq(Book::getAuthor, "Austen")).size());
    }

    /**
     * The paging values sit in a nested BookDto under the field name page, which getPage reads
     * instead of top-level fields.
     */
    @Data
    public static class PagedQuery {
        private String author;
        private BookDto page;
    }

    @Test
    void queryPageSkipsDeletedRowsAndPages() {
        for (int i = 0; i < 3; i++) {
            save("Dune " + i, "Herbert");
        }
        // Saves a fourth Herbert book, then sets its delFlag to 1 through the plain updateById.
        Book deleted = row(save("Dune 3", "Herbert"));
        deleted.setDelFlag(1);
        mapper.updateById(deleted);
        save("Emma", "Austen");

        BookDto dto = new BookDto();
        dto.setAuthor("Herbert");
        dto.setPageIndex(2L);
        dto.setPageSize(2L);
        // Three live Herbert rows remain, since the flagged one is skipped and Austen does not
        // match. Page 2 of size 2 therefore holds 1 record and reports a total of 3.
        IPage<BookVo> page = mapper.queryLambdaPage(w -> w.entity(dto, Book::new));
        assertEquals(2, page.getCurrent());
        assertEquals(2, page.getSize());
        assertEquals(3, page.getTotal());
        assertEquals(1, page.getRecords().size());
        assertEquals(BookVo.class, page.getRecords().get(0).getClass());

        PagedQuery query = new PagedQuery();
        query.setAuthor("Herbert");
        query.setPage(new BookDto());
        query.getPage().setPageIndex(1L);
        query.getPage().setPageSize(2L);
        // setEntity on the PagedQuery makes getPage find page 1 of size 2, so the first two of the
        // same three rows come back.
        BaseQueryWrapper<Book> wrapper = new BaseQueryWrapper<>();
        wrapper.setEntity(query, Book::new);
        IPage<BookVo> first = mapper.queryPage(wrapper.getPage(), wrapper);
        assertEquals(1, first.getCurrent());
        assertEquals(3, first.getTotal());
        assertEquals(2, first.getRecords().size());
    }

    @Test
    void updateInfoByIdChangesNonNullFields() throws InterruptedException {
        Long id = save("Dune", "Herbert");
        Book before = row(id);
        // The 10 ms pause ensures the refreshed updateTime is strictly later than the saved one.
        Thread.sleep(10);
        BookDto dto = new BookDto();
        dto.setId(id);
        dto.setName("Dune Messiah");
        assertTrue(mapper.updateInfoById(dto));
        Book after = row(id);
        assertEquals("Dune Messiah", after.getName());
        // author was null in the dto, so the stored Herbert survives the update.
        assertEquals("Herbert", after.getAuthor());
        assertTrue(after.getUpdateTime().after(before.getUpdateTime()));
        dto.setId(-1L);
        // A key that matches no row makes updateInfoById return false.
        assertFalse(mapper.updateInfoById(dto));
    }

    @Test
    void deletedByIdRemovesRow() {
        Long id = save("Dune", "Herbert");
        assertTrue(mapper.deletedById(id));
        assertNull(row(id));
        // The row is already gone, so a second delete of the same key returns false.
        assertFalse(mapper.deletedById(id));
    }

    @Test
    void baseMapperMethodsStillWork() {
        Book book = new Book();
        book.setName("Emma");
        // insert goes through the ordinary MyBatis-Plus path, which still fills the id on the
        // passed Book.
        assertEquals(1, mapper.insert(book));
        assertNotNull(book.getId());
        assertEquals(1, mapper.selectCount(null));
    }
}
