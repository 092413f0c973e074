package yw.mz.game.b.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import yw.mz.game.b.net.baseinfo.Constant;

/**
 * The SDK's database: the ads, the ad networks' keys and the events not yet sent.
 */
public class Db extends SQLiteOpenHelper {

	public Db(Context context) {
		super(context, Constant.Db.DbName, null, Constant.Db.VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table if not exists " + Constant.Db.TableName105SdkAd + " (_id integer primary key autoincrement, "
				+ Constant.Db.ggid + " text, " + Constant.Db.styles + " text, " + Constant.Db.appName + " text, "
				+ Constant.Db.appPackageName + " text, " + Constant.Db.vdUrl + " text, " + Constant.Db.vdPauseStatus + " text, "
				+ Constant.Db.vdPich5Url + " text, " + Constant.Db.movie_files + " text, " + Constant.Db.apk_files_path + " text, "
				+ Constant.Db.states + " text, " + Constant.Db.clickTime + " text, " + Constant.Db.upOrDown + " text, "
				+ Constant.Db.versionCode + " text, " + Constant.Db.adDirection + " text, " + Constant.Db.isOneClose + " text, "
				+ Constant.Db.isSysapp + " text, " + Constant.Db.adSource + " text, " + Constant.Db.impression + " text, "
				+ Constant.Db.click + " text, " + Constant.Db.tracks + " text, " + Constant.Db.playstart + " text, "
				+ Constant.Db.playover + " text, " + Constant.Db.downloadstart + " text)");
		db.execSQL("create table if not exists " + Constant.Db.TableName105ThreeSdk + " (_id integer primary key autoincrement, "
				+ Constant.Db.numId + " text, " + Constant.Db.appkey + " text, " + Constant.Db.unitId + " text)");
		db.execSQL("create table if not exists " + Constant.Db.TableName105Log + " (_id integer primary key autoincrement, "
				+ Constant.Db.dataIdL + " text, " + Constant.Db.numIdL + " text, " + Constant.Db.idL + " text, "
				+ Constant.Db.sourceIdL + " text, " + Constant.Db.eventTypeL + " text, " + Constant.Db.eventTimeL + " text, "
				+ Constant.Db.eventMsgL + " text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("drop table if exists " + Constant.Db.TableName105SdkAd);
		db.execSQL("drop table if exists " + Constant.Db.TableName105ThreeSdk);
		db.execSQL("drop table if exists " + Constant.Db.TableName105Log);
		onCreate(db);
	}
}
