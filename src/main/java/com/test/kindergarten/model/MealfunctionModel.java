/*
 * Mutable data holder extending BaseModel that links one package key to one function key, with its
 * own record key; all three are Strings set by the constructor or setters and returned unchanged.
 */
package com.test.kindergarten.model;

public class MealfunctionModel extends BaseModel {
	
	private String mealfunKey;//套餐功能关系主键(无用)

	private String mealKey;//套餐主键

	private String functionKey;//功能主键
	
	


	public MealfunctionModel() {
		super();
	}

	/**
	 * Assigns the three keys as given; no null or duplicate check is made.
	 */
	public MealfunctionModel(String mealfunKey, String mealKey,
			String functionKey) {
		super();
		this.mealfunKey = mealfunKey;
		this.mealKey = mealKey;
		this.functionKey = functionKey;
	}

	public String getMealfunKey() {
		return mealfunKey;
	}

	public void setMealfunKey(String mealfunKey) {
		this.mealfunKey = mealfunKey;
	}

	public String getMealKey() {
		return mealKey;
	}

	public void setMealKey(String mealKey) {
		this.mealKey = mealKey;
	}

	public String getFunctionKey() {
		return functionKey;
	}

	public void setFunctionKey(String functionKey) {
		this.functionKey = functionKey;
	}

	@Override
	public String toString() {
		return "MealfunctionModel [mealfunKey=" + mealfunKey + ", mealKey="
				+ mealKey + ", functionKey=" + functionKey + "]";
	}



	

	


}
