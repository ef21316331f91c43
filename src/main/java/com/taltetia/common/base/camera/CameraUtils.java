/*
 * Launches the camera activity for a result and later pulls the saved image path from its reply.
 * The host Activity's onActivityResult must pass its arguments to exec, which calls the callback
 * only for REQUEST_CODE with RESULT_OK, a non-null Intent and a non-null path.
 */
package com.taltetia.common.base.camera;

import android.app.Activity;
import android.content.Intent;

import net.braberia.camera.ext.KousuanCameraActivity;

public class CameraUtils {

    private static final int REQUEST_CODE = 10083;

    public static void openCamera(Activity ctx) {
        Intent intent = new Intent(ctx, KousuanCameraActivity.class);
        intent.putExtra("just_save_bitmap", true);
        ctx.startActivityForResult(intent, REQUEST_CODE);
    }

    public static void exec(int requestCode, int resultCode, Intent data, RunnableExt<String> exec) {

        String imagePath = null;
        if (REQUEST_CODE == requestCode && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                imagePath = data.getStringExtra("image_file_path");
            }
        }
        if (imagePath != null) {
            exec.run(imagePath);
        }
    }

    public interface RunnableExt<T> {
        void run(T event);
    }
}
