/*
 * Lets Java subclasses supply a Kotlin (P) -> Unit by implementing void run(P); the final invoke
 * forwards the argument and returns Unit.
 */
package net.pellazo.camera.inner;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class Function1Adapter<P> implements Function1<P, Unit> {

    @Override
    final public Unit invoke(P p) {
        run(p);
        return Unit.INSTANCE;
    }

    protected abstract void run(P p);
}
