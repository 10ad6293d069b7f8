package unnamed;

/**
 * Mutable int wrapper — a simple pass-by-reference holder.
 */
class IntHolder {

    /** The integer value currently held by this holder. */
    public int value;
}
