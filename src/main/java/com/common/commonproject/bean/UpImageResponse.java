package com.common.commonproject.bean;

public class UpImageResponse
{

    /**
     * state : SUCCESS
     * url : /upload/image/20180807/1533633154511080883.png
     * title : 1533633154511080883.png
     * original : IMG_20180807_091915.png
     * type : .png
     * size : 325017
     */

    public String state;
    public String url;
    public String title;
    public String original;
    public String type;
    public String size;
    /**
     * isCamare is not among the reply keys above; it defaults to false.
     */
    public boolean isCamare;
}
