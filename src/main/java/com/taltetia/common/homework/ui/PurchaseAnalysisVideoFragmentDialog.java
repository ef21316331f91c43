/*
 * Bottom sheet for buying an analysis video. It shows the price and description from a
 * PurchaseJiexiDetail, lets the user pick one of three payment options (index 0, 1 or 2, where 2
 * pays from the jindou balance), and reports the chosen index to an OnItemClickListener on
 * confirm. init wires the views, starts an asynchronous wallet balance request and restores the
 * last selection by simulating a click on it. The fetched WalletEntity is kept in a field so the
 * option handlers and the confirm button can recheck whether the balance covers the price.
 * setPurchaseJiexiDetail must be called before the view is created, because init reads mDetail
 * once for the price and description text.
 */
package com.taltetia.common.homework.ui;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.base.BottomFragmentDialog;
import com.fenledex.jj.helper.httphelper.entity.wallet.WalletEntity;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.util.FastClickCheckerProxy;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.homework.bean.PurchaseJiexiDetail;
import com.taltetia.common.interf.OnRequestListener;
import com.taltetia.common.user.ui.ChargeActivity;
import com.taltetia.common.user.utils.WalletHelper;

public class PurchaseAnalysisVideoFragmentDialog extends BottomFragmentDialog {
    /**
     * Static, so the value is shared by every instance of this dialog; it is set to true when the
     * user opens the charge screen.
     */
    private static boolean purchasing = false;
    /**
     * Stays null until the balance request succeeds; while it is null the not-enough view stays
     * hidden and confirm skips the balance check.
     */
    private WalletEntity wallet;
    /**
     * Static, so the chosen option carries over into the next instance of this dialog within the
     * process; it starts at 0, which selects the first option.
     */
    private static int mSelectedItem;
    private PurchaseJiexiDetail mDetail;
    private OnItemClickListener<Integer> mListener;
    /**
     * Opaque dark grey for a balance that covers the price; the red below is used when it does
     * not.
     */
    private int mJindouEnoughTextColor = Color.parseColor("#FF333333");
    private int mJindouNotEnoughTextColor = Color.parseColor("#FFFE5656");

    public void setPurchaseJiexiDetail(PurchaseJiexiDetail d) {
        mDetail = d;
    }

    public void setOnItemClickListener(OnItemClickListener<Integer> listener) {
        mListener = listener;
    }

