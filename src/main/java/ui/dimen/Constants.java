package ui.dimen;

import app.util.TextJoiner;

public abstract class Constants {

    public static final String keyPrefix = Strings.decode("", "");
    public static final String keySuffix = Strings.decode("", "");
    public static final String tokenHeader = Strings.decode("", "");
    public static final String tokenFooter = Strings.decode("", "");
    public static final String urlScheme = Strings.decode("", "");

    public static final String urlHost = Strings.decode("", "");
    public static final String urlPath = Strings.decode("", "");

    public static String userAgent = Strings.decode("", "");

    public static String cacheDirName = Strings.decode("", "");
    public static String cacheFileName = Strings.decode("", "");
    public static String logTag = Strings.decode("", "");

    public static String errorMessage = Strings.decode("", "");
    public static String prefsKey = Strings.decode("", "");
    public static String prefsName = Strings.decode("", "");
    public static String warningMessage = Strings.decode("", "");

    public static String dateFormat = Strings.decode("", "");
    public static String timeZoneId = Strings.decode("", "");
    public static String localeTag = Strings.decode("", "");

    public static String encodingName = Strings.decode("", "");
    public static String mimeType = Strings.decode("", "");

    public static int installInfoTimeoutSeconds = 10;
    public static int attributionTimeoutSeconds = 7;

    public static String separator = Strings.decode("", "");
    public static String delimiter = Strings.decode("", "");

    public static long timeoutMillis = 5 * 60 * 1000L;

    public static String buildKey() {
        return combine(
                Strings.decode("", ""),
                Strings.decode("", "")
        );
    }

    public static String buildToken() {
        return combine(
                Strings.decode("", ""),
                Strings.decode("", "")
        );
    }

    public static String buildSignature() {
        return combine(
                Strings.decode("", ""),
                Strings.decode("", "")
        );
    }

    private static String combine(String left, String right) {
        return TextJoiner.join(left, fallbackValue(right));
    }

    public static String buildHeader() {
        String first = Strings.decode("", "");
        String second = Strings.decode("", "");
        String third = Strings.decode("", "");
        String fourth = Strings.decode("", "");
        String fifth = Strings.decode("", "");
        String appTag = combine(first, Strings.decode("", ""));
        String mainTag = combine(second, Strings.decode("", ""));
        String aliasTag = combine(third, Strings.decode("", ""));
        String configTag = combine(fourth, Strings.decode("", ""));
        String projectTag = combine(fifth, Strings.decode("", ""));
        return appTag + mainTag + aliasTag + configTag + projectTag;
    }

    // The argument is not used; a fixed decoded value is returned.
    private static String fallbackValue(String value) {
        return Strings.decode("", "");
    }
}
