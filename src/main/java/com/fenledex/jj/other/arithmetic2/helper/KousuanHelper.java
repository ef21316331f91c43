/*
 * Singleton that fetches info, chapter, question and record lists over HTTP, deletes records,
 * tracks wrong question ids, parses answer strings and caches handwriting images. Each request
 * runs on the io scheduler, delivers on the Android main thread, and hands either the result or an
 * error message to an optional listener. The wrong-id set and the record page counter live on the
 * one shared instance: clearQuestionIds and addWrongQuestionId feed getWrongQuestionIds, and
 * getRecordList moves the page forward only after a non-empty result. Handwriting bitmaps are
 * written and read as <questionId>.jpg under the app cache directory, which is looked up on first
 * use.
 */
package com.fenledex.jj.other.arithmetic2.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;

import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnRequestListener;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.other.arithmetic2.bean.Chapter;
import com.fenledex.jj.other.arithmetic2.bean.KousuanExerciseRecord;
import com.fenledex.jj.other.arithmetic2.bean.KousuanInfo;
import com.fenledex.jj.other.arithmetic2.bean.Question;
import com.fenledex.jj.util.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class KousuanHelper {

    /**
     * Cache directory path; it is filled from the app context on the first save or load and then
     * reused.
     */
    private String mCacheDir;
    /**
     * Ids of wrongly answered questions; because this is a set, adding the same id twice keeps one
     * entry.
     */
    private Set<String> mErrorQuestionIds = new HashSet<>();
    /**
     * Page sent with the next record request; a fresh load resets it to 0 and each non-empty page
     * moves it forward.
     */
    private int mRecordPage = 0;

    /**
     * Placeholder tokens that findSquareIndex looks for; each is a backslash followed by the word.
     */
    private static final String PH = "\\" + "square";
    private static final String PH2 = "\\" + "circle";

    /**
     * Comparison answers; isCompareQuestion matches any substring of this text.
     */
    private String mCompareSigns = "><=";

    private KousuanHelper() {
    }

    /**
     * Holder idiom: the JVM creates INSTANCE once, on the first call to getInstance, without
     * explicit locking.
     */
    private static class KousuanHelperHolder {
        private static final KousuanHelper INSTANCE = new KousuanHelper();
    }

    public static KousuanHelper getInstance() {
        return KousuanHelperHolder.INSTANCE;
    }

    /**
     * Call this before a new round so that ids from an earlier round do not appear in
     * getWrongQuestionIds.
     */
    public void clearQuestionIds() {
        mErrorQuestionIds.clear();
    }

    /**
     * index is ignored; only the id is stored, and repeated ids collapse into one entry.
     */
    public void addWrongQuestionId(int index, String id) {
        mErrorQuestionIds.add(id);
    }

    public int getWrongQuestionCount() {
        return mErrorQuestionIds == null ? 0 : mErrorQuestionIds.size();
    }

    /**
     * Joins the ids with commas in the set's iteration order, which is not insertion order; for
     * example, ids a and b give "a,b" or "b,a", and an empty set gives "".
     */
    public String getWrongQuestionIds() {
        if (mErrorQuestionIds.size() <= 0) {
            return "";
        }
        StringBuffer buffer = new StringBuffer();
        for (String s : mErrorQuestionIds) {
            buffer.append(s).append(",");
        }
        // Drops the comma after the last id; the empty case has already returned, so at least one
        // comma is present here.
        buffer.setLength(buffer.length() - 1);
        return buffer.toString();
    }

    /**
     * The load-more flag passed to the listener is false, because this request has no paging.
     */
    public void getInfo(final OnRequestListener<KousuanInfo> listener) {
        // The network call runs on io and the callbacks come back on the main thread, so listeners
        // may update the UI directly.
        HttpManagerNew.getInstance().getHttpService()
                .getKousuanInfo()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<KousuanInfo>() {
                    @Override
                    protected void error(Throwable e) {
                        if (listener != null) {
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e), false);
                        }
                    }

                    @Override
                    public void success(KousuanInfo info) {
                        if (listener != null) {
                            listener.onSuccess(info, false);
                        }
                    }
                });
    }

    /**
     * Fetches the chapter units for the given grade, volume and version ids; results and error
     * messages pass to the listener unchanged, with the load-more flag false.
     */
    public void getChapterList(int grade_id, int volume_id, int version_id,
                               final OnRequestListener<List<Chapter>> listener) {
        HttpManagerNew.getInstance().getHttpService()
                .getKousuanChapter(grade_id, volume_id, version_id)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<List<Chapter>>() {

                    @Override
                    protected void error(Throwable e) {
                        if (listener != null) {
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e), false);
                        }
                    }

                    @Override
                    public void success(List<Chapter> chapters) {
                        if (listener != null) {
                            listener.onSuccess(chapters, false);
                        }
                    }
                });
    }

    /**
     * Fetches the questions of one chapter by id; it is wired like the other requests and reports
     * false as the load-more flag.
     */
    public void getQuestionList(String chapter_id,
                                final OnRequestListener<List<Question>> listener) {
        HttpManagerNew.getInstance().getHttpService()
                .getKousuanTimuInfo(chapter_id)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<List<Question>>() {

                    @Override
                    protected void error(Throwable e) {
                        if (listener != null) {
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e), false);
                        }
                    }

                    @Override
                    public void success(List<Question> questions) {
                        if (listener != null) {
                            listener.onSuccess(questions, false);
                        }
                    }
                });
    }

    /**
     * Pages through exercise records. A fresh load starts at page 0. Example: refresh fetches page
     * 0 and the counter becomes 1; load-more then fetches page 1 and the counter becomes 2, and an
     * empty page leaves it at 2.
     */
    public void getRecordList(final boolean isLoadmore,
                              final OnRequestListener<List<KousuanExerciseRecord>> listener) {
        if (!isLoadmore) {
            mRecordPage = 0;
        }
        HttpManagerNew.getInstance().getHttpService()
                .getKousuanExerciseRecords(mRecordPage)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<List<KousuanExerciseRecord>>() {
                    @Override
                    protected void error(Throwable e) {
                        if (listener != null) {
                            // isLoadmore is passed back so the caller can tell a failed refresh
                            // from a failed next page.
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e), isLoadmore);
                        }
                    }

                    @Override
                    public void success(List<KousuanExerciseRecord> data) {
                        // The counter moves only when data arrives, so after an empty page or an
                        // error a later load-more asks for the same page again.
                        if (!ListUtils.isEmpty(data)) {
                            mRecordPage++;
                        }
                        if (listener != null) {
                            listener.onSuccess(data, isLoadmore);
                        }
                    }
                });
    }

    public void saveExerciseRecord() {

    }

    /**
     * An empty id is rejected before any request with a fixed message; otherwise the server
     * deletes the record and the response object is forwarded.
     */
    public void delRecord(String id, final OnRequestListener<Object> listener) {
        if (TextUtils.isEmpty(id)) {
            if (listener != null) {
                listener.onFailure("口算记录ID不能为空!", false);
            }
            return;
        }
        HttpManagerNew.getInstance().getHttpService()
                .delExerciseRecord(id)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Object>() {
                    @Override
                    protected void error(Throwable e) {
                        if (listener != null) {
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e), false);
                        }
                    }

                    @Override
                    protected void success(Object object) {
                        if (listener != null) {
                            listener.onSuccess(object, false);
                        }
                    }
                });
    }

    /**
     * True when answer is a substring of "><=", so ">", "<", "=" match, and so do "" and "><"; a
     * null answer makes String.contains throw.
     */
    public boolean isCompareQuestion(String answer) {
        return mCompareSigns.contains(answer);
    }

    /**
     * Only checks for the substring "frac"; null or empty input gives false.
     */
    public boolean isFrac(String answer) {
        return !TextUtils.isEmpty(answer)
                && answer.contains("frac");
    }

    /**
     * Joins the contents of the first two brace groups with '#'. Example: \frac{3}{4} gives start
     * 6, end 7, start2 9, end2 10, so the result is "3#4". The input must hold two brace pairs.
     */
    public String parseFrac(String answer) {
        int start = answer.indexOf("{") + 1;
        int end = answer.indexOf("}", start);
        int start2 = answer.indexOf("{", end + 1) + 1;
        int end2 = answer.indexOf("}", start2);
        return answer.substring(start, end)
                + "#"
                + answer.substring(start2, end2);
    }

    /**
     * Finds the \square token first and falls back to \circle only when \square is absent. loi is
     * 0 when the token starts the string, 2 when it ends the string, and 1 otherwise.
     */
    public LOC2 findSquareIndex(String answer) {
        String SQ = PH;
        int index = answer.indexOf(PH);
        if (index < 0) {
            SQ = PH2;
            index = answer.indexOf(PH2);
        }
        LOC2 loc = new LOC2();
        loc.index = index;
        if (index == 0) {
            loc.loi = 0;
        } else if (index + SQ.length() == answer.length()) {
            loc.loi = 2;
        } else {
            loc.loi = 1;
        }
        // The token is replaced by a space and the text is split on spaces, giving the pieces
        // around it. Example: "3+\square=5" gives index 2, loi 1 and the pieces ["3+", "=5"]. A
        // trailing token leaves a single piece because split drops trailing empties, and spaces
        // already in the answer give extra pieces.
        loc.splite = answer.replace(SQ, " ").split(" ");
        // A leading token leaves an empty first piece, so the following text is copied into it.
        // Example: "\square+2=5" becomes ["", "+2=5"] and then splite[0] = "+2=5".
        if (loc.loi == 0
                && loc.splite != null
                && loc.splite.length > 1
                && TextUtils.isEmpty(loc.splite[0])
                && !TextUtils.isEmpty(loc.splite[1])) {
            loc.splite[0] = loc.splite[1].trim();
        }
        Logger.d(loc.toString());
        return loc;
    }


    /**
     * 保存题目手写内容(bitmap)
     */
    public void saveHandwrittingPic(String questionId, Bitmap bitmap) {
        // Nothing is written without a bitmap and a question id.
        if (bitmap == null || TextUtils.isEmpty(questionId)) {
            return;
        }
        // The cache dir is resolved here or in loadBitmap, whichever runs first, so both methods
        // use the same folder.
        if (TextUtils.isEmpty(mCacheDir)) {
            mCacheDir = MyApp.getAppContext()
                    .getCacheDir().getAbsolutePath();
        }
        String path = mCacheDir;
        try {
            // Each question has one file; an existing file is deleted and created again so the new
            // image replaces the old one.
            File file = new File(path, questionId + ".jpg");
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            try {
                // JPEG at quality 90; the finally block closes the stream even when compress or
                // flush throws.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                fos.flush();
            } finally {
                fos.close();
            }
        } catch (Throwable e) {
        }
    }

    public File getHandwrittingBitmapPath(String questionId) {
        return null;
    }

    /**
     * 加载题目手写内容(bitmap)
     */
    public Bitmap loadBitmap(String questionId, int width, int height) {
        // Reads the file that saveHandwrittingPic wrote for the same question id.
        if (TextUtils.isEmpty(mCacheDir)) {
            mCacheDir = MyApp.getAppContext()
                    .getCacheDir().getAbsolutePath();
        }
        String path = mCacheDir;
        File file = new File(path, questionId + ".jpg");
        if (file.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            if (bitmap != null) {
                Matrix matrix = new Matrix();
                // A uniform scale fits the image inside width by height and keeps its aspect
                // ratio; it can enlarge as well as shrink. Example: a 400x200 image fitted to
                // 200x200 gives min(0.5, 1.0) = 0.5, so the result is 200x100.
                float scale = Math.min(width * 1.0f / bitmap.getWidth(),
                        height * 1.0f / bitmap.getHeight());
                matrix.setScale(scale, scale);
                Bitmap bit2 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                // createBitmap may return the source itself when the matrix changes nothing, such
                // as scale 1; the source is recycled only when it is a distinct object, so the
                // returned bitmap stays usable.
                if (bitmap != bit2) {
                    bitmap.recycle();
                }
                return bit2;
            }
        }
        // Returns null when no file exists or when decoding fails.
        return null;
    }

    /**
     * Result of findSquareIndex: the token's index, the pieces around it, and loi as its position
     * class.
     */
    public static class LOC2 {
        public int index;
        public String[] splite;
        public int loi;//0开头  1中间  2结尾

        @Override
        public String toString() {
            return "LOC2{" +
                    "index=" + index +
                    ", splite=" + Arrays.toString(splite) +
                    ", loi=" + loi +
                    '}';
        }
    }

    /**
     * Three position names that match loi's start, middle and end classes.
     */
    public static enum LOC {
        START, MIDDLE, END
    }
}
