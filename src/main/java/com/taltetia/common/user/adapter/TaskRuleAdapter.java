/*
 * Shows each rule string unchanged in the single text view of a task-rule row.
 */
package com.taltetia.common.user.adapter;

import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;

public class TaskRuleAdapter extends GenericAdapter<String> {

    public TaskRuleAdapter() {
        super(R.layout.item_rv_wallet_task_rule);
    }

    @Override
    protected void bind(GenericViewHolder holder, String item, int position) {
        ((TextView) holder.get(R.id.item_rv_wallet_task_rule_tv)).setText((item));
    }
}
