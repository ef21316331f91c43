/*
 * Declares a public class with no fields or methods.
 */
package net.braberia.camera2;

public class CameraView {

}
