package com.fenledex.jj.act;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

/**
 * Full-screen view of one picture (a book cover, an uploaded answer page). Extras: "bytes" the thumbnail
 * already on screen (shown at once), "image" the url of the big picture (loaded over it), and
 * "locationX"/"locationY"/"width"/"height" the thumbnail's place on screen, from which the picture grows.
 * A tap closes it.
 */
public class SpaceImageDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PhotoView photoView = new PhotoView(this);
        photoView.setBackgroundColor(Color.BLACK);
        setContentView(photoView);

        byte[] bytes = getIntent().getByteArrayExtra("bytes");
        if (bytes != null) {
            photoView.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        }
        String image = getIntent().getStringExtra("image");
        if (!TextUtils.isEmpty(image)) {
            Glide.with(this).load(image).placeholder(photoView.getDrawable()).into(photoView);
        }
        photoView.setOnClickListener(v -> finish());

        final int x = getIntent().getIntExtra("locationX", 0);
        final int y = getIntent().getIntExtra("locationY", 0);
        final int w = getIntent().getIntExtra("width", 0);
        final int h = getIntent().getIntExtra("height", 0);
        if (w > 0 && h > 0) {
            photoView.post(() -> grow(photoView, x, y, w, h));
        }
    }

    /** Starts the view at the thumbnail's rectangle and scales it up to the whole screen. */
    private void grow(View view, int x, int y, int w, int h) {
        int[] own = new int[2];
        view.getLocationOnScreen(own);
        view.setPivotX(0);
        view.setPivotY(0);
        view.setScaleX((float) w / view.getWidth());
        view.setScaleY((float) h / view.getHeight());
        view.setTranslationX(x - own[0]);
        view.setTranslationY(y - own[1]);
        view.animate().scaleX(1).scaleY(1).translationX(0).translationY(0).setDuration(300).start();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }
}
