/*
 * Operations on a user's stored push messages: inserting, updating by push ID, bulk updates,
 * marking a message group as read, queries over all messages, one group or only unread ones, and
 * deletes by user or by single record.
 */
package com.telrenix.szwb.education.db.dao.push;

import com.telrenix.szwb.education.db.model.PushDataModel;

import java.util.List;

public interface IPushDataDao {

	int insert(PushDataModel model);

	int update(PushDataModel model);

	int updateList(List<PushDataModel> modelList);

	/**
	 * Marks every unread message of the given group for that user as read.
	 */
	void updateIsNotReadList(String UserId, int messageGroupId);

	PushDataModel queryPushDataModel(String UserId, int pushId);

	// 获取所有的数据列表
	List<PushDataModel> queryPushDataModelList(String UserId);

	// 获取所有某一类的数据列表
	List<PushDataModel> queryPushDataModelList(String UserId, int messageGroupId);

	// 获取所有未读数据列表
	List<PushDataModel> queryPushDataModelIsNotReadList(String UserId);

	// 获取所有某一类别的未读数据列表
	List<PushDataModel> queryPushDataModelIsNotReadList(String UserId, int messageGroupId);

	void deletePushDataModel(String UserId);

	void deletePushDataModel(PushDataModel pushDataModel);
}
