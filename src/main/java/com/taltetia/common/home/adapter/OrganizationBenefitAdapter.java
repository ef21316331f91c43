/*
 * Shows a numbered list of benefits, each with a title and a description. The nested
 * OrganizationBenefit class holds the item data and can also be filled by Gson.
 */
package com.taltetia.common.home.adapter;

import android.widget.TextView;

import com.google.gson.annotations.SerializedName;
import com.fenledex.jj.R;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;

public class OrganizationBenefitAdapter extends GenericAdapter<OrganizationBenefitAdapter.OrganizationBenefit> {

    public OrganizationBenefitAdapter(){
        super(R.layout.item_rv_home_organization_benefit);
    }

    @Override
    protected void bind(GenericViewHolder holder, OrganizationBenefit organizationBenefit, int position) {

        TextView tvSN = (TextView) holder.get(R.id.item_rv_home_organization_benefit_tv_sn);
        TextView tvTitle = (TextView) holder.get(R.id.item_rv_home_organization_benefit_tv_title);
        TextView tvContent =(TextView)  holder.get(R.id.item_rv_home_organization_benefit_tv_content);

        // The serial number is 1-based: position 0 shows "1".
        tvSN.setText(Integer.toString(position+1));
        tvTitle.setText(organizationBenefit.title);
        tvContent.setText(organizationBenefit.content);

    }

    public static class OrganizationBenefit{

        public String title;
        /**
         * Gson reads the JSON key "des" into content.
         */
        @SerializedName("des")
        public String content;

        public OrganizationBenefit(String title,String content){
            this.title = title;
            this.content = content;
        }

        /**
         * Lets Gson build instances through a no-argument constructor.
         */
        public OrganizationBenefit(){}
    }
}
