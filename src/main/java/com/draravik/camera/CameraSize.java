/*
 * Mutable width and height pair; the empty constructor leaves both zero until setSize or direct
 * assignment fills them.
 */
package com.draravik.camera;

public class CameraSize {

    public int width, height;

    public CameraSize(){

    }
    public CameraSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setSize(int width,int height){
        this.width = width;
        this.height = height;
    }
}
