package com.fenledex.jj.provider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Grades by position in the grade list (R.array.Grade): a negative position is the first entry, an unknown grade is -1. */
@RunWith(RobolectricTestRunner.class)
public class GradeProviderTest {

    @Test
    public void gradePositionsFollowTheGradeList() {
        GradeProvider grades = GradeProvider.getInstance();
        assertEquals("全部", grades.getGradeByPosition(-3));
        assertEquals(3, grades.getTargetGradePosition(grades.getGradeByPosition(3)));
        assertEquals(-1, grades.getTargetGradePosition("no grade"));
    }
}
