/*
 * Callback that receives the app item list when a request succeeds.
 */
package yw.mz.game.b.net.interfa;

import java.util.List;

import yw.mz.game.b.net.commitData.AppItem;

public interface IGetAppInfoBack {
	/*
	 * 请求接口成功是执行的方法并将参数list传到回骒 
	 */
	public void backInfo(List<AppItem> list);

}
