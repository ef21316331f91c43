/*
 * Compresses one or more images read from files, paths, Uris, bitmaps or custom encoders, and
 * turns each compressed byte array into a result through a decoder. Builder collects the sources
 * and settings, build copies them into a Kirino instance, and start queues every source. For each
 * source, the encoder opens an InputStream, Engine compresses it with focusAlpha, quality and
 * inSampleSize, and the decoder converts the bytes. In async mode the work runs on AsyncTask's
 * serial executor and its outcomes travel as messages to a main-looper Handler that calls the
 * listener. startSync instead compresses only the first source on the calling thread.
 */
package com.draravik.kirino;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.draravik.kirino.decoder.ByteArray2BitmapDecoder;
import com.draravik.kirino.decoder.ByteArray2ByteArrayDecoder;
import com.draravik.kirino.decoder.ByteArray2FileDecoder;
import com.draravik.kirino.decoder.ByteArrayDecoder;
import com.draravik.kirino.encoder.BitmapInputStreamEncoder;
import com.draravik.kirino.encoder.FileInputStreamEncoder;
import com.draravik.kirino.encoder.InputStreamEncoder;
import com.draravik.kirino.encoder.UriInputStreamEncoder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Implements Handler.Callback so the main-looper Handler routes worker messages to handleMessage;
 * T is the decoder's output type.
 */
public class Kirino<T> implements Handler.Callback {

    /**
     * Message codes carried in Message.what from worker tasks to handleMessage.
     */
    private static final int MSG_COMPRESS_SUCCESS = 0;
    private static final int MSG_COMPRESS_START = 1;
    private static final int MSG_COMPRESS_ERROR = 2;

    private Context context;

    /**
     * Pending sources, emptied as start queues them or after startSync, so each instance runs its
     * sources once.
     */
    private List<InputStreamEncoder> mStreamProviders;
    private OnCompressListener mCompressListener;
    private ByteArrayDecoder<T> mDecoder;

    private boolean focusAlpha;
    private int mLeastCompressSize = 100;
    private int quality;
    private int inSampleSize = 0;

    private Handler mHandler;


    private Kirino(Builder builder) {
        context = builder.context;
        focusAlpha = builder.focusAlpha;
        mLeastCompressSize = builder.mLeastCompressSize;
        mCompressListener = builder.mCompressListener;
        mDecoder = (ByteArrayDecoder<T>) builder.mDecoder;
        // Copies the builder's list so later load calls on the same builder do not change this
        // instance's sources.
        mStreamProviders = new ArrayList<>(builder.mStreamProviders);
        // Bound to the main looper, so listener callbacks from start run on the UI thread whatever
        // thread did the work.
        mHandler = new Handler(Looper.getMainLooper(), this);
        this.quality = builder.quality;
        this.inSampleSize = builder.inSampleSize;
    }

    /**
     * Entry point that returns a fresh Builder holding the context used for Uri sources.
     */
    public static Builder with(Context ctx) {
        return new Builder(ctx);
    }

    /**
     * 真正进行压缩的方法
     */
    private <R> T compress(Context context, InputStreamEncoder<R> streamProvider, ByteArrayDecoder<T> decoder) throws IOException {
        // A new Engine per source carries this instance's focusAlpha, quality and inSampleSize;
        // any IOException propagates to the caller's catch.
        return new Engine<>(streamProvider, decoder, focusAlpha, quality, inSampleSize).compress();
    }

    /**
     * 在同步方法中使用这个
     */
    public T startSync() {
        if (mStreamProviders == null || mStreamProviders.size() == 0
                && mCompressListener != null) {
            mCompressListener.onError(new NullPointerException(
                    "image file cannot be null"));
        }

        InputStreamEncoder streamProvider;
        // Only the first source is compressed, and the list is cleared on success and on failure
        // alike, so a second call returns null. Throwables are caught and yield null without
        // reaching the listener.
        if (mStreamProviders != null && mStreamProviders.size() > 0) {
            streamProvider = mStreamProviders.get(0);
            T result;
            try {
                result = (T) compress(context, streamProvider, mDecoder);
            } catch (Throwable e) {
                mStreamProviders.clear();
                return null;
            }
            mStreamProviders.clear();
            return result;
        }

        return null;
    }

