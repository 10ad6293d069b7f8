package unnamed;

/**
 * Mutable int wrapper — a simple pass-by-reference holder. As a notification entry it also holds
 * the text shown while value counts down.
 */
class IntHolder {

    /** The integer value currently held by this holder. */
    public int value;

    public String text;
}
