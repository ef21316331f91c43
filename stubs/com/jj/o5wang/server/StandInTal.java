/*
 * STAND-IN server (see StandInServer): the other version com.taltetia: homework photos and analysis, answer feedback, contributing, search, exercise books, videos.
 * Its seed data is in seed-tal.json beside seed.json.
 */
package com.jj.o5wang.server;

final class StandInTal {

    static Object dispatch(StandInServer srv, StandInServer.Req r) {
        switch (r.path) {
            default:
                return StandInParts.NONE;
        }
    }
}
