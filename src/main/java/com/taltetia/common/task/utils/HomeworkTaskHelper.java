/*
 * Keeps homework records and per-task commit maps as JSON strings in two separate SpUtil files.
 * saveHomeworkTask builds a HomeworkTask, serializes it and stores it under the current
 * millisecond time, so each save adds a new entry, and loadAll reads every entry of that file
 * back. Commit maps are stored one JSON object per task id, written by saveCommit and read by
 * loadCommit.
 */
package com.taltetia.common.task.utils;

import com.google.gson.reflect.TypeToken;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.util.SpUtil;
import net.pellazo.camera.inner.GsonUtils;
import com.taltetia.common.task.bean.HomeworkTask;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomeworkTaskHelper {

   private static final String SP_FILE_NAME        = "file_task_homework";
   private static final String SP_HOMEWORK_TASK_COMMIT = "file_homework_task_commit";

   /**
    * Gson needs this captured generic type to restore a Map<String, String>; a raw Map.class would
    * lose the value type.
    */
   private static Type commitType = new TypeToken<Map<String, String>>(){}.getType();

   /**
    * 读取所有作业任务
    */
   public static List<HomeworkTask> loadAll() {
      List<HomeworkTask> datas = new ArrayList<>();
      Map<String, ?> map = SpUtil.getAll(MyApp.getAppContext(), SP_FILE_NAME);
      for (Map.Entry<String, ?> entry : map.entrySet()) {
         // A null value or text that fails to parse throws here, and the catch skips only that
         // entry so the rest still load.
         try {
            String json = entry.getValue().toString();
            datas.add(GsonUtils.gson().fromJson(json, HomeworkTask.class));
         } catch (Throwable e) {
            continue;
         }
      }
      return datas;
   }

   public static void saveHomeworkTask(String taskName, int pageFrom, int pageTo, int timeUsed) {
      HomeworkTask homeworkTask = new HomeworkTask();
      // 作业名
      homeworkTask.name = taskName;
      // The page range is used only when both bounds are positive: 3 and 5 give name + "第3-5页", 4
      // and 4 give name + "第4页", and 0 or a negative bound gives just the name, leaving the page
      // fields unset.
      if (pageFrom > 0 && pageTo > 0) {
         if (pageFrom == pageTo) {
            homeworkTask.des = taskName + "第" + pageFrom + "页";
         } else {
            homeworkTask.des = taskName + "第" + pageFrom + "-" + pageTo + "页";
         }
         homeworkTask.pageFrom = pageFrom;
         homeworkTask.pageTo = pageTo;
      } else {
         homeworkTask.des = taskName;
      }
      // 用时
      homeworkTask.duration_time = timeUsed;
      SpUtil.put(MyApp.getAppContext(),
         System.currentTimeMillis() + "",
         GsonUtils.toJson(homeworkTask),
         SP_FILE_NAME);
   }

   /**
    * 读取提交记录
    */
   public static Map<String, String> loadCommit(int taskId) {
      // The key is the task id in decimal, the same string saveCommit writes.
      String json = SpUtil.get(MyApp.getAppContext(), taskId + "", SP_HOMEWORK_TASK_COMMIT);
      return GsonUtils.gson().fromJson(json, commitType);
   }

   /**
    * Replaces any commit map stored earlier for the same task id.
    */
   public static void saveCommit(int taskId, Map<String, String> commit) {
      SpUtil.put(MyApp.getAppContext(),
         taskId + "",
         GsonUtils.toJson(commit),
         SP_HOMEWORK_TASK_COMMIT);
   }

}
