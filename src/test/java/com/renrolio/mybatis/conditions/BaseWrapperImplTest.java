/*
 * Checks BaseWrapperImpl.getPage on a query object whose page field is null: the page number and
 * size come from the object's own pageIndex and pageSize. Passing null to getPage or to wrapper
 * throws IllegalArgumentException.
 */
package com.renrolio.mybatis.conditions;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class BaseWrapperImplTest {

    /**
     * page stays null here, which forces the fallback to the object's own 4 and 5.
     */
    static class Query {
        private Object page;
        private Long pageIndex = 4L;
        private Long pageSize = 5L;
    }

    @Test
    void getPageFallsBackToDtoWhenPageIsNullAndRejectsNullDto() {
        BaseWrapperImpl<Object> impl = new BaseWrapperImpl<>();
        Page page = impl.getPage(new Query());
        assertEquals(4, page.getCurrent());
        assertEquals(5, page.getSize());
        assertThrows(IllegalArgumentException.class, () -> impl.getPage(null));
        assertThrows(IllegalArgumentException.class, () -> impl.wrapper(null, Object::new));
    }
}
