package app.viewmodel;

import android.content.Intent;

public abstract class ViewModelStores {
    public static final IntentStore storeFor(Intent intent) {
        return IntentStoreFactory.create(intent);
    }
}
