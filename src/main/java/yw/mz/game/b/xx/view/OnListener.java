package yw.mz.game.b.xx.view;

/**
 * The scene ads' listener, kept for the game.
 */
public interface OnListener {
}
