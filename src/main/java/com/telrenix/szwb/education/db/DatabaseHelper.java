/*
 * Opens the app's SQLite database through ORMLite and hands out one shared helper per process.
 * getHelper builds the helper once from the application context. onCreate makes the push-data and
 * notify tables when the database file is first created. getDao keeps one DAO per entity class, so
 * repeated requests reuse it. The DAO singletons call getHelper and then getDao in their
 * constructors, so they share this helper and its connection.
 */
package com.telrenix.szwb.education.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.telrenix.szwb.education.db.model.NotifyModel;
import com.telrenix.szwb.education.db.model.PushDataModel;
import com.telrenix.szwb.education.utils.LogUtil;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * @ClassName：DatabaseHelper
 * @Description：数据库创建帮助类
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

	/**
	 * Shared by every caller of getHelper; set on the first call and reused for the rest of the
	 * process.
	 */
	private static DatabaseHelper instance;
	private static final String TABLE_NAME = "education.db";

	/**
	 * Schema version handed to the open helper; when it is above the version stored in the
	 * database file, the framework calls onUpgrade.
	 */
	public static final int version = 1;

	private DatabaseHelper(Context context) {
		super(context, TABLE_NAME, null, version);
	}

	/**
	 * 单例模式获取这个类
	 */
	public static DatabaseHelper getHelper(Context context) {
		synchronized (DatabaseHelper.class) {
			// The application context is kept instead of the caller's, so this long-lived helper
			// holds no reference to a short-lived context such as an activity.
			context = context.getApplicationContext();
			if (instance == null) {
				synchronized (DatabaseHelper.class) {
					if (instance == null) {
						instance = new DatabaseHelper(context);
					}
				}
			}
			return instance;
		}
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		try {
			// Both tables are created in one try block, so if the first createTable throws, the
			// second is skipped and the exception is only printed.
			TableUtils.createTable(connectionSource, PushDataModel.class);
			TableUtils.createTable(connectionSource, NotifyModel.class);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {

		LogUtil.show(DatabaseHelper.class.getSimpleName(), "数据库更新onUpgrade");

		int version = oldVersion;

		while (version < newVersion) {
			++version;
		}
	}

	private Map<String, Dao> daos = new HashMap<String, Dao>();

	@Override
	public synchronized Dao getDao(Class clazz) throws SQLException {
		Dao dao = null;
		// Entries are keyed by simple class name, e.g. NotifyModel.class is stored under
		// "NotifyModel".
		String className = clazz.getSimpleName();

		if (daos.containsKey(className)) {
			dao = daos.get(className);
		}
		if (dao == null) {
			dao = super.getDao(clazz);
			daos.put(className, dao);
		}
		return dao;
	}

	/**
	 * 释放资源
	 */
	@Override
	public void close() {
		super.close();

		for (String key : daos.keySet()) {
			Dao dao = daos.get(key);
		}
	}
}
