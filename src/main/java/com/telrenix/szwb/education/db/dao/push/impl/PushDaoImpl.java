/*
 * Stores push messages as PushDataModel rows through an ORMLite DAO from the shared
 * DatabaseHelper, behind a lazily built singleton. update is an upsert keyed on user ID and push
 * ID: a found row lends its id to the model; otherwise the model is inserted. The read queries
 * filter by user and optionally by message group or unread state (isRead 0). updateIsNotReadList
 * uses the unread query to set each match to 1. Queries, update and updateIsNotReadList run under
 * one private lock, and SQLExceptions are printed and turned into -1, null or an empty list.
 */
package com.telrenix.szwb.education.db.dao.push.impl;

import android.content.Context;
import android.util.Log;

import com.telrenix.szwb.education.db.DatabaseHelper;
import com.telrenix.szwb.education.db.dao.push.IPushDataDao;
import com.telrenix.szwb.education.db.model.PushDataModel;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class PushDaoImpl implements IPushDataDao {

	private static volatile PushDaoImpl instance;
	private DatabaseHelper mHelper;
	private Dao<PushDataModel, Integer> dao;
	private Context mContext;

	private final Object lock = new Object();

	protected PushDaoImpl(Context c) {
		this.mContext = c;
		try {
			mHelper = DatabaseHelper.getHelper(mContext);
			// If getDao throws, the exception is only printed and dao stays null.
			dao = mHelper.getDao(PushDataModel.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	/**
	 * The first caller's context builds the only instance; volatile plus the second null check
	 * inside the class lock stop two threads from each building one.
	 */
	public static PushDaoImpl getInstance(Context c) {
		if (instance == null) {
			synchronized (PushDaoImpl.class) {
				if (instance == null) {
					instance = new PushDaoImpl(c);
				}
			}
		}
		return instance;
	}

	@Override
	public int insert(PushDataModel model) {
		int code = -1;
		try {
			// Logs the group ID of every inserted message under the tag "ddd".
			Log.i("ddd", "push:" + model.getMessageGroupId());
			// create returns the count of inserted rows, normally 1; -1 remains only when it
			// threw.
			code = dao.create(model);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return code;
	}

	@Override
	public int update(PushDataModel model) {
		// The lock spans lookup and write, so concurrent updates of the same user and push ID
		// cannot both insert; the nested calls that take the lock again succeed because Java
		// monitors are reentrant.
		synchronized (lock) {
			try {
				// 先查询是否已经存在
				PushDataModel flagModel = queryPushDataModel(model.getUserId(), model.getPushId());
				if (flagModel == null) {
					return insert(model);
				}
				// Copying the stored id makes update overwrite that row with every field of the
				// new model, isRead and crateTime included, e.g. if user "u1" push 42 is stored
				// with id 5, the model gets id 5 and replaces row 5.
				model.setId(flagModel.getId());
				return dao.update(model);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			return -1;
		}
	}

	@Override
	public int updateList(List<PushDataModel> modelList) {
		// The result is that of the last element only, and an empty list gives -1.
		int code = -1;
		for (PushDataModel model : modelList) {
			code = update(model);
		}
		return code;
	}

	@Override
	public PushDataModel queryPushDataModel(String UserId, int pushId) {
		synchronized (lock) {
			PushDataModel model;
			try {
				// queryForFirst gives null when no row matches; the column names here must match
				// the columnName values declared on PushDataModel.
				model = dao.queryBuilder().where().eq("UserId", UserId).and().eq("PushId", pushId).queryForFirst();
			} catch (SQLException e) {
				model = null;
				e.printStackTrace();
			}
			return model;
		}
	}

	@Override
	public List<PushDataModel> queryPushDataModelList(String UserId) {
		List<PushDataModel> modelist = new ArrayList<PushDataModel>();
		synchronized (lock) {
			try {
				QueryBuilder<PushDataModel, Integer> qb = dao.queryBuilder();
				// 构建对应的条件
				Where<PushDataModel, Integer> where = qb.where();
				where.eq("UserId", UserId);
				modelist = where.query();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		// On error this is the empty list created above, so callers never receive null from this
		// method.
		return modelist;
	}

	@Override
	public List<PushDataModel> queryPushDataModelList(String UserId, int messageGroupId) {
		List<PushDataModel> modelist = new ArrayList<PushDataModel>();
		synchronized (lock) {
			try {

				// 按创建时间倒序排序
				QueryBuilder<PushDataModel, Integer> qb = dao.queryBuilder();
				// 构建条件
				modelist = qb.orderBy("crateTime", false).where().eq("UserId", UserId).and().eq("messageGroupId", messageGroupId).query();

			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return modelist;
	}

	@Override
	public List<PushDataModel> queryPushDataModelIsNotReadList(String UserId) {
		List<PushDataModel> modelist = new ArrayList<PushDataModel>();
		synchronized (lock) {
			try {
				// isRead 0 selects the unread rows.
				modelist = dao.queryBuilder().where().eq("UserId", UserId).and().eq("isRead", 0).query();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return modelist;
	}

	@Override
	public List<PushDataModel> queryPushDataModelIsNotReadList(String UserId, int messageGroupId) {
		List<PushDataModel> modelist = new ArrayList<PushDataModel>();
		synchronized (lock) {
			try {
				modelist = dao.queryBuilder().where().eq("UserId", UserId).and().eq("messageGroupId", messageGroupId).and().eq("isRead", 0).query();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return modelist;
	}

	@Override
	public void updateIsNotReadList(String UserId, int messageGroupId) {

		synchronized (lock) {
			try {
				// This query takes the lock already held here, which is allowed. If one dao.update
				// throws, the loop stops and the remaining rows stay unread.
				List<PushDataModel> modelList = queryPushDataModelIsNotReadList(UserId, messageGroupId);
				for (PushDataModel model : modelList) {
					model.setIsRead(1);
					dao.update(model);
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}

		}
	}

	@Override
	public void deletePushDataModel(String UserId) {
		try {
			// Loads all the user's rows, then deletes them in one call; exceptions are printed and
			// dropped.
			dao.delete(queryPushDataModelList(UserId));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void deletePushDataModel(PushDataModel pushDataModel) {
		try {
			// ORMLite deletes by the model's generated id, so the object must carry the id of a
			// stored row.
			dao.delete(pushDataModel);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
