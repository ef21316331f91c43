/*
 * Declares the method Hilt's component uses to inject fields into TestComposeActivity.
 */
package com.jj.compose2.test;

public interface TestComposeActivity_GeneratedInjector {
  void injectTestComposeActivity(TestComposeActivity testComposeActivity);
}
