/*
 * Connects the CustomGlideUrl model to Glide by building one EncryptImageDataFetcher per load
 * request, all sharing a single Call.Factory. The Factory's no-argument constructor lazily creates
 * one shared OkHttpClient for every Factory that uses it.
 */
package com.ralvevan.jj.newutils.glide;

import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.jj.common.utils.Logger;

import java.io.InputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class EncryptImageLoader implements ModelLoader<CustomGlideUrl, InputStream> {

    private final Call.Factory client;

    public EncryptImageLoader(Call.Factory client) {
        this.client = client;
    }

    @Override
    public LoadData<InputStream> buildLoadData(CustomGlideUrl model, int width, int height, Options options) {
        // The cache key wraps the model itself, so it follows CustomGlideUrl.equals and therefore
        // depends only on the URL.
        ObjectKey objectKey = new ObjectKey(model);
        Logger.INSTANCE.d("TEST", "buildLoadData");
        return new LoadData<>(objectKey, new EncryptImageDataFetcher(client, model));
    }

    @Override
    public boolean handles(CustomGlideUrl model) {
        Logger.INSTANCE.d("TEST", "handles");
        // Every CustomGlideUrl is accepted, so this loader never defers to another loader for this
        // model.
        return true;
    }

    public static class Factory implements ModelLoaderFactory<CustomGlideUrl, InputStream> {

        /**
         * This is created once with double-checked locking, and volatile ensures other threads see
         * the finished client.
         */
        private static volatile Call.Factory internalClient;
        private Call.Factory client;

        public Factory() {
            this(getInternalClient());
        }

        public Factory(Call.Factory client) {
            Logger.INSTANCE.d("TEST", "EncryptImageLoader.Factory new Instance");
            this.client = client;
        }

        private static Call.Factory getInternalClient() {

            if (internalClient == null) {
                // The lock is the OkHttpUrlLoader.Factory class object, so this creation
                // serializes with any other code that locks on that same class.
                synchronized (OkHttpUrlLoader.Factory.class) {
                    if (internalClient == null) {
                        internalClient = new OkHttpClient();
                    }
                }

            }

            return internalClient;
        }

        @Override
        public ModelLoader<CustomGlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // Each built loader reuses this factory's client instead of creating a new one.
            return new EncryptImageLoader(client);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
