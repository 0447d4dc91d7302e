package com.telrenix.szwb.education.entity;

public class AssessmentBean extends BaseBean {

    /**
     * examId : 154
     * examName : 阶段安全考试
     * examRemainingTitle : 安全考试剩余2
     * examRemainingNum : 2
     * examNum : 3
     * examQuestionNum : 60
     * timeLength : 60
     * rateName : 三级
     * totalScore : 100分
     * passingScore : 60分
     * passingNumber : 1
     * resultsType : -1
     * resultsTypeName : 贵培培尔
     */
    public int examId;
    public String examName;
    public String examRemainingTitle;
    public int examRemainingNum;
    /**
     * The fields from examNum to passingNumber are Strings, so values like "100分" carry a unit and
     * need parsing before any numeric comparison.
     */
    public String examNum;
    public String examQuestionNum;
    public String timeLength;
    public String rateName;
    public String totalScore;
    public String passingScore;
    public String passingNumber;
    public int resultsType;
    public String resultsTypeName;

}
