package com.fenledex.jj.httpcache2;

import com.fenledex.jj.helper.httphelper.entity.BaseEntity;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.google.gson.Gson;
import com.taltetia.common.parent.utils.UserManager;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.Result;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * RxJava2 call adapter that runs the methods marked {@link Cache} through the HTTP cache: a
 * response that the method's strategy allows is served from the cache without a request (an
 * answer entity is then marked fromCache); else
 * the request goes out and its response is kept if its code reports success (0). Failures and
 * successes are counted: the strategy serves kept responses while the server keeps failing.
 * Other methods are plain RxJava2 calls.
 */
public class CacheRxJavaCallAdapterFactory extends CallAdapter.Factory {

    private final RxJava2CallAdapterFactory mDelegate = RxJava2CallAdapterFactory.create();
    private final Gson mGson = new Gson();

    public static CacheRxJavaCallAdapterFactory create() {
        return new CacheRxJavaCallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        CallAdapter<?, ?> delegate = mDelegate.get(returnType, annotations, retrofit);
        if (delegate == null || getRawType(returnType) != Observable.class || !hasCache(annotations)
                || !(returnType instanceof ParameterizedType)) {
            return delegate;
        }
        Type bodyType = getParameterUpperBound(0, (ParameterizedType) returnType);
        Class<?> raw = getRawType(bodyType);
        if (raw == Response.class || raw == Result.class) {
            return delegate;
        }
        return new CacheCallAdapter<>(delegate, bodyType);
    }

    private static boolean hasCache(Annotation[] annotations) {
        for (Annotation a : annotations) {
            if (a instanceof Cache) {
                return true;
            }
        }
        return false;
    }

    private final class CacheCallAdapter<R> implements CallAdapter<R, Object> {
        private final CallAdapter<R, ?> mAdapter;
        private final Type mBodyType;

        @SuppressWarnings("unchecked")
        CacheCallAdapter(CallAdapter<?, ?> adapter, Type bodyType) {
            mAdapter = (CallAdapter<R, ?>) adapter;
            mBodyType = bodyType;
        }

        @Override
        public Type responseType() {
            return mAdapter.responseType();
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object adapt(final Call<R> call) {
            final String url = call.request().url().toString();
            final Observable<Object> network = (Observable<Object>) mAdapter.adapt(call);
            return Observable.defer(() -> {
                final String bid = Integer.toString(UserManager.getInstance().getBid());
                final String uid = Integer.toString(UserManager.getInstance().getCurrentUid());
                String cached = HttpCacheManagerProxy.getCache(url, bid, uid, HttpCacheManagerProxy.isCacheMode());
                Object fromCache = parse(cached);
                if (fromCache != null) {
                    if (fromCache instanceof NewApiBaseEntity) {
                        ((NewApiBaseEntity<?>) fromCache).fromCache = true;
                    }
                    return Observable.just(fromCache);
                }
                return network
                        .doOnNext(body -> {
                            HttpCacheManagerProxy.requestSuccess();
                            if (!(body instanceof BaseEntity) || ((BaseEntity) body).getCode() == 0) {
                                HttpCacheManagerProxy.addCache(url, bid, uid, mGson.toJson(body));
                            }
                        })
                        .doOnError(error -> HttpCacheManagerProxy.requestFailure());
            });
        }

        private Object parse(String json) {
            if (json == null || json.isEmpty()) {
                return null;
            }
            try {
                return mGson.fromJson(json, mBodyType);
            } catch (RuntimeException e) {
                return null;
            }
        }
    }
}
