// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging): the project has no Firebase configuration and
// the host has no Play services, so the served package can't start here. Topic requests fail with
// SERVICE_NOT_AVAILABLE, as messaging does on a device without Play services.
package com.google.firebase.messaging;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<Void> subscribeToTopic(String topic) {
        Log.i("FirebaseMessagingStandIn", "subscribeToTopic " + topic + ": SERVICE_NOT_AVAILABLE");
        return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }
}
