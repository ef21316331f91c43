/*
 * Binds one course row inside an organization item, using the item_rv_home_organization_course
 * layout. The course's des text goes into the name view and its price into the price view.
 */
package com.taltetia.common.organization;

import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.taltetia.common.organization.bean.OrganizationCourse;

public class OrganizationCourseAdapter extends GenericAdapter<OrganizationCourse> {

    public OrganizationCourseAdapter() {
        super(R.layout.item_rv_home_organization_course);
    }

    @Override
    protected void bind(GenericViewHolder holder, OrganizationCourse model, int position) {
        TextView name = (TextView) holder.get(R.id.item_rv_organization_course_tv_name);
        TextView price = (TextView) holder.get(R.id.item_rv_organization_course_tv_price);
        name.setText(model.des);
        price.setText(model.price);
    }
}
