/*
 * Binds the activity_add_achievement layout to typed fields. inflate builds the view tree from the
 * layout resource and hands its root to bind. bind looks up sixteen child views by id and passes
 * them, with the root, to the private constructor. Because bind is the only path to an instance,
 * every public field is non-null once a binding exists. Callers either inflate a new tree or bind
 * one already inflated from this layout, then read views through the fields and getRoot().
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ActivityAddAchievementBinding implements ViewBinding {
    /**
     * Held privately and exposed only through getRoot(), which narrows ViewBinding's View return
     * type to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public view field below is final and assigned once in the constructor from a bind
     * lookup that already rejected null, so readers need no null checks for the life of the
     * binding.
     */
    @NonNull
    public final EditText addAchievementEtComment;

    @NonNull
    public final EditText addAchievementEtFocusTime;

    @NonNull
    public final EditText addAchievementEtName;

    @NonNull
    public final EditText addAchievementEtRewardQingdou;

    @NonNull
    public final LinearLayout addAchievementLlChooseChild;

    @NonNull
    public final LinearLayout addAchievementLlStartTime;

    @NonNull
    public final LinearLayout addAchievementLlUploadPictures;

    @NonNull
    public final RecyclerView addAchievementRvUploadPictures;

    @NonNull
    public final RelativeLayout addAchievementToolbar;

    @NonNull
    public final ImageView addAchievementToolbarIvBack;

    @NonNull
    public final TextView addAchievementTvChoseChild;

    @NonNull
    public final TextView addAchievementTvCommit;

    @NonNull
    public final TextView addAchievementTvStartTime;

    @NonNull
    public final LinearLayout addAchievementVContentview;

    @NonNull
    public final TextView addTaskToolbarTvTitle;

    @NonNull
    public final TextView addTaskTvTaskDescWordCount;

    /**
     * Private, so instances only come from bind, which has already found every argument; the
     * constructor just stores the references and does no checks of its own.
     */
    private ActivityAddAchievementBinding(@NonNull LinearLayout rootView,
            @NonNull EditText addAchievementEtComment, @NonNull EditText addAchievementEtFocusTime,
            @NonNull EditText addAchievementEtName, @NonNull EditText addAchievementEtRewardQingdou,
            @NonNull LinearLayout addAchievementLlChooseChild,
            @NonNull LinearLayout addAchievementLlStartTime,
            @NonNull LinearLayout addAchievementLlUploadPictures,
            @NonNull RecyclerView addAchievementRvUploadPictures,
            @NonNull RelativeLayout addAchievementToolbar,
            @NonNull ImageView addAchievementToolbarIvBack,
            @NonNull TextView addAchievementTvChoseChild, @NonNull TextView addAchievementTvCommit,
            @NonNull TextView addAchievementTvStartTime,
            @NonNull LinearLayout addAchievementVContentview,
            @NonNull TextView addTaskToolbarTvTitle, @NonNull TextView addTaskTvTaskDescWordCount) {
        this.rootView = rootView;
        this.addAchievementEtComment = addAchievementEtComment;
        this.addAchievementEtFocusTime = addAchievementEtFocusTime;
        this.addAchievementEtName = addAchievementEtName;
        this.addAchievementEtRewardQingdou = addAchievementEtRewardQingdou;
        this.addAchievementLlChooseChild = addAchievementLlChooseChild;
        this.addAchievementLlStartTime = addAchievementLlStartTime;
        this.addAchievementLlUploadPictures = addAchievementLlUploadPictures;
        this.addAchievementRvUploadPictures = addAchievementRvUploadPictures;
        this.addAchievementToolbar = addAchievementToolbar;
        this.addAchievementToolbarIvBack = addAchievementToolbarIvBack;
        this.addAchievementTvChoseChild = addAchievementTvChoseChild;
        this.addAchievementTvCommit = addAchievementTvCommit;
        this.addAchievementTvStartTime = addAchievementTvStartTime;
        this.addAchievementVContentview = addAchievementVContentview;
        this.addTaskToolbarTvTitle = addTaskToolbarTvTitle;
        this.addTaskTvTaskDescWordCount = addTaskTvTaskDescWordCount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so nothing is attached and the inflater has no container to build
     * the root's layout params from; the caller places getRoot() itself, for example with
     * setContentView.
     */
    @NonNull
    public static ActivityAddAchievementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, since the attach branch calls
     * parent.addView directly.
     */
    @NonNull
    public static ActivityAddAchievementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent so the inflater can build layout params for the root, but always passes
        // false for attaching. Attaching, when asked, happens in the next step. This way the
        // returned root is this layout's own view, not the parent that LayoutInflater returns when
        // it attaches.
        View root = inflater.inflate(R.layout.activity_add_achievement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so if a view is missing the exception is thrown even though
        // the root may already sit in parent.
        return bind(root);
    }

    /**
     * Works on any view tree inflated from this layout. rootView must be a LinearLayout, or the
     * cast in the return statement throws ClassCastException after all lookups have succeeded.
     */
    @NonNull
    public static ActivityAddAchievementBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // The labeled block lets every failed lookup jump straight to the error report below; only
        // a full run to the return statement skips it. Lookups run in a fixed order, so when
        // several views are missing the first one in that order is reported. For example, with
        // both et_name and tv_commit absent, the message names et_name.
        missingId: {
            id = R.id.add_achievement_et_comment;
            // findChildViewById searches beneath rootView, and its result is cast to the declared
            // type on assignment. A view that has this id but another class therefore throws
            // ClassCastException instead of reaching the null branch.
            EditText addAchievementEtComment = ViewBindings.findChildViewById(rootView, id);
            if (addAchievementEtComment == null) {
                break missingId;
            }

            id = R.id.add_achievement_et_focus_time;
            EditText addAchievementEtFocusTime = ViewBindings.findChildViewById(rootView, id);
            if (addAchievementEtFocusTime == null) {
                break missingId;
            }

            id = R.id.add_achievement_et_name;
            EditText addAchievementEtName = ViewBindings.findChildViewById(rootView, id);
            if (addAchievementEtName == null) {
                break missingId;
            }

            id = R.id.add_achievement_et_reward_qingdou;
            EditText addAchievementEtRewardQingdou = ViewBindings.findChildViewById(rootView, id);
            if (addAchievementEtRewardQingdou == null) {
                break missingId;
            }

            id = R.id.add_achievement_ll_choose_child;
            LinearLayout addAchievementLlChooseChild = ViewBindings.findChildViewById(rootView, id);
            if (addAchievementLlChooseChild == null) {
                break missingId;
            }

            id = R.id.add_achievement_ll_start_time;
            LinearLayout addAchievementLlStartTime = ViewBindings.findChildViewById(rootView, id);
            if (addAchievementLlStartTime == null) {
                break missingId;
            }

            id = R.id.add_achievement_ll_upload_pictures;
            LinearLayout addAchievementLlUploadPictures = ViewBindings.findChildViewById(rootView, id);
            if (addAchievementLlUploadPictures == null) {
                break missingId;
            }

            id = R.id.add_achievement_rv_upload_pictures;
            RecyclerView addAchievementRvUploadPictures = ViewBindings.findChildViewById(rootView, id);
            if (addAchievementRvUploadPictures == null) {
                break missingId;
            }

            id = R.id.add_achievement_toolbar;
            RelativeLayout addAchievementToolbar = ViewBindings.findChildViewById(rootView, id);
            if (addAchievementToolbar == null) {
                break missingId;
            }

            id = R.id.add_achievement_toolbar_iv_back;
            ImageView addAchievementToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
            if (addAchievementToolbarIvBack == null) {
                break missingId;
            }

            id = R.id.add_achievement_tv_chose_child;
            TextView addAchievementTvChoseChild = ViewBindings.findChildViewById(rootView, id);
            if (addAchievementTvChoseChild == null) {
                break missingId;
            }

            id = R.id.add_achievement_tv_commit;
            TextView addAchievementTvCommit = ViewBindings.findChildViewById(rootView, id);
            if (addAchievementTvCommit == null) {
                break missingId;
            }

            id = R.id.add_achievement_tv_start_time;
            TextView addAchievementTvStartTime = ViewBindings.findChildViewById(rootView, id);
            if (addAchievementTvStartTime == null) {
                break missingId;
            }

            id = R.id.add_achievement_v_contentview;
            LinearLayout addAchievementVContentview = ViewBindings.findChildViewById(rootView, id);
            if (addAchievementVContentview == null) {
                break missingId;
            }

            id = R.id.add_task_toolbar_tv_title;
            TextView addTaskToolbarTvTitle = ViewBindings.findChildViewById(rootView, id);
            if (addTaskToolbarTvTitle == null) {
                break missingId;
            }

            id = R.id.add_task_tv_task_desc_word_count;
            TextView addTaskTvTaskDescWordCount = ViewBindings.findChildViewById(rootView, id);
            if (addTaskTvTaskDescWordCount == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups returned non-null; the root cast is the last
            // check.
            return new ActivityAddAchievementBinding((LinearLayout) rootView,
                    addAchievementEtComment, addAchievementEtFocusTime, addAchievementEtName,
                    addAchievementEtRewardQingdou, addAchievementLlChooseChild,
                    addAchievementLlStartTime, addAchievementLlUploadPictures,
                    addAchievementRvUploadPictures, addAchievementToolbar,
                    addAchievementToolbarIvBack, addAchievementTvChoseChild,
                    addAchievementTvCommit, addAchievementTvStartTime, addAchievementVContentview,
                    addTaskToolbarTvTitle, addTaskTvTaskDescWordCount);
        }
        // Resolves the id to its full resource name so the message says which view is absent, e.g.
        // "com.fenledex.jj:id/add_achievement_et_name".
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is a NullPointerException carrying the id's name; id still holds the value
        // from the lookup that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
