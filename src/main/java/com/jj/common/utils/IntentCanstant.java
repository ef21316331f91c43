/*
 * Holds shared constants for the app's screens: String members are key names and int members are
 * numeric codes. As interface fields they are implicitly public static final, so any class can
 * read them by name. Each int value here differs from every other, so two codes never clash when
 * one handler compares them.
 */
package com.jj.common.utils;

public interface IntentCanstant {
    String ANSWER_URL = "answer_url";
    String HOME_SEARCH_EXTRE="home_search_extre";
    String ONLY_ID = "only_id";

    String PHOTO_FLAG = "photo_flag";

    String PHOTO_URLS = "photo_urls";
    String PHOTO_ID = "photo_id";//分享的主键id
    String PHOTO_POSITION = "photo_position";
    String GET_CHECK_INDEX = "get_check_index";
    /**
     * 本地直接进图库和问答列表
     */
    String ISQIUZHU = "qiuzhu";
    String ISTIWEN = "tiwen";
    /**
     * 相机或者图库回来
     */
    int CUSTOM_CAMERA3 = 10002;
    int CUSTOM_CAMERA = 10000;//自定义相机
    int PHOTO_CIRCLE = 0;
    /**
     * 新的主页进图库和相机
     */
    int REQUEST_CODE_2_CAREMA = 123;
    int REQUEST_CODE_2_PHOTO = 234;
    int REQUSET_UPLOAD_PHOTO_SHOW = 345;
    /**
     * Every int code here lies between 0 and 10002, within the 16 bits FragmentActivity accepts
     * for request codes.
     */
    int HOME_SCANNER_REQUESTCODE = 1;
    /**
     * 单人
     */
    String UID = "uid";
    /**
     * The value is "finish", not the field's name, so readers must use the constant rather than a
     * literal.
     */
    String BACK = "finish";
    String CID = "cid";
    String QID = "qid";
    String SHAREID = "shareid";
    String SHAREID2 = "shareid2";

    String FRIEND_2_DETAIL = "friend_2_detail";
    //抓拍进入书籍搜离开立即回答
    String QUESTION_URL = "question_url";
    String QUESTION_BOOK_NAME = "question_book_name";
    String QUESTION_SUBJECT_ID = "question_subject_id";
    String QUESTION_SUBJECT_NAME = "question_subject_name";
    String QUESTION_ID = "question_id";

    int BACK_IMMIADTE = 678;
    int SINGLE_PHONE = 654;

    int ASK_LOAD_APK = 200;


    int RESULT_IMMIDATE = 456;
    int RESULT_IMMIDATE_LIST = 567;

    String BOOKID = "bookid";
    String BOOKID2 = "bookid2";
    String BOOKNAME = "bookname";

    int HOME_2_NOTIFICATION = 789;
    String HOME_2_NOTIFICATION_DATA = "Home_2_notification";

    int GALLERY = 765;
    int GO_CERAMA = 876;
    int NOTIFICATION_2_HOME = 987;
    String NOTIFICATION_HOME_FLAG = "notification_home_flag";
    /**
     * The value ends with a space, so a lookup matches it only through this constant and not
     * through the plain "position".
     */
    String POSITION ="position ";
}
