/*
 * Shows a purchase's cover, name, price and description in a bottom sheet, lets the user pick one
 * of three payment options, and reports the choice to a listener. Callers set the detail and
 * listener before the view is built. init fills the views, requests the wallet balance
 * asynchronously and restores the last chosen option. The index 0, 1 or 2 held in mSelectedItem
 * drives the selection icons and decides whether the not-enough-jindou notice shows. The balance
 * check runs when the balance arrives, when the option changes and when OK is pressed.
 */
package com.taltetia.common.homework.ui;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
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

public class PurchaseAnalysisFragmentDialog extends BottomFragmentDialog {

    private static boolean purchasing = false;
    private OnItemClickListener<Integer> mListener;
    /**
     * Static, so the chosen option survives from one dialog instance to the next and init
     * reselects it; any value other than 0 or 1 reselects option 2.
     */
    private static int mSelectedItem;
    private PurchaseJiexiDetail mDetail;
    /**
     * Null until the balance request succeeds; while it is null, choosing an option hides the
     * notice and OK is not blocked by the balance.
     */
    private WalletEntity wallet;
    /**
     * ARGB colors for the balance text: the first is used when the balance is below the price, the
     * second otherwise.
     */
    private int mJindouNotEnoughTextColor = Color.parseColor("#FFFE5656");
    private int mJindouEnoughTextColor = Color.parseColor("#FF333333");

    public void setPurchaseJiexiDetail(PurchaseJiexiDetail d) {
        mDetail = d;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_purchase_analysis;
    }

