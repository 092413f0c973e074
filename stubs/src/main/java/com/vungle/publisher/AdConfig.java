// Stand-in for Vungle's AdConfig, the type of playAd's second argument (not the real SDK).
package com.vungle.publisher;

public final class AdConfig {
}
