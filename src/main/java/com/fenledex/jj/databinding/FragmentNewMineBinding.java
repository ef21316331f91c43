/*
 * Binds the views of the fragment_new_mine layout to typed, non-null fields, so callers reach each
 * child view without calling findViewById themselves. A caller gets an instance in one of two
 * ways: from inflate, which inflates the layout and passes the new root to bind, or from bind
 * directly, given a view tree that is already inflated. bind looks up every child by its R.id in a
 * fixed order. It stops at the first one it cannot find and throws with that ID's resource name.
 * Only when all are present does it call the private constructor, which stores each view in a
 * final field, and getRoot then returns the FrameLayout at the top of the tree.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.fenledex.jj.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Every field is final and is assigned once in the private constructor, so one binding always
 * refers to the single tree it was built from. Implementing ViewBinding lets code that works with
 * any binding reach the top view through getRoot.
 */
public final class FragmentNewMineBinding implements ViewBinding {
    /**
     * Typed as FrameLayout because bind casts the view it receives to that class. It is private
     * and reached only through getRoot, as the ViewBinding interface expects.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Each public field holds the child whose R.id is the field name in snake_case; for example,
     * answer2ToolbarTvTitle comes from R.id.answer2_toolbar_tv_title. The declared type is the
     * type bind assigns the lookup result to, so a layout element of an unrelated class fails
     * inside bind and is never stored here.
     */
    @NonNull
    public final TextView account;

    @NonNull
    public final TextView answer2ToolbarTvTitle;

    @NonNull
    public final LinearLayout coupon;

    @NonNull
    public final LinearLayout feedback;

    @NonNull
    public final LinearLayout fient;

    @NonNull
    public final LinearLayout friend;

    @NonNull
    public final LinearLayout gerenSetting;

    @NonNull
    public final ImageView homeNew2IvAction;

    @NonNull
    public final TextView homeNew2TvAction;

    @NonNull
    public final LinearLayout keep;

    @NonNull
    public final LinearLayout meney;

    /**
     * The names alone do not give the class. mine2FlVipRoot is a FrameLayout, but mine2FlVipRoot2
     * is a LinearLayout, so code that casts these views or sets their layout params must follow
     * the declared types.
     */
    @NonNull
    public final FrameLayout mine2FlUserAndVipRoot;

    @NonNull
    public final ImageView mine2FlUserAndVipRootIvBg2;

    @NonNull
    public final LinearLayout mine2FlUserAndVipRootLlContent;

    @NonNull
    public final FrameLayout mine2FlVipRoot;

    @NonNull
    public final LinearLayout mine2FlVipRoot2;

    @NonNull
    public final LinearLayout mine2FuncBookCollec;

    @NonNull
    public final LinearLayout mine2FuncFriends;

    @NonNull
    public final LinearLayout mine2FuncJifen;

    @NonNull
    public final LinearLayout mine2FuncSpace;

    @NonNull
    public final ImageView mine2IvVipBg;

    @NonNull
    public final LinearLayout mine2LlVipExpire;

    /**
     * The mine2OtherFunc fields are all FrameLayout, while the four mine2Func fields above are all
     * LinearLayout. Changing the class of one of these elements in the layout means changing this
     * field type and the matching local in bind.
     */
    @NonNull
    public final FrameLayout mine2OtherFuncAbout;

    @NonNull
    public final FrameLayout mine2OtherFuncChildManage;

    @NonNull
    public final FrameLayout mine2OtherFuncClearCache;

    @NonNull
    public final FrameLayout mine2OtherFuncCoupon;

    @NonNull
    public final FrameLayout mine2OtherFuncDebug;

    @NonNull
    public final FrameLayout mine2OtherFuncFeedback;

    @NonNull
    public final FrameLayout mine2OtherFuncHistory;

    @NonNull
    public final FrameLayout mine2OtherFuncLock;

    @NonNull
    public final FrameLayout mine2OtherFuncPraise;

    @NonNull
    public final FrameLayout mine2OtherFuncReport;

    @NonNull
    public final ImageView mine2ToolbarIvSetting;

    @NonNull
    public final TextView mine2ToolbarTvMsgCount;

