package com.fenledex.jj.widget.rance;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * One button of a SectorMenuButton: a text or an icon (drawn with padding inside the circle).
 */
public class ButtonData {
    private String text;
    private Drawable icon;
    private float iconPaddingDp;

    public static ButtonData buildTextButton(String text) {
        ButtonData data = new ButtonData();
        data.text = text;
        return data;
    }

    public static ButtonData buildIconButton(Context context, int iconResId, float iconPaddingDp) {
        ButtonData data = new ButtonData();
        data.icon = ContextCompat.getDrawable(context, iconResId);
        data.iconPaddingDp = iconPaddingDp;
        return data;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    String getText() {
        return text;
    }

    Drawable getIcon() {
        return icon;
    }

    float getIconPaddingDp() {
        return iconPaddingDp;
    }
}
