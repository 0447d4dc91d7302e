/*
 * Stores NotifyModel rows through an ORMLite DAO taken from the shared DatabaseHelper, behind a
 * lazily built singleton. update acts as an upsert: it looks up the row for the same user and
 * message group and inserts when none exists. When a row exists, it copies that row's id onto the
 * model and updates it, so repeated updates for a pair reuse one row. Queries and update hold one
 * private lock. SQLExceptions are printed and turned into -1, null or an empty list rather than
 * thrown.
 */
package com.telrenix.szwb.education.db.dao.push.impl;

import android.content.Context;

import com.telrenix.szwb.education.db.DatabaseHelper;
import com.telrenix.szwb.education.db.dao.push.INotifyDao;
import com.telrenix.szwb.education.db.model.NotifyModel;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class NotifyDaoImpl implements INotifyDao {

	private static volatile NotifyDaoImpl instance;
	private DatabaseHelper mHelper;
	private Dao<NotifyModel, Integer> dao;
	private Context mContext;
	private final Object lock = new Object();

	protected NotifyDaoImpl(Context c) {
		this.mContext = c;
		try {
			mHelper = DatabaseHelper.getHelper(mContext);
			// If getting the DAO throws, the exception is only printed and dao stays null.
			dao = mHelper.getDao(NotifyModel.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	/**
	 * The first caller's context builds the only instance and later contexts are ignored; volatile
	 * plus the second null check inside the class lock stop two threads from each building one.
	 */
	public static NotifyDaoImpl getInstance(Context c) {
		if (instance == null) {
			synchronized (NotifyDaoImpl.class) {
				if (instance == null) {
					instance = new NotifyDaoImpl(c);
				}
			}
		}
		return instance;
	}

	@Override
	public int insert(NotifyModel model) {

		int code=-1;
		try {
			// ORMLite's create returns the number of rows inserted, so 1 means success; -1 is left
			// only when it threw.
			code = dao.create(model);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return code;
	}

	@Override
	public int update(NotifyModel model) {
		// The lock spans both the lookup and the write, so two concurrent updates for the same
		// pair cannot both find no row and insert twice; queryNotifyModel takes the same lock
		// again, which Java monitors allow because they are reentrant.
		synchronized (lock) {
			try {
				// 先查询是否已经存在
				NotifyModel flagModel = queryNotifyModel(model.getUserId(), model.getMessageGroupId());
				if(flagModel==null)
				{
					return insert(model);
				}
				// Giving the model the stored id makes dao.update overwrite that row, e.g. a model
				// for user "u1", group 3 whose stored row has id 7 gets id 7 and replaces row 7.
				model.setId(flagModel.getId());
				return dao.update(model);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			return -1;
		}
	}

	@Override
	public int updateList(List<NotifyModel> modelList) {
		// Only the last model's result is returned, and an empty list returns -1.
		int code=-1;
		for (NotifyModel model : modelList) {
			 code = update(model);
		}
		return code;
	}

	@Override
	public NotifyModel queryNotifyModel(String UserId, int messageGroupId) {
		synchronized (lock) {
			NotifyModel model;
			try {
				// queryForFirst returns null when no row matches, which update treats as "insert".
				model = dao.queryBuilder().where().eq("UserId", UserId).and().eq("messageGroupId", messageGroupId).queryForFirst();
			} catch (SQLException e) {
				model = null;
				e.printStackTrace();
			}
			return model;
		}

	}

	@Override
	public List<NotifyModel> queryNotifyModelList(String UserId) {
		List<NotifyModel> modelist = new ArrayList<NotifyModel>();
		synchronized (lock) {
			try {
				QueryBuilder<NotifyModel, Integer> qb = dao.queryBuilder();
				// 构建对应的条件
				Where<NotifyModel, Integer> where = qb.where();
				where.eq("UserId", UserId);
				modelist = where.query();
			} catch (SQLException e) {
				e.printStackTrace();
			}
			return modelist;
		}

	}

	@Override
	public void deleteNotifyModel(String UserId) {
		try {
			// Loads all the user's rows first and passes them to delete in one call; any exception
			// is printed and dropped.
			dao.delete(queryNotifyModelList(UserId));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
