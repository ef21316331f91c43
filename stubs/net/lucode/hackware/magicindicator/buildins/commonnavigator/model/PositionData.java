// Stand-in for MagicIndicator's PositionData (net.lucode.hackware.magicindicator): where one title
// and its content lie inside the navigator's row, in pixels.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;
    public int mContentLeft;
    public int mContentTop;
    public int mContentRight;
    public int mContentBottom;

    public int width() {
        return mRight - mLeft;
    }

    public int horizontalCenter() {
        return mLeft + width() / 2;
    }

    @Override
    public String toString() {
        return "PositionData[" + mLeft + "," + mTop + "," + mRight + "," + mBottom + " content "
                + mContentLeft + "," + mContentTop + "," + mContentRight + "," + mContentBottom + "]";
    }
}