    private void start() {
        if (mStreamProviders == null || mStreamProviders.size() == 0
                && mCompressListener != null) {
            mCompressListener.onError(new NullPointerException(
                    "image file cannot be null"));
        }

        // Each source becomes one task on AsyncTask.SERIAL_EXECUTOR, so tasks run one at a time in
        // queue order; with two sources the listener sees start and success or error for the
        // first, then the same for the second.
        Iterator<InputStreamEncoder> iterator = mStreamProviders.iterator();

        while (iterator.hasNext()) {
            final InputStreamEncoder streamProvider = iterator.next();

            AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // START is sent from the worker, so onStart reaches the listener on the
                        // main thread just before that source's work begins.
                        mHandler.sendMessage(mHandler.obtainMessage(MSG_COMPRESS_START));
                        Object result = compress(context, streamProvider, mDecoder);
                        mHandler.sendMessage(mHandler.obtainMessage(MSG_COMPRESS_SUCCESS, result));
                    } catch (Throwable e) {
                        mHandler.sendMessage(mHandler.obtainMessage(MSG_COMPRESS_ERROR, e));
                    }
                }
            });

            // Removing each source once it is queued empties the list, so calling start again
            // queues nothing.
            iterator.remove();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Without a listener, messages are dropped, because results are delivered only through it.
        if (mCompressListener == null) return false;

        switch (msg.what) {
            case MSG_COMPRESS_START:
                mCompressListener.onStart();
                break;
            case MSG_COMPRESS_SUCCESS:
                mCompressListener.onSuccess(msg.obj);
                break;
            case MSG_COMPRESS_ERROR:
                mCompressListener.onError(((Throwable) msg.obj));
                break;
        }
        // Returning false leaves the message to the Handler's own handleMessage, which does
        // nothing for this plain Handler.
        return false;
    }


    /**
     * 压缩图片提供者
     */
    public static class Builder {
        private Context context;
        private List<InputStreamEncoder> mStreamProviders;
        private OnCompressListener mCompressListener;
        private ByteArrayDecoder<?> mDecoder;

        private boolean focusAlpha = false;
        private int mLeastCompressSize = 100;
        /**
         * The default quality of 60 applies unless quality() receives a value from 1 to 100.
         */
        private int quality = 60;
        /**
         * 0 is the default and cannot be set again through inSampleSize(), which accepts only 1 to
         * 3.
         */
        private int inSampleSize = 0;


        Builder(Context context) {
            this.context = context;
            this.mStreamProviders = new ArrayList<>();
        }

        /**
         * Falls back to the pass-through decoder, so without asBitmap or asFile the listener
         * receives compressed byte arrays.
         */
        public Kirino build() {
            if (mDecoder == null) {
                mDecoder = new ByteArray2ByteArrayDecoder();
            }

            return new Kirino<>(this);
        }


        /**
         * Accepts any custom encoder, so sources beyond files, paths, Uris and bitmaps join the
         * queue in call order.
         */
        public Builder load(InputStreamEncoder inputStreamEncoder) {
            mStreamProviders.add(inputStreamEncoder);
            return this;
        }

        public Builder focusAlpha(boolean focusAlpha) {
            this.focusAlpha = focusAlpha;
            return this;
        }

        public Builder load(Bitmap bitmap) {
            mStreamProviders.add(new BitmapInputStreamEncoder(bitmap));
            return this;
        }

        /**
         * @param quality 1~100, other values are ignored
         */
        public Builder quality(int quality) {
            // For example, quality(0) or quality(150) leaves the current value, which is 60 unless
            // it was changed.
            if (quality > 0 && quality <= 100) {
                this.quality = quality;
            }
            return this;
        }

        /**
         * 缩放选项, 只接受1~3, 其他值被忽略
         * 默认情况为0
         */
        public Builder inSampleSize(int inSampleSize) {
            // For example, inSampleSize(4) keeps the prior value, and the engine receives that
            // value unchanged.
            if (inSampleSize > 0 && inSampleSize <= 3) {
                this.inSampleSize = inSampleSize;
            }
            return this;
        }

        /**
         * 待压缩的图片
         *
         * @param file 图片文件
         */
        public Builder load(File file) {
            mStreamProviders.add(new FileInputStreamEncoder(file));
            return this;
        }

        /**
         * 待压缩的图片
         *
         * @param filePath 图片绝对路径
         */
        public Builder load(String filePath) {
            mStreamProviders.add(new FileInputStreamEncoder(new File(filePath)));
            return this;
        }

        public Builder load(Uri uri) {
            // Captures the builder's Context so the encoder can later open the Uri through its
            // ContentResolver.
            mStreamProviders.add(new UriInputStreamEncoder(uri, context));
            return this;
        }

        /**
         * 设置结果回调
         */
        public Builder compressListener(OnCompressListener<?> compressListener) {
            // Only the last listener set is kept, and onSuccess receives whatever object the
            // chosen decoder returns.
            mCompressListener = compressListener;
            return this;
        }

        /**
         * 得到bitmap
         */
        public Builder asBitmap() {
            // Replaces any earlier decoder choice, so the last call to asBitmap or asFile wins.
            mDecoder = new ByteArray2BitmapDecoder();
            return this;
        }

        /**
         * 得到文件
         */
        public Builder asFile() {
            mDecoder = new ByteArray2FileDecoder();
            return this;
        }

        /**
         * 开启压缩线程
         */
        public Kirino start() {
            if (mDecoder == null) {
                mDecoder = new ByteArray2ByteArrayDecoder();
            }

            // Builds and then starts immediately, so the returned instance has already emptied its
            // source list.
            Kirino kirino =  build();
            kirino.start();
            return kirino;
        }

    }
}
