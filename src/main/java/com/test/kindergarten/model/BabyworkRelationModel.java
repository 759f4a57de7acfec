/*
 * Holds a plain link record with a key, a special flag, and class and school keys; it has no Gson
 * annotations, and its accessors just read and write the fields.
 */
package com.test.kindergarten.model;

public class BabyworkRelationModel extends BaseModel
{
	private String babyWorkRelationKey;
	private boolean isSpecial;
	private String classKey;
	private String schoolKey;
	
	public BabyworkRelationModel()
	{
		
	}
	
	/**
	 * Sets all four fields; the no-argument constructor leaves the keys null and the flag false.
	 */
	public BabyworkRelationModel(String babyWorkRelationKey, boolean isSpecial, String classKey, String schoolKey)
	{
		super();
		this.babyWorkRelationKey = babyWorkRelationKey;
		this.isSpecial = isSpecial;
		this.classKey = classKey;
		this.schoolKey = schoolKey;
	}

	public String getBabyWorkRelationKey()
	{
		return babyWorkRelationKey;
	}
	public void setBabyWorkRelationKey(String babyWorkRelationKey)
	{
		this.babyWorkRelationKey = babyWorkRelationKey;
	}
	/**
	 * Bean-style boolean accessors: the field isSpecial is read through isSpecial() and written
	 * through setSpecial.
	 */
	public boolean isSpecial()
	{
		return isSpecial;
	}
	public void setSpecial(boolean isSpecial)
	{
		this.isSpecial = isSpecial;
	}
	public String getClassKey()
	{
		return classKey;
	}
	public void setClassKey(String classKey)
	{
		this.classKey = classKey;
	}
	public String getSchoolKey()
	{
		return schoolKey;
	}
	public void setSchoolKey(String schoolKey)
	{
		this.schoolKey = schoolKey;
	}

	@Override
	public String toString()
	{
		return "BabyworkRelationModel [babyWorkRelationKey=" + babyWorkRelationKey + ", isSpecial=" + isSpecial + ", classKey=" + classKey + ", schoolKey=" + schoolKey + "]";
	}
	
}
