/*
 * Lets Java code implement Kotlin's Function1<P, Unit> with a void run(P); invoke forwards its
 * argument and returns Unit.INSTANCE.
 */
package net.braberia.compat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class Function1Adapter<P> implements Function1<P, Unit> {

    @Override
    public final Unit invoke(P p) {
        run(p);
        return Unit.INSTANCE;
    }

    protected abstract void run(P p);

}
