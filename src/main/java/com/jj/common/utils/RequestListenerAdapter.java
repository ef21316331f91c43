package com.jj.common.utils;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * {@link RequestListener}的实现基类，此类可避免直接实现RequestListener的两个接口方法。
 * <p>T: 泛型
 */
public abstract class RequestListenerAdapter<R, T> implements RequestListener<T> {

    /**
     * Returning true stops Glide from passing the failure to the target, so no error placeholder
     * is set.
     */
    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<T> target,
                                boolean isFirstResource) {
        // The cast is unchecked and erased here, so a model that is not an R fails only where a
        // subclass uses it.
        return onException(e, (R) model, target, isFirstResource);
    }

    /**
     * Returning true means Glide will not hand the resource to the target.
     */
    @Override
    public boolean onResourceReady(T resource, Object model, Target<T> target,
                                   DataSource dataSource, boolean isFirstResource) {
        // Only MEMORY_CACHE counts as true; disk cache, local and remote loads all report false.
        return onResourceReady(resource, (R) model, target, dataSource == DataSource.MEMORY_CACHE, isFirstResource);
    }

    /**
     * 替代{@link RequestListener#onResourceReady(Object, Object, Target, DataSource, boolean)}
     * <p>
     * 为true 表示不需要回调 Target .onResourceReady(R resource, Transition<? super R> transition) 和 Target .setRequest(Request request);
     *
     * @param resource                    T，即Drawable或Bitmap
     * @param model                       请求的资源
     * @param target                      Target
     * @param isFromMemoryCache           是否来自内存缓存
     * @param isFirstResource,Boolean，是否在完全显示给用户之前被调用。
     */
    public abstract boolean onResourceReady(T resource, R model, Target<T> target,
                                            boolean isFromMemoryCache, boolean isFirstResource);

    /**
     * 替代{@link RequestListener#onLoadFailed(GlideException, Object, Target, boolean)}
     * <p>
     * 为 false 表示支持回调 error(设置Target的图片占位)
     * </p>
     *
     * @param e                  加载失败的信息
     * @param model              请求的资源
     * @param target             Target
     * @param isFirstResource(Boolean) 是否在完全显示给用户之前被调用。
     */
    public abstract boolean onException(Exception e, R model, Target<T> target,
                                        boolean isFirstResource);

}
