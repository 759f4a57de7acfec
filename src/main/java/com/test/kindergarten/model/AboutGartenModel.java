/*
 * Holds one kindergarten's profile as parsed from JSON by Gson, with each field bound by
 * @SerializedName to a fixed JSON key, so Java field names can change without affecting parsing
 * but the keys cannot. Values are kept exactly as received. Only the two image getters rewrite on
 * read, passing the stored string through Utils.getRealUrlPath, while toString prints the raw
 * stored values. Every field is a String and none is checked, so any of them is null when the JSON
 * lacked its key.
 */
package com.test.kindergarten.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.test.kindergarten.utils.Utils;

/**
 * @功能说明：关于园所实体类
 *
 */
public class AboutGartenModel extends BaseModel {

    /**
     * 幼儿园标识
     */
    @Expose
    @SerializedName("myschoolkey")
    String myschoolkey;
    /**
     * 幼儿园名称
     */
    @Expose
    @SerializedName("myschoolname")
    String myschoolname;
    /**
     * 幼儿园地址
     */
    @Expose
    @SerializedName("myshcooladdress")
    String myshcooladdress;
    /**
     * 幼儿园电话
     */
    @Expose
    @SerializedName("mytel")
    String mytel;
    /**
     * 幼儿园介绍
     */
    @Expose
    @SerializedName("theurl")
    String theurl;
    /**
     * 幼儿园公告
     */
    @Expose
    @SerializedName("mytext")
    String mytext;
    /**
     * 幼儿园标识
     */
    @Expose
    @SerializedName("schoolkey")
    String schoolkey;
    /**
     * 幼儿园图片
     */
    @Expose
    @SerializedName("myschoolimg")
    String myschoolimg;
    /**
     * 园长名称
     */
    @Expose
    @SerializedName("yzname")
    String yzname;
    /**
     * 园长头像
     */
    @Expose
    @SerializedName("schoolmanageimg")
    String yzPhoto;

    /**
     * Gson uses a no-argument constructor when one exists; every field then stays null until
     * parsing or a setter fills it.
     */
    public AboutGartenModel() {
        super();
    }

    /**
     * @param myschoolkey
     * @param myschoolname
     * @param myshcooladdress
     * @param mytel
     * @param theurl
     * @param mytext
     * @param schoolkey
     * @param myschoolimg
     * @param yzName
     * @param yzPhoto
     */
    public AboutGartenModel(String myschoolkey, String myschoolname, String myshcooladdress, String mytel, String theurl, String mytext,
                            String schoolkey, String myschoolimg, String yzName, String yzPhoto) {
        // Arguments are stored as given, with no null or format check. The ninth argument, yzName,
        // lands in field yzname, and the tenth in yzPhoto, whose JSON key is "schoolmanageimg".
        super();
        this.myschoolkey = myschoolkey;
        this.myschoolname = myschoolname;
        this.myshcooladdress = myshcooladdress;
        this.mytel = mytel;
        this.theurl = theurl;
        this.mytext = mytext;
        this.schoolkey = schoolkey;
        this.myschoolimg = myschoolimg;
        this.yzname = yzName;
        this.yzPhoto = yzPhoto;
    }


    /**
     * @return myschoolkey
     */
    public String getMyschoolkey() {
        return myschoolkey;
    }

    /**
     * @param myschoolkey 要设置的 myschoolkey
     */
    public void setMyschoolkey(String myschoolkey) {
        // Setters store the reference as given. Unlike the two image getters, no setter converts
        // anything.
        this.myschoolkey = myschoolkey;
    }

    /**
     * @return myschoolname
     */
    public String getMyschoolname() {
        return myschoolname;
    }

    /**
     * @param myschoolname 要设置的 myschoolname
     */
    public void setMyschoolname(String myschoolname) {
        this.myschoolname = myschoolname;
    }

    /**
     * @return myshcooladdress
     */
    public String getMyshcooladdress() {
        return myshcooladdress;
    }

    /**
     * @param myshcooladdress 要设置的 myshcooladdress
     */
    public void setMyshcooladdress(String myshcooladdress) {
        this.myshcooladdress = myshcooladdress;
    }

    /**
     * @return mytel
     */
    public String getMytel() {
        return mytel;
    }

    /**
     * @param mytel 要设置的 mytel
     */
    public void setMytel(String mytel) {
        this.mytel = mytel;
    }

    /**
     * @return theurl
     */
    public String getTheurl() {
        return theurl;
    }

    /**
     * @param theurl 要设置的 theurl
     */
    public void setTheurl(String theurl) {
        this.theurl = theurl;
    }

    /**
     * @return mytext
     */
    public String getMytext() {
        return mytext;
    }

    /**
     * @param mytext 要设置的 mytext
     */
    public void setMytext(String mytext) {
        this.mytext = mytext;
    }

    /**
     * @return schoolkey
     */
    public String getSchoolkey() {
        return schoolkey;
    }

    /**
     * @param schoolkey 要设置的 schoolkey
     */
    public void setSchoolkey(String schoolkey) {
        this.schoolkey = schoolkey;
    }

    /**
     * @return myschoolimg
     */
    public String getMyschoolimg() {
        // Returns the stored value after Utils.getRealUrlPath, not the raw string. A get-then-set
        // round trip therefore stores the converted form, since setMyschoolimg keeps whatever it
        // is given.
        return Utils.getRealUrlPath(myschoolimg);
    }

    /**
     * @param myschoolimg 要设置的 myschoolimg
     */
    public void setMyschoolimg(String myschoolimg) {
        this.myschoolimg = myschoolimg;
    }

    /**
     * @return yzname
     */
    public String getYzname() {
        return yzname;
    }

    /**
     * @param yzname 要设置的 yzname
     */
    public void setYzname(String yzname) {
        this.yzname = yzname;
    }

    /**
     * @return yzPhoto
     */
    public String getYzPhoto() {
        // Applies the same conversion as getMyschoolimg, here to the value read from JSON key
        // "schoolmanageimg".
        return Utils.getRealUrlPath(yzPhoto);
    }

    /**
     * @param yzPhoto 要设置的 yzPhoto
     */
    public void setYzPhoto(String yzPhoto) {
        this.yzPhoto = yzPhoto;
    }

    /**
     * Reads fields directly rather than through getters, so myschoolimg and yzPhoto appear here
     * unconverted.
     */
    @Override
    public String toString() {
        return "AboutGartenModel [myschoolkey=" + myschoolkey + ", myschoolname=" + myschoolname + ", myshcooladdress=" + myshcooladdress
                + ", mytel=" + mytel + ", theurl=" + theurl + ", mytext=" + mytext + ", schoolkey=" + schoolkey + ", myschoolimg=" + myschoolimg
                + ", yzname=" + yzname + ", yzPhoto=" + yzPhoto + "]";
    }


}
