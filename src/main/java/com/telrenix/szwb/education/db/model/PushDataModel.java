/*
 * Maps one push message to a row of table TB_PUSHDATA through ORMLite annotations; each annotated
 * field becomes a column with the name given in columnName. The second constructor turns a
 * PushDataBean for a given user into a new unread row stamped with the current time. The DAO layer
 * matches rows on UserId, PushId, messageGroupId and isRead, and orders them by crateTime.
 */
package com.telrenix.szwb.education.db.model;

import com.telrenix.szwb.education.entity.notify.PushDataBean;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * Column names declared below are the literal strings the DAO queries use, so renaming a column
 * means changing those queries too.
 */
@DatabaseTable(tableName = "TB_PUSHDATA")
public class PushDataModel implements Serializable {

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
	 * 推送ID
	 */
	@DatabaseField(columnName = "PushId")
	private int PushId;

	/**
	 * 分类的类别
	 */
	@DatabaseField(columnName = "messageGroupId")
	private int messageGroupId;

	/**
	 * 跳转标志
	 */
	@DatabaseField(columnName = "messageBodyLinkFlg")
	private int messageBodyLinkFlg;

	/**
	 * 跳转地址正文头
	 */
	@DatabaseField(columnName = "messageBodyLinkHead")
	private String messageBodyLinkHead;

	/**
	 * 图片
	 */
	@DatabaseField(columnName = "messageBodyImgUrl")
	private String messageBodyImgUrl;

	/**
	 * 标题
	 */
	@DatabaseField(columnName = "messageBodyTitle")
	private String messageBodyTitle;

	/**
	 * 简介
	 */
	@DatabaseField(columnName = "messageBodyContent")
	private String messageBodyContent;

	/**
	 * 跳转地址id
	 */
	@DatabaseField(columnName = "messageBodyLinkContent")
	private int messageBodyLinkContent;

	/**
	 * 是否读取 0,未读 1,已经读取
	 */
	@DatabaseField(columnName = "isRead")
	private int isRead;

	/**
	 * 创建时间
	 */
	@DatabaseField(columnName = "crateTime")
	private long crateTime;

	/**
	 * ORMLite creates instances through this no-argument constructor before filling the fields
	 * from a row.
	 */
	public PushDataModel() {
	}

	/**
	 * id stays 0 here, which ORMLite treats as unset for a generated id, so insertion assigns a
	 * new key.
	 */
	public PushDataModel(PushDataBean pushDataBean, String UserId) {

		setUserId(UserId);
		// New messages start unread; 1 marks them read.
		setIsRead(0);

		// The bean's id becomes PushId, which update pairs with UserId to find an existing row;
		// the table's own id is a separate generated key.
		setPushId(pushDataBean.id);

		setMessageGroupId(pushDataBean.messageGroupId);
		setMessageBodyLinkFlg(pushDataBean.messageBodyLinkFlg);
		setMessageBodyLinkHead(pushDataBean.messageBodyLinkHead);
		setMessageBodyImgUrl(pushDataBean.messageBodyImgUrl);
		setMessageBodyTitle(pushDataBean.messageBodyTitle);
		setMessageBodyContent(pushDataBean.messageBodyContent);
		setMessageBodyLinkContent(pushDataBean.messageBodyLinkContent);

		// Creation time in milliseconds since the epoch, used to list a group's messages newest
		// first.
		setCrateTime(System.currentTimeMillis());
	}

	/**
	 * Generated row key; setId is how the DAO points an update at an existing row.
	 */
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	public int getPushId() {
		return PushId;
	}

	public void setPushId(int pushId) {
		PushId = pushId;
	}

	public int getMessageGroupId() {
		return messageGroupId;
	}

	public void setMessageGroupId(int messageGroupId) {
		this.messageGroupId = messageGroupId;
	}

	public int getMessageBodyLinkFlg() {
		return messageBodyLinkFlg;
	}

	public void setMessageBodyLinkFlg(int messageBodyLinkFlg) {
		this.messageBodyLinkFlg = messageBodyLinkFlg;
	}

	public String getMessageBodyLinkHead() {
		return messageBodyLinkHead;
	}

	public void setMessageBodyLinkHead(String messageBodyLinkHead) {
		this.messageBodyLinkHead = messageBodyLinkHead;
	}

	public String getMessageBodyImgUrl() {
		return messageBodyImgUrl;
	}

	public void setMessageBodyImgUrl(String messageBodyImgUrl) {
		this.messageBodyImgUrl = messageBodyImgUrl;
	}

	public String getMessageBodyTitle() {
		return messageBodyTitle;
	}

	public void setMessageBodyTitle(String messageBodyTitle) {
		this.messageBodyTitle = messageBodyTitle;
	}

	public String getMessageBodyContent() {
		return messageBodyContent;
	}

	public void setMessageBodyContent(String messageBodyContent) {
		this.messageBodyContent = messageBodyContent;
	}

	public int getMessageBodyLinkContent() {
		return messageBodyLinkContent;
	}

	public void setMessageBodyLinkContent(int messageBodyLinkContent) {
		this.messageBodyLinkContent = messageBodyLinkContent;
	}

	/**
	 * 0 means unread and 1 read, as the unread queries and updateIsNotReadList use it.
	 */
	public int getIsRead() {
		return isRead;
	}

	/**
	 * Set at construction from a bean; queries order by this column under the name crateTime.
	 */
	public long getCrateTime() {
		return crateTime;
	}

	public void setCrateTime(long crateTime) {
		this.crateTime = crateTime;
	}

	public void setIsRead(int isRead) {
		this.isRead = isRead;
	}
}
