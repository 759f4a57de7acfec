/*
 * Holds one class record, its key, name, number and school key, as plain fields with getters and
 * setters and no Gson annotations.
 */
package com.test.kindergarten.model;

public class ClassesModel extends BaseModel
{
	private String classesKey;
	private String classesName;
	private String classesNumber;
	private String schoolKey;
	
	public ClassesModel()
	{
		
	}
	
	public ClassesModel(String classesKey, String classesName, String classesNumber, String schoolKey)
	{
		super();
		this.classesKey = classesKey;
		this.classesName = classesName;
		this.classesNumber = classesNumber;
		this.schoolKey = schoolKey;
	}

	/**
	 * Accessor names use class while the fields use classes, so code that maps by field name, such
	 * as Gson by default, sees classesKey, classesName and classesNumber.
	 */
	public String getClassKey()
	{
		return classesKey;
	}
	public void setClassKey(String classesKey)
	{
		this.classesKey = classesKey;
	}
	public String getClassName()
	{
		return classesName;
	}
	public void setClassName(String classesName)
	{
		this.classesName = classesName;
	}
	public String getClassNumber()
	{
		return classesNumber;
	}
	public void setClassNumber(String classesNumber)
	{
		this.classesNumber = classesNumber;
	}
	public String getSchoolKey()
	{
		return schoolKey;
	}
	public void setSchoolKey(String schoolKey)
	{
		this.schoolKey = schoolKey;
	}

	/**
	 * The printed label reads ClassModel, not ClassesModel.
	 */
	@Override
	public String toString()
	{
		return "ClassModel [classesKey=" + classesKey + ", classesName=" + classesName + ", classesNumber=" + classesNumber + ", schoolKey=" + schoolKey + "]";
	}
	
}
