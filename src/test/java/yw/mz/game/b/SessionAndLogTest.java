/*
 * Tests the session timer and the event log queue. onDestroy without an earlier onResume only
 * shows a toast and sends nothing; after onResume it sends the session time to /api/time. An event
 * committed while the server is down stays in DBTool's log table and goes out with the next
 * commit, in the same /api/log body.
 */
package yw.mz.game.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import adserver.AdServer;
import yw.mz.game.b.db.DBTool;
import yw.mz.game.b.net.baseinfo.Constant;
import yw.mz.game.b.net.jsons.bean.BeanData;
import yw.mz.game.b.net.jsons.bean.LogDataBean;
import yw.mz.game.b.util.LogCommitUtiles;
import yw.mz.game.b.util.PubBean;

public class SessionAndLogTest extends SdkTestCase {

	@Test
	public void sessionTimeReachesServer() throws Exception {
		Init init = Init.getInstance(game);
		init.onDestroy();
		// Without onResume the SDK shows this toast text and posts no time.
		assertEquals("请先掉用onStart()方法", ShadowToast.getTextOfLatestToast());
		assertTrue(server.bodies("/api/time").isEmpty());

		init.onResume();
		// The sleep makes the measured session longer than zero ms.
		Thread.sleep(5);
		init.onDestroy();
		waitUntil(() -> server.bodies("/api/time").size() == 1);
		String millis = server.bodies("/api/time").get(0).getJSONObject(Constant.common.BUSINESS)
				.getString(Constant.businiss.CURRENTTIMES);
		assertTrue(Long.parseLong(millis) > 0);
	}

	@Test
	public void eventReachesServerOrWaitsForTheNextCommit() throws Exception {
		PubBean.getInstance().setAct(game);
		BeanData ad = new BeanData();
		ad.setId(701);
		ad.setStyle(7);
		// With the server stopped, the close event cannot be sent and must be kept.
		server.stop();
		LogCommitUtiles.commitH5Close(ad);
		waitUntil(() -> keptLogs() == 1);

		server = AdServer.start();
		LogCommitUtiles.commitH5ShowSuc(ad);
		waitUntil(() -> server.bodies("/api/log").size() == 1);
		JSONArray sent = server.bodies("/api/log").get(0).getJSONObject(Constant.common.BUSINESS).getJSONArray(Constant.businiss.DATA);
		// The kept close and the new show go in one body, with the show first and the close
		// second.
		assertEquals(2, sent.length());
		JSONObject shown = sent.getJSONObject(0);
		for (String key : new String[] { "numId", "id", "sourceId", "eventType", "eventMsg", "eventTime", "placementId", "gameState" }) {
			assertTrue(key, shown.has(key));
		}
		assertEquals(10, shown.getInt("eventType"));
		assertEquals(7, sent.getJSONObject(1).getInt("eventType"));
		assertEquals(701, sent.getJSONObject(1).getInt("id"));
		// Once sent, the logs are removed from the table.
		waitUntil(() -> keptLogs() == 0);
	}

	private int keptLogs() {
		// Empties LogDataBean's in-memory list, then counts the rows DBTool returns from its
		// table.
		LogDataBean.getInstance().getListData().clear();
		return DBTool.getInstance(game).getListLog(0).size();
	}
}
