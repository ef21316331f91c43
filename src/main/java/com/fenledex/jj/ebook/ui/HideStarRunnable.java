/*
 * Hides the given activity's star layout when run, for posting as a delayed task.
 */
package com.fenledex.jj.ebook.ui;

class HideStarRunnable implements Runnable {
   private final GenduDetailActivity activity;

   HideStarRunnable(GenduDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      activity.hideStarLayout();
   }
}
