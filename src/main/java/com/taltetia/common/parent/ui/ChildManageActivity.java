/*
 * Screen for adding, editing and deleting a child profile. The caller's "action" extra picks add,
 * update or first-run init mode, and initDatas turns the account's existing children into a map
 * from nickname slots to two avatar choices each. initView must run initDatas before the layout
 * builders, because mAction, mCurrentChild and mChildInfos feed the nickname, avatar, grade,
 * school and class views. Selections are held in the adapters and in mNewSchoolId/mNewSchoolName.
 * commit checks them and passes them to UserManager's add or update call, and the screen closes
 * once that request succeeds. A school is picked in a second activity, whose result comes back
 * through onActivityResult.
 */
package com.taltetia.common.parent.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.util.FastClickCheckerProxy;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.base.utils.FileLog;
import com.taltetia.common.base.widget.SimpleTextWatcher;
import com.taltetia.common.interf.OnRequestListener;
import com.taltetia.common.parent.adapter.AvatarAdapter;
import com.taltetia.common.parent.adapter.GradeAdapter;
import com.taltetia.common.parent.bean.Avatar;
import com.taltetia.common.parent.bean.Child;
import com.taltetia.common.parent.bean.Grade;
import com.taltetia.common.parent.utils.UserManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ChildManageActivity extends BaseActivityAdapter {

    /**
     * First-run mode: the back arrow is hidden and onBackPressed ignores back, so the user cannot
     * leave by going back, and all three nickname slots are offered.
     */
    public static final int ACTION_INIT = 1;
    /**
     * Default when the intent has no "action" extra; only slots with no child yet are offered.
     */
    public static final int ACTION_ADD = 2;
    /**
     * Edits the child found through the "avatar_id" extra; the nickname grid is hidden and the
     * slot map keeps only slots that already have a child.
     */
    public static final int ACTION_UPDATE = 3;

    @BindView(R.id.child_manage_toolbar_iv_back)
    View mVBack;
    @BindView(R.id.child_manage_toolbar_delete)
    View mVDelete;
    @BindView(R.id.child_manage_toolbar_tv_title)
    TextView mTvTitle;

    @BindView(R.id.child_manage_rv_avatars)
    RecyclerView mRvAvatars; //头像

    @BindView(R.id.child_manage_tv_nickname_title)
    TextView mTvNicknameTitle;
    @BindView(R.id.child_manage_rv_nickname)
    RecyclerView mRvNicknames; //昵称(大小宝)

    @BindView(R.id.child_manage_rv_grades)
    RecyclerView mRvGrades; //年级
    @BindView(R.id.child_manage_tv_commit)
    View mVCommit;

    @BindView(R.id.child_manage_et_nickname)
    EditText mEtNickname;
    @BindView(R.id.child_manage_iv_nickname_clean)
    ImageView mIvCleanNickname;

    @BindView(R.id.child_manage_et_class)
    EditText mEtClass;
    @BindView(R.id.child_manage_tv_school)
    TextView mTvSchool;

    /**
     * Created on the first showLoading call and reused after that.
     */
    private AlertDialog mLoading;
    private GradeAdapter mGradeAdapter;
    /**
     * A GradeAdapter reused for the nickname slots (Grade entries with ids 1 to 3), not for school
     * grades.
     */
    private GradeAdapter mNicknameAdapter;
    private SparseArray<Grade> children = new SparseArray<>();
    /**
     * Insertion-ordered slot map built by initDatas; keys are nickname slots and values are their
     * two avatars, so index 0 of its key list is the first slot offered.
     */
    private Map<Grade, List<Avatar>> mChildInfos;
    private AvatarAdapter mAvatarAdapter;
    /**
     * The twelve grade entries, built once by initGradeInfos and null until then.
     */
    private List<Grade> gradeInfos;

    /**
     * Head id passed as "avatar_id" in update mode and used to look up the child being edited; 0
     * when the extra is missing.
     */
    private int mDefaultAvatarId = 0;
    private int mAction = ACTION_ADD;

    /**
     * Child being edited; null in add and init modes, and replaced when another slot is tapped in
     * update mode.
     */
    private Child mCurrentChild;
    /**
     * School to submit; stays 0 until a school is loaded from the child or returned by the
     * chooser, and commit rejects 0 or less.
     */
    private int mNewSchoolId;
    private String mNewSchoolName;
    /**
     * Stays true unless the loaded child's editable value is 0 or less; it gates the school
     * picker.
     */
    private boolean mSchoolOrClassEditable = true;

    /**
     * Assigns all twelve view fields by resource id; every init step and listener below reads
     * these fields directly.
     */
    @Override
    protected void initViewBinder() {
        mVBack = findViewById(R.id.child_manage_toolbar_iv_back);
        mVDelete = findViewById(R.id.child_manage_toolbar_delete);
        mTvTitle = (TextView) findViewById(R.id.child_manage_toolbar_tv_title);
        mRvAvatars = (RecyclerView) findViewById(R.id.child_manage_rv_avatars);
        mTvNicknameTitle = (TextView) findViewById(R.id.child_manage_tv_nickname_title);
        mRvNicknames = (RecyclerView) findViewById(R.id.child_manage_rv_nickname);
        mRvGrades = (RecyclerView) findViewById(R.id.child_manage_rv_grades);
        mVCommit = findViewById(R.id.child_manage_tv_commit);
        mEtNickname = (EditText) findViewById(R.id.child_manage_et_nickname);
        mIvCleanNickname = (ImageView) findViewById(R.id.child_manage_iv_nickname_clean);
        mEtClass = (EditText) findViewById(R.id.child_manage_et_class);
        mTvSchool = (TextView) findViewById(R.id.child_manage_tv_school);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_child_manage;
    }

    @Override
    protected void initView() {
        // Order matters: initDatas sets mAction and mCurrentChild, which everything after it
        // reads, and in update mode a missing child returns here so no later step dereferences it.
        initImmersionBar();
        mEtNickname.addTextChangedListener(mTextWatcher);
        initDatas();
        if (mAction == ACTION_UPDATE) {
            if (mCurrentChild == null) {
                ToastUtil.toastCS("孩子信息获取失败,请重新打开当前页面!", false);
                return;
            }
        }
        initCommon();
        initNicknameLayout();
        initChildGradeLayout();

        // Runs last so the flag reflects the child chosen during setup; with no child the flag
        // stays true.
        initSchoolAndClassInfoChangeableState();
    }

    private void initSchoolAndClassInfoChangeableState() {
        if (mCurrentChild != null) {
            // Example: editable 0 sets the flag false, and tapping the school then shows a toast
            // instead of opening the chooser.
            mSchoolOrClassEditable = mCurrentChild.editable > 0;
        }
    }

    private void initCommon() {
        if (mAction == ACTION_INIT) {
            // Hides the back arrow in init mode, which goes with onBackPressed ignoring back.
            mVBack.setVisibility(View.INVISIBLE);
        }

        UserManager.getInstance().childSize();

        mVBack.setOnClickListener((v) -> finish());
        mVDelete.setOnClickListener(this::onDeleteClick);

        mVCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A true result from the fast-click check drops the tap, so quick repeated taps do
                // not start two commits.
                if (FastClickCheckerProxy.check(v)) {
                    return;
                }
                commit();
            }
        });

        mTvSchool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickCheckerProxy.check(view)) {
                    return;
                }

                if (!mSchoolOrClassEditable) {
                    ToastUtil.toastCS("学校相关信息每月只能修改一次!", false);
                    return;
                }

                Intent intent = new Intent(ChildManageActivity.this, ChooseSchoolActivity.class);
                // Sends the current school id, or -1 when no child is loaded.
                intent.putExtra("school_id", mCurrentChild == null ? -1 : mCurrentChild.schoolid);
                // 10089 is the request code that onActivityResult checks before reading the chosen
                // school.
                startActivityForResult(intent, 10089);
            }
        });

        // Fills the school label and class field from the loaded child, or with placeholders when
        // there is none.
        initSchoolInfo();
        initClassInfo();
    }

    private void onDeleteClick(View view) {
        showDeleteChildDialog();
    }

    private void delete() {
        // bid 0 covers both a missing child and a child whose bid is 0, and either case stops
        // before any request.
        int bid = mCurrentChild != null ? mCurrentChild.bid : 0;
        if (bid == 0) {
            ToastUtil.toastCS("获取数据失败!", false);
            return;
        }
        showLoading();
        // The loading dialog stays up until a callback runs; success closes the screen, while
        // failure keeps it open and shows the error text.
        UserManager.getInstance().delChild(bid, new OnRequestListener<Object>() {

            @Override
            public void onSuccess(Object result) {
                hideLoading();
                ToastUtil.toastCS("删除成功", true);
                finish();
            }

            @Override
            public void onFailure(String error) {
                hideLoading();
                ToastUtil.toastCS("删除失败:" + error, false);
            }

        });
    }


    private void showDeleteChildDialog() {
        // The left button runs delete; the right button's Runnable does nothing.
        DialogFactory.remedialSpecil2().title("确认删除当前宝贝信息？")
                .message("删除后将无法查看和恢复孩子的学习数据，请谨慎删除！")
                .roundedRadius(16)
                .left("删除", new Runnable() {
                    @Override
                    public void run() {
                        delete();
                    }
                })
                .leftBtnColor(Color.parseColor("#FFFE5558"))
                .right("取消", new Runnable() {
                    @Override
                    public void run() {

                    }
                })
                .rightBtnColor(Color.parseColor("#FF0BC3F2"))
                .show(this);
    }

    private void commit() {
        // -1 when no nickname adapter exists.
        int nicknamePos = mNicknameAdapter != null ? mNicknameAdapter.getSelectedPos() : -1;
        // The nickname choice is checked only outside update mode, where the nickname grid is
        // hidden.
        if (mAction != ACTION_UPDATE && nicknamePos < 0) {
            ToastUtil.toastCS("请选择孩子昵称", false);
            return;
        }

        // Checks run in the order nickname, school, grade, avatar; the first failure shows a toast
        // and returns, so nothing is sent.
        int gradeId = mGradeAdapter != null ? mGradeAdapter.getSelectedId() : 0;

        if (mNewSchoolId <= 0) {
            ToastUtil.toastCS("请选择学校!", false);
            return;
        }

        if (gradeId <= 0) {
            ToastUtil.toastCS("请选择孩子年级", false);
            return;
        }

        Avatar avatar = mAvatarAdapter != null ? mAvatarAdapter.getSelectedAvatar() : null;
        if (avatar == null) {
            ToastUtil.toastCS("请选择孩子头像", false);
            return;
        }

        String nickname = mEtNickname.getText().toString().trim();
        if (mAction == ACTION_UPDATE) {
            // 大宝、二宝、小宝之类的默认昵称不提交
            if (nickname.contains("大宝") || nickname.contains("二宝") || nickname.contains("小宝")) {
                nickname = "";
            }

            // Old head id is 0 when no child is loaded; the update call receives both the new and
            // the old head id.
            int headIdOld = mCurrentChild != null ? mCurrentChild.head_id : 0;
            /**确定编辑状态*/
            updateInner(avatar.id, headIdOld, gradeId, nickname);
        } else {
            /**添加状态*/
            addInner(avatar.id, gradeId);
        }

    }

    private void setChildNickname() {
        String nickname = mEtNickname.getText().toString().trim();
        if (mCurrentChild == null) {
            ToastUtil.toastCS("关键数据错误,请重新打开当前页面!", false);
            return;
        }

        String oldNickname = UserManager.getInstance().getChildNickname(mCurrentChild);
        if (TextUtils.equals(oldNickname, nickname)) {
            commit();
            return;
        }

        HttpManagerNew.getInstance().getHttpService()
                .setChildNickname(nickname)
                .subscribeOn(Schedulers.io()) //请求在新的线程中执行
                .unsubscribeOn(Schedulers.io()) //取消订阅在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                .subscribe(new CommonSubscriber<Object>() {
                    @Override
                    protected void error(Throwable e) {
                        ToastUtil.toastCS("设置昵称失败,请重试!", false);
                    }

                    @Override
                    protected void success(Object o) {
                        mCurrentChild.nickname = nickname;
                        UserManager.getInstance().saveUserInner();
                        commit();
                    }
                });
    }

    private void updateInner(int newHeadId, int oldHeadId, int gradeId, String nickname) {
        showLoading();
        String classText = mEtClass.getText().toString().trim();
        // Class id is the class text read as a number, or 0 when the text is empty or not all
        // digits: "3" gives 3 and "3a" gives 0.
        int classId = !TextUtils.isEmpty(classText) && TextUtils.isDigitsOnly(classText) ? Integer.parseInt(classText) : 0;
        int schoolId = mNewSchoolId;
        String schoolName = mNewSchoolName;
        // School id and name come from the picker state, not from mCurrentChild, so a newly chosen
        // school is what gets sent.
        UserManager.getInstance().updateChild(newHeadId, oldHeadId, gradeId, nickname, classId, schoolId, schoolName, new OnRequestListener<Object>() {

            @Override
            public void onSuccess(Object result) {
                hideLoading();
                ToastUtil.toastCS("修改成功!", true);
                finish();
            }

            @Override
            public void onFailure(String error) {
                hideLoading();
                ToastUtil.toastCS("修改失败:" + error, false);
            }

        });
    }

    private void addInner(int headId, int gradeId) {
        showLoading();
        String classText = mEtClass.getText().toString().trim();
        int classId = !TextUtils.isEmpty(classText) && TextUtils.isDigitsOnly(classText) ? Integer.parseInt(classText) : 0;
        int schoolId = mNewSchoolId;
        String schoolName = mNewSchoolName;
        // No nickname is sent when adding; the slot shows only through the head id, because each
        // slot has its own avatar ids. Here the school id comes before the class id, the reverse
        // of updateChild's order.
        UserManager.getInstance().addChild(headId, gradeId, schoolId, classId, schoolName, new OnRequestListener<Child>() {

            @Override
            public void onSuccess(Child result) {
                hideLoading();
                ToastUtil.toastCS("添加成功", true);
                finish();
            }

            @Override
            public void onFailure(String error) {
                hideLoading();
                ToastUtil.toastCS("添加失败:" + error, false);
            }

        });
    }

    private void initDatas() {
        // A missing extra means add mode.
        mAction = getIntent().getIntExtra("action", ACTION_ADD);
        if (mAction == ACTION_UPDATE) {
            mTvNicknameTitle.setText("选择您要完善信息的宝贝");
            mDefaultAvatarId = getIntent().getIntExtra("avatar_id", 0);
            // Child looked up by head id; it may be null, and initView reports that case.
            mCurrentChild = UserManager.getInstance().getChildByHeadId(mDefaultAvatarId);
            String headName = UserManager.getInstance().getNickname(mDefaultAvatarId);
            // Title is the head id's name followed by a fixed suffix.
            mTvTitle.setText(headName + "信息设置");

            String nickname = UserManager.getInstance().getChildNickname(mCurrentChild);
            if (!TextUtils.isEmpty(nickname)) {
                mEtNickname.setText(nickname);
            }
            // Update mode hides the nickname grid because the slot is fixed by the child being
            // edited.
            mTvNicknameTitle.setVisibility(View.GONE);
            mRvNicknames.setVisibility(View.GONE);
        } else {
            mTvTitle.setText("添加宝贝");
            mTvNicknameTitle.setText("选择宝贝");
            mTvNicknameTitle.setVisibility(View.VISIBLE);
            mRvNicknames.setVisibility(View.VISIBLE);
        }

        // A reused map is cleared so repeat calls do not keep old slots.
        if (mChildInfos == null)
            mChildInfos = new LinkedHashMap<>();
        else {
            mChildInfos.clear();
        }

        if (mAction == ACTION_ADD || mAction == ACTION_UPDATE) {
            List<Child> childList = UserManager.getInstance().getAllChild();
            // A slot goes into the map only while its flag is 0.
            int big = 0, mid = 0, small = 0;
            /** 添加时只保留还没有孩子的位置，编辑时只保留已有孩子的位置 */
            if (childList != null && childList.size() > 0) {
                if (mAction == ACTION_UPDATE) {
                    // Update reverses the meaning: every slot starts excluded and each existing
                    // child turns its own slot back on.
                    big = mid = small = 1;
                }

                // Head ids 1-2 belong to the first slot, 3-4 to the second and 5-6 to the third;
                // other ids change nothing. Example: children with head ids 2 and 5 give flags
                // 1,0,1 in add mode (only 二宝 offered) and 0,1,0 in update mode (大宝 and 小宝
                // offered). An empty list leaves all flags 0, so all three slots appear in either
                // mode.
                for (Child child : childList) {
                    int headId = child.head_id;
                    switch (headId) {
                        case 1:
                        case 2:
                            big = mAction == ACTION_UPDATE ? 0 : 1;
                            break;
                        case 3:
                        case 4:
                            mid = mAction == ACTION_UPDATE ? 0 : 1;
                            break;
                        case 5:
                        case 6:
                            small = mAction == ACTION_UPDATE ? 0 : 1;
                            break;
                    }
                }
            }


            /***********************大************************/
            if (big == 0) {
                // Each slot lists its odd avatar id first and its even one second, which
                // initAvatarLayout depends on.
                List<Avatar> avatars = new ArrayList<>();
                avatars.add(new Avatar(1, R.drawable.children1b));
                avatars.add(new Avatar(2, R.drawable.children1g));
                mChildInfos.put(new Grade(1, "大宝"), avatars);
            }

            /***********************中************************/
            if (mid == 0) {
                List<Avatar> avatars = new ArrayList<>();
                avatars.add(new Avatar(3, R.drawable.children2b));
                avatars.add(new Avatar(4, R.drawable.children2g));
                mChildInfos.put(new Grade(2, "二宝"), avatars);
            }

            /***********************小***********************/
            if (small == 0) {
                List<Avatar> avatars = new ArrayList<>();
                avatars.add(new Avatar(5, R.drawable.children3b));
                avatars.add(new Avatar(6, R.drawable.children3g));
                mChildInfos.put(new Grade(3, "小宝"), avatars);
            }
        } else {
            // Init mode offers all three slots whatever children exist.
            List<Avatar> avatars = new ArrayList<>();
            avatars.add(new Avatar(1, R.drawable.children1b));
            avatars.add(new Avatar(2, R.drawable.children1g));
            mChildInfos.put(new Grade(1, "大宝"), avatars);

            avatars = new ArrayList<>();
            avatars.add(new Avatar(3, R.drawable.children2b));
            avatars.add(new Avatar(4, R.drawable.children2g));
            mChildInfos.put(new Grade(2, "二宝"), avatars);

            avatars = new ArrayList<>();
            avatars.add(new Avatar(5, R.drawable.children3b));
            avatars.add(new Avatar(6, R.drawable.children3g));
            mChildInfos.put(new Grade(3, "小宝"), avatars);
        }
    }

    private void initNicknameLayout() {
        int nicknameInd = 0;
        // The key list follows the map's insertion order, so its indices match the grid positions.
        List<Grade> list = new ArrayList<>(mChildInfos.keySet());
        // Name for the loaded child's head id; null in add and init modes.
        String nickname = mCurrentChild != null ? UserManager.getInstance().getNickname(mCurrentChild.head_id) : null;
        Grade defaultCustomer = null;
        if (!TextUtils.isEmpty(nickname)) {
            // Preselects the slot whose name matches that nickname.
            for (Map.Entry entry : mChildInfos.entrySet()) {
                Grade key = (Grade) entry.getKey();
                if (TextUtils.equals(key.name, nickname)) {
                    defaultCustomer = key;
                    break;
                }
            }
        }

        if (defaultCustomer == null) {
            // With no match, nicknameInd stays 0, so the adapter's selection and the avatar row
            // both use the first slot.
            defaultCustomer = list.get(0);
        } else {
            nicknameInd = list.indexOf(defaultCustomer);
        }
        FileLog.write("N.初始化昵称相关的布局 start");
        mNicknameAdapter = new GradeAdapter(nicknameInd);
        // The listener below marks the selection itself through onPageSelected.
        mNicknameAdapter.enableInnerClick(false);
        mNicknameAdapter.setOnItemClickListener(new OnItemClickListener<Grade>() {
            @Override
            public void onItemClick(final Grade nickname, int position) {
                mNicknameAdapter.onPageSelected(position);
                if (mAction == ACTION_UPDATE) {
                    for (Child child : UserManager.getInstance().getAllSelfChild()) {
                        // Example: slot id 2 matches head ids 3 or 4, the two avatars that slot
                        // offers; if no child matches, mCurrentChild keeps its previous value.
                        if (child.head_id == nickname.id + 1 || child.head_id == nickname.id * 2) {
                            mCurrentChild = child;
                            break;
                        }
                    }

                    // Makes sure gradeInfos exists before indexOf; the grade, school, class and
                    // editable state are then reloaded from the newly chosen child.
                    initGradeInfos();
                    int gradeIndex = -1;
                    if (mCurrentChild != null) {
                        int defaultGrade = mCurrentChild.gradeid;
                        Grade targetGrade = new Grade();
                        targetGrade.id = defaultGrade;
                        targetGrade.name = "临时";
                        // indexOf finds the entry equal to a Grade holding the child's grade id;
                        // -1 when nothing matches or no child was found.
                        gradeIndex = gradeInfos.indexOf(targetGrade);
                    }

                    initSchoolInfo();
                    initClassInfo();
                    initSchoolAndClassInfoChangeableState();

                    if (mGradeAdapter != null) {
                        mGradeAdapter.onPageSelected(gradeIndex);
                    }
                }
                // Runs in every mode, so the avatar row shows the tapped slot's pair.
                initAvatarLayout(nickname);

            }
        });

        mNicknameAdapter.setDatas(list);
        mRvNicknames.setLayoutManager(new GridLayoutManager(this, 3));
        mRvNicknames.setAdapter(mNicknameAdapter);

        // Fills the avatar row for the preselected slot before any tap.
        initAvatarLayout(defaultCustomer);
        FileLog.write("N.初始化昵称相关的布局 end");
    }

    private void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.pure_white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.pure_white)
                .fitsSystemWindows(true)
                .init();
    }

    private void initAvatarLayout(Grade nickname) {
        FileLog.write("A.initAvatarLayout start");
        // Null when the slot is not a key in the map.
        List<Avatar> avatars = mChildInfos.get(nickname);
        if (mAvatarAdapter == null) {
            mAvatarAdapter = new AvatarAdapter();

            // In update mode this reads mCurrentChild.head_id; initView's early return makes sure
            // the child is non-null for the first call.
            if (mAction == ACTION_UPDATE) {
                // 奇数头像选第一个，偶数头像选第二个
                int targetAvator = (mCurrentChild.head_id + 1) % 2;
                // Example: head id 3 gives (3+1)%2 = 0, the first avatar, and head id 4 gives 1,
                // the second.
                mAvatarAdapter.select(targetAvator);
            }

            mAvatarAdapter.setDatas(avatars);
            mRvAvatars.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            mRvAvatars.setAdapter(mAvatarAdapter);
        } else {
            // The existing adapter gets the new list and then the selection, and only after that
            // is notified, so the row redraws once with the new pair.
            mAvatarAdapter.setDatas(avatars);
            if (mAction == ACTION_UPDATE) {
                int targetAvator = (mCurrentChild.head_id + 1) % 2;
                mAvatarAdapter.select(targetAvator);
            }
            mAvatarAdapter.notifyDataSetChanged();
        }
        FileLog.write("A.initAvatarLayout end");
    }

    private void initGradeInfos() {
        // Built only once; id n sits at index n-1, for ids 1 to 12.
        if (gradeInfos == null) {
            gradeInfos = new ArrayList<>();
            gradeInfos.add(new Grade(1, "一年级"));
            gradeInfos.add(new Grade(2, "二年级"));
            gradeInfos.add(new Grade(3, "三年级"));
            gradeInfos.add(new Grade(4, "四年级"));
            gradeInfos.add(new Grade(5, "五年级"));
            gradeInfos.add(new Grade(6, "六年级"));
            gradeInfos.add(new Grade(7, "七年级"));
            gradeInfos.add(new Grade(8, "八年级"));
            gradeInfos.add(new Grade(9, "九年级"));
            gradeInfos.add(new Grade(10, "高一"));
            gradeInfos.add(new Grade(11, "高二"));
            gradeInfos.add(new Grade(12, "高三"));
        }
    }

    private void initChildGradeLayout() {
        initGradeInfos();
        // Stays -1 without a child; the index is passed to the adapter's constructor as its
        // starting position.
        int gradeIndex = -1;
        if (mCurrentChild != null) {
            int defaulGrade = mCurrentChild.gradeid;
            Grade grade = new Grade();
            grade.id = defaulGrade;
            grade.name = "临时";
            gradeIndex = gradeInfos.indexOf(grade);
        }
        mGradeAdapter = new GradeAdapter(gradeIndex);
        mGradeAdapter.setDatas(gradeInfos);

        mRvGrades.setLayoutManager(new GridLayoutManager(this, 3));
        mRvGrades.setAdapter(mGradeAdapter);
    }

    @Override
    public void onBackPressed() {
        // Init mode ignores back, so the screen closes only through finish after a successful
        // request.
        if (mAction == ACTION_INIT) {
            return;
        }
        super.onBackPressed();
    }

    private void showLoading() {
        // The first call builds and shows the dialog; later calls only show it again when it is
        // hidden.
        if (mLoading == null) {
            mLoading = DialogFactory.loading2().message("处理中").show(this);
        }

        if (!mLoading.isShowing()) {
            mLoading.show();
        }
    }

    private void hideLoading() {
        DialogFactory.dismiss(mLoading);
    }

    @Override
    protected void onDestroy() {
        // Removes the watcher that initView added.
        mEtNickname.removeTextChangedListener(mTextWatcher);
        super.onDestroy();
    }

    /**
     * Set when the activity object is built, so it already exists when initView registers it.
     */
    private TextWatcher mTextWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The clear icon shows only while the nickname has text; INVISIBLE keeps its space in
            // the layout.
            mIvCleanNickname.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
        }
    };

    private void initClassInfo() {
        int classId = mCurrentChild == null ? 0 : mCurrentChild.classid;
        if (classId > 0) {
            String info = Integer.toString(classId);
            mEtClass.setText(info);
            // Puts the cursor after the text.
            mEtClass.setSelection(info.length());
        } else {
            // A class of 0 or no child clears the field, so switching to a child without a class
            // drops the earlier child's value.
            mEtClass.setText("");
        }
    }

    private void initSchoolInfo() {
        int schoolId = mCurrentChild == null ? 0 : mCurrentChild.schoolid;
        if (schoolId > 0) {
            // Goes through onSchoolUpdated so mNewSchoolId is set and commit passes the school
            // check without using the picker.
            onSchoolUpdated(mCurrentChild.schoolid, mCurrentChild.schoolname);
        } else {
            // Changes only the label; mNewSchoolId and mNewSchoolName keep their previous values.
            mTvSchool.setText("请选择  >");
            mTvSchool.setTextColor(Color.parseColor("#999999"));
        }
    }

    private void onSchoolUpdated(int schoolId, String schoolName) {
        // The only writer of the two school fields that commit sends.
        mNewSchoolId = schoolId;
        mNewSchoolName = schoolName;
        mTvSchool.setText(schoolName + "  >");
        mTvSchool.setTextColor(Color.parseColor("#333333"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the request code from the school click; cancelled results and results with no
        // data are ignored.
        if (requestCode == 10089 && resultCode == Activity.RESULT_OK && data != null) {
            int schoolId = data.getIntExtra("school_id", -1);
            String schoolName = data.getStringExtra("school_name");

            // Both a positive id and a non-empty name are needed, otherwise the previous school
            // stays.
            if (schoolId > 0 && !TextUtils.isEmpty(schoolName)) {
                onSchoolUpdated(schoolId, schoolName);
            }
        }
    }
}
