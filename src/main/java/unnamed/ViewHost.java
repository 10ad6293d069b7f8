package unnamed;

/**
 * What a ChatSession is to its OverlayManager. It declares nothing of its own.
 */
interface ViewHost {
}
