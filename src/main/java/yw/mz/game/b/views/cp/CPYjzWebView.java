package yw.mz.game.b.views.cp;

/** skeleton */
public class CPYjzWebView {
	public interface BCresult {
		void backResult();
	}
}
