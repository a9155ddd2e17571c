// Stand-in for Firebase's Transaction: the handler interface and its success/abort results.
package com.google.firebase.database;

public class Transaction {
    public static Result success(MutableData data) {
        return new Result(true, data);
    }

    // abort
    public static Result a() {
        return new Result(false, null);
    }

    public interface Handler {
        Result doTransaction(MutableData currentData);

        void onComplete(a3.a_2 error, boolean committed, DataSnapshot currentData);
    }

    public static class Result {
        final boolean committed;
        final MutableData data;

        private Result(boolean committed, MutableData data) {
            this.committed = committed;
            this.data = data;
        }
    }
}
