/*
 * Binds the activity_report layout: a header with a back image, an image view and four text views.
 * inflate builds the layout and hands its root to bind. bind finds the seven children by id, in
 * order, and throws a NullPointerException naming the first one that is absent. Only a full set of
 * views reaches the private constructor.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ActivityReportBinding implements ViewBinding {
    /**
     * The LinearLayout root returned by getRoot; it comes from the cast in bind, not from an id
     * lookup.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView reportIvIdqr;

    @NonNull
    public final RelativeLayout reportToolbar;

    @NonNull
    public final ImageView reportToolbarIvBack;

    @NonNull
    public final TextView reportTvDesc;

    @NonNull
    public final TextView reportTvEmail;

    @NonNull
    public final TextView reportTvId;

    @NonNull
    public final TextView reportTvPhone;

    private ActivityReportBinding(@NonNull LinearLayout rootView, @NonNull ImageView reportIvIdqr,
            @NonNull RelativeLayout reportToolbar, @NonNull ImageView reportToolbarIvBack,
            @NonNull TextView reportTvDesc, @NonNull TextView reportTvEmail,
            @NonNull TextView reportTvId, @NonNull TextView reportTvPhone) {
        this.rootView = rootView;
        this.reportIvIdqr = reportIvIdqr;
        this.reportToolbar = reportToolbar;
        this.reportToolbarIvBack = reportToolbarIvBack;
        this.reportTvDesc = reportTvDesc;
        this.reportTvEmail = reportTvEmail;
        this.reportTvId = reportTvId;
        this.reportTvPhone = reportTvPhone;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent lets the inflater build layout params even though it is not attached here.
     * When attachToParent is true, parent is required, since addView is called on it.
     */
    @NonNull
    public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityReportBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before searching, so a break leaves id set to the missing view's
        // id. If report_tv_email is absent, four lookups have passed and id equals
        // R.id.report_tv_email when the block ends.
        missingId: {
            id = R.id.report_iv_idqr;
            ImageView reportIvIdqr = ViewBindings.findChildViewById(rootView, id);
            if (reportIvIdqr == null) {
                break missingId;
            }

            id = R.id.report_toolbar;
            RelativeLayout reportToolbar = ViewBindings.findChildViewById(rootView, id);
            if (reportToolbar == null) {
                break missingId;
            }

            id = R.id.report_toolbar_iv_back;
            ImageView reportToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
            if (reportToolbarIvBack == null) {
                break missingId;
            }

            id = R.id.report_tv_desc;
            TextView reportTvDesc = ViewBindings.findChildViewById(rootView, id);
            if (reportTvDesc == null) {
                break missingId;
            }

            id = R.id.report_tv_email;
            TextView reportTvEmail = ViewBindings.findChildViewById(rootView, id);
            if (reportTvEmail == null) {
                break missingId;
            }

            id = R.id.report_tv_id;
            TextView reportTvId = ViewBindings.findChildViewById(rootView, id);
            if (reportTvId == null) {
                break missingId;
            }

            id = R.id.report_tv_phone;
            TextView reportTvPhone = ViewBindings.findChildViewById(rootView, id);
            if (reportTvPhone == null) {
                break missingId;
            }

            // rootView must be a LinearLayout, or this cast throws ClassCastException after every
            // view has been found.
            return new ActivityReportBinding((LinearLayout) rootView, reportIvIdqr, reportToolbar,
                    reportToolbarIvBack, reportTvDesc, reportTvEmail, reportTvId, reportTvPhone);
        }
        // Only reached through a break; getResourceName gives a readable name for the missing id
        // in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