    @NonNull
    public final FrameLayout mine2ToolbarVMsgCount;

    @NonNull
    public final TextView mine2TvVipExpire;

    @NonNull
    public final TextView mine2TvVipPurchase;

    @NonNull
    public final ImageView mine2UserinfoIvAvator;

    @NonNull
    public final ImageView mine2UserinfoIvOrganizationAccount;

    @NonNull
    public final ImageView mine2UserinfoIvQrcode;

    @NonNull
    public final ImageView mine2UserinfoIvVip;

    @NonNull
    public final ImageView mine2UserinfoIvVipCard;

    @NonNull
    public final TextView mine2UserinfoTvChildGrade;

    @NonNull
    public final TextView mine2UserinfoTvChildNickname;

    @NonNull
    public final TextView mine2UserinfoTvChildSchool;

    @NonNull
    public final LinearLayout mine2UserinfoVChangeChild;

    @NonNull
    public final LinearLayout mine2UserinfoVChildInfo;

    /**
     * This is the androidx.viewpager ViewPager, so it takes a PagerAdapter. Views inside its pages
     * are created by that adapter later and are not fields of this binding.
     */
    @NonNull
    public final ViewPager mine2VpVipRoot2VipCards;

    @NonNull
    public final ImageView mineIvContact;

    @NonNull
    public final LinearLayout paymentTest;

    @NonNull
    public final LinearLayout personalCenter;

    /**
     * CircleImageView comes from the de.hdodenhof library and extends ImageView, so ImageView
     * calls apply to it. The layout must declare that class or a subclass, or the assignment in
     * bind fails.
     */
    @NonNull
    public final CircleImageView profileImage;

    @NonNull
    public final ImageView rcode;

    @NonNull
    public final LinearLayout readingHistory;

    @NonNull
    public final LinearLayout report;

    @NonNull
    public final TextView school;

    @NonNull
    public final LinearLayout selfSetting;

    @NonNull
    public final LinearLayout setting;

    @NonNull
    public final LinearLayout task;

    /**
     * This is the only RelativeLayout among the fields, so any layout params set on its children
     * at runtime must be RelativeLayout.LayoutParams.
     */
    @NonNull
    public final RelativeLayout uploadAnswer;

    @NonNull
    public final TextView uploadAnswerTvQb;

    @NonNull
    public final TextView userName;

    @NonNull
    public final LinearLayout zuoye;

