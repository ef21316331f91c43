/*
 * Declares the single method through which Hilt's component injects fields into
 * AppFunctionGuideActivity.
 */
package com.jj.compose2.fun_guide;

public interface AppFunctionGuideActivity_GeneratedInjector {
  void injectAppFunctionGuideActivity(AppFunctionGuideActivity appFunctionGuideActivity);
}
