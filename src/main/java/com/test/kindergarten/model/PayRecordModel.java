/*
 * Holds one payment record for a school: its key, the amount, date, description and account. All
 * of them are kept as Strings and set only through the constructor or the setters.
 */
package com.test.kindergarten.model;

/**
 * 付款记录
 * 
 */
public class PayRecordModel extends BaseModel {

	private String payRecordKey;

	private String schoolKey;

	/**
	 * The amount is text, so no rounding, currency or numeric check happens here, and it must be
	 * parsed before any arithmetic.
	 */
	private String paiedMoney;

	private String paiedDate;

	private String paiedDescription;

	private String paiedAccount;

	public PayRecordModel() {
		super();
	}

	public PayRecordModel(String payRecordKey, String schoolKey,
			String paiedMoney, String paiedDate, String paiedDescription,
			String paiedAccount) {
		super();
		this.payRecordKey = payRecordKey;
		this.schoolKey = schoolKey;
		this.paiedMoney = paiedMoney;
		this.paiedDate = paiedDate;
		this.paiedDescription = paiedDescription;
		this.paiedAccount = paiedAccount;
	}

	public String getPayRecordKey() {
		return payRecordKey;
	}

	public void setPayRecordKey(String payRecordKey) {
		this.payRecordKey = payRecordKey;
	}

	public String getSchoolKey() {
		return schoolKey;
	}

	public void setSchoolKey(String schoolKey) {
		this.schoolKey = schoolKey;
	}

	public String getPaiedMoney() {
		return paiedMoney;
	}

	public void setPaiedMoney(String paiedMoney) {
		this.paiedMoney = paiedMoney;
	}

	public String getPaiedDate() {
		return paiedDate;
	}

	public void setPaiedDate(String paiedDate) {
		this.paiedDate = paiedDate;
	}

	public String getPaiedDescription() {
		return paiedDescription;
	}

	public void setPaiedDescription(String paiedDescription) {
		this.paiedDescription = paiedDescription;
	}

	public String getPaiedAccount() {
		return paiedAccount;
	}

	public void setPaiedAccount(String paiedAccount) {
		this.paiedAccount = paiedAccount;
	}

	@Override
	public String toString() {
		// Prints every field, including the account.
		return "PayRecordModel [payRecordKey=" + payRecordKey + ", schoolKey="
				+ schoolKey + ", paiedMoney=" + paiedMoney + ", paiedDate="
				+ paiedDate + ", paiedDescription=" + paiedDescription + ", paiedAccount="
				+ paiedAccount + "]";
	}

}