    /**
     * The constructor is private, so every instance comes from bind, which has already checked
     * each argument for null. Many parameters share a type, so a swapped pair in bind's call would
     * still compile; that call must list arguments in exactly this order.
     */
    private FragmentNewMineBinding(@NonNull FrameLayout rootView, @NonNull TextView account,
                                   @NonNull TextView answer2ToolbarTvTitle, @NonNull LinearLayout coupon,
                                   @NonNull LinearLayout feedback, @NonNull LinearLayout fient,
                                   @NonNull LinearLayout friend, @NonNull LinearLayout gerenSetting,
                                   @NonNull ImageView homeNew2IvAction, @NonNull TextView homeNew2TvAction,
                                   @NonNull LinearLayout keep, @NonNull LinearLayout meney,
                                   @NonNull FrameLayout mine2FlUserAndVipRoot,
                                   @NonNull ImageView mine2FlUserAndVipRootIvBg2,
                                   @NonNull LinearLayout mine2FlUserAndVipRootLlContent,
                                   @NonNull FrameLayout mine2FlVipRoot,
                                   @NonNull LinearLayout mine2FlVipRoot2,
                                   @NonNull LinearLayout mine2FuncBookCollec,
                                   @NonNull LinearLayout mine2FuncFriends, @NonNull LinearLayout mine2FuncJifen,
                                   @NonNull LinearLayout mine2FuncSpace, @NonNull ImageView mine2IvVipBg,
                                   @NonNull LinearLayout mine2LlVipExpire,
                                   @NonNull FrameLayout mine2OtherFuncAbout,
                                   @NonNull FrameLayout mine2OtherFuncChildManage,
                                   @NonNull FrameLayout mine2OtherFuncClearCache,
                                   @NonNull FrameLayout mine2OtherFuncCoupon,
                                   @NonNull FrameLayout mine2OtherFuncDebug,
                                   @NonNull FrameLayout mine2OtherFuncFeedback,
                                   @NonNull FrameLayout mine2OtherFuncHistory,
                                   @NonNull FrameLayout mine2OtherFuncLock,
                                   @NonNull FrameLayout mine2OtherFuncPraise,
                                   @NonNull FrameLayout mine2OtherFuncReport,
                                   @NonNull ImageView mine2ToolbarIvSetting,
                                   @NonNull TextView mine2ToolbarTvMsgCount,
                                   @NonNull FrameLayout mine2ToolbarVMsgCount,
                                   @NonNull TextView mine2TvVipExpire, @NonNull TextView mine2TvVipPurchase,
                                   @NonNull ImageView mine2UserinfoIvAvator,
                                   @NonNull ImageView mine2UserinfoIvOrganizationAccount,
                                   @NonNull ImageView mine2UserinfoIvQrcode,
                                   @NonNull ImageView mine2UserinfoIvVip,
                                   @NonNull ImageView mine2UserinfoIvVipCard,
                                   @NonNull TextView mine2UserinfoTvChildGrade,
                                   @NonNull TextView mine2UserinfoTvChildNickname,
                                   @NonNull TextView mine2UserinfoTvChildSchool,
                                   @NonNull LinearLayout mine2UserinfoVChangeChild,
                                   @NonNull LinearLayout mine2UserinfoVChildInfo,
                                   @NonNull ViewPager mine2VpVipRoot2VipCards, @NonNull ImageView mineIvContact,
                                   @NonNull LinearLayout paymentTest, @NonNull LinearLayout personalCenter,
                                   @NonNull CircleImageView profileImage, @NonNull ImageView rcode,
                                   @NonNull LinearLayout readingHistory, @NonNull LinearLayout report,
                                   @NonNull TextView school, @NonNull LinearLayout selfSetting,
                                   @NonNull LinearLayout setting, @NonNull LinearLayout task,
                                   @NonNull RelativeLayout uploadAnswer, @NonNull TextView uploadAnswerTvQb,
                                   @NonNull TextView userName, @NonNull LinearLayout zuoye) {
        // These are plain assignments with no checks. The non-null guarantee of the fields rests
        // entirely on the null tests in bind running before this constructor is called.
        this.rootView = rootView;
        this.account = account;
        this.answer2ToolbarTvTitle = answer2ToolbarTvTitle;
        this.coupon = coupon;
        this.feedback = feedback;
        this.fient = fient;
        this.friend = friend;
        this.gerenSetting = gerenSetting;
        this.homeNew2IvAction = homeNew2IvAction;
        this.homeNew2TvAction = homeNew2TvAction;
        this.keep = keep;
        this.meney = meney;
        this.mine2FlUserAndVipRoot = mine2FlUserAndVipRoot;
        this.mine2FlUserAndVipRootIvBg2 = mine2FlUserAndVipRootIvBg2;
        this.mine2FlUserAndVipRootLlContent = mine2FlUserAndVipRootLlContent;
        this.mine2FlVipRoot = mine2FlVipRoot;
        this.mine2FlVipRoot2 = mine2FlVipRoot2;
        this.mine2FuncBookCollec = mine2FuncBookCollec;
        this.mine2FuncFriends = mine2FuncFriends;
        this.mine2FuncJifen = mine2FuncJifen;
        this.mine2FuncSpace = mine2FuncSpace;
        this.mine2IvVipBg = mine2IvVipBg;
        this.mine2LlVipExpire = mine2LlVipExpire;
        this.mine2OtherFuncAbout = mine2OtherFuncAbout;
        this.mine2OtherFuncChildManage = mine2OtherFuncChildManage;
        this.mine2OtherFuncClearCache = mine2OtherFuncClearCache;
        this.mine2OtherFuncCoupon = mine2OtherFuncCoupon;
        this.mine2OtherFuncDebug = mine2OtherFuncDebug;
        this.mine2OtherFuncFeedback = mine2OtherFuncFeedback;
        this.mine2OtherFuncHistory = mine2OtherFuncHistory;
        this.mine2OtherFuncLock = mine2OtherFuncLock;
        this.mine2OtherFuncPraise = mine2OtherFuncPraise;
        this.mine2OtherFuncReport = mine2OtherFuncReport;
        this.mine2ToolbarIvSetting = mine2ToolbarIvSetting;
        this.mine2ToolbarTvMsgCount = mine2ToolbarTvMsgCount;
        this.mine2ToolbarVMsgCount = mine2ToolbarVMsgCount;
        this.mine2TvVipExpire = mine2TvVipExpire;
        this.mine2TvVipPurchase = mine2TvVipPurchase;
        this.mine2UserinfoIvAvator = mine2UserinfoIvAvator;
        this.mine2UserinfoIvOrganizationAccount = mine2UserinfoIvOrganizationAccount;
        this.mine2UserinfoIvQrcode = mine2UserinfoIvQrcode;
        this.mine2UserinfoIvVip = mine2UserinfoIvVip;
        this.mine2UserinfoIvVipCard = mine2UserinfoIvVipCard;
        this.mine2UserinfoTvChildGrade = mine2UserinfoTvChildGrade;
        this.mine2UserinfoTvChildNickname = mine2UserinfoTvChildNickname;
        this.mine2UserinfoTvChildSchool = mine2UserinfoTvChildSchool;
        this.mine2UserinfoVChangeChild = mine2UserinfoVChangeChild;
        this.mine2UserinfoVChildInfo = mine2UserinfoVChildInfo;
        this.mine2VpVipRoot2VipCards = mine2VpVipRoot2VipCards;
        this.mineIvContact = mineIvContact;
        this.paymentTest = paymentTest;
        this.personalCenter = personalCenter;
        this.profileImage = profileImage;
        this.rcode = rcode;
        this.readingHistory = readingHistory;
        this.report = report;
        this.school = school;
        this.selfSetting = selfSetting;
        this.setting = setting;
        this.task = task;
        this.uploadAnswer = uploadAnswer;
        this.uploadAnswerTvQb = uploadAnswerTvQb;
        this.userName = userName;
        this.zuoye = zuoye;
    }

