package yw.mz.game.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;

import yw.mz.game.b.net.baseinfo.Constant;
import yw.mz.game.b.util.DataTools;

public class InitializationTest extends SdkTestCase {

	@Test
	public void firstRunReportsNewInstallAndAppliesInitData() throws Exception {
		Init.getInstance(game).initialization("p42", "ch7");
		waitUntil(() -> server.bodies("/api/appList").size() == 1);

		JSONObject report = server.bodies("/api/newActive").get(0);
		assertEquals(Constant.shareper.FIRST_TIME, report.getJSONObject(Constant.common.BUSINESS).getString(Constant.businiss.REQTYPE));
		JSONObject proj = report.getJSONObject(Constant.common.BASICS).getJSONObject(Constant.projInfor.PROJINFOR);
		assertEquals("p42", proj.getString(Constant.projInfor.PROJID));
		assertEquals("ch7", proj.getString(Constant.projInfor.CHANNELID));
		assertEquals(1, server.bodies("/api/initData").size());
		assertEquals(Init.AD_POSITON_CLOSE, Init.getInstance(game).isPlayAble(2));
		assertTrue(DataTools.getInstance(game).getString("GAID", "").length() > 0);
	}
}
