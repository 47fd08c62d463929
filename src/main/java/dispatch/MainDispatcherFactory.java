package dispatch;

import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import coroutines.MainDispatcher;

import loader.MainDispatcherLoader;

public final class MainDispatcherFactory implements MainDispatcherLoader {

    @Override
    public String errorHint() {
        return "For tests Dispatchers.setMain from kotlinx-coroutines-test module can be used";
    }

    @Override
    public MainDispatcher createDispatcher(List factories) throws IllegalAccessException, InstantiationException,
            NoSuchMethodException, InvocationTargetException {
        Looper mainLooper = Looper.getMainLooper();

        if (mainLooper == null) {
            throw new IllegalStateException("The main looper is not available");
        }
        return new HandlerDispatcher(HandlerUtils.createHandler(mainLooper, true), null, 2, null);
    }

    @Override
    public int priority() {
        return 1073741823;
    }
}
