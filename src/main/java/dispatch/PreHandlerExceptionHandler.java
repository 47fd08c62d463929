package dispatch;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.CoroutineContext;

import coroutines.UncaughtHandler;

public final class PreHandlerExceptionHandler extends kotlin.coroutines.AbstractCoroutineContextElement implements UncaughtHandler {

    private volatile Object _preHandler;

    private final Method findPreHandler() {
        Object cached = this._preHandler;
        if (cached != this) return (Method) cached;
        Method m = null;
        try {
            Method method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
            if (Modifier.isPublic(method.getModifiers()) && Modifier.isStatic(method.getModifiers())) {
                m = method;
            }
        } catch (Throwable t) {
            // ignore
        }
        _preHandler = m;
        return m;
    }

    public PreHandlerExceptionHandler() {
        super(UncaughtHandler.KEY);
        this._preHandler = this;
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) throws IllegalAccessException,
            InvocationTargetException {
        if (Build.VERSION.SDK_INT >= 28) return;
        Method method = findPreHandler();
        Object preHandler = method != null ? method.invoke(null) : null;
        Thread.UncaughtExceptionHandler handler =
                preHandler instanceof Thread.UncaughtExceptionHandler ? (Thread.UncaughtExceptionHandler) preHandler
                        : null;
        if (handler != null) {
            handler.uncaughtException(Thread.currentThread(), exception);
        }
    }
}
