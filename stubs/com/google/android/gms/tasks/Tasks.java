// Stand-in for Google Play services' Tasks (com.google.android.gms.tasks): makes completed tasks; see Task.
package com.google.android.gms.tasks;

public final class Tasks {
    private Tasks() {
    }

    public static <T> Task<T> forException(Exception e) {
        return new Task<>(e);
    }
}
