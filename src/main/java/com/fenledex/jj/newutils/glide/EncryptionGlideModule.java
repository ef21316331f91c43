/*
 * Glide app module that registers EncryptImageLoader factories, so any request whose model is a
 * CustomGlideUrl is fetched through EncryptImageDataFetcher using the factory's lazily created
 * shared OkHttpClient. applyOptions leaves Glide's defaults untouched.
 */
package com.fenledex.jj.newutils.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.AppGlideModule;
import com.fenledex.jj.util.Logger;

import java.io.InputStream;

public class EncryptionGlideModule extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {

    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        Logger.d("EncryptionGlideModule", "开始注册EncryptionGlideModule!");
        registry.append(CustomGlideUrl.class, InputStream.class, new EncryptImageLoader.Factory());
        // A second registration for the same-named loader classes in another package; each entry
        // only handles its own model class.
        registry.append(com.ralvevan.jj.newutils.glide.CustomGlideUrl.class,InputStream.class,new com.ralvevan.jj.newutils.glide.EncryptImageLoader.Factory());
        Logger.d("EncryptionGlideModule","注册EncryptionGlideModule成功!");
    }
}
