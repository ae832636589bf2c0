package io.realm;

/**
 * An enum for specifying whether string values are compared with case sensitivity or case insensitivity.
 */
public enum b_2 {
    /**
     * Field string values will be compared in a case sensitive manner.
     */
    SENSITIVE(true),

    /**
     * Field string values will be compared in a case insensitive manner.
     */
    INSENSITIVE(false);

    private final boolean c;

    b_2(boolean sensitive) {
        this.c = sensitive;
    }

    /**
     * True only for SENSITIVE.
     */
    public boolean a() {
        return c;
    }
}
