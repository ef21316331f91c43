package com.taltetia.common.task.ui;

/**
 * Finish screen of a homework tomato-time task. It takes the extras TaskFinishActivity reads
 * ("task_id", "done_minutes", "start_time") and finishes the task the same way.
 */
public class HomeworkTaskFinishActivity extends TaskFinishActivity {
}
