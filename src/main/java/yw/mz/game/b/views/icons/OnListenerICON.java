package yw.mz.game.b.views.icons;

/**
 * The icon ad's listener, kept for the game.
 */
public interface OnListenerICON {
}
