/*
 * STAND-IN server (see StandInServer): the live app's QR scan, student books, a book's answers, homework history and web login (ApiService, HttpsApiService).
 * Its seed data is in seed-books.json beside seed.json.
 */
package com.jj.o5wang.server;

final class StandInBooks {

    static Object dispatch(StandInServer srv, StandInServer.Req r) {
        switch (r.path) {
            default:
                return StandInParts.NONE;
        }
    }
}