    /**
     * Returns the stored root without any lookup, so it is cheap to call repeatedly. It is always
     * the same view that bind received.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNewMineBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means LayoutInflater has no parent to build layout params from.
        // The layout_* attributes on the root element are therefore not applied until the root is
        // added to a container.
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
     * root.
     */
    @NonNull
    public static FragmentNewMineBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // This always inflates with attach set to false. LayoutInflater then returns the inflated
        // root itself rather than the parent, and the parent is used only to build the root's
        // layout params. bind needs that returned view, because it casts it to the layout's
        // FrameLayout root.
        View root = inflater.inflate(R.layout.fragment_new_mine, parent, false);
        // Attaching is done here by hand after inflation, so the binding's root is the new view
        // whether or not it is attached. With false, adding the root to a container is left to the
        // caller.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach. bind searches only below the root, so adding the root to
        // parent does not change which views are found.
        return bind(root);
    }

    /**
     * Accepts a tree already inflated from this layout. It either returns a binding with every
     * view present or throws; it never returns a partial binding.
     */
    @NonNull
    public static FragmentNewMineBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up. It is set before each lookup and is not reset afterwards,
        // so when a lookup fails it still holds the ID of the view that was missing.
        int id;
        // A labelled block used as a forward jump. Any break leaves the block and falls through to
        // the error code after it, while success leaves only through the return inside, so the
        // throw runs only when a lookup failed.
        missingId:
        {
            // Lookups run in this fixed order and each result is tested at once. The first null
            // ends the sequence, so later IDs are never looked up and the error names only the
            // earliest missing view. For example, if R.id.account is found but
            // R.id.answer2_toolbar_tv_title is not, id holds the latter when the block is left.
            id = R.id.account;
            // findChildViewById searches the views below rootView and returns null for an ID it
            // does not find. Its generic result is cast to the declared type at this assignment,
            // so a view of another class throws ClassCastException here rather than the missing-ID
            // error.
            TextView account = ViewBindings.findChildViewById(rootView, id);
            if (account == null) {
                break missingId;
            }

            // Each block repeats this shape: assign id, look up, break on null. The assignment
            // must stay before the lookup; otherwise a failure would report the name of the view
            // checked before it.
            id = R.id.answer2_toolbar_tv_title;
            TextView answer2ToolbarTvTitle = ViewBindings.findChildViewById(rootView, id);
            if (answer2ToolbarTvTitle == null) {
                break missingId;
            }

            id = R.id.coupon;
            LinearLayout coupon = ViewBindings.findChildViewById(rootView, id);
            if (coupon == null) {
                break missingId;
            }

            id = R.id.feedback;
            LinearLayout feedback = ViewBindings.findChildViewById(rootView, id);
            if (feedback == null) {
                break missingId;
            }

            id = R.id.fient;
            LinearLayout fient = ViewBindings.findChildViewById(rootView, id);
            if (fient == null) {
                break missingId;
            }

            id = R.id.friend;
            LinearLayout friend = ViewBindings.findChildViewById(rootView, id);
            if (friend == null) {
                break missingId;
            }

            id = R.id.geren_setting;
            LinearLayout gerenSetting = ViewBindings.findChildViewById(rootView, id);
            if (gerenSetting == null) {
                break missingId;
            }

            id = R.id.home_new2_iv_action;
            ImageView homeNew2IvAction = ViewBindings.findChildViewById(rootView, id);
            if (homeNew2IvAction == null) {
                break missingId;
            }

            id = R.id.home_new2_tv_action;
            TextView homeNew2TvAction = ViewBindings.findChildViewById(rootView, id);
            if (homeNew2TvAction == null) {
                break missingId;
            }

            id = R.id.keep;
            LinearLayout keep = ViewBindings.findChildViewById(rootView, id);
            if (keep == null) {
                break missingId;
            }

            id = R.id.meney;
            LinearLayout meney = ViewBindings.findChildViewById(rootView, id);
            if (meney == null) {
                break missingId;
            }

            id = R.id.mine2_fl_user_and_vip_root;
            FrameLayout mine2FlUserAndVipRoot = ViewBindings.findChildViewById(rootView, id);
            if (mine2FlUserAndVipRoot == null) {
                break missingId;
            }

            id = R.id.mine2_fl_user_and_vip_root_iv_bg2;
            ImageView mine2FlUserAndVipRootIvBg2 = ViewBindings.findChildViewById(rootView, id);
            if (mine2FlUserAndVipRootIvBg2 == null) {
                break missingId;
            }

            id = R.id.mine2_fl_user_and_vip_root_ll_content;
            LinearLayout mine2FlUserAndVipRootLlContent = ViewBindings.findChildViewById(rootView, id);
            if (mine2FlUserAndVipRootLlContent == null) {
                break missingId;
            }

            // The type on the left decides what the lookup must return, not the ID:
            // mine2_fl_vip_root is read as a FrameLayout here, and mine2_fl_vip_root2 just below
            // as a LinearLayout.
            id = R.id.mine2_fl_vip_root;
            FrameLayout mine2FlVipRoot = ViewBindings.findChildViewById(rootView, id);
            if (mine2FlVipRoot == null) {
                break missingId;
            }

            id = R.id.mine2_fl_vip_root2;
            LinearLayout mine2FlVipRoot2 = ViewBindings.findChildViewById(rootView, id);
            if (mine2FlVipRoot2 == null) {
                break missingId;
            }

            id = R.id.mine2_func_book_collec;
            LinearLayout mine2FuncBookCollec = ViewBindings.findChildViewById(rootView, id);
            if (mine2FuncBookCollec == null) {
                break missingId;
            }

            id = R.id.mine2_func_friends;
            LinearLayout mine2FuncFriends = ViewBindings.findChildViewById(rootView, id);
            if (mine2FuncFriends == null) {
                break missingId;
            }

            id = R.id.mine2_func_jifen;
            LinearLayout mine2FuncJifen = ViewBindings.findChildViewById(rootView, id);
            if (mine2FuncJifen == null) {
                break missingId;
            }

            id = R.id.mine2_func_space;
            LinearLayout mine2FuncSpace = ViewBindings.findChildViewById(rootView, id);
            if (mine2FuncSpace == null) {
                break missingId;
            }

            id = R.id.mine2_iv_vip_bg;
            ImageView mine2IvVipBg = ViewBindings.findChildViewById(rootView, id);
            if (mine2IvVipBg == null) {
                break missingId;
            }

            id = R.id.mine2_ll_vip_expire;
            LinearLayout mine2LlVipExpire = ViewBindings.findChildViewById(rootView, id);
            if (mine2LlVipExpire == null) {
                break missingId;
            }

            // From here the mine2_other_func IDs are read into FrameLayout variables, matching
            // their field types. These locals and the fields must change together if the layout
            // changes.
            id = R.id.mine2_other_func_about;
            FrameLayout mine2OtherFuncAbout = ViewBindings.findChildViewById(rootView, id);
            if (mine2OtherFuncAbout == null) {
                break missingId;
            }

            id = R.id.mine2_other_func_child_manage;
            FrameLayout mine2OtherFuncChildManage = ViewBindings.findChildViewById(rootView, id);
            if (mine2OtherFuncChildManage == null) {
                break missingId;
            }

            id = R.id.mine2_other_func_clear_cache;
            FrameLayout mine2OtherFuncClearCache = ViewBindings.findChildViewById(rootView, id);
            if (mine2OtherFuncClearCache == null) {
                break missingId;
            }

            id = R.id.mine2_other_func_coupon;
            FrameLayout mine2OtherFuncCoupon = ViewBindings.findChildViewById(rootView, id);
            if (mine2OtherFuncCoupon == null) {
                break missingId;
            }

            id = R.id.mine2_other_func_debug;
            FrameLayout mine2OtherFuncDebug = ViewBindings.findChildViewById(rootView, id);
            if (mine2OtherFuncDebug == null) {
                break missingId;
            }

            id = R.id.mine2_other_func_feedback;
            FrameLayout mine2OtherFuncFeedback = ViewBindings.findChildViewById(rootView, id);
            if (mine2OtherFuncFeedback == null) {
                break missingId;
            }

            id = R.id.mine2_other_func_history;
            FrameLayout mine2OtherFuncHistory = ViewBindings.findChildViewById(rootView, id);
            if (mine2OtherFuncHistory == null) {
                break missingId;
            }

            id = R.id.mine2_other_func_lock;
            FrameLayout mine2OtherFuncLock = ViewBindings.findChildViewById(rootView, id);
            if (mine2OtherFuncLock == null) {
                break missingId;
            }

            id = R.id.mine2_other_func_praise;
            FrameLayout mine2OtherFuncPraise = ViewBindings.findChildViewById(rootView, id);
            if (mine2OtherFuncPraise == null) {
                break missingId;
            }

            id = R.id.mine2_other_func_report;
            FrameLayout mine2OtherFuncReport = ViewBindings.findChildViewById(rootView, id);
            if (mine2OtherFuncReport == null) {
                break missingId;
            }

            id = R.id.mine2_toolbar_iv_setting;
            ImageView mine2ToolbarIvSetting = ViewBindings.findChildViewById(rootView, id);
            if (mine2ToolbarIvSetting == null) {
                break missingId;
            }

            id = R.id.mine2_toolbar_tv_msg_count;
            TextView mine2ToolbarTvMsgCount = ViewBindings.findChildViewById(rootView, id);
            if (mine2ToolbarTvMsgCount == null) {
                break missingId;
            }

            // This ID is separate from mine2_toolbar_tv_msg_count above, and both are required.
            // Visibility does not affect the lookup, so a view marked gone is still found, but a
            // view removed from the layout makes bind throw.
            id = R.id.mine2_toolbar_v_msg_count;
            FrameLayout mine2ToolbarVMsgCount = ViewBindings.findChildViewById(rootView, id);
            if (mine2ToolbarVMsgCount == null) {
                break missingId;
            }

            id = R.id.mine2_tv_vip_expire;
            TextView mine2TvVipExpire = ViewBindings.findChildViewById(rootView, id);
            if (mine2TvVipExpire == null) {
                break missingId;
            }

            id = R.id.mine2_tv_vip_purchase;
            TextView mine2TvVipPurchase = ViewBindings.findChildViewById(rootView, id);
            if (mine2TvVipPurchase == null) {
                break missingId;
            }

            id = R.id.mine2_userinfo_iv_avator;
            ImageView mine2UserinfoIvAvator = ViewBindings.findChildViewById(rootView, id);
            if (mine2UserinfoIvAvator == null) {
                break missingId;
            }

            id = R.id.mine2_userinfo_iv_organization_account;
            ImageView mine2UserinfoIvOrganizationAccount = ViewBindings.findChildViewById(rootView, id);
            if (mine2UserinfoIvOrganizationAccount == null) {
                break missingId;
            }

            id = R.id.mine2_userinfo_iv_qrcode;
            ImageView mine2UserinfoIvQrcode = ViewBindings.findChildViewById(rootView, id);
            if (mine2UserinfoIvQrcode == null) {
                break missingId;
            }

            id = R.id.mine2_userinfo_iv_vip;
            ImageView mine2UserinfoIvVip = ViewBindings.findChildViewById(rootView, id);
            if (mine2UserinfoIvVip == null) {
                break missingId;
            }

            id = R.id.mine2_userinfo_iv_vip_card;
            ImageView mine2UserinfoIvVipCard = ViewBindings.findChildViewById(rootView, id);
            if (mine2UserinfoIvVipCard == null) {
                break missingId;
            }

            id = R.id.mine2_userinfo_tv_child_grade;
            TextView mine2UserinfoTvChildGrade = ViewBindings.findChildViewById(rootView, id);
            if (mine2UserinfoTvChildGrade == null) {
                break missingId;
            }

            id = R.id.mine2_userinfo_tv_child_nickname;
            TextView mine2UserinfoTvChildNickname = ViewBindings.findChildViewById(rootView, id);
            if (mine2UserinfoTvChildNickname == null) {
                break missingId;
            }

            id = R.id.mine2_userinfo_tv_child_school;
            TextView mine2UserinfoTvChildSchool = ViewBindings.findChildViewById(rootView, id);
            if (mine2UserinfoTvChildSchool == null) {
                break missingId;
            }

            id = R.id.mine2_userinfo_v_change_child;
            LinearLayout mine2UserinfoVChangeChild = ViewBindings.findChildViewById(rootView, id);
            if (mine2UserinfoVChangeChild == null) {
                break missingId;
            }

            id = R.id.mine2_userinfo_v_child_info;
            LinearLayout mine2UserinfoVChildInfo = ViewBindings.findChildViewById(rootView, id);
            if (mine2UserinfoVChildInfo == null) {
                break missingId;
            }

            // The pager itself is found here like any other view. Its pages are not yet present at
            // bind time, so IDs that exist only inside page layouts could not be required in this
            // sequence.
            id = R.id.mine2_vp_vip_root2_vip_cards;
            ViewPager mine2VpVipRoot2VipCards = ViewBindings.findChildViewById(rootView, id);
            if (mine2VpVipRoot2VipCards == null) {
                break missingId;
            }

            id = R.id.mine_iv_contact;
            ImageView mineIvContact = ViewBindings.findChildViewById(rootView, id);
            if (mineIvContact == null) {
                break missingId;
            }

            id = R.id.payment_test;
            LinearLayout paymentTest = ViewBindings.findChildViewById(rootView, id);
            if (paymentTest == null) {
                break missingId;
            }

            id = R.id.personal_center;
            LinearLayout personalCenter = ViewBindings.findChildViewById(rootView, id);
            if (personalCenter == null) {
                break missingId;
            }

            // This lookup succeeds only if the element is a CircleImageView or a subclass of it. A
            // plain ImageView with this ID would throw ClassCastException at this assignment.
            id = R.id.profile_image;
            CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
            if (profileImage == null) {
                break missingId;
            }

            id = R.id.rcode;
            ImageView rcode = ViewBindings.findChildViewById(rootView, id);
            if (rcode == null) {
                break missingId;
            }

            id = R.id.reading_history;
            LinearLayout readingHistory = ViewBindings.findChildViewById(rootView, id);
            if (readingHistory == null) {
                break missingId;
            }

            id = R.id.report;
            LinearLayout report = ViewBindings.findChildViewById(rootView, id);
            if (report == null) {
                break missingId;
            }

            id = R.id.school;
            TextView school = ViewBindings.findChildViewById(rootView, id);
            if (school == null) {
                break missingId;
            }

            id = R.id.self_setting;
            LinearLayout selfSetting = ViewBindings.findChildViewById(rootView, id);
            if (selfSetting == null) {
                break missingId;
            }

            id = R.id.setting;
            LinearLayout setting = ViewBindings.findChildViewById(rootView, id);
            if (setting == null) {
                break missingId;
            }

            id = R.id.task;
            LinearLayout task = ViewBindings.findChildViewById(rootView, id);
            if (task == null) {
                break missingId;
            }

            // This is the one RelativeLayout target, so the layout element with this ID must be a
            // RelativeLayout or a subclass.
            id = R.id.upload_answer;
            RelativeLayout uploadAnswer = ViewBindings.findChildViewById(rootView, id);
            if (uploadAnswer == null) {
                break missingId;
            }

            id = R.id.upload_answer_tv_qb;
            TextView uploadAnswerTvQb = ViewBindings.findChildViewById(rootView, id);
            if (uploadAnswerTvQb == null) {
                break missingId;
            }

            id = R.id.user_name;
            TextView userName = ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }

            // This is the last required lookup. Reaching the return below means every ID above
            // resolved to a non-null view of its declared type.
            id = R.id.zuoye;
            LinearLayout zuoye = ViewBindings.findChildViewById(rootView, id);
            if (zuoye == null) {
                break missingId;
            }

            // Casts rootView to FrameLayout, so bind also requires the top of the given tree to be
            // a FrameLayout and throws ClassCastException otherwise. The arguments follow the
            // constructor's parameter order one for one.
            return new FragmentNewMineBinding((FrameLayout) rootView, account, answer2ToolbarTvTitle,
                    coupon, feedback, fient, friend, gerenSetting, homeNew2IvAction, homeNew2TvAction,
                    keep, meney, mine2FlUserAndVipRoot, mine2FlUserAndVipRootIvBg2,
                    mine2FlUserAndVipRootLlContent, mine2FlVipRoot, mine2FlVipRoot2, mine2FuncBookCollec,
                    mine2FuncFriends, mine2FuncJifen, mine2FuncSpace, mine2IvVipBg, mine2LlVipExpire,
                    mine2OtherFuncAbout, mine2OtherFuncChildManage, mine2OtherFuncClearCache,
                    mine2OtherFuncCoupon, mine2OtherFuncDebug, mine2OtherFuncFeedback,
                    mine2OtherFuncHistory, mine2OtherFuncLock, mine2OtherFuncPraise,
                    mine2OtherFuncReport, mine2ToolbarIvSetting, mine2ToolbarTvMsgCount,
                    mine2ToolbarVMsgCount, mine2TvVipExpire, mine2TvVipPurchase, mine2UserinfoIvAvator,
                    mine2UserinfoIvOrganizationAccount, mine2UserinfoIvQrcode, mine2UserinfoIvVip,
                    mine2UserinfoIvVipCard, mine2UserinfoTvChildGrade, mine2UserinfoTvChildNickname,
                    mine2UserinfoTvChildSchool, mine2UserinfoVChangeChild, mine2UserinfoVChildInfo,
                    mine2VpVipRoot2VipCards, mineIvContact, paymentTest, personalCenter, profileImage,
                    rcode, readingHistory, report, school, selfSetting, setting, task, uploadAnswer,
                    uploadAnswerTvQb, userName, zuoye);
        }
        // Reached only through a break. getResourceName turns the numeric ID into its full
        // resource name in package:type/entry form, with the entry as written in the layout, such
        // as coupon when the coupon lookup failed. That name is easier to read in a crash log than
        // the raw number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws NullPointerException instead of returning null, so no caller ever holds a binding
        // with absent views. The exception also passes unchanged through both inflate methods.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
