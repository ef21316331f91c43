/*
 * A ThreadLocal whose starting value on each thread comes from a supplier, called lazily on that
 * thread's first read.
 */
package androidx.emoji2.text.flatbuffer;

import com.android.tools.r8.annotations.SynthesizedClassV2;

import java.util.function.Supplier;

@SynthesizedClassV2(kind = 23, versionHash = "6feb752b56ae96f9c332736245359e0f01589ce36dd269a616a7ea9511760b25", apiLevel = -2)
public final class SuppliedThreadLocal extends ThreadLocal {
    public final Supplier initialValueSupplier;

    public SuppliedThreadLocal(Supplier initialValueSupplier) {
        this.initialValueSupplier = initialValueSupplier;
    }

    @Override
    protected Object initialValue() {
        // Runs on a thread's first get, or first get after remove; whatever the supplier returns
        // becomes that thread's value.
        return initialValueSupplier.get();
    }
}
