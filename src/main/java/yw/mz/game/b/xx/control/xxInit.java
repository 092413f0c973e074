/*
 * Starts the scene ad flows from switches kept in DataTools. getInstance binds the activity to
 * logic. start first seeds any missing "TimesCha" timestamps. It then runs the launch preload when
 * the switch for ids[0] is on, and calls XstaticUtil.starSer when any switch for ids[1] to ids[3]
 * is on. AdisStartStateBean.setmList writes these "stat" switches.
 */
package yw.mz.game.b.xx.control;

import android.app.Activity;

import yw.mz.game.b.log.Debug;
import yw.mz.game.b.util.DataTools;
import yw.mz.game.b.xx.model.XstaticUtil;

public class xxInit {
	private static Activity mContext;

	private static xxInit myxxInit;
	private static  DataTools  myDataTools ;

	/**
	 * Only the first activity is kept, and logic.setAct is called once with it.
	 */
	public static xxInit getInstance(Activity context) {
		if (myxxInit == null) {
			mContext = context;
			myxxInit = new xxInit();
			myDataTools = DataTools.getInstance(mContext);
			logic.getInstance(mContext).setAct(context);
         }
		return myxxInit;
	}
	public void start() {
		initDatas();
		// The missing-key default is false, so a scene stays off until setmList has stored its
		// switch.
		if(myDataTools.getBool("stat" +XstaticUtil.ids[0],false)){
			Debug.zPrintLog("TRACE调用启动时流程");
			logic.getInstance(mContext).inAndOutApp(XstaticUtil.ids[0]);
		}
		if(myDataTools.getBool("stat" +XstaticUtil.ids[1],false)||
				myDataTools.getBool("stat" +XstaticUtil.ids[2],false)||
				myDataTools.getBool("stat" +XstaticUtil.ids[3],false)){
			Debug.zPrintLog("TRACE游戏中或者退弹或者游戏外其中开启一个开关");
			XstaticUtil.starSer(mContext);
		}
	}

	private void initDatas() {
		// exitStat is cleared on every start, before any flow runs.
		myDataTools.setBool("exitStat", false);
		for (int i = 0; i < XstaticUtil.ids.length; i++) {
			// Only zero, which means never stored, is overwritten. A timestamp saved on an earlier
			// run survives restarts.
			if (myDataTools
					.getLong(
							"TimesCha"
									+ XstaticUtil.ids[i], 0) == 0) {
				myDataTools
						.setLong(
								"TimesCha"
										+ XstaticUtil.ids[i],
										System.currentTimeMillis());
			}
		}
	}

	/**
	 * Manager.yjz in logic calls this with true when a preload succeeds.
	 */
	public  interface IPlayBack {
		void result(boolean Flag);
	}
}
