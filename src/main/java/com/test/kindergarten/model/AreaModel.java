/*
 * Serializable holder for one area record: id, name, parent id and order number, all stored as
 * strings and exposed through plain getters and setters.
 */
package com.test.kindergarten.model;

/**
 * 区域实体类，对应区域表tblarea
 */
public class AreaModel extends BaseModel {
	// 区域标识
	private String areaId;
	// 区域名称
	private String areaName;
	// 上级区域标识
	private String parentAreaId;
	// 序号
	private String orderNo;

	public String getAreaId() {
		return areaId;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getParentAreaId() {
		return parentAreaId;
	}

	public void setParentAreaId(String parentAreaId) {
		this.parentAreaId = parentAreaId;
	}

	/**
	 * The value is text, so comparing two values as strings puts "10" before "9".
	 */
	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
}
