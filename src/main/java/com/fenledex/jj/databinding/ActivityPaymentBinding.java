/*
 * Binds the payment layout so an activity can reach its pay Button, circular avatar image, user
 * info block, RecyclerView, toolbar and two TextViews through final fields. inflate creates the
 * RelativeLayout-rooted tree and hands it to bind, which resolves the seven children in a fixed
 * order. The first id not found ends binding with a NullPointerException that carries that id's
 * resource name. The private constructor is called only from bind, so every instance holds
 * non-null views.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Generated binding for {@code R.layout.activity_payment} containing
 * RelativeLayout root, Button, CircleImageView, etc.
 */
public final class ActivityPaymentBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull public final Button            paymentBtnPay;
    /**
     * A CircleImageView from the de.hdodenhof library; the binding treats it like any other view
     * and sets no image.
     */
    @NonNull public final CircleImageView   paymentCivAvator;
    /**
     * A nested RelativeLayout found by id below the root; it is a different view from rootView
     * even though both have the same type.
     */
    @NonNull public final RelativeLayout    paymentRlUserinfo;
    @NonNull public final RecyclerView      paymentRv;
    /**
     * The AndroidX appcompat Toolbar, not the platform one; a platform Toolbar under this id would
     * fail the cast in bind.
     */
    @NonNull public final Toolbar           paymentToolbar;
    @NonNull public final TextView          paymentTvGoldBeans;
    @NonNull public final TextView          paymentTvName;

    /**
     * paymentTvGoldBeans and paymentTvName share a type, as do rootView and paymentRlUserinfo, so
     * swapping either pair at the call in bind would still compile.
     */
    private ActivityPaymentBinding(@NonNull RelativeLayout rootView,
            @NonNull Button          paymentBtnPay,
            @NonNull CircleImageView paymentCivAvator,
            @NonNull RelativeLayout  paymentRlUserinfo,
            @NonNull RecyclerView    paymentRv,
            @NonNull Toolbar         paymentToolbar,
            @NonNull TextView        paymentTvGoldBeans,
            @NonNull TextView        paymentTvName) {
        this.rootView          = rootView;
        this.paymentBtnPay     = paymentBtnPay;
        this.paymentCivAvator  = paymentCivAvator;
        this.paymentRlUserinfo = paymentRlUserinfo;
        this.paymentRv         = paymentRv;
        this.paymentToolbar    = paymentToolbar;
        this.paymentTvGoldBeans= paymentTvGoldBeans;
        this.paymentTvName     = paymentTvName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false so the RelativeLayout root is returned, then attaches
        // it explicitly; a null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.activity_payment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPaymentBinding bind(@NonNull View rootView) {
        // Holds whichever id failed so that its name can be resolved for the exception message.
        int id;

        // The order of lookups decides which id is reported. If both the button and the toolbar
        // are missing, the message names payment_btn_pay, because the button is checked first.
        Button btnPay = ViewBindings.findChildViewById(rootView, R.id.payment_btn_pay);
        if (btnPay == null) {
            id = R.id.payment_btn_pay;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        CircleImageView avator = ViewBindings.findChildViewById(rootView, R.id.payment_civ_avator);
        if (avator == null) {
            id = R.id.payment_civ_avator;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        RelativeLayout userInfo = ViewBindings.findChildViewById(rootView, R.id.payment_rl_userinfo);
        if (userInfo == null) {
            id = R.id.payment_rl_userinfo;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        RecyclerView rv = ViewBindings.findChildViewById(rootView, R.id.payment_rv);
        if (rv == null) {
            id = R.id.payment_rv;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.payment_toolbar);
        if (toolbar == null) {
            id = R.id.payment_toolbar;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        TextView tvGold = ViewBindings.findChildViewById(rootView, R.id.payment_tv_goldBeans);
        if (tvGold == null) {
            id = R.id.payment_tv_goldBeans;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        TextView tvName = ViewBindings.findChildViewById(rootView, R.id.payment_tv_name);
        if (tvName == null) {
            id = R.id.payment_tv_name;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        // The cast requires a RelativeLayout root and is reached only after all seven lookups
        // succeed.
        return new ActivityPaymentBinding((RelativeLayout) rootView, btnPay, avator,
                userInfo, rv, toolbar, tvGold, tvName);
    }
}
