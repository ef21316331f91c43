/*
 * Holds two kinds of feedback image data: per-page drawing state in memory, and JPEG files under
 * an answer_feedback2 folder in the app cache dir. Page images sit in one subfolder per
 * bookid_id2_typeid and are named page.jpg. Two screen snapshots, answer and jiexi, live in the
 * top folder, and their File references are kept in fields. load treats page -10086 as a request
 * for the current snapshot. Most file operations swallow any Throwable, so a failure shows up only
 * as a null return or a file left in place.
 */
package com.jj.o5wang.bookinfo.helper;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.util.SparseArray;

import com.jj.o5wang.app.App;
import com.jj.o5wang.bookinfo.widget.writting.action.Action;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedbackPhotoManager {
    private File SUB_DIR;
    private File mSnapAnswerScreenPhoto; //答案反馈的图片
    private File mSnapJiexiScreenPhoto; //解析反馈的图片
    private static final String PATH="answer_feedback2";

    /**
     * Keyed by page number; a later savePhotoState for the same page replaces the earlier entry.
     */
    private SparseArray<PhotoState> mPhotoStates=new SparseArray<>();

    private FeedbackPhotoManager(){
        File cacheDir=App.Companion.getAppContext().getCacheDir();
        SUB_DIR=new File(cacheDir,PATH);
        if(!SUB_DIR.exists()){
            SUB_DIR.mkdirs();
        }
    }

    /**
     * 用于清理答案反馈和解析反馈的图片画笔本地缓存数据
     */
    public void cleanPhotoState(){
        mPhotoStates.clear();
    }

    //清除某一页的图片画笔缓存数据
    public void cleanPhotoState(int page){

        mPhotoStates.remove(page);
    }

    /**
     * Same effect as cleanPhotoState(int); a page with no entry leaves the array unchanged.
     */
    public void deletePhotoState(int pag){

        mPhotoStates.remove(pag);
    }

    public void savePhotoState(int page, Map<RectF, List<Action>> paths, RectF rectF){
        PhotoState photoState = new PhotoState();
        photoState.page=page;
        // Copying the map means later changes to the caller's map don't reach the saved state. The
        // RectF keys, Action lists and rectF are still shared with the caller.
        photoState.paths= new HashMap<>(paths);
        photoState.rectf=rectF;
        mPhotoStates.put(page,photoState);
    }

    public PhotoState loadPhotoState(int page){

        return mPhotoStates.get(page);
    }

    public static FeedbackPhotoManager getInstance() {
        return FeedbackPhotoManagerHolder.INSTANCE;
    }

    private static class FeedbackPhotoManagerHolder {
        private static final FeedbackPhotoManager INSTANCE = new FeedbackPhotoManager();
    }



    public static class PhotoState {
        public Map<RectF, List<Action>> paths;

        public RectF rectf;

        public int page;

        /**
         * A null or empty path map counts as invalid even when rectf is set.
         */
        public boolean valid() {
            return paths!=null && paths.size()>0;
        }
    }

    /**
     * For bookid 7, id2 "a" and typeid 2 this gives the folder 7_a_2. The folder is created if
     * missing, so delete, load and cleanPhotos also create it.
     */
    private File createBookDir(int bookid,String id2,int typeid){
        File dir=new File(SUB_DIR,bookid+"_"+id2+"_"+typeid);
        if(!dir.exists()){
            dir.mkdirs();
        }

        return dir;
    }

    public void delete(int bookid,String id2,int typeid,int page){

        delete(createBookDir(bookid,id2,typeid),page+".jpg");
    }

    public void cleanPhotos(int bookid,String id2,int typeid){
        File dir=createBookDir(bookid,id2,typeid);
        try {
            File[] files = dir.listFiles();
            // Files are removed before the folder because File.delete only removes an empty
            // directory.
            for(File file:files){
                file.delete();
            }

            if(dir.exists()){
                dir.delete();
            }
        }catch (Throwable e){

        }
    }

    public void snapScreenPhoto(Bitmap screen,boolean jiexi){
        try{

            // jiexi picks which fixed file name is written and which field records it. The old
            // file goes first, and a failed save leaves the field null because save returns null.
            if(jiexi){
                try {
                    File existsFile=new File(SUB_DIR,"jiexi_feedback2_snap.jpg");
                    if(existsFile.exists()){
                        existsFile.delete();
                    }

                }catch (Throwable e){

                }
                mSnapJiexiScreenPhoto=save(screen,SUB_DIR,"jiexi_feedback2_snap.jpg");
            }else{
                try {
                    File existsFile=new File(SUB_DIR,"answer_feedback2_snap.jpg");
                    if(existsFile.exists()){
                        existsFile.delete();
                    }

                }catch (Throwable e){

                }
                mSnapAnswerScreenPhoto=save(screen,SUB_DIR,"answer_feedback2_snap.jpg");
            }

        }catch (Throwable e){

        }
    }

    public File getSnapScreenPhoto(boolean jiexi){
        return jiexi?mSnapJiexiScreenPhoto:mSnapAnswerScreenPhoto;
    }

    /**
     * The field is cleared even if the delete fails, so getSnapScreenPhoto returns null afterward.
     */
    public void deleteScreenPhoto(boolean jiexi){
        if(jiexi){
            if(mSnapJiexiScreenPhoto!=null){
                try{
                    mSnapJiexiScreenPhoto.delete();
                }catch (Throwable e){

                }
            }

            mSnapJiexiScreenPhoto=null;
        }else{
            if(mSnapAnswerScreenPhoto!=null){
                try{
                    mSnapAnswerScreenPhoto.delete();
                }catch (Throwable e){

                }
            }

            mSnapAnswerScreenPhoto=null;
        }
    }

    public File save(int bookid,String id2,int typeid,int page,Bitmap bitmap){
        // A null or recycled bitmap yields null without creating the book folder.
        if(bitmap!=null && !bitmap.isRecycled()){
            return save(bitmap, createBookDir(bookid,id2,typeid), page+".jpg");
        }

        return null;
    }

    public File load(int bookid,String id2,int typeid,int page,boolean jiexi){
        File file= null;
        //该页码表示屏幕截图
        if(page== -10086){
            // bookid, id2 and typeid are ignored here; the result is null if no snapshot was taken
            // or it was deleted.
            file=getSnapScreenPhoto(jiexi);
        }else{
            File dir=createBookDir(bookid,id2,typeid);
            File result=new File(dir,page+".jpg");
            // A missing file gives null rather than a File pointing at nothing.
            file=result.exists()?result:null;
        }

        return file;
    }

    /**
     * Writes the bitmap as JPEG at quality 90 and replaces any file of that name. Any error
     * returns null instead of the file.
     */
    private File save(Bitmap bitmap,File dir,String fileName){
        File file=null;
        try{

            file=new File(dir,fileName);
            if(file.exists()){
                file.delete();
            }
            file.createNewFile();
            FileOutputStream fileOutputStream=new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG,90,fileOutputStream);
                fileOutputStream.flush();
            } finally {
                // close runs in finally, so the stream is released even if compress or flush
                // throws.
                fileOutputStream.close();
            }
        }catch (Throwable e){
            file=null;
        }

        return file;
    }

    private void delete(File dir,String fileName){
        try{
            File file=new File(dir,fileName);
            if(file.exists()){
                file.delete();
            }
        }catch (Throwable e){

        }
    }
}
