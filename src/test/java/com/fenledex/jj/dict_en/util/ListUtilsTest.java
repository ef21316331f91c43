package com.fenledex.jj.dict_en.util;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class ListUtilsTest {

    /** The last page of a list: the items from the start index to the end, not the whole list. */
    @Test
    public void lastPageStartsAtItsIndex() {
        assertEquals(Arrays.asList(4, 5), ListUtils.subList(Arrays.asList(1, 2, 3, 4, 5), 3, 3));
    }
}
