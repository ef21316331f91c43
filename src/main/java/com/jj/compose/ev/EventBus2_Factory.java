/*
 * Supplies EventBus2 objects to Dagger; each get builds a new one with no arguments.
 */
package com.jj.compose.ev;

import dagger.internal.Factory;

public final class EventBus2_Factory implements Factory<EventBus2> {
  @Override
  public EventBus2 get() {
    return newInstance();
  }

  public static EventBus2_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EventBus2 newInstance() {
    return new EventBus2();
  }

  /**
   * The holder class delays building the shared factory until create first runs.
   */
  private static final class InstanceHolder {
    private static final EventBus2_Factory INSTANCE = new EventBus2_Factory();
  }
}
