/*
 * STAND-IN server (see StandInServer): the principal's screens (schools, classes, teachers, students), coins and the function guide.
 * Its seed data is in seed-principal.json beside seed.json.
 */
package com.jj.o5wang.server;

final class StandInPrincipal {

    static Object dispatch(StandInServer srv, StandInServer.Req r) {
        switch (r.path) {
            default:
                return StandInParts.NONE;
        }
    }
}
