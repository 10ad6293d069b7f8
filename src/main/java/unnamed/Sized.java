package unnamed;

/**
 * Exposes a width and a height as ints.
 */
interface Sized {
	public int getWidth();
	
	public int getHeight3();
}
