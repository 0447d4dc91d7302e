package com.telrenix.szwb.education.db.model;

import com.telrenix.szwb.education.entity.notify.NotifyBean;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * One row per user and message group: the group's name and icon, so that the group list shows without network.
 */
@DatabaseTable(tableName = "TB_NOTIFY")
public class NotifyModel implements Serializable {

	/**
	 * 自增长ID
	 */
	@DatabaseField(generatedId = true)
	private int id;

	/**
	 * 用户ID
	 */
	@DatabaseField(columnName = "UserId")
	private String UserId;

	/**
	 * 分类ID
	 */
	@DatabaseField(columnName = "messageGroupId")
	private int messageGroupId;

	/**
	 * 分类名称
	 */
	@DatabaseField(columnName = "name")
	private String name;

	/**
	 * 分类图标
	 */
	@DatabaseField(columnName = "imgUrl")
	private String imgUrl;

	public NotifyModel() {
	}

	public NotifyModel(NotifyBean notifyBean, String UserId) {
		this.UserId = UserId;
		this.messageGroupId = notifyBean.id;
		this.name = notifyBean.name;
		this.imgUrl = notifyBean.imgUrl;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getUserId() {
		return UserId;
	}

	public int getMessageGroupId() {
		return messageGroupId;
	}

	public String getName() {
		return name;
	}

	public String getImgUrl() {
		return imgUrl;
	}
}
