package com.pingan.base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.Map;

/**
 * A SQLite database of the app, opened (and created if needed) under a name; one instance per
 * name.
 */
public class DbUtils {
	private static final Map<String, DbUtils> daoMap = new HashMap<String, DbUtils>();

	private final SQLiteDatabase database;

	private DbUtils(SQLiteDatabase database) {
		this.database = database;
	}

	public static synchronized DbUtils create(Context context, String dbName) {
		DbUtils dao = daoMap.get(dbName);
		if (dao == null) {
			dao = new DbUtils(context.getApplicationContext().openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
			daoMap.put(dbName, dao);
		}
		return dao;
	}
}
