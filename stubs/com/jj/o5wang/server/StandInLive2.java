/*
 * STAND-IN server (see StandInServer): the live app's homework check, wrong questions and printing (ApiService, HttpsApiService).
 * Its seed data is in seed-live2.json beside seed.json.
 */
package com.jj.o5wang.server;

final class StandInLive2 {

    static Object dispatch(StandInServer srv, StandInServer.Req r) {
        switch (r.path) {
            default:
                return StandInParts.NONE;
        }
    }
}
