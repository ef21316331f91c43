/*
 * Process-wide store for answer-feedback images: an in-memory map of drawing state per page, plus
 * JPEG files under the app cache directory. Page images go in one folder per book, id2 and type,
 * named after the page, while two screen snapshots, one per jiexi flag, sit in the base folder and
 * are tracked by fields. load maps the page -10086 to the matching snapshot and otherwise returns
 * a page file only if it exists. Write and delete errors are swallowed, so callers see null or
 * nothing.
 */
package com.taltetia.common.answerfeedback.utils;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.util.SparseArray;

import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.util.Logger;
import com.taltetia.common.base.utils.FileUtils;
import com.taltetia.common.base.widget.writting.action.Action;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedbackPhotoManager {
    /**
     * Drawing state keyed by page number; a later save for the same page replaces the earlier one.
     */
    private SparseArray<PhotoState> mPhotoStates;
    private File SUB_DIR;

    /**
     * Creates the base cache folder up front so later files can be written into it.
     */
    private FeedbackPhotoManager() {
        mPhotoStates = new SparseArray<>();
        final File dir = MyApp.getAppContext().getCacheDir();
        SUB_DIR = new File(dir, PATH);
        if (!SUB_DIR.exists()) {
            SUB_DIR.mkdirs();
        }
    }

    public void cleanPhotoState() {
        mPhotoStates.clear();
    }

    public void cleanPhotoState(int page) {
        mPhotoStates.remove(page);
    }

    public void deletePhotoState(int page) {
        mPhotoStates.remove(page);
    }

    /**
     * The path map is copied, so later changes to the caller's map are not seen, but the RectF
     * keys and action lists are shared.
     */
    public void savePhotoState(int page, Map<RectF, List<Action>> paths, RectF rectF) {
        PhotoState state = new PhotoState();
        state.page = page;
        state.paths = new HashMap<>(paths);
        state.rectf = rectF;
        mPhotoStates.put(page, state);
    }

    public PhotoState loadPhotoState(int page) {
        return mPhotoStates.get(page);
    }

    public static FeedbackPhotoManager getInstance() {
        return FeedbackPhotoManagerHolder.INSTANCE;
    }

    /**
     * Holder idiom: the instance is built on the first getInstance call, and JVM class
     * initialisation makes that happen once.
     */
    private static class FeedbackPhotoManagerHolder {
        private static final FeedbackPhotoManager INSTANCE = new FeedbackPhotoManager();
    }

    private static final String PATH = "answer_feedback2";


    private File createBookDir(int bookid, String id2, int typeid) {
        // The folder name joins the three keys with underscores, such as 12_abc_3; it is created
        // if missing, so load and delete also leave the folder in place.
        File dir = new File(SUB_DIR, bookid + "_" + id2 + "_" + typeid);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public void delete(int bookid, String id2, int typeid, int page) {
        delete(createBookDir(bookid, id2, typeid), page + ".jpg");
    }

    public void cleanPhotos(int bookid, String id2, int typeId) {
        File bookDir = createBookDir(bookid, id2, typeId);
        try {
            File[] files = bookDir.listFiles();
            // Deletes each file and then the folder; any error ends the cleanup silently.
            for (File file : files) {
                Logger.d("cleanPhotos delete=" + file.getAbsolutePath());
                file.delete();
            }
            bookDir.delete();
            Logger.d("cleanPhotos delete=" + bookDir.getAbsolutePath());
        } catch (Throwable t) {
        }
    }

    private File mSnapJiexiScreenPhoto;
    private File mSnapAnswerScreenPhoto;

    public void snapScreenPhoto(Bitmap bitmap, boolean jiexi) {
        try {
            String fileName = "answer_feedback2_snap.jpg";
            // Each flag owns a fixed file name, so a new snapshot overwrites the previous one of
            // the same kind.
            if (jiexi) {
                fileName = "jiexi_feedback2_snap.jpg";
                try {
                    final File file = new File(SUB_DIR, fileName);
                    if (file.exists()) {
                        file.delete();
                    }
                } catch (Throwable e) {
                }
                mSnapJiexiScreenPhoto = save(bitmap, SUB_DIR, fileName);
            } else {
                try {
                    final File file = new File(SUB_DIR, fileName);
                    if (file.exists()) {
                        file.delete();
                    }
                } catch (Throwable e) {
                }
                mSnapAnswerScreenPhoto = save(bitmap, SUB_DIR, fileName);
            }
            Logger.d("snapScreenPhoto:" + fileName);
        } catch (Throwable e) {
        }
    }

    public File getSnapScreenPhoto(boolean jiexi) {
        return jiexi ? mSnapJiexiScreenPhoto : mSnapAnswerScreenPhoto;
    }

    public void deleteScreenPhoto(boolean jiexi) {
        if (jiexi) {
            if (mSnapJiexiScreenPhoto != null) {
                try {
                    mSnapJiexiScreenPhoto.delete();
                } catch (Throwable e) {
                }
            }
            mSnapJiexiScreenPhoto = null;
        } else {
            if (mSnapAnswerScreenPhoto != null) {
                try {
                    mSnapAnswerScreenPhoto.delete();
                } catch (Throwable e) {
                }
            }
            mSnapAnswerScreenPhoto = null;
        }
    }


    public File save(int bookid, String id2, int typeid, int page, Bitmap bitmap) {
        // A null or recycled bitmap is skipped and returns null without touching the disk.
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        return save(bitmap, createBookDir(bookid, id2, typeid), page + ".jpg");
    }

    public File load(int bookid, String id2, int typeid, int page, boolean jiexi) {
        // Returns the tracked snapshot, which is null if none was saved or it has been deleted.
        if (page == -10086) {
            return getSnapScreenPhoto(jiexi);
        }
        File bookDir = createBookDir(bookid, id2, typeid);
        File image = new File(bookDir, page + ".jpg");
        Logger.d("load image=" + image.getAbsolutePath());
        if (image.exists()) {
            return image;
        }
        return null;
    }


    private File save(Bitmap datas, File dir, String fileName) {
        File image;
        try {
            image = new File(dir, fileName);
            if (image.exists()) {
                image.delete();
            }
            image.createNewFile();
            FileOutputStream fos = new FileOutputStream(image);
            try {
                // JPEG at quality 90; the stream is closed even if compress fails, and any error
                // returns null.
                datas.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                fos.flush();
            } finally {
                fos.close();
            }
            Logger.d("save image=" + image.getAbsolutePath());
        } catch (Throwable e) {
            image = null;
        }
        return image;
    }

    private void delete(File dir, String fileName) {
        try {
            File image = new File(dir, fileName);
            if (image.exists()) {
                Logger.d("delete image=" + image.getAbsolutePath());
                image.delete();
            }
            FileUtils.list(dir);
        } catch (Throwable throwable) {
            // ignore
        }
    }

    public static class PhotoState {
        public int page;
        public RectF rectf;
        public Map<RectF, List<Action>> paths;

        /**
         * Only a state with at least one path entry counts as valid; a null or empty map does not.
         */
        public boolean valid() {
            return paths != null && paths.size() > 0;
        }
    }
}
