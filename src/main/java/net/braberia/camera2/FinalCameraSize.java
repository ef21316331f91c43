/*
 * Mutable holder for one camera configuration: a ratio, preview and picture dimensions, an
 * orientation and an offset. Every field starts at zero and is set on its own through a setter.
 * reset puts all fields back to zero, and copy takes a field-by-field snapshot. The two validity
 * checks report whether the preview or picture dimensions have both been set to positive values.
 */
package net.braberia.camera2;

public class FinalCameraSize {
    private double finalRatio;

    private int previewHeight;

    private int previewWidth;

    private int pictureHeight;

    private int pictureWidth;

    private int orientation;

    private int offset;

    public double getFinalRatio() {
        return finalRatio;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getOffset() {
        return offset;
    }

    public void setFinalRatio(double finalRatio) {
        this.finalRatio = finalRatio;
    }

    /**
     * True only when both dimensions are positive. After construction or reset both are zero, so
     * this returns false until both setters receive values above zero.
     */
    public boolean previewSizeValid() {
        return previewWidth > 0 && previewHeight > 0;
    }

    /**
     * Same rule for the picture dimensions, so a zero or negative width or height counts as unset.
     */
    public boolean pictureSizeValid() {
        return pictureWidth > 0 && pictureHeight > 0;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setPreviewWidth(int previewWidth) {
        this.previewWidth = previewWidth;
    }

    public void setPreviewHeight(int previewHeight) {
        this.previewHeight = previewHeight;
    }

    public void setPictureWidth(int pictureWidth) {
        this.pictureWidth = pictureWidth;
    }

    public void setPictureHeight(int pictureHeight) {
        this.pictureHeight = pictureHeight;
    }

    public int getOrientation() {
        return orientation;
    }

    public int getPreviewWidth() {
        return previewWidth;
    }

    public int getPreviewHeight() {
        return previewHeight;
    }

    public int getPictureWidth() {
        return pictureWidth;
    }

    public int getPictureHeight() {
        return pictureHeight;
    }

    /**
     * Zeroes all seven fields, matching the state of a newly constructed instance.
     */
    public void reset() {
        this.orientation = 0;
        this.finalRatio = 0;
        this.previewHeight = 0;
        this.previewWidth = 0;
        this.pictureHeight = 0;
        this.pictureWidth = 0;
        this.offset = 0;
    }

    /**
     * Copies all seven fields into a new instance, so later setter calls or a reset on either
     * object leave the other unchanged.
     */
    public FinalCameraSize copy() {
        FinalCameraSize finalCameraSize = new FinalCameraSize();
        finalCameraSize.orientation = this.orientation;
        finalCameraSize.finalRatio = this.finalRatio;
        finalCameraSize.previewHeight = this.previewHeight;
        finalCameraSize.previewWidth = this.previewWidth;
        finalCameraSize.pictureHeight = this.pictureHeight;
        finalCameraSize.pictureWidth = this.pictureWidth;
        finalCameraSize.offset = this.offset;
        return finalCameraSize;
    }

    @Override
    public String toString() {
        return "FinalCameraSize{" +
                "offset=" + offset +
                ", orientation=" + orientation +
                ", finalRatio=" + finalRatio +
                ", previewWidth=" + previewWidth +
                ", previewHeight=" + previewHeight +
                ", pictureWidth=" + pictureWidth +
                ", pictureHeight=" + pictureHeight +
                '}';
    }
}
