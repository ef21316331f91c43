package com.taltetia.common.help;

/**
 * 包外访问 HelpConfig 的入口（HelpConfig 的成员仅包内可见）
 */
public class HelpConfigProxy {

    /**
     * 清除待上传的书籍信息（ISBN、封面、CIP、内容页）
     */
    public static void cleanHelpInfo() {
        HelpConfig.cleanBookISBN();
        HelpConfig.cleanBookCover();
        HelpConfig.cleanBookCip();
        HelpConfig.cleanBookContents();
    }

    public static void cleanHomeworkInfos() {
        HelpConfig.cleanHomeworkInfos();
    }

    public static void cleanFHomeworkInfos() {
        HelpConfig.cleanFHomeworkInfos();
    }

    /**
     * 设置 UploadHomework4CameraActivity 读取的书籍与页码
     */
    public static void initFHomeworkBookInfo(int bookid, String bookid2, int typeid, int page, String bookname) {
        HelpConfig.bookid = bookid;
        HelpConfig.bookid2 = bookid2;
        HelpConfig.typeid = typeid;
        HelpConfig.fPage = page;
        HelpConfig.bookname = bookname;
    }
}
