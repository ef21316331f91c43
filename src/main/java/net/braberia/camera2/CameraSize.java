/*
 * Holds preview and picture size lists grouped under one aspect ratio. Equality and hashing use
 * only the ratio, so two instances with the same ratio match whatever their lists hold.
 */
package net.braberia.camera2;

import android.hardware.Camera;

import java.util.List;

import net.braberia.camera2.utils.JsonUtils;

public class CameraSize {

    public double ratio;

    public List<Camera.Size> previewSizes;

    public List<Camera.Size> pictureSizes;


    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final CameraSize that = (CameraSize) o;

        // Double.compare treats NaN as equal to itself and 0.0 as distinct from -0.0, which agrees
        // with the bit-based hash in hashCode.
        return Double.compare(that.ratio, ratio) == 0;
    }

    @Override
    public int hashCode() {
        final long temp = Double.doubleToLongBits(ratio);
        return (int) (temp ^ (temp >>> 32));
    }

    @Override
    public String toString() {
        return "ratio=" + ratio +
                ", previewSizes=" + JsonUtils.toJson(previewSizes) +
                ", pictureSizes=" + JsonUtils.toJson(pictureSizes) + "}";
    }
}
