/*
 * Holds one child's record as Gson maps it from JSON: each @Expose field is bound to the
 * lower-case key named in its @SerializedName, and the getters and setters read and write those
 * fields directly. The photo getter is the one accessor that does not return the stored value as
 * is; it passes it through Utils.getRealUrlPath. The guardian is a nested model filled through the
 * constructor or its setter.
 */
package com.test.kindergarten.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.test.kindergarten.utils.Utils;

public class BabyInformationModel extends BaseModel
{
	@Expose
	@SerializedName("babykey")
	private String babyKey;
	@Expose
	@SerializedName("schoolkey")
	private String schoolKey;
	@Expose
	@SerializedName("schoolname")
	private String schoolName;
	@Expose
	@SerializedName("babyname")
	private String babyName;
	@Expose
	@SerializedName("babysex")
	private String babySex;
	@Expose
	@SerializedName("babybrdate")
	private String babyBirthday;
	@Expose
	@SerializedName("babaysfz")
	private String babyIDCard;
	@Expose
	@SerializedName("babyclass")
	private String babyClass;
	@Expose
	@SerializedName("classname")
	private String babyClassName;
	@Expose
	@SerializedName("xxstate")
	private String infoState;
	@Expose
	@SerializedName("cdate")
	private String createDate;
	@Expose
	@SerializedName("babyimage")
	private String babyPhoto;
	@Expose
	@SerializedName("babyfamaddress")
	private String babyFamallyAddress;
	
	BabyGuardianModel babyGuardian;

	/**
	 * Gson can build instances through this no-argument constructor; every field then starts null
	 * until the JSON or the setters fill it.
	 */
	public BabyInformationModel()
	{
		
	}

	/**
	 * Fills every field except schoolName and babyClassName, which stay null until their setters
	 * run; the parameter babyCclass is stored into babyClass.
	 */
	public BabyInformationModel(String babyKey, String schoolKey, String babyName, String babySex, String babyBirthday, String babyIDCard, String babyCclass, String infoState, String createDate, String babyPhoto, String babyFamallyAddress, BabyGuardianModel babyGuardian)
	{
		super();
		this.babyKey = babyKey;
		this.schoolKey = schoolKey;
		this.babyName = babyName;
		this.babySex = babySex;
		this.babyBirthday = babyBirthday;
		this.babyIDCard = babyIDCard;
		this.babyClass = babyCclass;
		this.infoState = infoState;
		this.createDate = createDate;
		this.babyPhoto = babyPhoto;
		this.babyFamallyAddress = babyFamallyAddress;
		this.babyGuardian = babyGuardian;
	}
	
	public String getBabyKey()
	{
		return babyKey;
	}
	public void setBabyKey(String babyKey)
	{
		this.babyKey = babyKey;
	}
	public String getSchoolKey()
	{
		return schoolKey;
	}
	public void setSchoolKey(String schoolKey)
	{
		this.schoolKey = schoolKey;
	}
	
	public String getSchoolName()
	{
		return schoolName;
	}

	public void setSchoolName(String schoolName)
	{
		this.schoolName = schoolName;
	}

	public String getBabyName()
	{
		return babyName;
	}
	public void setBabyName(String babyName)
	{
		this.babyName = babyName;
	}
	public String getBabySex()
	{
		return babySex;
	}
	public void setBabySex(String babySex)
	{
		this.babySex = babySex;
	}
	public String getBabyBirthday()
	{
		return babyBirthday;
	}
	public void setBabyBirthday(String babyBirthday)
	{
		this.babyBirthday = babyBirthday;
	}
	public String getBabyIDCard()
	{
		return babyIDCard;
	}
	public void setBabyIDCard(String babyIDCard)
	{
		this.babyIDCard = babyIDCard;
	}
	public String getBabyClass()
	{
		return babyClass;
	}
	public void setBabyClass(String babyClass)
	{
		this.babyClass = babyClass;
	}
	
	public String getBabyClassName()
	{
		return babyClassName;
	}

	public void setBabyClassName(String babyClassName)
	{
		this.babyClassName = babyClassName;
	}

	public String getInfoState()
	{
		return infoState;
	}
	public void setInfoState(String infoState)
	{
		this.infoState = infoState;
	}
	public String getCreateDate()
	{
		return createDate;
	}
	public void setCreateDate(String createDate)
	{
		this.createDate = createDate;
	}
	/**
	 * Returns the stored photo value after Utils.getRealUrlPath, while setBabyPhoto and toString
	 * work on the raw stored value, so the two can differ.
	 */
	public String getBabyPhoto()
	{
		return Utils.getRealUrlPath(babyPhoto);
	}
	public void setBabyPhoto(String babyPhoto)
	{
		this.babyPhoto = babyPhoto;
	}
	public String getBabyFamallyAddress()
	{
		return babyFamallyAddress;
	}
	public void setBabyFamallyAddress(String babyFamallyAddress)
	{
		this.babyFamallyAddress = babyFamallyAddress;
	}
	public BabyGuardianModel getBabyGuardian()
	{
		return babyGuardian;
	}

	public void setBabyGuardian(BabyGuardianModel babyGuardian)
	{
		this.babyGuardian = babyGuardian;
	}

	/**
	 * Lists every field, including the nested guardian through string concatenation, and prints
	 * babyPhoto raw rather than through getBabyPhoto.
	 */
	@Override
	public String toString()
	{
		return "BabyInformationModel [babyKey=" + babyKey + ", schoolKey=" + schoolKey + ", schoolName=" + schoolName + ", babyName=" + babyName + ", babySex=" + babySex + ", babyBirthday=" + babyBirthday + ", babyIDCard=" + babyIDCard + ", babyClass=" + babyClass + ", babyClassName=" + babyClassName + ", infoState=" + infoState + ", createDate=" + createDate
				+ ", babyPhoto=" + babyPhoto + ", babyFamallyAddress=" + babyFamallyAddress + ", babyGuardian=" + babyGuardian + "]";
	}

}
