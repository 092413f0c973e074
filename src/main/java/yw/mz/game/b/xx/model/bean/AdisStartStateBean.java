/*
 * Holds per-scene ad switches. Each instance is one entry with a string id, a status and an
 * interval in seconds, and the static mList holds the set last received. setmList replaces that
 * list and resets the "stat" and "sendSpaceTimes" keys for every id in XstaticUtil.ids. It then
 * writes the interval in milliseconds, and a status of "0" as on, for each entry whose id matches.
 * isStartThisStyleAD and thisStyleSendSpaceTime look entries up in mList by id.
 */
package yw.mz.game.b.xx.model.bean;

import android.content.Context;

import java.util.ArrayList;

import yw.mz.game.b.log.Debug;
import yw.mz.game.b.util.DataTools;
import yw.mz.game.b.xx.model.XstaticUtil;

public class AdisStartStateBean {
	private static AdisStartStateBean mAdisStartStateBean;
	private String status;
	private String id;
	private String sendSpaceTimes;
	private static String TAG="AdisStartStateBean   ";
	public AdisStartStateBean(String status, String id, String sendSpaceTimes) {
		this.status = status;
		this.id = id;
		this.sendSpaceTimes = sendSpaceTimes;
	}
	public  AdisStartStateBean(){}
	public static AdisStartStateBean getInstance(){
		if(mAdisStartStateBean==null){
			mAdisStartStateBean = new AdisStartStateBean();
		}
		return mAdisStartStateBean;
	}
	
	/**
	 * Only an exact status of "0" counts as on; an unknown id, a null list or any other status
	 * gives false.
	 */
	public  boolean  isStartThisStyleAD(String  style){
		AdisStartStateBean  bean =isStart(style);
		if(bean == null){
			return false ;
		}else {
			if("0".equals(bean.getStatus())){
				return true ;
			}else{
				return false ;
			}
		}
		
	}
	
	/**
	 * Returns the raw seconds, or 0 when no entry matches; a null or non-numeric interval makes
	 * parseInt throw.
	 */
	public int  thisStyleSendSpaceTime(String  style){
		AdisStartStateBean  bean =isStart(style);
		if(bean == null){
			return 0 ;
		}else {
			return Integer.parseInt(bean.getSendSpaceTimes());
		} 
	}
	
	/**
	 * Linear scan of mList: the first entry with an equal id wins, and a null or empty style, or a
	 * null list, yields null.
	 */
	private AdisStartStateBean isStart(String style ){
		AdisStartStateBean  bean =	null ;
		if(style==null||"".equals(style)){
		}else{
            if(mList==null){
            }else{
            	if(mList.size()!=0){
        			for(int i =0 ;i<mList.size();i++){
        				if(style.equals(mList.get(i).getId())){
        					bean = mList.get(i);
        					break;
        				}
        			}
        		}
            }
		}
		return bean ;
	}
	
	
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getSendSpaceTimes() {
		return sendSpaceTimes;
	}
	public void setSendSpaceTimes(String sendSpaceTimes) {
		this.sendSpaceTimes = sendSpaceTimes;
	}
	
	
	
	/**
	 * Static and shared by every instance, including the getInstance singleton; getmList returns
	 * this same list object.
	 */
	private static ArrayList<AdisStartStateBean> mList ;

	public static ArrayList<AdisStartStateBean> getmList() {
		return mList;
	}
/**
 * List 2 Datas
 * @param mContext
 * @param mLists
 */
	public static void setmList(Context mContext , ArrayList<AdisStartStateBean> mLists) {
		// The list is stored before the null check, so passing null empties every lookup, while
		// the keys are still reset.
		mList  = mLists;
		// Resetting first means an id missing from the new list ends up off with a 60000 ms
		// interval.
		cleanDATA(mContext);
		if (mLists != null) {
			
			DataTools  mdata = DataTools.getInstance(mContext);
			int size = mLists.size();
			for (int i = 0; i < size; i++) {
				for(int j =0;j<XstaticUtil.ids.length;j++){
					// Entries whose id matches none of XstaticUtil.ids are stored in mList but
					// write no keys.
					if (mLists.get(i).getId().equals(XstaticUtil.ids[j])) {
							String timeLong = mLists.get(i).getSendSpaceTimes();
							Debug.mPrintLog(TAG+"id="+mLists.get(i).getId()+" timeLong="+mLists.get(i).getSendSpaceTimes()+"   Status="+ mLists.get(i).getStatus());
							Debug.printLog(TAG+"id="+mLists.get(i).getId()+" timeLong="+mLists.get(i).getSendSpaceTimes()+"   Status="+ mLists.get(i).getStatus());

							// "30" is stored as 30000 ms, while a null interval falls back to
							// 3600000 ms (one hour), not the 60000 ms that cleanDATA uses.
							mdata.setLong("sendSpaceTimes"
									+ XstaticUtil.ids[j],
									timeLong!=null ? Long.parseLong(timeLong)*1000 : 1000L*60*60);
							String stas = mLists.get(i).getStatus();
							// A null status, or any status other than "0", stores the switch as
							// off.
							boolean  stasBoo = "0".equals(stas);
							mdata.setBool("stat"+XstaticUtil.ids[j], stasBoo);
					}
				}
			}
		}
	}

	
	private static void cleanDATA(final Context mContext) {
		for(int j =0;j<XstaticUtil.ids.length;j++){
			DataTools  myDataTools =DataTools.getInstance(mContext) ;
			myDataTools.setBool("stat" + XstaticUtil.ids[j],false);
			myDataTools.setLong("sendSpaceTimes" + XstaticUtil.ids[j] ,60 *1000L);
		}
	}
	
	
	
	

}
