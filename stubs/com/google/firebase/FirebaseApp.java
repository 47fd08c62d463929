// Stand-in for Firebase's FirebaseApp (com.google.firebase): the project has no Firebase configuration, so the
// served SDK can't start here. initializeApp hands back the one app; the messaging and analytics stand-ins need no more.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static final FirebaseApp INSTANCE = new FirebaseApp();

    public static FirebaseApp initializeApp(Context context) {
        return INSTANCE;
    }
}
