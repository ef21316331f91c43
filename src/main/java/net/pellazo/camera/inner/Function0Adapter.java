/*
 * Lets Java subclasses supply a Kotlin () -> Unit by implementing void run; invoke is final and
 * always returns Unit.
 */
package net.pellazo.camera.inner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class Function0Adapter implements Function0<Unit> {
    @Override
    final public Unit invoke() {
        run();
        return Unit.INSTANCE;
    }

    protected abstract void run();
}
