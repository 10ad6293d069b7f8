package unnamed;

/**
 * An entry of a scrollable text: its height and the gap left after it.
 */
interface Sized {
	public int getHeight();
	
	public int getGap();
}
