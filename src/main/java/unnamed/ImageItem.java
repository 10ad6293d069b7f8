package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Represents an image-only item in a scrollable list.
 * It holds no image of its own.
 */
final class ImageItem implements Sized {

    public final int getWidth() {
        return ((Image) null).getHeight();
    }

    /**
     * The extra gap after this item is always zero.
     */
    public final int getHeight3() {
        return  0;
    }
}
