package yw.mz.game.b.views.banners;

/**
 * The banner's listener, kept for the game; the banner answers through Init.IPlayBack.
 */
public interface OnListenerBANNER {
}
