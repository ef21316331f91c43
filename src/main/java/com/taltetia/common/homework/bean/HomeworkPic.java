/*
 * Pairs a picture path with a position.
 */
package com.taltetia.common.homework.bean;

public class HomeworkPic {
    public String picPath;
    public int pos;

    public HomeworkPic(String picPath, int pos) {
        this.picPath = picPath;
        this.pos = pos;
    }

    public HomeworkPic() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HomeworkPic that = (HomeworkPic) o;
        // Only picPath counts, so two pics with the same path but different pos are equal; in a
        // HashSet the second add is ignored. Two null paths are equal as well.
        return (picPath != null ? picPath.equals(that.picPath) : that.picPath == null);
    }

    @Override
    public int hashCode() {
        return picPath != null ? picPath.hashCode() : 0;
    }
}
