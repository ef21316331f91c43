package net.pellazo.camera.inner;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * One shared Gson for the JSON of the camera and answer helpers.
 */
public class GsonUtils {

    private static final Gson GSON = new Gson();

    public static Gson gson() {
        return GSON;
    }

    public static String toJson(Object src) {
        return GSON.toJson(src);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
