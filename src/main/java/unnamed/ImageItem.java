/*
 * Image wrapped as a Sized entry whose height is the image height and whose gap is zero, so
 * ScrollableText stacks images without spacing.
 */
package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Represents an image-only item in a scrollable list.
 */
final class ImageItem implements Sized {

    private final Image image;

    ImageItem(Image image) {
        this.image = image;
    }

    public final int getHeight() {
        return this.image.getHeight();
    }

    public final Image getImage() {
        return this.image;
    }

    public final int getGap() {
        return  0;
    }
}
