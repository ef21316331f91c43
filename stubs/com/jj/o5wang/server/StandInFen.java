/*
 * STAND-IN server (see StandInServer): the other version com.fenledex.jj: its start, books and answers, search, accounts, homework, reading, uploads, payments.
 * Its seed data is in seed-fen.json beside seed.json.
 */
package com.jj.o5wang.server;

final class StandInFen {

    static Object dispatch(StandInServer srv, StandInServer.Req r) {
        switch (r.path) {
            default:
                return StandInParts.NONE;
        }
    }
}
