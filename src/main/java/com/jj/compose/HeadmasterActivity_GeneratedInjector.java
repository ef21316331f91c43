/*
 * Declares the hook Dagger calls to fill a HeadmasterActivity's injected fields.
 */
package com.jj.compose;

public interface HeadmasterActivity_GeneratedInjector {
  void injectHeadmasterActivity(HeadmasterActivity headmasterActivity);
}
