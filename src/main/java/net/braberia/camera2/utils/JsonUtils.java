package net.braberia.camera2.utils;

import net.pellazo.camera.inner.GsonUtils;

/**
 * JSON of the camera sizes for the logs: the camera helpers' shared Gson (toJson).
 */
public class JsonUtils extends GsonUtils {
}
