package yw.mz.game.b.net.downfile.downapks.sysDL;

import android.content.Context;

import java.io.File;

import yw.mz.game.b.net.jsons.bean.BeanData;

public class DLManeger {
	private static DLManeger myDLManeger;
	private static Context myct;
	public static DLManeger getInstance(Context ct) {
		if (myDLManeger==null) {
			myDLManeger = new DLManeger();
			myct = ct;
		}
		return myDLManeger;
	}
	/***
	 * 开始下载
	 * @param url 下载地址
	 * @param mzBeanData 下载的数据接口
	 * @param FileName 下载的文件名
	 * @param FilePath 下载的文件路径
	 * @param myDLStatus  返回下载状态的接口
	 */
	public void DLStart(String url,BeanData mzBeanData,String FileName,String FilePath,DLStatus myDLStatus){
		SysDLTool sysDLTool = SysDLTool.getInstance(myct);
		long downloadID = sysDLTool.download(url, FileName, FilePath,mzBeanData);
		if (downloadID!=0) {
			myDLStatus.BackDownloadID(downloadID+"");
			sysDLTool.getStatus(downloadID, myDLStatus);
		}
	}
	/***
	 * 删除文件
	 * @param filePath 文件路径
	 */
	public void deleteFile(String filePath) {
		new File(filePath).delete();
	}
}
