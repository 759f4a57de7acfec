/*
 * Holds one package plan record: a key, a name, a list price, a discounted price and a state, all
 * as strings, filled by the full constructor or by setters and read back through getters.
 */
package com.test.kindergarten.model;

public class SetmealModel extends BaseModel {
	// 主键
	private String	mealKey;
	// 套餐名
	private String	mealName;
	// 原价
	private String	mealSale;
	// 优惠价
	private String	mealDiscount;
	// 流程状态
	private String	mealState;
	
	public SetmealModel() {
		super();
	}
	
	/**
	 * Prices arrive as text, so nothing here parses them or relates one to the other.
	 */
	public SetmealModel(String mealKey, String mealName, String mealSale,
			String mealDiscount, String mealState) {
		super();
		this.mealKey = mealKey;
		this.mealName = mealName;
		this.mealSale = mealSale;
		this.mealDiscount = mealDiscount;
		this.mealState = mealState;
	}

	public String getMealKey() {
		return mealKey;
	}

	public void setMealKey(String mealKey) {
		this.mealKey = mealKey;
	}

	public String getMealName() {
		return mealName;
	}

	public void setMealName(String mealName) {
		this.mealName = mealName;
	}

	public String getMealSale() {
		return mealSale;
	}

	public void setMealSale(String mealSale) {
		this.mealSale = mealSale;
	}

	public String getMealDiscount() {
		return mealDiscount;
	}

	public void setMealDiscount(String mealDiscount) {
		this.mealDiscount = mealDiscount;
	}

	public String getMealState() {
		return mealState;
	}

	public void setMealState(String mealState) {
		this.mealState = mealState;
	}

	@Override
	public String toString() {
		// Null fields show as the word null in the output.
		return "SetmealModel [mealKey=" + mealKey + ", mealName=" + mealName
				+ ", mealSale=" + mealSale + ", mealDiscount=" + mealDiscount
				+ ", mealState=" + mealState + "]";
	}
}
