/*
 * STAND-IN server (see StandInServer): the other version com.fenledex.jj: dictionaries, drills, remedial homework, e-books, word cards.
 * Its seed data is in seed-fen-study.json beside seed.json.
 */
package com.jj.o5wang.server;

final class StandInFenStudy {

    static Object dispatch(StandInServer srv, StandInServer.Req r) {
        switch (r.path) {
            default:
                return StandInParts.NONE;
        }
    }
}
