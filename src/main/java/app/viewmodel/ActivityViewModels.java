package app.viewmodel;

import android.app.Activity;

public abstract class ActivityViewModels {
    public static final ViewController get(Activity activity, int i) {
        return ViewControllerLookup.find(activity, i);
    }
}
