/*
 * STAND-IN server (see StandInServer): the other version com.fenledex.jj: its start, books and answers, search, accounts, homework, reading, uploads, payments.
 * Its seed data is in seed-fen.json beside seed.json.
 */
package com.jj.o5wang.server;

final class StandInFen {

    static Object dispatch(StandInServer srv, StandInServer.Req r) {
        switch (r.path) {
            case "article/lists_user": {
                // the questions users asked, pinned first, ten a page
                java.util.List<com.google.gson.JsonObject> all = new java.util.ArrayList<>(srv.store.table("articles"));
                all.sort((a, b) -> StandInStore.num(b, "ontop") - StandInStore.num(a, "ontop"));
                int page = Math.max(1, r.s("page").isEmpty() ? 1 : Integer.parseInt(r.s("page")));
                return all.subList(Math.min(all.size(), (page - 1) * 10), Math.min(all.size(), page * 10));
            }
            default:
                return StandInParts.NONE;
        }
    }
}
