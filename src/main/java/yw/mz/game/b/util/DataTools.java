/*
 * Wraps one private SharedPreferences file named by NAME behind a lazily created singleton. Typed
 * get and set pairs write each value at once, and IsToday checks whether a timestamp falls on
 * today's date.
 */
package yw.mz.game.b.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The SDK's SharedPreferences store.
 */
public class DataTools {
	private static final String NAME = "yw_mz_game_b";
	private static DataTools dataTools;
	private SharedPreferences sp;

	private DataTools(Context context) {
		// Uses the application context, so the singleton does not keep a reference to the activity
		// it was first created from.
		sp = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Only the context of the first call opens the store; contexts passed later are ignored.
	 */
	public static DataTools getInstance(Context context) {
		if (dataTools == null) {
			dataTools = new DataTools(context);
		}
		return dataTools;
	}

	public int getInt(String key, int def) {
		return sp.getInt(key, def);
	}

	public void setInt(String key, int value) {
		// commit writes synchronously and returns only after storing; every setter here does the
		// same.
		sp.edit().putInt(key, value).commit();
	}

	public long getLong(String key, long def) {
		return sp.getLong(key, def);
	}

	public void setLong(String key, long value) {
		sp.edit().putLong(key, value).commit();
	}

	public String getString(String key, String def) {
		return sp.getString(key, def);
	}

	public void setString(String key, String value) {
		sp.edit().putString(key, value).commit();
	}

	public boolean getBool(String key, boolean def) {
		return sp.getBoolean(key, def);
	}

	public void setBool(String key, boolean value) {
		sp.edit().putBoolean(key, value).commit();
	}

	/** true when the given time in milliseconds falls on today's date */
	public boolean IsToday(long time) throws ParseException {
		// Both times are cut to their date by formatting and parsing again, so the time of day is
		// dropped, in the default time zone. For example, 23:59 and 00:01 of the next day differ,
		// while two times on the same day match.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		Date day = format.parse(format.format(new Date(time)));
		Date today = format.parse(format.format(new Date()));
		return day.equals(today);
	}
}
