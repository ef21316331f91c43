/*
 * Binds task templates into item_rv_add_task_home_task_template rows with a name, a Glide-loaded
 * icon, an icon background and a rounded item background. The two item-background drawables are
 * static. They are built by the first constructor call and then shared by every instance and row.
 */
package com.taltetia.common.task.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.newutils.drawable.DrawableFactory;
import com.taltetia.common.task.bean.Task;

public class TaskTemplateAdapter extends GenericAdapter<Task> {

    private static int ICON_BG_ENABLE = R.drawable.shape_rect_task_icon_bg_undo;
    private static int ICON_BG_DISABLE = R.drawable.shape_rect_task_icon_bg_disable;
    private static Drawable ITEM_BG_ENABLE;
    private static Drawable ITEM_BG_DISABLE;

    public TaskTemplateAdapter() {
        super(R.layout.item_rv_add_task_home_task_template);
        // The null checks make later constructions reuse the drawables built the first time
        // instead of building new ones.
        if (ITEM_BG_ENABLE == null) {
            ITEM_BG_ENABLE = DrawableFactory.rectangle()
                    .solid(0x0d0bc3f2)
                    .corner(8)
                    .build();
        }

        if (ITEM_BG_DISABLE == null) {
            ITEM_BG_DISABLE = DrawableFactory.rectangle()
                    .solid(0xFFF4F5F6)
                    .corner(8)
                    .build();
        }
    }

    @Override
    protected void bind(GenericViewHolder holder, Task t, int position) {
        View taskTemplateView = holder.get(R.id.item_rv_add_task_home_task_template_v_task);
        ImageView taskIconBg = holder.get(R.id.item_rv_add_task_home_task_template_iv_task_icon_bg);
        ImageView taskIcon = holder.get(R.id.item_rv_add_task_home_task_template_iv_task_icon);
        TextView taskName = holder.get(R.id.item_rv_add_task_home_task_template_tv_task_name);
        taskName.setText(t.name);

        // Every row gets the enabled icon background and item background; bind reads no field of t
        // to choose between the enabled and disabled variants.
        taskIconBg.setImageResource(ICON_BG_ENABLE);
        Glide.with(taskIcon.getContext()).load(t.icon).into(taskIcon);
        taskTemplateView.setBackground(ITEM_BG_ENABLE);
    }
}
