package com.pribefen.ads.core.utils;

/**
 * TimeoutTask 超时任务，由 TimeoutController 的当前代号校验是否仍然有效。
 */
public class TimeoutTask implements Runnable {

    public final int generation;

    /**
     * Constructs a TimeoutTask with a specified generation number.
     * <p>
     * The generation number is compared with the controller's current generation
     * to determine if this timeout task is still relevant.
     * </p>
     *
     * @param gen The generation number of the timeout task.
     */
    public TimeoutTask(int gen) {
        generation = gen;
    }

    @Override
    public void run() {
        // ① 静态校验：如果任务已过期（不是最新一次），直接放弃
        if (generation != TimeoutController.currentGeneration.get()) return;
        // ② 尝试抢占“谁先来，谁赢”
        if (TimeoutController.tryAcquire("timer")) {
            TimeoutController.onTimeout();
        }
    }
}
