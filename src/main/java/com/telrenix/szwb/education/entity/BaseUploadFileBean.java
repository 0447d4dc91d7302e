/*
 * Upload reply like BaseResponse, except that data is a String holding the stored file path.
 */
package com.telrenix.szwb.education.entity;

public class BaseUploadFileBean extends BaseBean{
    /**
     * code : 200
     * data : upload/image/005inqDlly1g7ivmhav7ej30k20zkq50.jpg
     * message : 上传成功！
     */

    public int code;
    public String data;
    public String message;
}
