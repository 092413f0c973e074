/*
 * Tests Init.initialization against the test server. A first run sends a newActive report marked
 * FIRST_TIME, then requests initData and sends an appList. Later runs are judged by day.
 * freshStatics between calls resets the SDK's static state while the app's stored values stay, so
 * a second call behaves like a restart of the same install. Position checks use the init data the
 * server returns.
 */
package yw.mz.game.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;

import yw.mz.game.b.net.baseinfo.Constant;
import yw.mz.game.b.util.DataTools;
import yw.mz.game.b.util.PubBean;

public class InitializationTest extends SdkTestCase {

	@Test
	public void firstRunReportsNewInstallAndAppliesInitData() throws Exception {
		Init.getInstance(game).initialization("p42", "ch7");
		// The test waits for appList and then reads the newActive and initData bodies, relying on
		// both having arrived by then.
		waitUntil(() -> server.bodies("/api/appList").size() == 1);

		JSONObject report = server.bodies("/api/newActive").get(0);
		assertEquals(Constant.shareper.FIRST_TIME, report.getJSONObject(Constant.common.BUSINESS).getString(Constant.businiss.REQTYPE));
		JSONObject proj = report.getJSONObject(Constant.common.BASICS).getJSONObject(Constant.projInfor.PROJINFOR);
		assertEquals("p42", proj.getString(Constant.projInfor.PROJID));
		assertEquals("ch7", proj.getString(Constant.projInfor.CHANNELID));
		// The report must carry the project and channel ids passed in, plus an IMEI key in the
		// mobile info.
		assertTrue(report.getJSONObject(Constant.common.BASICS).getJSONObject(Constant.mobileInfor.MOBIINFOR).has(Constant.mobileInfor.IMEI));
		assertEquals(1, server.bodies("/api/initData").size());
		assertTrue(server.bodies("/api/appList").get(0).getJSONArray(Constant.userappInfor.apps).length() > 0);
		// Position 2 is closed in the server's init data, so it answers AD_POSITON_CLOSE.
		assertEquals(Init.AD_POSITON_CLOSE, Init.getInstance(game).isPlayAble(2));
		// A non-empty GAID stored in DataTools shows that the run saved that value.
		assertTrue(DataTools.getInstance(game).getString("GAID", "").length() > 0);
	}

	@Test
	public void appInfoReportsTheMinimumSdkVersion() throws Exception {
		Init.getInstance(game).initialization("p42", "ch7");
		waitUntil(() -> server.bodies("/api/newActive").size() == 1);
		JSONObject app = server.bodies("/api/newActive").get(0).getJSONObject(Constant.common.BASICS).getJSONObject(Constant.appInfor.APPINFOR);
		// The app info carries the minimum SDK version as the string "14".
		assertEquals("14", app.getString(Constant.appInfor.APPMIDSDKVERSION));
	}

	@Test
	public void sameDaySendsNoReportAndLaterDaySendsActive() throws Exception {
		Init.getInstance(game).initialization("p42", "ch7");
		waitUntil(() -> server.bodies("/api/appList").size() == 1);

		freshStatics();
		Init.getInstance(game).initialization("p42", "ch7");
		// A same-day restart still fetches initData, bringing the count to 2, but sends no second
		// newActive.
		waitUntil(() -> server.bodies("/api/initData").size() == 2);
		assertEquals(1, server.bodies("/api/newActive").size());

		freshStatics();
		// Setting INS_TIME 24 hours back makes the stored install time a day old, so the next run
		// counts as a later day and reports ACTION_STATUS.
		DataTools.getInstance(game).setLong(Constant.common.INS_TIME, System.currentTimeMillis() - 24 * 3600 * 1000L);
		Init.getInstance(game).initialization("p42", "ch7");
		waitUntil(() -> server.bodies("/api/newActive").size() == 2);
		assertEquals(Constant.shareper.ACTION_STATUS, server.bodies("/api/newActive").get(1)
				.getJSONObject(Constant.common.BUSINESS).getString(Constant.businiss.REQTYPE));
	}

	@Test
	public void positionClosedOpenOrUnknown() throws Exception {
		Init init = Init.getInstance(game);
		init.initialization("p42", "ch7");
		// Waiting for isShowAbleCP(2) to answer closed, not just for the request, ensures the init
		// data has been applied before the checks.
		waitUntil(() -> server.bodies("/api/initData").size() == 1 && init.isShowAbleCP(2) == Init.AD_POSITON_CLOSE);

		assertEquals(Init.AD_POSITON_CLOSE, init.isShowAbleQP(2));
		// Open positions answer LOADING until PubBean's playable flag is set; position 9 answers
		// as 1 does, while 2 stays closed either way.
		assertEquals(Init.AD_POSITON_OPENT_LOADING, init.isPlayAble(1));
		assertEquals(Init.AD_POSITON_OPENT_LOADING, init.isPlayAble(9));
		PubBean.getInstance().setPlayAble(true);
		assertEquals(Init.AD_POSITON_OPENT_ISPLAYABLE, init.isPlayAble(1));
		assertEquals(Init.AD_POSITON_OPENT_ISPLAYABLE, init.isPlayAble(9));
		assertEquals(Init.AD_POSITON_CLOSE, init.isPlayAble(2));
	}
}
