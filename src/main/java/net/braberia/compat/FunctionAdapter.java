/*
 * Abstract base typed as a Kotlin Function1<T, Unit>, with a package-private run(T) for
 * subclasses.
 */
package net.braberia.compat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class FunctionAdapter<T> implements Function1<T, Unit> {

    @Override
    public final Unit invoke(T t) {
        return null;
    }

    abstract void run(T t);

}
