/*
 * Reads the TrueGrade string-array resource once, through the application context, into a lazily
 * created shared instance. It then serves the entries by index or as the whole array.
 */
package com.fenledex.jj.provider;

import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;

public class TrueGradeProvider {

    private static TrueGradeProvider instance;

    private String[] array ;

    public static TrueGradeProvider getInstance() {
        if (instance == null) {
            synchronized (TrueGradeProvider.class) {
                if (instance == null) {
                    instance = new TrueGradeProvider();
                }
            }
        }
        return instance;
    }

    private TrueGradeProvider() {
        if (array == null){
            array = MyApp.getAppContext().getResources().getStringArray(R.array.TrueGrade);
        }
    }

    public  String getGradeByPosition(int position){
        // Position must lie between 0 and length minus 1, otherwise the array access throws.
        return  array[position];
    }
    public  String[] getArray(){
        return  array;
    }

}
