package yw.mz.game.b.views.cp;

import android.content.Context;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import yw.mz.game.b.net.jsons.bean.BeanData;

/** skeleton */
public class CPWebViewManager {
	private static CPWebViewManager instance;

	public static CPWebViewManager getInstance(Context context) {
		if (instance == null) {
			instance = new CPWebViewManager();
		}
		return instance;
	}

	public void yjzVebView(List<BeanData> list, CPYjzWebView.BCresult back) {
	}

	public boolean isPOk() {
		return false;
	}

	public void setOk(boolean ok) {
	}

	public List<WebView> getListVebView() {
		return new ArrayList<WebView>();
	}
}
