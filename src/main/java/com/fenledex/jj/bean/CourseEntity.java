/*
 * Course list item with Chinese and English names, an image resource and a URL suffix.
 */
package com.fenledex.jj.bean;

/**
 * 课程对像(用于列表页)
 */
public class CourseEntity {
    public String mCourseNameChs; //中文名称
    public String mCourseNameEng; //英文名称
    public int mCourseImgRes;     //图片id
    public String mUrlSurfix;     //链接网址

    /**
     * Takes the URL suffix before the image id, the reverse of the field order, so arguments must
     * follow this signature.
     */
    public CourseEntity(String mCourseNameChs, String mCourseNameEng, String mUrlSurfix, int mCourseImgRes) {
        this.mCourseNameChs = mCourseNameChs;
        this.mCourseNameEng = mCourseNameEng;
        this.mUrlSurfix = mUrlSurfix;
        this.mCourseImgRes = mCourseImgRes;
    }
}
