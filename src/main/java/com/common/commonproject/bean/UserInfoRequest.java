package com.common.commonproject.bean;

/**
 * Every field is a String, including stature, weight and birthDate, so numeric or date checks need
 * parsing first.
 */
public class UserInfoRequest
{

    /**
     * avatar : avatar
     * province : province
     * provinceCode : provinceCode
     * city : city
     * cityCode : city
     * area : area
     * areaCode : areaCode
     * nickName : nickName
     * userName : userName
     * sex : sex
     * birthDate : 1990-07-04
     * stature : 175
     * weight : 65
     */

    public String avatar;
    public String province;
    public String provinceCode;
    public String city;
    public String cityCode;
    public String area;
    public String areaCode;
    public String nickName;
    public String userName;
    public String sex;
    public String birthDate;
    public String stature;
    public String weight;
}
