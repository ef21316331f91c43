/*
 * Declares the one method through which a ComposeDemoActivity instance receives its injected
 * members.
 */
package com.taltetia.zyjl.compose_demo;

public interface ComposeDemoActivity_GeneratedInjector {
  void injectComposeDemoActivity(ComposeDemoActivity composeDemoActivity);
}