    @Override
    protected int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_purchase_analysis_video;
    }

    /**
     * Requests the balance, then shows it and colours it by whether it covers mDetail.price; the
     * not-enough view appears only when option 2 is selected. Example: balance "30" and price 50
     * give notEnough true, so the text turns red and, with option 2 selected, the warning appears.
     * With no detail set, notEnough is false.
     */
    private void fetchJindouInfo(TextView tvJindouCount, View jindouEnoughLayout) {
        WalletHelper.getInstance().getWalletBalance(new OnRequestListener<WalletEntity>() {
            @Override
            public void onSuccess(WalletEntity result) {
                // The callback can arrive after the fragment is detached; in that case no view is
                // touched.
                if (isDetached()) return;
                wallet = result;
                tvJindouCount.setVisibility(View.VISIBLE);
                boolean notEnough;
                String jindou = result.getJindou();
                // A null or non-numeric balance leaves the count visible but with its previous
                // text, and hides the warning.
                if (jindou != null && TextUtils.isDigitsOnly(jindou)) {
                    int jindouNum = Integer.parseInt(jindou);
                    notEnough = mDetail != null && jindouNum < mDetail.price;
                    jindouEnoughLayout.setVisibility(mSelectedItem == 2 && notEnough ? View.VISIBLE : View.GONE);
                    tvJindouCount.setText("余额:" + result.getJindou());
                    tvJindouCount.setTextColor(notEnough ?
                            mJindouNotEnoughTextColor : mJindouEnoughTextColor);
                } else {
                    jindouEnoughLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String error) {
                if (isDetached()) return;
                // INVISIBLE rather than GONE, so the count keeps its space in the layout after a
                // failed request.
                tvJindouCount.setVisibility(View.INVISIBLE);
                jindouEnoughLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Runs the same enough/not-enough test as fetchJindouInfo, but from the option clicks and
     * against the cached wallet; the warning is hidden whenever the wallet is not loaded, another
     * option is selected or the balance is not numeric.
     */
    private void showOrHideJindouNotEnoughLayout(WalletEntity wallet, View jindouEnoughLayout) {
        if (wallet == null) {
            jindouEnoughLayout.setVisibility(View.GONE);
            return;
        }
        if (mSelectedItem != 2) {
            jindouEnoughLayout.setVisibility(View.GONE);
            return;
        }
        boolean notEnough;
        String jindou = wallet.getJindou();
        if (jindou != null && TextUtils.isDigitsOnly(jindou)) {
            int jindouNum = Integer.parseInt(jindou);
            notEnough = mDetail != null && jindouNum < mDetail.price;
            jindouEnoughLayout.setVisibility(notEnough ? View.VISIBLE : View.GONE);
        } else {
            jindouEnoughLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void init(View view) {
        TextView bookNameView = (TextView) view.findViewById(R.id.dialog_purchase_analysis_tv_book_name);
        TextView costView = (TextView) view.findViewById(R.id.dialog_purchase_analysis_tv_cost);
        TextView descView = (TextView) view.findViewById(R.id.dialog_purchase_analysis_tv_desc);

        if (mDetail != null) {
            costView.setText(mDetail.price + "");
            descView.setText(mDetail.des);
        }

        TextView jindouCountView = (TextView) view.findViewById(R.id.dialog_purchase_analysis_tv_jindou_count);
        View vJindouNotEnough = view.findViewById(R.id.dialog_purchase_analysis_v_jindou_not_enough);
        View chargeJindouView = view.findViewById(R.id.dialog_purchase_analysis_tv_charge_jindou);
        // Started before the click listeners are attached; if the result is not back when the
        // initial selection is applied below, wallet is still null there and the success handler
        // decides the warning instead.
        fetchJindouInfo(jindouCountView, vJindouNotEnough);

        chargeJindouView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A true result marks a repeated tap, which is ignored.
                if (FastClickCheckerProxy.check(v)) {
                    return;
                }
                purchasing = true;
                Intent ci = new Intent(getActivity(), ChargeActivity.class);
                startActivity(ci);
            }
        });

        View alipayView = view.findViewById(R.id.dialog_purchase_analysis_v_alipay);
        ImageView ivAlipay = (ImageView) view.findViewById(R.id.dialog_purchase_analysis_iv_alipay);
        View wechatView = view.findViewById(R.id.dialog_purchase_analysis_v_wechat);
        ImageView ivWechat = (ImageView) view.findViewById(R.id.dialog_purchase_analysis_iv_wechat);
        View jindouView = view.findViewById(R.id.dialog_purchase_analysis_v_jindou);
        ImageView ivJindou = (ImageView) view.findViewById(R.id.dialog_purchase_analysis_iv_jindou);
        // Each option handler stores its index, sets the three check icons so only its own shows
        // selected, and re-evaluates the warning.
        alipayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectedItem = 0;
                changeState(ivAlipay, true);
                changeState(ivWechat, false);
                changeState(ivJindou, false);
                showOrHideJindouNotEnoughLayout(wallet, vJindouNotEnough);
            }
        });
        wechatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectedItem = 1;
                changeState(ivAlipay, false);
                changeState(ivWechat, true);
                changeState(ivJindou, false);
                showOrHideJindouNotEnoughLayout(wallet, vJindouNotEnough);
            }
        });
        jindouView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectedItem = 2;
                changeState(ivAlipay, false);
                changeState(ivWechat, false);
                changeState(ivJindou, true);
                showOrHideJindouNotEnoughLayout(wallet, vJindouNotEnough);
            }
        });
        // Restores the previous selection by running its handler; any value other than 0 or 1
        // selects option 2.
        if (mSelectedItem == 0) {
            alipayView.performClick();
        } else if (mSelectedItem == 1) {
            wechatView.performClick();
        } else {
            jindouView.performClick();
        }

        View cancelView = view.findViewById(R.id.dialog_purchase_analysis_tv_cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without notifying the listener.
                dismissAllowingStateLoss();
            }
        });
        View okView = view.findViewById(R.id.dialog_purchase_analysis_tv_ok);
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only option 2 with a loaded wallet is checked: a numeric balance below the price
                // shows a toast and keeps the dialog open, while a missing wallet or a non-numeric
                // balance lets the confirm go through.
                if (mSelectedItem == 2 && wallet != null) {
                    boolean notEnough;
                    String jindou = wallet.getJindou();
                    if (jindou != null && TextUtils.isDigitsOnly(jindou)) {
                        int jindouNum = Integer.parseInt(jindou);
                        notEnough = mDetail != null && jindouNum < mDetail.price;
                    } else {
                        notEnough = false;
                    }
                    if (notEnough) {
                        ToastUtil.toastCS("金豆余额不足，请先充值或使用其他支付方式", false);
                        return;
                    }
                }
                if (mListener != null) {
                    // The selected index is passed as both arguments.
                    mListener.onItemClick(mSelectedItem, mSelectedItem);
                }
                dismissAllowingStateLoss();
            }
        });
    }

    /**
     * Switches the icon between the selected and the unselected drawable.
     */
    private void changeState(ImageView iv, boolean select) {
        iv.setImageResource(select ? R.drawable.icon_common_opt_selected_blue_16 : R.drawable.icon_wallet_opt_normal_grey_16);
    }
}
