/*
 * Holds one page of AnswerRecordBean entries with paging counters and flags; list starts null
 * because it has no initializer.
 */
package com.telrenix.szwb.education.entity.answer;

import com.telrenix.szwb.education.entity.BaseBean;

import java.util.ArrayList;

public class AnswerRecordListBean extends BaseBean {

	public int pageSize;
	public int size;

	public int startRow;

	public boolean hasPreviousPage;
	public boolean hasNextPage;

	public int pages;
	public int lastPage;

	public int nextPage;

	public int navigateLastPage;
	public int navigatePages;

	public ArrayList<AnswerRecordBean> list;
}
