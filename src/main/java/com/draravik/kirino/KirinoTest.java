/*
 * Holds an empty test method that does nothing when called.
 */
package com.draravik.kirino;

public class KirinoTest {

    public void test() {
    }
}
