package com.telrenix.szwb.education.entity;

public class UploadFileBean extends BaseBean{

    /**
     * uuid : f0507360-5cb1-4820-9f9f-e09f8f44e71d
     * id : 43
     * categoryId : 0
     * fileType : image
     * path : upload/image/f0507360-5cb1-4820-9f9f-e09f8f44e71d.jpg
     * titleImgPath : upload/image/f0507360-5cb1-4820-9f9f-e09f8f44e71d-titleImg.jpg
     * storageType : 0
     * name : 001Kv0Kugy1ggd7u1ngibj30u012awgk.jpg
     * titleImgUrl : upload/image/f0507360-5cb1-4820-9f9f-e09f8f44e71d-titleImg.jpg
     * url : upload/image/f0507360-5cb1-4820-9f9f-e09f8f44e71d.jpg
     */

    public String uuid;
    public int id;
    public int categoryId;
    public String fileType;
    /**
     * path equals url in the sample, as titleImgPath equals titleImgUrl.
     */
    public String path;
    public String titleImgPath;
    public String storageType;
    /**
     * The original file name; stored paths use uuid instead.
     */
    public String name;
    public String titleImgUrl;
    public String url;
}
