/*
 * Holds one logged ad event with plain getters and setters. Through the lazily created shared
 * instance it also collects other LogDataBean objects in a list via addOneData. Each object has
 * its own list, so rows must be added to getInstance() for getListData() on it to see them.
 */
package yw.mz.game.b.net.jsons.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One ad event kept in the log table until it reaches the server.
 */
public class LogDataBean {
	private static LogDataBean instance;
	/**
	 * Handed out by getListData as the live list, not a copy, so callers that change it change the
	 * shared collection.
	 */
	private final List<LogDataBean> listData = new ArrayList<LogDataBean>();

	public static LogDataBean getInstance() {
		if (instance == null) {
			instance = new LogDataBean();
		}
		return instance;
	}

	public void addOneData(LogDataBean one) {
		listData.add(one);
	}

	public List<LogDataBean> getListData() {
		return listData;
	}

	private String dataIdL;
	private int numIdL;
	private int idL;
	private int sourceIdL;
	private int eventTypeL;
	private String eventTimeL;
	private String eventMsgL;

	public String getDataIdL() {
		return dataIdL;
	}

	public void setDataIdL(String dataIdL) {
		this.dataIdL = dataIdL;
	}

	public int getNumIdL() {
		return numIdL;
	}

	public void setNumIdL(int numIdL) {
		this.numIdL = numIdL;
	}

	public int getIdL() {
		return idL;
	}

	public void setIdL(int idL) {
		this.idL = idL;
	}

	public int getSourceIdL() {
		return sourceIdL;
	}

	public void setSourceIdL(int sourceIdL) {
		this.sourceIdL = sourceIdL;
	}

	public int getEventTypeL() {
		return eventTypeL;
	}

	public void setEventTypeL(int eventTypeL) {
		this.eventTypeL = eventTypeL;
	}

	public String getEventTimeL() {
		return eventTimeL;
	}

	public void setEventTimeL(String eventTimeL) {
		this.eventTimeL = eventTimeL;
	}

	public String getEventMsgL() {
		return eventMsgL;
	}

	public void setEventMsgL(String eventMsgL) {
		this.eventMsgL = eventMsgL;
	}

}
