/*
 * Operations for saving, looking up and deleting notify records, keyed by user ID and, for
 * single-record lookups, also by message group ID.
 */
package com.telrenix.szwb.education.db.dao.push;

import com.telrenix.szwb.education.db.model.NotifyModel;

import java.util.List;

public interface INotifyDao {

	int insert(NotifyModel model);

	int update(NotifyModel model);

	int updateList(List<NotifyModel> modelList);

	NotifyModel queryNotifyModel(String UserId, int messageGroupId);

	List<NotifyModel> queryNotifyModelList(String UserId);

	void deleteNotifyModel(String UserId);
}