    @Override
    protected int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }


    public void setOnItemClickListener(OnItemClickListener<Integer> listener) {
        mListener = listener;
    }

    /**
     * On success, caches the wallet, shows the balance and colors it, and shows the notice only
     * when option 2 is selected and the balance is below mDetail.price. A balance that is empty or
     * not all digits hides the notice and leaves the count visible with its text unchanged. On
     * failure the count becomes INVISIBLE, keeping its space in the layout.
     */
    private void fetchJindouInfo(TextView tvJindouCount, View jindouEnoughLayout) {
        WalletHelper.getInstance().getWalletBalance(new OnRequestListener<WalletEntity>() {
            @Override
            public void onSuccess(WalletEntity walletEntity) {
                // If the callback arrives after the fragment is detached, the views are left
                // untouched.
                if (isDetached()) return;

                wallet = walletEntity;

                tvJindouCount.setVisibility(View.VISIBLE);

                String jindou = wallet.getJindou();

                if (!TextUtils.isEmpty(jindou) && TextUtils.isDigitsOnly(jindou)){
                    int intJindou = Integer.parseInt(jindou);
                    // Example: balance "30" and price 50 give notEnough true, which means red text
                    // plus the notice when option 2 is selected. With no detail, notEnough stays
                    // false.
                    boolean notEnough = mDetail != null && intJindou < mDetail.price;
                    jindouEnoughLayout.setVisibility(
                            (mSelectedItem == 2 && notEnough)
                                    ? View.VISIBLE : View.GONE
                    );
                    tvJindouCount.setText("余额:" + wallet.getJindou());
                    tvJindouCount.setTextColor(
                            notEnough ? mJindouNotEnoughTextColor
                                    : mJindouEnoughTextColor
                    );
                } else {
                    jindouEnoughLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String s) {
                if(isDetached()) return;

                tvJindouCount.setVisibility(View.INVISIBLE);
                jindouEnoughLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Recomputes only the notice from the cached wallet and the current selection, leaving the
     * balance text and color unchanged.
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
        String jindou = wallet.getJindou();
        if (!TextUtils.isEmpty(jindou) && TextUtils.isDigitsOnly(jindou)) {
            int intJindou = Integer.parseInt(jindou);
            boolean notEnough = mDetail != null && intJindou < mDetail.price;
            jindouEnoughLayout.setVisibility(notEnough ? View.VISIBLE : View.GONE);
        } else {
            jindouEnoughLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void init(View view) {
        ImageView ivBookCover = view.findViewById(R.id.dialog_purchase_analysis_iv_book_cover);
        TextView tvBookName = view.findViewById(R.id.dialog_purchase_analysis_tv_book_name);
        TextView tvCost = view.findViewById(R.id.dialog_purchase_analysis_tv_cost);
        TextView tvDesc = view.findViewById(R.id.dialog_purchase_analysis_tv_desc);

        // Without a detail these views keep their layout defaults.
        if (mDetail != null) {
            Glide.with(this).load(mDetail.cover).into(ivBookCover);
            tvBookName.setText(mDetail.bookname);
            tvCost.setText("" + mDetail.price);
            tvDesc.setText(mDetail.des);
        }

        TextView tvJindouCount = view.findViewById(R.id.dialog_purchase_analysis_tv_jindou_count);
        final View vJindouNotEnough = view.findViewById(R.id.dialog_purchase_analysis_v_jindou_not_enough);
        View vChargeJindou = view.findViewById(R.id.dialog_purchase_analysis_tv_charge_jindou);
        // The result reads mSelectedItem when the callback runs, so the notice reflects the
        // selection current at that moment.
        fetchJindouInfo(tvJindouCount, vJindouNotEnough);

        vChargeJindou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A true result from FastClickCheckerProxy.check drops this click.
                if (FastClickCheckerProxy.check(v)) return;
                purchasing = true;
                Intent intent = new Intent(getActivity(), ChargeActivity.class);
                startActivity(intent);
            }
        });

        View vAlipay = view.findViewById(R.id.dialog_purchase_analysis_v_alipay);
        final ImageView ivAlipay = view.findViewById(R.id.dialog_purchase_analysis_iv_alipay);
        View vWechat = view.findViewById(R.id.dialog_purchase_analysis_v_wechat);
        final ImageView ivWechat = view.findViewById(R.id.dialog_purchase_analysis_iv_wechat);
        View vJindou = view.findViewById(R.id.dialog_purchase_analysis_v_jindou);
        final ImageView ivJindou = view.findViewById(R.id.dialog_purchase_analysis_iv_jindou);
        // Each option listener sets mSelectedItem, marks only its own icon as selected and
        // re-evaluates the notice from the cached wallet.
        vAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectedItem = 0;
                changeState(ivAlipay, true);
                changeState(ivWechat, false);
                changeState(ivJindou, false);
                showOrHideJindouNotEnoughLayout(wallet, vJindouNotEnough);
            }
        });
        vWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectedItem = 1;
                changeState(ivAlipay, false);
                changeState(ivWechat, true);
                changeState(ivJindou, false);
                showOrHideJindouNotEnoughLayout(wallet, vJindouNotEnough);
            }
        });
        vJindou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectedItem = 2;
                changeState(ivAlipay, false);
                changeState(ivWechat, false);
                changeState(ivJindou, true);
                showOrHideJindouNotEnoughLayout(wallet, vJindouNotEnough);
            }
        });

        // performClick runs the listeners above, so the restored option updates the icons and the
        // notice just as a tap would; this must come after the listeners are set.
        if (mSelectedItem == 0) {
            vAlipay.performClick();
        } else if (mSelectedItem == 1) {
            vWechat.performClick();
        } else {
            vJindou.performClick();
        }

        view.findViewById(R.id.dialog_purchase_analysis_tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Allows dismissal even after the host has saved its state, where dismiss() would
                // throw.
                dismissAllowingStateLoss();
            }
        });
        view.findViewById(R.id.dialog_purchase_analysis_tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Option 2 is refused with a toast only when a balance has loaded and it is below
                // the price. Otherwise the index goes to the listener as both item and position,
                // and the dialog closes.
                if (mSelectedItem == 2 && wallet != null) {
                    String jindou = wallet.getJindou();
                    boolean notEnough = false;
                    if (!TextUtils.isEmpty(jindou) && TextUtils.isDigitsOnly(jindou)) {
                        int intJindou = Integer.parseInt(jindou);
                        notEnough = mDetail != null && intJindou < mDetail.price;
                    }
                    if (notEnough) {
                        ToastUtil.toastCS("金豆余额不足，请先充值或使用其他支付方式", false);
                        return;
                    }
                }
                if (mListener != null) {
                    mListener.onItemClick(mSelectedItem, mSelectedItem);
                }
                dismissAllowingStateLoss();
            }
        });
    }

    /**
     * Shows the selected or the normal drawable depending on select.
     */
    private void changeState(ImageView iv, boolean select) {
        iv.setImageResource(select ? R.drawable.icon_common_opt_selected_blue_16 : R.drawable.icon_wallet_opt_normal_grey_16);
    }
}
