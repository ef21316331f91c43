/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package net.braberia.camera.core;

public class DefaultCameraAPI {
}
