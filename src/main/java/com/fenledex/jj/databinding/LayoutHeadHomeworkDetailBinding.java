/*
 * Gives typed access to fifteen child views of the layout_head_homework_detail tree, whose root
 * must be a CardView, so callers need no per-view lookups. Both inflate overloads end in bind,
 * which looks up every required id in a fixed order. It then either builds an instance through the
 * private constructor or throws, naming the first id it could not find. All fields are final and
 * set once, so a binding refers to the same views for its whole life.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LayoutHeadHomeworkDetailBinding implements ViewBinding {

    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView bookname;

    @NonNull
    public final TextView collect;

    @NonNull
    public final TextView comment;

    @NonNull
    public final TextView data;

    @NonNull
    public final TextView desc;

    @NonNull
    public final TextView giveScore;

    @NonNull
    public final RecyclerView gv;

    @NonNull
    public final TextView likesCount;

    @NonNull
    public final TextView name;

    @NonNull
    public final CircleImageView photo;

    @NonNull
    public final LinearLayout rl1;

    @NonNull
    public final LinearLayout rl2;

    @NonNull
    public final LinearLayout rl3;

    @NonNull
    public final LinearLayout rl4;

    @NonNull
    public final TextView score;

    private LayoutHeadHomeworkDetailBinding(@NonNull CardView rootView, @NonNull TextView bookname,
            @NonNull TextView collect, @NonNull TextView comment, @NonNull TextView data,
            @NonNull TextView desc, @NonNull TextView giveScore, @NonNull RecyclerView gv,
            @NonNull TextView likesCount, @NonNull TextView name, @NonNull CircleImageView photo,
            @NonNull LinearLayout rl1, @NonNull LinearLayout rl2, @NonNull LinearLayout rl3,
            @NonNull LinearLayout rl4, @NonNull TextView score) {
        this.rootView = rootView;
        this.bookname = bookname;
        this.collect = collect;
        this.comment = comment;
        this.data = data;
        this.desc = desc;
        this.giveScore = giveScore;
        this.gv = gv;
        this.likesCount = likesCount;
        this.name = name;
        this.photo = photo;
        this.rl1 = rl1;
        this.rl2 = rl2;
        this.rl3 = rl3;
        this.rl4 = rl4;
        this.score = score;
    }

    /**
     * Narrows the ViewBinding return type to CardView so callers can use card methods without a
     * cast.
     */
    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent, so the root is not attached and its layout_ attributes have no
     * container to build layout params from; the caller adds it to a hierarchy later.
     */
    @NonNull
    public static LayoutHeadHomeworkDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutHeadHomeworkDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is always passed as false here because with true, inflate would return
        // parent rather than the new root that bind needs. Passing parent still lets the root's
        // layout params be made for that container.
        View root = inflater.inflate(R.layout.layout_head_homework_detail, parent, false);
        // A true flag requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutHeadHomeworkDetailBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after any break it still holds the id of the
        // lookup that failed.
        int id;
        // Each lookup runs in turn, and the first null breaks out to the throw below. For example,
        // if bookname is found but collect is not, id stays at R.id.collect and the message names
        // collect, even when later views such as score are also missing.
        missingId: {
            id = R.id.bookname;
            // findChildViewById searches below rootView, not rootView itself, and returns a
            // generic type. A view of another class under this id fails with ClassCastException at
            // this assignment instead of the missing-id error.
            TextView bookname = ViewBindings.findChildViewById(rootView, id);
            if (bookname == null) {
                break missingId;
            }

            id = R.id.collect;
            TextView collect = ViewBindings.findChildViewById(rootView, id);
            if (collect == null) {
                break missingId;
            }

            id = R.id.comment;
            TextView comment = ViewBindings.findChildViewById(rootView, id);
            if (comment == null) {
                break missingId;
            }

            id = R.id.data;
            TextView data = ViewBindings.findChildViewById(rootView, id);
            if (data == null) {
                break missingId;
            }

            id = R.id.desc;
            TextView desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.give_Score;
            TextView giveScore = ViewBindings.findChildViewById(rootView, id);
            if (giveScore == null) {
                break missingId;
            }

            id = R.id.gv;
            RecyclerView gv = ViewBindings.findChildViewById(rootView, id);
            if (gv == null) {
                break missingId;
            }

            id = R.id.likes_count;
            TextView likesCount = ViewBindings.findChildViewById(rootView, id);
            if (likesCount == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.photo;
            CircleImageView photo = ViewBindings.findChildViewById(rootView, id);
            if (photo == null) {
                break missingId;
            }

            id = R.id.rl1;
            LinearLayout rl1 = ViewBindings.findChildViewById(rootView, id);
            if (rl1 == null) {
                break missingId;
            }

            id = R.id.rl2;
            LinearLayout rl2 = ViewBindings.findChildViewById(rootView, id);
            if (rl2 == null) {
                break missingId;
            }

            id = R.id.rl3;
            LinearLayout rl3 = ViewBindings.findChildViewById(rootView, id);
            if (rl3 == null) {
                break missingId;
            }

            id = R.id.rl4;
            LinearLayout rl4 = ViewBindings.findChildViewById(rootView, id);
            if (rl4 == null) {
                break missingId;
            }

            id = R.id.score;
            TextView score = ViewBindings.findChildViewById(rootView, id);
            if (score == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups returned views; the cast needs the root passed
            // to bind to be a CardView.
            return new LayoutHeadHomeworkDetailBinding((CardView) rootView, bookname, collect,
                    comment, data, desc, giveScore, gv, likesCount, name, photo, rl1, rl2, rl3, rl4,
                    score);
        }
        // getResourceName gives a package:type/entry string, so the message ends in a form like
        // id/collect. Throwing here means bind never returns null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
