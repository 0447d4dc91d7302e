/*
 * Pairs a CommentBean reply with paging info kept as raw text.
 */
package com.telrenix.szwb.education.entity;

public class CommentInfoBean extends BaseBean {

    public String pageInfo;
    public CommentBean replyData;

}
