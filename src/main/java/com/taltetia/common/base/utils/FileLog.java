/*
 * Static log writer whose write and checkPath bodies are both empty.
 */
package com.taltetia.common.base.utils;

public class FileLog {

    public static void write(String logs){
    }

    private static void checkPath(){
    }

}
