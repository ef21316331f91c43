/*
 * Runs background work on a shared pool of three threads and drives crash-log upload from there.
 * UploadCrashInfoTask checks for files in the cache's "peeding_upload" directory, asks the server
 * for its properties, and turns that answer into one task per file: a DeleteCrashlogTask when no
 * upload is wanted, an UploadCrashRunnable otherwise. Each of those tasks is submitted back to the
 * same pool through addTask. An upload task deletes its file only after the server call succeeds.
 */
package com.fenledex.jj.util;

import android.text.TextUtils;

import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.bean.Config;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.provider.ConfigProvider;
import com.taltetia.common.base.utils.Action1;
import com.taltetia.common.base.utils.Func1;
import com.taltetia.common.base.utils.ObservableOnSubscribeAdapter;
import com.taltetia.common.base.utils.Subscriber;

import io.reactivex.Observable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class TaskManager {


    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile TaskManager INSTANCE;

    private Executor mExecutor;

    private TaskManager() {
        // At most three tasks run at once; further ones wait in the pool's queue.
        mExecutor = Executors.newFixedThreadPool(3);

    }

    public static TaskManager getInstance() {
        // The first check avoids locking once the instance exists; the second, under the lock,
        // stops two threads that both saw null from each creating one.
        if (INSTANCE == null) {
            synchronized (TaskManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new TaskManager();
                }
            }
        }
        return INSTANCE;
    }

    public void addTask(Runnable runnable) {
        if(mExecutor!=null){
            mExecutor.execute(runnable);
        }
    }


    /**
     * Meant to run on the pool; any exception along the way is caught and only logged, so the task
     * ends quietly.
     */
    public static class UploadCrashInfoTask implements Runnable{

        @Override
        public void run() {
            try {
                if(!NetUtil.isNetworkConnected()){
                    return;
                }
                // Waits five seconds on the pool thread before reading the directory.
                Thread.sleep(5000);
                Config config = ConfigProvider.getInstance().getConfigInternal();
               File needUploadCrashInfoDir = new File(MyApp.getAppContext().getCacheDir(),"peeding_upload");
                if(!needUploadCrashInfoDir.exists()){
                    needUploadCrashInfoDir.mkdirs();
                }
                // Returns when the directory is empty or cannot be listed, so no request is sent.
                if(!(needUploadCrashInfoDir.listFiles()!=null&&needUploadCrashInfoDir.listFiles().length>0)){
                   return;
                }
                int width = ScreenUtil.getScreenWidth();
                int height = ScreenUtil.getScreenHeight();
               // The request carries the screen width and height; the rest of the chain turns its
               // response into runnables.
               HttpManagerNew.getInstance().getHttpService().getProperties(width, height)
               .map(new Func1<NewApiBaseEntity<Config>, Integer>() {
                   @Override
                   public Integer call(NewApiBaseEntity<Config> configNewApiBaseEntity) {
                       // flag 0 means delete every pending file and 1 means upload each one. It
                       // becomes 1 only when the response code is 0 and the error of the returned
                       // config is non-empty.
                       int flag = 0;
                       // Example: code 0 with a config whose error is "x" gives 1; code 0 with an
                       // empty error, or any non-zero code, gives 0.
                       if(configNewApiBaseEntity.getCode()==0){
                           Config result = configNewApiBaseEntity.getResult();
                           if(result!=null&&!TextUtils.isEmpty(result.error)){
                               flag = 1;
                           }
                       }
                       return flag;
                   }
               }).flatMap(new Func1<Integer, Observable<Runnable>>() {
                   @Override
                   public Observable<Runnable> call(final Integer integer) {
                     if(integer==0){ //无须上传 返回删除文件的runnable对象
                      // The directory is listed again here, so files added after the first check
                      // are included.
                      return   Observable.fromArray( needUploadCrashInfoDir.listFiles())
                               .map(new Func1<File, Runnable>() {
                                   @Override
                                   public Runnable call(File file) {
                                       return new DeleteCrashlogTask(file);
                                   }
                               });
                     }else{    //有需要上传的日志文件   返回上传的runnable对象
                      return    Observable.fromArray( needUploadCrashInfoDir.listFiles())
                                .map(new Func1<File, Runnable>() {
                                    @Override
                                    public Runnable call(File file) {
                                        return new UploadCrashRunnable(file);
                                    }
                                });
                     }

                   }
               }).subscribe(new Action1<Runnable>() {
                   @Override
                   public void call(Runnable runnable) {
                       // Each runnable is queued on the singleton's pool, so deletes or uploads
                       // run side by side, up to three at a time.
                       if(runnable!=null){
                           getInstance().addTask(runnable);
                       }
                   }
               });
            } catch (Exception e) {
                Logger.d("读取错误日志失败:"+e.getMessage());
            }
        }


    }
    /**
     * Deletes one pending crash log; a missing or null file is skipped.
     */
    private static class DeleteCrashlogTask implements Runnable{

        File file;
        public DeleteCrashlogTask(File file) {
            this.file = file;
        }

        @Override
        public void run() {
            try {
              if(file!=null&&file.exists()){
                  file.delete();
                  Logger.d("删除错误日志成功:"+file.getAbsolutePath());
              }
            } catch (Exception e) {
                Logger.d("删除错误日志失败:"+file.getAbsolutePath());
            }
        }
    }


    /**
     * Uploads one crash log and deletes it only when the server call succeeds; on any failure the
     * file stays in the directory for a later run.
     */
    private static class UploadCrashRunnable implements Runnable{
        File file ;
        public UploadCrashRunnable(File file) {
            this.file = file;
        }


        @Override
        public void run() {
         if(file!=null&&file.exists()){
             try {
                 // A further five-second wait before each file is read.
                 Thread.sleep(5000);
                 Logger.d("开始上传错误日志:"+file.getAbsolutePath());
                 Observable.create(new ObservableOnSubscribeAdapter<String>() {
                     @Override
                     public void call(Subscriber<? super String> subscriber) {
                         FileInputStream fis = null;
                         try {
                             fis = new FileInputStream(file);
                             byte[] data = new byte[1024];
                             int len = 0;
                             // Reads the whole file into memory in 1 KB chunks; toString decodes
                             // the bytes with the platform default charset.
                             ByteArrayOutputStream bos = new ByteArrayOutputStream();
                             while ((len = fis.read(data)) != -1) {
                                 bos.write(data, 0, len);
                             }
                             String content = bos.toString();
                             subscriber.onNext(content);
                         } catch (Exception e) {
                             subscriber.onError(e);
                         } finally {
                             if (fis != null) {
                                 try {
                                     fis.close();
                                 } catch (Exception e) {

                                 }
                             }
                         }
                     }
                 }).flatMap(new Func1<String, Observable<NewApiBaseEntity<Object>>>() {
                     @Override
                     public Observable<NewApiBaseEntity<Object>> call(String s) {
                         // An empty file becomes an error instead of a request, so it reaches
                         // error and is not deleted.
                         if(TextUtils.isEmpty(s)){
                             return  Observable.create(new ObservableOnSubscribeAdapter<NewApiBaseEntity<Object>>() {
                                 @Override
                                 public void call(Subscriber<? super NewApiBaseEntity<Object> > subscriber) {
                                     subscriber.onError(new Throwable("错误日志读取失败!"));
                                 }
                             });
                         }else{
                             // Non-empty content is sent as the log body through savelog.
                             return HttpManagerNew.getInstance().getHttpService().savelog(s);
                         }

                     }
                 })
                         .subscribe(new CommonSubscriber<Object>() {
                             @Override
                             protected void error(Throwable e) {
                                 Logger.d("提交错误日志失败:"+e.getMessage());
                             }

                             @Override
                             protected void success(Object o) {
                                 Logger.d("提交错误日志成功:"+file.getAbsolutePath());
                                 try {
                                     file.delete();
                                     Logger.d("删除错误日志成功:"+file.getAbsolutePath());
                                 } catch (Exception e) {
                                     Logger.d("删除错误日志失败:"+file.getAbsolutePath());
                                 }
                             }
                         });


             } catch (Exception e) {
                 // Catches an interrupted sleep and errors thrown while building the chain.
                 Logger.d("读取失败:"+e.getMessage());
             }
         }
        }
    }


}
