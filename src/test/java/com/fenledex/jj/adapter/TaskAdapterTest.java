package com.fenledex.jj.adapter;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.fenledex.jj.R;
import com.fenledex.jj.bean.study_task.TaskInfo;
import com.fenledex.jj.generic.GenericViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;

/** A task's row: its name, and the name of the one who set it. */
@RunWith(RobolectricTestRunner.class)
public class TaskAdapterTest {

    @Test
    public void aRowShowsTheTaskAndItsCreator() {
        TaskInfo task = new TaskInfo();
        task.setTaskName("背诵古诗");
        task.setUsername("王老师");
        task.setSubject("语文");
        task.setSubjectId(TaskAdapter.CHINESE);
        TaskAdapter adapter = new TaskAdapter();
        adapter.setDatas(Collections.singletonList(task));
        GenericViewHolder row = adapter.onCreateViewHolder(new FrameLayout(ApplicationProvider.getApplicationContext()), 0);
        adapter.onBindViewHolder(row, 0);
        assertEquals("背诵古诗", ((TextView) row.get(R.id.item_rv_task_tv_taskname)).getText().toString());
        assertEquals("王老师", ((TextView) row.get(R.id.item_rv_task_tv_username)).getText().toString());
    }
}
