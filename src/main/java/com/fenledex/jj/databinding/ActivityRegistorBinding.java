/*
 * Binds the views of the activity_registor layout to final fields: four MyEditView inputs, their
 * divider views, message and code texts, the Toolbar, the registor_btn text and several
 * containers. inflate builds the layout and hands its root to bind. bind resolves each child id in
 * a fixed order, throws on the first one that is absent, and only then runs the private
 * constructor. The root RelativeLayout is exposed twice, through getRoot and through the public
 * field root.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.MyEditView;

public final class ActivityRegistorBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot, as the ViewBinding interface requires.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final View dividerPassword;

    @NonNull
    public final View dividerPhone;

    @NonNull
    public final View dividerVcode;

    @NonNull
    public final MyEditView etPhone;

    @NonNull
    public final MyEditView etPsw;

    @NonNull
    public final MyEditView etVcode;

    @NonNull
    public final MyEditView etYqm;

    @NonNull
    public final LinearLayout ll;

    @NonNull
    public final LinearLayout llPhone;

    @NonNull
    public final LinearLayout lly;

    @NonNull
    public final TextView mesCatchVcode;

    @NonNull
    public final TextView mesPsw;

    @NonNull
    public final TextView mesVcode;

    @NonNull
    public final Toolbar ntb;

    @NonNull
    public final TextView registorBtn;

    /**
     * Never looked up by id: bind assigns it the root view itself, so this field and getRoot()
     * always return the same RelativeLayout.
     */
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final TextView temp;

    @NonNull
    public final TextView vcode;

    /**
     * Takes the views in the order bind resolves them, apart from root. Every argument is non-null
     * because bind throws before reaching this constructor if any lookup fails.
     */
    private ActivityRegistorBinding(@NonNull RelativeLayout rootView,
            @NonNull View dividerPassword, @NonNull View dividerPhone, @NonNull View dividerVcode,
            @NonNull MyEditView etPhone, @NonNull MyEditView etPsw, @NonNull MyEditView etVcode,
            @NonNull MyEditView etYqm, @NonNull LinearLayout ll, @NonNull LinearLayout llPhone,
            @NonNull LinearLayout lly, @NonNull TextView mesCatchVcode, @NonNull TextView mesPsw,
            @NonNull TextView mesVcode, @NonNull Toolbar ntb, @NonNull TextView registorBtn,
            @NonNull RelativeLayout root, @NonNull TextView temp, @NonNull TextView vcode) {
        this.rootView = rootView;
        this.dividerPassword = dividerPassword;
        this.dividerPhone = dividerPhone;
        this.dividerVcode = dividerVcode;
        this.etPhone = etPhone;
        this.etPsw = etPsw;
        this.etVcode = etVcode;
        this.etYqm = etYqm;
        this.ll = ll;
        this.llPhone = llPhone;
        this.lly = lly;
        this.mesCatchVcode = mesCatchVcode;
        this.mesPsw = mesPsw;
        this.mesVcode = mesVcode;
        this.ntb = ntb;
        this.registorBtn = registorBtn;
        this.root = root;
        this.temp = temp;
        this.vcode = vcode;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRegistorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * inflate is called with false and the view is added by hand afterwards. If inflate attached
     * the view itself, it would return the parent, and bind would then search the wrong root. When
     * attachToParent is true, parent must be non-null.
     */
    @NonNull
    public static ActivityRegistorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_registor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRegistorBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes its id into id before searching, so a break leaves id naming the
        // missing view. For example, if et_psw is absent, the three dividers and et_phone have
        // already passed, and id equals R.id.et_psw when control leaves the block.
        missingId: {
            id = R.id.divider_password;
            View dividerPassword = ViewBindings.findChildViewById(rootView, id);
            if (dividerPassword == null) {
                break missingId;
            }

            id = R.id.divider_phone;
            View dividerPhone = ViewBindings.findChildViewById(rootView, id);
            if (dividerPhone == null) {
                break missingId;
            }

            id = R.id.divider_vcode;
            View dividerVcode = ViewBindings.findChildViewById(rootView, id);
            if (dividerVcode == null) {
                break missingId;
            }

            id = R.id.et_phone;
            // findChildViewById is generic and takes its type from this assignment. A view with
            // this id that is not a MyEditView therefore fails here with ClassCastException
            // instead of giving null.
            MyEditView etPhone = ViewBindings.findChildViewById(rootView, id);
            if (etPhone == null) {
                break missingId;
            }

            id = R.id.et_psw;
            MyEditView etPsw = ViewBindings.findChildViewById(rootView, id);
            if (etPsw == null) {
                break missingId;
            }

            id = R.id.et_vcode;
            MyEditView etVcode = ViewBindings.findChildViewById(rootView, id);
            if (etVcode == null) {
                break missingId;
            }

            id = R.id.et_yqm;
            MyEditView etYqm = ViewBindings.findChildViewById(rootView, id);
            if (etYqm == null) {
                break missingId;
            }

            id = R.id.ll;
            LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
            if (ll == null) {
                break missingId;
            }

            id = R.id.ll_phone;
            LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
            if (llPhone == null) {
                break missingId;
            }

            id = R.id.lly;
            LinearLayout lly = ViewBindings.findChildViewById(rootView, id);
            if (lly == null) {
                break missingId;
            }

            id = R.id.mes_catch_vcode;
            TextView mesCatchVcode = ViewBindings.findChildViewById(rootView, id);
            if (mesCatchVcode == null) {
                break missingId;
            }

            id = R.id.mes_psw;
            TextView mesPsw = ViewBindings.findChildViewById(rootView, id);
            if (mesPsw == null) {
                break missingId;
            }

            id = R.id.mes_vcode;
            TextView mesVcode = ViewBindings.findChildViewById(rootView, id);
            if (mesVcode == null) {
                break missingId;
            }

            id = R.id.ntb;
            Toolbar ntb = ViewBindings.findChildViewById(rootView, id);
            if (ntb == null) {
                break missingId;
            }

            id = R.id.registor_btn;
            TextView registorBtn = ViewBindings.findChildViewById(rootView, id);
            if (registorBtn == null) {
                break missingId;
            }

            // The cast sits between the registor_btn and temp lookups. A root that is not a
            // RelativeLayout throws ClassCastException here, before temp and vcode are checked,
            // rather than the missing-view NullPointerException.
            RelativeLayout root = (RelativeLayout) rootView;

            id = R.id.temp;
            TextView temp = ViewBindings.findChildViewById(rootView, id);
            if (temp == null) {
                break missingId;
            }

            id = R.id.vcode;
            TextView vcode = ViewBindings.findChildViewById(rootView, id);
            if (vcode == null) {
                break missingId;
            }

            // The first argument casts rootView again; it is the same object passed as root near
            // the end of the list.
            return new ActivityRegistorBinding((RelativeLayout) rootView, dividerPassword,
                    dividerPhone, dividerVcode, etPhone, etPsw, etVcode, etYqm, ll, llPhone, lly,
                    mesCatchVcode, mesPsw, mesVcode, ntb, registorBtn, root, temp, vcode);
        }
        // Reached only through a break. getResourceName gives the id's package:type/entry name, so
        // the message names the layout id instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
