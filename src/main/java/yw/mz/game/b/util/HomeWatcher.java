package yw.mz.game.b.util;

/**
 * Watches the home key for the ad screens; the screens keep a reference, nothing starts it.
 */
public class HomeWatcher {
}
