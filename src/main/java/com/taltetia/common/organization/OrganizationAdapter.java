/*
 * Binds one organization row in a list. A star rating or a no-score label is shown first, then the
 * numeric score, mark count, name, a cover loaded with Glide, booking count, address and distance,
 * and finally a nested vertical list of the organization's courses. bind turns the float score
 * into one code per star through convertFloatToArray, and loadScoreImage maps each code to a star
 * drawable. Each bind of a row that has courses attaches a new OrganizationCourseAdapter and
 * LinearLayoutManager to the nested RecyclerView.
 */
package com.taltetia.common.organization;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.taltetia.common.organization.bean.OrganizationCourse;
import com.taltetia.common.organization.bean.OrganizationInfo;

import java.util.List;

public class OrganizationAdapter extends GenericAdapter<OrganizationInfo> {


    public OrganizationAdapter() {
        super(R.layout.item_rv_home_organization);
    }

    @Override
    protected void bind(GenericViewHolder holder, OrganizationInfo model, int position) {
        TextView name = (TextView) holder.get(R.id.item_rv_home_organization_tv_name);
        ImageView cover = (ImageView) holder.get(R.id.item_rv_home_organization_iv_cover);
        ImageView score1 = (ImageView) holder.get(R.id.item_rv_home_organization_iv_score1);
        ImageView score2 = (ImageView) holder.get(R.id.item_rv_home_organization_iv_score2);
        ImageView score3 = (ImageView) holder.get(R.id.item_rv_home_organization_iv_score3);
        ImageView score4 = (ImageView) holder.get(R.id.item_rv_home_organization_iv_score4);
        ImageView score5 = (ImageView) holder.get(R.id.item_rv_home_organization_iv_score5);
        View llScore = holder.get(R.id.item_rv_home_organization_ll_score);
        View tvNoScore = holder.get(R.id.item_rv_home_organization_tv_no_score);
        // A score of zero or less shows the no-score label and hides the star row. The numeric
        // score text further down is set in both cases.
        if (model.score <= (float)0) {
            tvNoScore.setVisibility(View.VISIBLE);
            llScore.setVisibility(View.GONE);
        } else {
            int[] scores = convertFloatToArray(model.score);
            // convertFloatToArray always returns five entries, so this holds and each star view
            // gets exactly one code.
            if (scores.length == 5) {
                loadScoreImage(score1, scores[0]);
                loadScoreImage(score2, scores[1]);
                loadScoreImage(score3, scores[2]);
                loadScoreImage(score4, scores[3]);
                loadScoreImage(score5, scores[4]);
            }
            tvNoScore.setVisibility(View.GONE);
            llScore.setVisibility(View.VISIBLE);
        }

        TextView tvScore = (TextView) holder.get(R.id.item_rv_home_organization_tv_score);
        TextView tvMakeCount = (TextView) holder.get(R.id.item_rv_home_organization_tv_mark_count);
        TextView tvYuyue = (TextView) holder.get(R.id.item_rv_home_organization_tv_yuyue);
        TextView tvLocationDeatance = (TextView) holder.get(R.id.item_rv_home_organization_tv_location_distance);
        TextView tvLocation = (TextView) holder.get(R.id.item_rv_home_organization_tv_location);
        //平均分
        tvScore.setText(model.score+"");
        tvMakeCount.setText(model.score_count);
        //设置机构名称
        name.setText(model.name);
        //封面
        Glide.with(cover)
                .load(model.cover)
                .into(cover);
        //预约人数
        tvYuyue.setText(model.yuyue);
        //地址
        tvLocation.setText(model.addr);
        //距离
        tvLocationDeatance.setText(model.distance);
        //课程列表
        RecyclerView courseRv = (RecyclerView) holder.get(R.id.item_rv_homework_organization_rv_course);
        List<OrganizationCourse> courses = model.course;
        // Rows with no courses hide the nested list. The else branch shows it again and installs a
        // fresh adapter, because a reused row view may still be hidden from an earlier bind.
        if (courses.isEmpty()) {
            courseRv.setVisibility(View.GONE);
        } else {
            OrganizationCourseAdapter adapter = new OrganizationCourseAdapter();
            adapter.setDatas(courses);
            courseRv.setLayoutManager(new LinearLayoutManager(courseRv.getContext()));
            courseRv.setAdapter(adapter);
            courseRv.setVisibility(View.VISIBLE);
        }

    }


    //设置星级图标
    private void loadScoreImage(ImageView target, int type) {
        // Code 0 gives a grey star and 1 an orange star. Any other value, which is 2 when it comes
        // from convertFloatToArray, gives the half star icon.
        if (type == 0) {
            target.setImageResource(R.drawable.icon_stars_grey_16);
        } else if (type == 1) {
            target.setImageResource(R.drawable.icon_stars_orange_16);
        } else {
            target.setImageResource(R.drawable.icon_stars_half_grey_16);
        }
    }


    //评分转换
    private int[] convertFloatToArray(float score) {
        // Clamping to 0..5 keeps every index written below inside the five-entry array.
        if (score < 0) {
            score = 0;
        } else if (score > 5) {
            score = 5;
        }
        // Example: 3.5 floors to 3, so entries 0 to 2 become 1 and entry 3 becomes 2, giving
        // [1,1,1,2,0]. For 5.0 there is no fraction, and the downScore < 5 check keeps index 5
        // from being written.
        int[] scores = new int[5];
        //将评分值向下取整
        int downScore = (int) Math.floor(score);
        //判断是否为半星
        boolean hasHalfStars = ((score - downScore) > 0f);
        //整星
        for (int index = 0; index < downScore; index++) {
            if (index < 5) {
                scores[index] = 1;
            }
        }
        //半星
        if (hasHalfStars && downScore < 5) {
            scores[downScore] = 2;
        }
        return scores;
    }
}
