/*
 * OAID provider used when no supported source is available. isSupported always reports false, and
 * getOaid immediately fails a non-null callback with an AdRuntimeException carrying the message
 * "Unsupported".
 */
package com.pribefen.ads.uw.progurad;

class UnsupportedOaidProvider implements OaidProvider {
    public UnsupportedOaidProvider() {
    }

    @Override
    public void getOaid(OaidCallback callback) {
        if(callback == null){
            return;
        }
        AdRuntimeException e = new AdRuntimeException("Unsupported");
        callback.onOAIDGetError(e);
    }

    @Override
    public boolean isSupported() {
        return false;
    }
}
