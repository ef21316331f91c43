/*
 * Builds a scaled promotional card inside a FrameLayout and attaches it to a parent view, using an
 * int array for the amount, the content text and the expiry. Callers check canAdd, which refuses a
 * missing, zero or past expiry and a second add, then call addCpsView; later, updCps reapplies the
 * sizing after the parent changes size. Both public entry points post to the parent's queue, where
 * getCpsLayoutData measures the parent and chooses a normal or compact layout plus a scale factor.
 * That CpsLayoutData drives the container's layout params, and each scaled text size, margin and
 * padding is a base value times the same scale.
 */
package com.pribefen.ads.chanel.adx.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pribefen.android.adx.R;
import com.pribefen.android.utils.ScreenUtil;
import com.pribefen.android.utils.YFLog;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class AdxCpsViewHolder {

    /**
     * Pixel-width threshold: when 4/5 of the parent width falls below this and forceNormal is
     * false, the compact layout is used.
     */
    private static final int NORMAL_CPS_MIN_WIDTH = 300;

    /**
     * Base text sizes in sp at scale 1 for the normal layout; setScaledTextSize multiplies each by
     * the layout scale.
     */
    private static final float TEXT_SIZE_DW = 9f;
    private static final float TEXT_SIZE_DW2 = 12f;
    private static final float TEXT_SIZE_MONEY = 22f;
    private static final float TEXT_SIZE_TITLE = 12f;
    private static final float TEXT_SIZE_CONTENT = 10f;
    private static final float TEXT_SIZE_TPS = 7f;

    /**
     * Compact-layout counterparts of the text sizes; there is no title entry because updSizeMargin
     * leaves the title size alone in the compact layout.
     */
    private static final float TEXT_SIZE_DW_MIN = 7f;
    private static final float TEXT_SIZE_DW2_MIN = 7f;
    private static final float TEXT_SIZE_MONEY_MIN = 15f;
    private static final float TEXT_SIZE_CONTENT_MIN = 6f;
    private static final float TEXT_SIZE_TPS_MIN = 4f;

    /**
     * Base margins and padding in dp; they are scaled, rounded and then converted to pixels with
     * ScreenUtil.dip2px.
     */
    private static final float MARGIN_BOTTOM_DWS = 4f;
    private static final float MARGIN_BOTTOM_DWS_MIX = 3f;

    private static final float MARGIN_TOP_TITLE = 7.5f;
    private static final float MARGIN_TOP_CONTENT = 1f;
    private static final float MARGIN_BOTTOM_TPS = 2f;

    private static final float PADDING_TOP_BOTTOM = 7f;

    /**
     * Base side length of lqImg in dp, applied to both width and height, and only in the normal
     * layout.
     */
    private static final float WH_SIZE_LQ = 48f;
    /**
     * Converted from dp for the normal layout's bottom margin, but assigned directly as pixels for
     * the compact layout's right margin.
     */
    private static final int MIN_CPS_RIGHT_MARGIN = 5;

    /**
     * Index in data that holds the expiry as epoch seconds, which canAdd compares with the current
     * clock.
     */
    private static final int EXPIRE_IDX = 3;

    private final Context context;
    private final ViewGroup parent;
    public final FrameLayout cpsArea;
    public View cpsView;
    /**
     * Read by index: [0] is a style flag where 3 selects the discount display, [1] is
     * roomCouponFee, [2] is the amount or discount, and [3] is the expiry in seconds.
     */
    private int[] data;
    /**
     * Set after the first successful add; it gates updCps and makes canAdd return false from then
     * on.
     */
    private boolean hasAddView;
    /**
     * When true, the normal layout is used whatever the parent width, and a RelativeLayout parent
     * places the card at its bottom center.
     */
    private final boolean forceNormal;

    public AdxCpsViewHolder(Context context, ViewGroup parent, int[] data) {
        // Defaults forceNormal to true.
        this(context, parent, data, true);
    }

    public AdxCpsViewHolder(Context context, ViewGroup parent, int[] data, boolean forceNormal) {
        this.parent = parent;
        this.context = context;
        cpsArea = new FrameLayout(context);
        this.data = data;
        this.forceNormal = forceNormal;
    }

    /**
     * Root container inside the inflated card; only its vertical padding is scaled.
     */
    private LinearLayout cpsllt;

    public TextView dw;
    public TextView dw2;
    public TextView money;
    public TextView title;
    public TextView content;
    public TextView tps;
    public ImageView lqImg;

    public void addCpsView() {
        try {
            if (parent == null || context == null) {
                YFLog.error("addCpsView but viewGroup is null");
                return;
            }
            // Deferred to the parent's message queue so sizing reads the parent's dimensions later
            // on the UI thread; failures inside the runnable are logged rather than thrown.
            parent.post(() -> {
                try {
                    doAddCpsView();
                } catch (Throwable e) {
                    ErrorLogger.logError(e, new StringBuilder().append("addCpsView error "));
                }
            });
        } catch (Throwable e) {
            ErrorLogger.logError(e, new StringBuilder().append("addCpsView post error "));
        }
    }

    /**
     * Sizing result computed for each add or update: the card's pixel size, its scale relative to
     * a reference width, and which layout style was chosen.
     */
    public static class CpsLayoutData {
        final int parentWidth;
        final int cpsWidth;
        final int cpsHeight;
        final float scale;
        final boolean isNormalStyle;

        public CpsLayoutData(int parentWidth, int cpsWidth, int cpsHeight, float scale, boolean isNormalStyle) {
            this.parentWidth = parentWidth;
            this.cpsWidth = cpsWidth;
            this.cpsHeight = cpsHeight;
            this.scale = scale;
            this.isNormalStyle = isNormalStyle;
        }
    }

    private void doAddCpsView() {
        // A null result means the parent has no size yet, so nothing is added and hasAddView stays
        // false; canAdd therefore still allows a later attempt.
        CpsLayoutData data = getCpsLayoutData("addCpsView");
        if (data == null) {
            return;
        }
        if (cpsArea == null) {
            return;
        }

        int cpsLayoutRes = data.isNormalStyle ? R.layout.item_adx_cps : R.layout.item_adx_cps_min;
        // Inflated with attachToRoot false and then added by hand; removing earlier children first
        // means repeated calls leave a single card.
        cpsView = LayoutInflater.from(context).inflate(cpsLayoutRes, cpsArea, false);
        cpsArea.removeAllViews();
        cpsArea.addView(
                cpsView,
                new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                )
        );
        // initView must run before updSizeMargin, because updSizeMargin reads the view fields that
        // initView fills in.
        initView(cpsView);
        updSizeMargin(data);
        addToParent(data);
        hasAddView = true;
        YFLog.debug("addCpsView parentWidth " + data.parentWidth + "|" + data.scale);

        // The entrance animation runs on cpsArea, so it scales and fades the whole card.
        Animation ani = createCpsEntekeepTwoDecimalsrAnimation();
        cpsArea.startAnimation(ani);
    }

    private void addToParent(CpsLayoutData data) {
        if (cpsArea == null || cpsView == null) {
            return;
        }

        // For a parent that is not a RelativeLayout, createLayoutParams returns cpsArea's current
        // params, which are null before the first add, so plain width and height params are used
        // instead.
        ViewGroup.LayoutParams layoutParams = createLayoutParams(data);
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(data.cpsWidth, data.cpsHeight);
        }
        parent.addView(cpsArea, layoutParams);
    }

    private ViewGroup.LayoutParams createLayoutParams(CpsLayoutData data) {
        int w = data.cpsWidth;
        int h = data.cpsHeight;

        // Normal style in a RelativeLayout: with forceNormal the card is pinned to the bottom
        // center, 5 dp above the edge; otherwise it is centered.
        if (data.isNormalStyle) {
            int bottomMarginPx = ScreenUtil.dip2px(context, MIN_CPS_RIGHT_MARGIN);
            if (parent instanceof RelativeLayout) {
                RelativeLayout.LayoutParams result = new RelativeLayout.LayoutParams(w, h);
                if (forceNormal) {
                    result.bottomMargin = bottomMarginPx;
                    result.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    result.addRule(RelativeLayout.CENTER_HORIZONTAL);
                } else {
                    result.addRule(RelativeLayout.CENTER_IN_PARENT);
                }
                return result;
            }
        } else {
            // Compact style in a RelativeLayout: vertically centered against the right edge.
            int rightMargin = MIN_CPS_RIGHT_MARGIN;
            if (parent instanceof RelativeLayout) {
                RelativeLayout.LayoutParams result = new RelativeLayout.LayoutParams(w, h);
                result.rightMargin = rightMargin;
                result.addRule(RelativeLayout.CENTER_VERTICAL);
                result.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                return result;
            }
        }
        // Other parent types keep whatever params cpsArea already has.
        return cpsArea.getLayoutParams();
    }

    private CpsLayoutData getCpsLayoutData(String logTag) {
        // getWidth is 0 before layout, so the measured size is tried next; if either dimension is
        // still 0, the call is abandoned.
        int parentWidth = parent.getWidth();
        int parentHeight = parent.getHeight();
        if (parentWidth <= 0) {
            parentWidth = parent.getMeasuredWidth();
        }
        if (parentHeight <= 0) {
            parentHeight = parent.getMeasuredHeight();
        }
        if (parentWidth <= 0 || parentHeight <= 0) {
            YFLog.error(logTag + " but parentWidth is 0");
            return null;
        }

        // Example: a 1080x300 parent gives cpsWidth 864, which meets the 300 threshold, so the
        // card is normal with height (int)(864*0.34)=293. A 300x200 parent with forceNormal false
        // gives 240, so it is compact: height 200*7/10=140 and width (int)(140*1.08)=151.
        int cpsWidth = parentWidth * 4 / 5;
        boolean isNormalStyle = forceNormal || cpsWidth >= NORMAL_CPS_MIN_WIDTH;
        int cpsHeight;
        if (isNormalStyle) {
            cpsHeight = (int) (cpsWidth * 0.34f);
        } else {
            cpsHeight = parentHeight * 7 / 10;
            cpsWidth = (int) (cpsHeight * 1.08f);
        }
        // The scale is the card width divided by the pixel value of a 225 dp (normal) or 50 dp
        // (compact) reference, rounded to two decimals; a card exactly that wide yields 1.0.
        float scale = keepTwoDecimals(cpsWidth / (float) ScreenUtil.dip2px(context, isNormalStyle ? 225f : 50f));
        return new CpsLayoutData(parentWidth, cpsWidth, cpsHeight, scale, isNormalStyle);
    }

    /**
     * The 1200 ms entrance grows the scale from 0.8 to 1.2 over the first 60% of the time, then
     * settles it back to 1.0 over the last 40%.
     */
    private Animation createCpsEntekeepTwoDecimalsrAnimation() {
        Animation result = new Animation() {
            private float pivotX;
            private float pivotY;

            @Override
            public void initialize(int width, int height, int parentWidth, int parentHeight) {
                super.initialize(width, height, parentWidth, parentHeight);
                pivotX = width / 2.0f;
                pivotY = height / 2.0f;
            }

            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                float fromScale = 0.8f;
                float peakScale = 1.2f;
                float peakTime = 0.6f;
                float scale;
                // Example: at t=0.3 the progress is 0.5 and the scale 1.0; at t=0.8 the
                // second-phase progress is 0.5 and the scale 1.1; at t=1 the scale ends at 1.0.
                if (interpolatedTime <= peakTime) {
                    float progress = interpolatedTime / peakTime;
                    scale = fromScale + (peakScale - fromScale) * progress;
                } else {
                    float progress = (interpolatedTime - peakTime) / 0.4f;
                    scale = peakScale - (peakScale - 1.0f) * progress;
                }
                // Alpha rises linearly from 0 to 1 over the whole run, while the scale pivots
                // around the view center captured in initialize.
                t.setAlpha(interpolatedTime);
                t.getMatrix().setScale(scale, scale, pivotX, pivotY);
            }
        };
        result.setDuration(1200);
        return result;
    }

    private void initView(View cpsView) {
        cpsllt = cpsView.findViewById(R.id.yf_cps);
        dw = cpsView.findViewById(R.id.yf_cps_dw);
        dw2 = cpsView.findViewById(R.id.yf_cps_dw2);
        money = cpsView.findViewById(R.id.yf_cps_money);
        title = cpsView.findViewById(R.id.yf_cps_title);
        content = cpsView.findViewById(R.id.yf_cps_content);
        tps = cpsView.findViewById(R.id.yf_cps_tps);
        lqImg = cpsView.findViewById(R.id.yf_cps_lq);

        // Text is filled only when data has exactly four entries; otherwise the layout's own text
        // stays.
        if (data != null && data.length == 4) {
            int roomCouponFee = data[1];
            int discount = data[2];

            // Style 3 shows the value through formatDiscount next to dw2; any other style shows it
            // as cents converted by formatCentToYuan next to dw.
            boolean isDiscount = data[0] == 3;
            dw.setVisibility(isDiscount ? View.GONE : View.VISIBLE);
            dw2.setVisibility(isDiscount ? View.VISIBLE : View.GONE);
            money.setText(isDiscount ? formatDiscount(discount) : formatCentToYuan(discount));

            // A zero roomCouponFee selects the fixed text; otherwise the fee in yuan is inserted
            // into the second string resource.
            if (roomCouponFee == 0) {
                content.setText(R.string.cps_money_content1);
            } else {
                content.setText(context.getString(R.string.cps_money_content2, formatCentToYuan(roomCouponFee)));
            }
        }
    }

    /**
     * Divides by 100 to two decimals with HALF_UP, then drops trailing zeros: 1250 gives "12.5",
     * 1000 gives "10" and 5 gives "0.05". toPlainString keeps the result out of exponent notation.
     */
    private String formatCentToYuan(int money) {
        BigDecimal bigMoney = BigDecimal.valueOf(money);
        BigDecimal divideBy = BigDecimal.valueOf(100);
        return bigMoney
                .divide(divideBy, 2, RoundingMode.HALF_UP)
                .stripTrailingZeros()
                .toPlainString();
    }

    /**
     * Multiples of ten are divided by ten, so 80 gives "8", while 85 stays "85".
     */
    private String formatDiscount(int discount) {
        return discount % 10 == 0 ? String.valueOf(discount / 10) : String.valueOf(discount);
    }

    public void updCps() {
        try {
            if (parent == null || context == null) {
                YFLog.error("updCps but viewGroup is null");
                return;
            }
            // Does nothing until a card has been added.
            if (!hasAddView) {
                return;
            }
            parent.post(() -> {
                try {
                    doUpdCps();
                } catch (Throwable e) {
                    ErrorLogger.logError(e, new StringBuilder().append("updCps error "));
                }
            });
        } catch (Throwable e) {
            ErrorLogger.logError(e, new StringBuilder().append("updCps post error "));
        }
    }

    public boolean canAdd() {
        // A card is accepted only while the expiry is positive and not yet passed and no card has
        // been added; a missing or short array is refused.
        if (data == null || data.length <= EXPIRE_IDX) {
            YFLog.error("canAdd: data invalid, skip add");
            return false;
        }
        try {
            int expireSecond = data[EXPIRE_IDX];
            if (expireSecond <= 0) {
                YFLog.debug("canAdd: expireSecond is 0, skip add ");
                return false;
            }
            // The int seconds value widens to long for the comparison; an expiry equal to the
            // current second still passes.
            long nowSecLong = System.currentTimeMillis() / 1000L;
            if (nowSecLong > expireSecond) {
                YFLog.debug("canAdd: nowSecLong over skip add by " + expireSecond);
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return !hasAddView;
    }

    /**
     * Recomputes the sizing from the parent's current size and reapplies both the container params
     * and the inner scaled sizes, without reinflating the card.
     */
    private void doUpdCps() {
        CpsLayoutData data = getCpsLayoutData("updCps");
        if (data == null) {
            return;
        }
        updParams(data);
        updSizeMargin(data);
        YFLog.debug("updCps parentWidth " + data.parentWidth + "|" + data.scale);
    }

    /**
     * createLayoutParams can return cpsArea's own params here, in which case they are set back
     * unchanged.
     */
    private void updParams(CpsLayoutData data) {
        if (cpsArea == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = createLayoutParams(data);
        cpsArea.setLayoutParams(layoutParams);
    }

    /**
     * The compact style scales only the text sizes and the dw and dw2 bottom margins; the normal
     * style also scales the padding, the title, content and tps margins, and the image size.
     */
    private void updSizeMargin(CpsLayoutData data) {
        float cpsScale = data.scale;
        boolean isNormal = data.isNormalStyle;
        setScaledTextSize(dw, cpsScale, isNormal ? TEXT_SIZE_DW : TEXT_SIZE_DW_MIN);
        setScaledTextSize(dw2, cpsScale, isNormal ? TEXT_SIZE_DW2 : TEXT_SIZE_DW2_MIN);
        setScaledTextSize(money, cpsScale, isNormal ? TEXT_SIZE_MONEY : TEXT_SIZE_MONEY_MIN);
        setScaledTextSize(content, cpsScale, isNormal ? TEXT_SIZE_CONTENT : TEXT_SIZE_CONTENT_MIN);
        setScaledTextSize(tps, cpsScale, isNormal ? TEXT_SIZE_TPS : TEXT_SIZE_TPS_MIN);

        setScaledBottomMargin(dw, cpsScale, isNormal ? MARGIN_BOTTOM_DWS : MARGIN_BOTTOM_DWS_MIX);
        setScaledBottomMargin(dw2, cpsScale, isNormal ? MARGIN_BOTTOM_DWS : MARGIN_BOTTOM_DWS_MIX);

        if (isNormal) {
            setScaledPadding(cpsllt, cpsScale, PADDING_TOP_BOTTOM);
            setScaledTextSize(title, cpsScale, TEXT_SIZE_TITLE);
            setScaledTopMargin(title, cpsScale, MARGIN_TOP_TITLE);
            setScaledTopMargin(content, cpsScale, MARGIN_TOP_CONTENT);
            setScaledBottomMargin(tps, cpsScale, MARGIN_BOTTOM_TPS);
            setScaledWH(lqImg, cpsScale);
        }
    }

    /**
     * TextView.setTextSize(float) takes the value as sp; for example, a base of 22 at scale 1.37
     * gives 30.14.
     */
    private void setScaledTextSize(TextView textView, float scale, float base) {
        if (textView == null) {
            return;
        }
        float delta = base * scale;
        textView.setTextSize(keepTwoDecimals(delta));
    }

    private void setScaledTopMargin(View view, float scale, float margin) {
        setScaledMargin(view, scale, margin, true);
    }

    private void setScaledBottomMargin(View view, float scale, float margin) {
        setScaledMargin(view, scale, margin, false);
    }

    /**
     * Only views whose params support margins are changed; setting the params again makes the
     * change take effect.
     */
    private void setScaledMargin(View view, float scale, float margin, boolean isTop) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams rawParams = view.getLayoutParams();
        if (!(rawParams instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rawParams;
        float dipMargin = keepTwoDecimals(margin * scale);
        int pxMargin = ScreenUtil.dip2px(context, dipMargin);
        if (isTop) {
            params.topMargin = pxMargin;
        } else {
            params.bottomMargin = pxMargin;
        }
        view.setLayoutParams(params);
    }

    private void setScaledPadding(View view, float scale, float padding) {
        if (view == null) {
            return;
        }
        float dipPadding = keepTwoDecimals(padding * scale);
        int pxPadding = ScreenUtil.dip2px(context, dipPadding);
        // Only top and bottom padding are set; left and right become 0.
        view.setPadding(0, pxPadding, 0, pxPadding);
    }

    private void setScaledWH(ImageView view, float scale) {
        if (view == null) {
            return;
        }
        // Unlike the other setters, the dp value is not rounded to two decimals before conversion.
        float dipSize = WH_SIZE_LQ * scale;
        int pxSize = ScreenUtil.dip2px(context, dipSize);
        ViewGroup.LayoutParams rawParams = view.getLayoutParams();
        rawParams.width = pxSize;
        rawParams.height = pxSize;
        view.setLayoutParams(rawParams);
    }

    /**
     * Rounds to the nearest hundredth: 2.346 becomes 234.6, rounds to 235, and returns 2.35.
     */
    private float keepTwoDecimals(float value) {
        return Math.round(value * 100f) / 100f;
    }
}
