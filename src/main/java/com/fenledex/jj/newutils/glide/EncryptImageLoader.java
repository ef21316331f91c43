package com.fenledex.jj.newutils.glide;

import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.fenledex.jj.util.Logger;

import java.io.InputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * Accepts every CustomGlideUrl and fetches it through EncryptImageDataFetcher.
 */
public class EncryptImageLoader implements ModelLoader<CustomGlideUrl, InputStream> {
    private final Call.Factory client;

    public EncryptImageLoader(Call.Factory client) {
        this.client = client;
    }

    @Override
    public LoadData<InputStream> buildLoadData(CustomGlideUrl customGlideUrl, int width, int height, Options options) {
        // The cache key wraps the model itself, so it relies on CustomGlideUrl equals and
        // hashCode.
        ObjectKey objectKey = new ObjectKey(customGlideUrl);
        Logger.d("TEST", "buildLoadData");
        return new LoadData<InputStream>(objectKey, new EncryptImageDataFetcher(client, customGlideUrl));
    }

    @Override
    public boolean handles(CustomGlideUrl customGlideUrl) {
        Logger.d("TEST", "handles");
        return true;
    }

    public static class Factory implements ModelLoaderFactory<CustomGlideUrl, InputStream> {

        /**
         * volatile so the double-checked lazy init below publishes a fully built client to other
         * threads.
         */
        private static volatile Call.Factory internalClient;
        private Call.Factory client;

        /**
         * Constructor for a new Factory that runs requests using a static singleton client.
         */
        public Factory() {
            // All factories made with this constructor share one lazily created OkHttpClient.
            this(getInternalClient());
        }

        /**
         * Constructor for a new Factory that runs requests using given client.
         *
         * @param client this is typically an instance of {@code OkHttpClient}.
         */
        public Factory(Call.Factory client) {
            Logger.d("TEST", "EncryptImageLoader.Factory new Instance");
            this.client = client;
        }

        /**
         * Lazily creates and returns the instance of {@link Call.Factory} used to
         * create
         * {@link okhttp3.Call okhttp requests}.
         */
        private static Call.Factory getInternalClient() {
            if (internalClient == null) {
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
            return new EncryptImageLoader(client);
        }

        @Override
        public void teardown() {
        }
    }
}
