package yw.mz.game.b.net.downfile.downapks.sysDL;

import yw.mz.game.b.net.jsons.bean.BeanData;

public interface DLStatus {
	/**
	 * 
	 * @param Status -2=下载失败(下载实例已死,可以尝试重新下载) -1:下载暂停暂停状态
	 *            STATUS_PAUSED 0:下载准备状态 STATUS_PENDING 1:下载状态 STATUS_RUNNING
	 *            2:下载成功状态 STATUS_SUCCESSFUL
	 * @param mzBeanData 下载的数据接口
	 * @param msg  状态内容
	 */
	public void BackStatus(int Status,String msg,BeanData mzBeanData);
	/**
	 * 返回ID
	 * @param ID  下载的ID
	 */
	public void BackDownloadID(String ID);
}
