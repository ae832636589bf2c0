package io.realm;

/**
 * An enum for specifying the order used for sorting fields.
 */
public enum ah {
    /** Field values will be sorted in ascending order (1, 2, 3, ...). */
    ASCENDING(true),

    /** Field values will be sorted in descending order (..., 3, 2, 1). */
    DESCENDING(false);

    private final boolean c;

    ah(boolean ascending) {
        this.c = ascending;
    }

    /**
     * True only for ASCENDING.
     */
    public boolean a() {
        return c;
    }
}
