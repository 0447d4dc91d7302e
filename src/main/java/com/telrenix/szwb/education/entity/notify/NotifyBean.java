/*
 * Holds one message group: its id, name, image, an unread count, image-list JSON and a list of
 * stored push records.
 */
package com.telrenix.szwb.education.entity.notify;

import com.telrenix.szwb.education.db.model.NotifyModel;
import com.telrenix.szwb.education.db.model.PushDataModel;
import com.telrenix.szwb.education.entity.BaseBean;

import java.util.List;

/**
 * 消息类型实体类
 */

public class NotifyBean extends BaseBean {

    public int id;
    public String name;
    public String imgUrl;
    public int isNotReadNum;
    public String imgListJson;
    public List<PushDataModel> pushDataModels;

    public NotifyBean() {
    }

    /**
     * Copies only id, name and imgUrl from the row; isNotReadNum, imgListJson and pushDataModels
     * keep their defaults, 0 and null, until the caller sets them.
     */
    public NotifyBean(NotifyModel notifyModel) {
        id = notifyModel.getMessageGroupId();
        name = notifyModel.getName();
        imgUrl = notifyModel.getImgUrl();
    }
}
