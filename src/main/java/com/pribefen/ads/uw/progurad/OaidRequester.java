/*
 * Requests the OAID by passing the callback to the provider that the factory creates for the given
 * context.
 */
package com.pribefen.ads.uw.progurad;

import android.content.Context;

public final class OaidRequester {

    public static void request(Context context, OaidCallback callback) {
        OaidProviderFactory.create(context).getOaid(callback);
    }
}
