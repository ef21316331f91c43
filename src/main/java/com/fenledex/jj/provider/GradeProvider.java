/*
 * Lazily loads the grade names from the R.array.Grade string resource into a singleton and maps
 * between list positions and grade names.
 */
package com.fenledex.jj.provider;

import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;

public class GradeProvider{

    private static GradeProvider gp;
    private String[] array;

    private GradeProvider(){
        if(array == null){
            array = MyApp.getAppContext().getResources().getStringArray(R.array.Grade);
        }
    }

    public static GradeProvider getInstance(){
        if(gp == null){
            synchronized(GradeProvider.class){
                if(gp == null){
                    gp = new GradeProvider();
                }
            }
        }
        return gp;
    }

    /**
     * A negative position is clamped to 0, so -1 returns the first grade. A position equal to or
     * past the array length throws.
     */
    public String getGradeByPosition(int id){
        if(id < 0){
            id = 0;
        }
        return array[id];
    }

    public String[] getArray(){
        return array;
    }

    /**
     * Linear search with exact equals. It returns -1 when no name matches, and grade must not be
     * null.
     */
    public int getTargetGradePosition(String grade){
        for(int i=0; i<array.length; i++){
            if(grade.equals(array[i])){
                return i;
            }
        }
        return -1;
    }
}
