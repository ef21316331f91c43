/*
 * Collects dialog-showing Runnables, each wrapped with an integer order, in a public list that
 * callers fill through addTask. A wrapper runs its target only when the target is non-null, and
 * wrappers compare and hash by order alone. A static flag is also held here for callers to set and
 * read.
 */
package com.taltetia.common.home.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 这个是配置那些弹框不能同时出现的
 */
public class HomeDialogConfig {

    public static boolean sCanShowUserClassInfoWrongDialog;

    public List<RunnableImpl> mTasks;

    public HomeDialogConfig() {
        mTasks = new ArrayList<>();
    }

    public void addTask(int order, Runnable runnable) {
        mTasks.add(new RunnableImpl(order, runnable));
    }

    public static class RunnableImpl {

        public int order;
        public Runnable target;
        public boolean canRun;

        public RunnableImpl(int order, Runnable target) {
            this.order = order;
            this.target = target;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            RunnableImpl runnable = (RunnableImpl) o;
            // Only order is compared, so two wrappers with the same order but different targets
            // count as equal, for example in List.contains or remove.
            return order == runnable.order;
        }

        @Override
        public int hashCode() {
            return Objects.hash(order);
        }

        public void run() {
            if (target != null) {
                target.run();
            }
        }
    }
}
