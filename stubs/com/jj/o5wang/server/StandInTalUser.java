/*
 * STAND-IN server (see StandInServer): the other version com.taltetia: user centre and VIP, parents, protectors, tasks, voice answers, settings, learning forest.
 * Its seed data is in seed-tal-user.json beside seed.json.
 */
package com.jj.o5wang.server;

final class StandInTalUser {

    static Object dispatch(StandInServer srv, StandInServer.Req r) {
        switch (r.path) {
            default:
                return StandInParts.NONE;
        }
    }
}
