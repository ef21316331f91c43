/*
 * Binds a dialog layout with a LinearLayout root to two ImageViews, a SeekBar, a TextView and a
 * LinearLayout field. Both inflate overloads feed bind, which finds the four child views by id in
 * a fixed order and builds the binding only when all four exist. The LinearLayout field is not a
 * child: bind assigns the root itself to it, so that field and getRoot return the same object.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class DialogPlayingAudioBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView dialogPlayingMediaBtnClose;
    @NonNull
    public final ImageView dialogPlayingMediaBtnPlay;
    @NonNull
    public final SeekBar dialogPlayingMediaSbProgress;
    @NonNull
    public final TextView dialogPlayingMediaTvProgress;
    @NonNull
    public final LinearLayout playbackLlControlCenter;

    /**
     * Private, and bind is the sole caller, so every field is non-null once an instance exists.
     * playbackLlControlCenter and rootView receive the same view.
     */
    private DialogPlayingAudioBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView dialogPlayingMediaBtnClose,
            @NonNull ImageView dialogPlayingMediaBtnPlay,
            @NonNull SeekBar dialogPlayingMediaSbProgress,
            @NonNull TextView dialogPlayingMediaTvProgress,
            @NonNull LinearLayout playbackLlControlCenter) {
        this.rootView = rootView;
        this.dialogPlayingMediaBtnClose = dialogPlayingMediaBtnClose;
        this.dialogPlayingMediaBtnPlay = dialogPlayingMediaBtnPlay;
        this.dialogPlayingMediaSbProgress = dialogPlayingMediaSbProgress;
        this.dialogPlayingMediaTvProgress = dialogPlayingMediaTvProgress;
        this.playbackLlControlCenter = playbackLlControlCenter;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPlayingAudioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation uses parent only for layout parameters. If attachToParent is true, parent must be
     * non-null, or addView throws NullPointerException.
     */
    @NonNull
    public static DialogPlayingAudioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_playing_audio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPlayingAudioBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            // Lookups run in this order and stop at the first null, so the exception names only
            // the earliest missing view.
            id = R.id.dialog_playing_media_btn_close;
            ImageView dialogPlayingMediaBtnClose = ViewBindings.findChildViewById(rootView, id);
            if (dialogPlayingMediaBtnClose == null) {
                break missingId;
            }

            id = R.id.dialog_playing_media_btn_play;
            ImageView dialogPlayingMediaBtnPlay = ViewBindings.findChildViewById(rootView, id);
            if (dialogPlayingMediaBtnPlay == null) {
                break missingId;
            }

            id = R.id.dialog_playing_media_sb_progress;
            // The found view is cast to SeekBar on assignment. A view of another type under this
            // id throws ClassCastException here, not the missing-view exception.
            SeekBar dialogPlayingMediaSbProgress = ViewBindings.findChildViewById(rootView, id);
            if (dialogPlayingMediaSbProgress == null) {
                break missingId;
            }

            id = R.id.dialog_playing_media_tv_progress;
            TextView dialogPlayingMediaTvProgress = ViewBindings.findChildViewById(rootView, id);
            if (dialogPlayingMediaTvProgress == null) {
                break missingId;
            }

            // No lookup is done for this field; the root is taken directly. It cannot be missing,
            // so there is no null check, and this cast throws ClassCastException if the root is
            // not a LinearLayout.
            LinearLayout playbackLlControlCenter = (LinearLayout) rootView;

            return new DialogPlayingAudioBinding((LinearLayout) rootView, dialogPlayingMediaBtnClose,
                    dialogPlayingMediaBtnPlay, dialogPlayingMediaSbProgress,
                    dialogPlayingMediaTvProgress, playbackLlControlCenter);
        }
        // Reached only through a break, when id holds the id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
