/*
 * Holds hotline and complaint-hotline values plus agreement, posting-rule, privacy and
 * points-explanation texts; because it extends BbsBean, it also inherits all post fields.
 */
package com.telrenix.szwb.education.entity;

public class BasicViewBean extends BbsBean{

    /**
     * hotline : 0
     * complaintHotline : 21
     * userAgreement : 12
     * postSpecification : 12
     * privacy : 12
     * integralExplanation : 12
     */

    public String userAgreement;
    public String postSpecification;
    public String privacy;
    public String integralExplanation;
    public String hotline;
    public String complaintHotline;

}
