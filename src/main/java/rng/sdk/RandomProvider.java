package rng.sdk;

import rng.base.RandomBase;
import rng.api.RandomApi;
import rng.impl.ThreadLocalRandomWrapper;

import kotlin.random.Random;

public class RandomProvider extends RandomBase {
    // Reads Build.VERSION.SDK_INT reflectively; null when unavailable or not positive.
    private static final class SdkIntHolder {
        public static final SdkIntHolder INSTANCE;
        public static final Integer SDK_INT;
        static {
            INSTANCE = new SdkIntHolder();

            Integer sdkInt;
            try {
                Object sdkIntValue = Class
                    .forName("android.os.Build$VERSION")
                    .getField("SDK_INT")
                    .get(null);
                if(sdkIntValue instanceof Integer)
                    sdkInt = (Integer) sdkIntValue;
                else sdkInt = null;
            } catch(Throwable ignore) {
                sdkInt = null;
            }
            if(sdkInt != null && sdkInt > 0) SDK_INT = sdkInt;
            else SDK_INT = null;
        }
    }

    private final boolean isSdkAtLeast(int level) {
        Integer sdkInt = SdkIntHolder.SDK_INT;
        return sdkInt == null || sdkInt >= level;
    }

    @Override
    public Random getRandom() {
        if(this.isSdkAtLeast(34)) return new ThreadLocalRandomWrapper();
        return super.getRandom();
    }

    @Override
    public RandomApi getRandomApi() {
        if(this.isSdkAtLeast(26)) return new Api26Provider();
        return new LegacyProvider();
    }   

    public static final class Api26Provider implements RandomApi {
        Api26Provider() {}
    }   
    public static final class LegacyProvider implements RandomApi {
        LegacyProvider() {}
    }
}
