/*
 * Lets Java code implement Kotlin's Function0<Unit> by overriding a void run(); invoke calls it
 * and returns Unit.INSTANCE.
 */
package net.braberia.compat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class Function0Adapter implements Function0<Unit> {

    @Override
    public final Unit invoke() {
        run();
        return Unit.INSTANCE;
    }

    protected abstract void run();

}
