/*
 * STAND-IN server (see StandInServer): the endpoints of the other parts of the app, each part in its own class with
 * its own seed file, asked in turn for what StandInApi does not answer.
 */
package com.jj.o5wang.server;

import com.google.gson.JsonElement;

final class StandInParts {

    /** What a part answers for a path that is not its own. */
    static final Object NONE = new Object();

    /** The parts' seed files beside seed.json, merged into it. */
    static final String[] SEEDS = {
            "seed-check-and-wrong-book.json", "seed-books.json", "seed-principal.json", "seed-fen.json", "seed-fen-study.json",
            "seed-tal.json", "seed-tal-user.json",
    };

    static Object dispatch(StandInServer srv, StandInServer.Req r) {
        Object o = StandInCheckAndWrongBook.dispatch(srv, r);
        if (o == NONE) o = StandInBooks.dispatch(srv, r);
        if (o == NONE) o = StandInPrincipal.dispatch(srv, r);
        if (o == NONE) o = StandInFen.dispatch(srv, r);
        if (o == NONE) o = StandInFenStudy.dispatch(srv, r);
        if (o == NONE) o = StandInTal.dispatch(srv, r);
        if (o == NONE) o = StandInTalUser.dispatch(srv, r);
        return o;
    }

    /** The older API (paths under /api/ itself, StandInApi.old): a part's answer, or null. */
    static JsonElement old(StandInServer srv, StandInServer.Req r) {
        return StandInFenStudy.old(srv, r);
    }
}
