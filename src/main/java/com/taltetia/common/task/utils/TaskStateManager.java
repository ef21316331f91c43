/*
 * Tracks which tasks were completed, and which template produced which network task, in three
 * SpUtil files. Keys are scoped to the current child when one is set, using the child's uid (or
 * the logged-in uid when that is 0) plus its bid; completion keys also start with
 * DateUtil.getSimpleDate2(), so a record belongs to the date string current when it was written.
 * taskComplete writes 1 and taskState reads that same key with default 0. addTaskTemplate stores a
 * template-to-task mapping and its reverse, which templateTaskAdded follows in two lookups. One
 * shared instance is created lazily through the holder class.
 */
package com.taltetia.common.task.utils;

import android.text.TextUtils;

import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.util.DateUtil;
import com.fenledex.jj.util.SpUtil;
import com.taltetia.common.parent.bean.Child;
import com.taltetia.common.parent.utils.UserManager;

import java.util.Calendar;

public class TaskStateManager {

   private static final String FILE_TASK          = "sp_file_task_state";
   /**
    * 以模板id为key，news taskId 为value
    */
   private static final String FILE_TASK_TEMPLATE = "sp_file_task_template";
   /**
    * new task 列表
    */
   private static final String FILE_TASK_NEW_TASK = "sp_file_task_new_task";

   private TaskStateManager() {
   }

   public static TaskStateManager getInstance() {
      return TaskStateManagerHolder.INSTANCE;
   }

   /**
    * 该任务是否已完成
    *
    * @return 0 进行中 1 已完成
    */
   public int taskState(int taskId) {
      // Example key: date string D, uid 7, bid 3, task 42 gives "D_7_3_42"; this must match
      // taskComplete's key exactly or the state reads as 0.
      String prefix;
      Child child = UserManager.getInstance().getChild();
      if (child != null) {
         int uid = child.uid == 0 ? UserManager.getInstance().getUid() : child.uid;
         prefix = DateUtil.getSimpleDate2() + "_" + uid + "_" + child.bid + "_" + taskId;
      } else {
         prefix = DateUtil.getSimpleDate2() + "_" + taskId;
      }
      return ((int) SpUtil.get(MyApp.getAppContext(), prefix, 0, FILE_TASK));
   }

   /**
    * 该任务为限制类任务是否已经过期
    *
    * @param constraintTime 格式16:15
    * @return true 为已经过期，否则未过期
    */
   public boolean expired(String constraintTime) {
      // Empty or colon-less input counts as not expired.
      if (TextUtils.isEmpty(constraintTime) || !constraintTime.contains(":")) {
         return false;
      }
      final Calendar calendar = Calendar.getInstance();
      int curHour = calendar.get(Calendar.HOUR_OF_DAY);
      int curMin = calendar.get(Calendar.MINUTE);
      // Both times are compared in minutes since midnight: "16:15" is 975, so at 16:16 (976) the
      // result is true, while at exactly 16:15 it is false because the comparison is strict.
      int curTotalMin = curHour * 60 + curMin;
      String[] tmpStr = constraintTime.split(":");
      // "1:2:3" splits into three parts and is treated as not expired.
      if (tmpStr.length != 2) {
         return false;
      }
      // Parts with signs or letters, such as "-1" or "a", give false. There is no range check, so
      // "25:00" is 1500 minutes, above any time of day, and never expires.
      if (TextUtils.isDigitsOnly(tmpStr[0]) && TextUtils.isDigitsOnly(tmpStr[1])) {
         int hour = Integer.parseInt(tmpStr[0]);
         int min = Integer.parseInt(tmpStr[1]);
         int limitTotalMin = hour * 60 + min;
         return curTotalMin > limitTotalMin;
      }
      return false;
   }

   public void taskComplete(int taskId) {
      String prefix;
      Child child = UserManager.getInstance().getChild();
      if (child != null) {
         int uid = child.uid == 0 ? UserManager.getInstance().getUid() : child.uid;
         prefix = DateUtil.getSimpleDate2() + "_" + uid + "_" + child.bid + "_" + taskId;
      } else {
         prefix = DateUtil.getSimpleDate2() + "_" + taskId;
      }
      // Same key as taskState, so the stored 1 is what taskState later returns.
      SpUtil.put(MyApp.getAppContext(), prefix, 1, FILE_TASK);
   }

   /**
    * 添加任务模板 id
    */
   public void addTaskTemplate(int templateId, int newTaskId) {
      // Neither key has a date prefix, so the mapping outlives the day it was written; key1
      // indexes by template id, key2 by the new task id.
      String key1;
      String key2;
      Child child = UserManager.getInstance().getChild();
      if (child != null) {
         int uid = child.uid == 0 ? UserManager.getInstance().getUid() : child.uid;
         key1 = "_" + uid + "_" + child.bid + "_" + templateId;
         key2 = "_" + uid + "_" + child.bid + "_" + newTaskId;
      } else {
         key1 = "_" + templateId;
         key2 = "_" + newTaskId;
      }
      SpUtil.put(MyApp.getAppContext(),
         key1,
         newTaskId,
         FILE_TASK_TEMPLATE);
      SpUtil.put(MyApp.getAppContext(),
         key2,
         templateId,
         FILE_TASK_NEW_TASK);
   }

   /**
    * 删除任务模板 id
    */
   public void templateTaskRemoved(int templateId) {
   }

   /**
    * 模板任务是否已经被用过
    */
   public boolean templateTaskAdded(int templateId) {
      // 判断已经加载的网络任务中，有没有该模板id
      String key;
      Child child = UserManager.getInstance().getChild();
      if (child != null) {
         int uid = child.uid == 0 ? UserManager.getInstance().getUid() : child.uid;
         key = "_" + uid + "_" + child.bid + "_" + templateId;
      } else {
         key = "_" + templateId;
      }
      // -1 is the default, meaning this template was never mapped.
      int newTaskId = (int) SpUtil.get(MyApp.getAppContext(), key, -1, FILE_TASK_TEMPLATE);
      if (newTaskId < 0) {
         return false;
      }
      String key2;
      if (child != null) {
         int uid = child.uid == 0 ? UserManager.getInstance().getUid() : child.uid;
         key2 = "_" + uid + "_" + child.bid + "_" + newTaskId;
      } else {
         key2 = "_" + newTaskId;
      }
      // The template counts as used only if the mapped task still has its reverse entry in the
      // new-task file.
      return SpUtil.contains(MyApp.getAppContext(), key2, FILE_TASK_NEW_TASK);
   }

   private static class TaskStateManagerHolder {
      /**
       * The JVM initializes the holder class on the first getInstance call, which creates the
       * instance once, even under concurrent first calls.
       */
      private static final TaskStateManager INSTANCE = new TaskStateManager();
   }
}
