// Stand-in for MQuery's StringUtils: blank checks, {0}-style formatting and cutting.
package m.query.utils;

public class StringUtils {

    private static final StringUtils INSTANCE = new StringUtils();

    public static StringUtils instance() {
        return INSTANCE;
    }

    public boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    public boolean isNotBlank(String s) {
        return !isBlank(s);
    }

    /** Replaces {0}, {1}, ... with the arguments as plain text; other braces stay as they are. */
    public String format(String pattern, Object... args) {
        String result = pattern;
        for (int i = 0; i < args.length; i++) {
            result = result.replace("{" + i + "}", String.valueOf(args[i]));
        }
        return result;
    }

    /** The first maxLength characters of s (s itself when shorter or null). */
    public String cut(String s, int maxLength) {
        return s == null || s.length() <= maxLength ? s : s.substring(0, maxLength);
    }
}
