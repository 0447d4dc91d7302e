/*
 * Plain data holder extending BaseBean for one media item of a course, pairing its media fields
 * with a nested CourseRetBean and an index.
 */
package com.telrenix.szwb.education.entity.account;

import com.telrenix.szwb.education.entity.BaseBean;
import com.telrenix.szwb.education.entity.CourseRetBean;

public class AccountHoursBean extends BaseBean {

    public int id;

    public int courseId;

    public String mediaUrl;

    public String mediaType;

    public String title;

    public long timeLength;

    public String timeLengthFormat;

    public String studentsNum;

    public CourseRetBean courseResults;

    public int dataIndex;

}
