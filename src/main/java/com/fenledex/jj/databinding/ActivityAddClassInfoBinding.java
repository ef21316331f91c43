/*
 * Binds the activity_add_class_info layout. inflate creates the tree, and bind finds five child
 * views by id and stores them with the root through the private constructor. The root is exposed
 * twice, through getRoot() and the main field, which hold the same LinearLayout.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ActivityAddClassInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText addClassInfoEtContent;

    @NonNull
    public final RecyclerView addClassInfoRvPhotos;

    @NonNull
    public final ImageView addClassInfoToolbarIvBack;

    @NonNull
    public final TextView addClassInfoTvClassInfo;

    @NonNull
    public final TextView addClassInfoTvCommit;

    /**
     * Same object as rootView. bind fills it by casting the root rather than searching for it, so
     * it can never be reported missing.
     */
    @NonNull
    public final LinearLayout main;

    private ActivityAddClassInfoBinding(@NonNull LinearLayout rootView,
            @NonNull EditText addClassInfoEtContent, @NonNull RecyclerView addClassInfoRvPhotos,
            @NonNull ImageView addClassInfoToolbarIvBack,
            @NonNull TextView addClassInfoTvClassInfo, @NonNull TextView addClassInfoTvCommit,
            @NonNull LinearLayout main) {
        this.rootView = rootView;
        this.addClassInfoEtContent = addClassInfoEtContent;
        this.addClassInfoRvPhotos = addClassInfoRvPhotos;
        this.addClassInfoToolbarIvBack = addClassInfoToolbarIvBack;
        this.addClassInfoTvClassInfo = addClassInfoTvClassInfo;
        this.addClassInfoTvCommit = addClassInfoTvCommit;
        this.main = main;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddClassInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null because it is used directly. The root
     * is always inflated unattached and added afterward, so bind receives this layout's root, not
     * parent.
     */
    @NonNull
    public static ActivityAddClassInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_add_class_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts a tree inflated from this layout elsewhere; the binding only stores references to
     * the found views.
     */
    @NonNull
    public static ActivityAddClassInfoBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Any null lookup breaks out to the throw below. Ids are tried in the listed order, so
        // only the first missing one is named.
        missingId: {
            id = R.id.add_class_info_et_content;
            EditText addClassInfoEtContent = ViewBindings.findChildViewById(rootView, id);
            if (addClassInfoEtContent == null) {
                break missingId;
            }

            id = R.id.add_class_info_rv_photos;
            RecyclerView addClassInfoRvPhotos = ViewBindings.findChildViewById(rootView, id);
            if (addClassInfoRvPhotos == null) {
                break missingId;
            }

            id = R.id.add_class_info_toolbar_iv_back;
            ImageView addClassInfoToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
            if (addClassInfoToolbarIvBack == null) {
                break missingId;
            }

            id = R.id.add_class_info_tv_class_info;
            TextView addClassInfoTvClassInfo = ViewBindings.findChildViewById(rootView, id);
            if (addClassInfoTvClassInfo == null) {
                break missingId;
            }

            id = R.id.add_class_info_tv_commit;
            TextView addClassInfoTvCommit = ViewBindings.findChildViewById(rootView, id);
            if (addClassInfoTvCommit == null) {
                break missingId;
            }

            // No lookup is needed for main because it is the root cast to LinearLayout. A root of
            // another class throws ClassCastException here, after the five lookups have succeeded.
            LinearLayout main = (LinearLayout) rootView;

            return new ActivityAddClassInfoBinding((LinearLayout) rootView, addClassInfoEtContent,
                    addClassInfoRvPhotos, addClassInfoToolbarIvBack, addClassInfoTvClassInfo,
                    addClassInfoTvCommit, main);
        }
        // id holds the value from the failed lookup, and getResourceName turns it into the full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
