package yw.mz.game.b.xx.model.bean;

import java.util.ArrayList;

/**
 * The ad positions the server switches: status "0" is open, any other closed.
 */
public class AdPositionBean {
	private static AdPositionBean mAdPositionBean;
	private static ArrayList<AdPositionBean> mList;
	private String status;
	private String id;

	public AdPositionBean(String status, String id) {
		this.status = status;
		this.id = id;
	}

	public AdPositionBean() {
	}

	public static AdPositionBean getInstance() {
		if (mAdPositionBean == null) {
			mAdPositionBean = new AdPositionBean();
		}
		return mAdPositionBean;
	}

	public static void setmList(ArrayList<AdPositionBean> list) {
		mList = list;
	}

	/** true when the server named this position */
	public boolean isHave(String positionId) {
		return find(positionId) != null;
	}

	/** true when the server named this position open */
	public boolean isOpenThisStyle(String positionId) {
		AdPositionBean bean = find(positionId);
		return bean != null && "0".equals(bean.status);
	}

	private AdPositionBean find(String positionId) {
		if (mList == null || positionId == null) {
			return null;
		}
		for (AdPositionBean bean : mList) {
			if (positionId.equals(bean.id)) {
				return bean;
			}
		}
		return null;
	}
}
