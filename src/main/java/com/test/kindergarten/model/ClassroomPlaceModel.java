/*
 * Holds one classroom post as five plain strings: an id, the school key, a title, body text and a
 * state. Values enter through the five-argument constructor or the setters and leave through the
 * getters unchanged and unchecked, so any of them may be null. The class carries no Gson
 * annotations, unlike several of the sibling models.
 */
package com.test.kindergarten.model;

/**
 * 班级帖子实体
 *
 */
public class ClassroomPlaceModel extends BaseModel {
	
	private String classroomId;//帖子id
	
	private String schoolKey;//学校key
	
	private String classroomName;//标题
	
	private String classroomText;//内容
	
	private String classroomState;//状态

	/**
	 * 空构造器
	 */
	public ClassroomPlaceModel() {
		super();
	}

	/**
	 * 构造器
	 * 
	 * @param classroomId
	 *            实体主键
	 * @param schoolKey
	 * @param classroomName
	 *            标题
	 * @param classroomText
	 *            内容
	 * @param classroomState
	 *            状态
	 */
	public ClassroomPlaceModel(String classroomId, String schoolKey,
			String classroomName, String classroomText, String classroomState) {
		super();
		// Arguments are assigned in declaration order; all five are Strings, so a call that swaps
		// two of them still compiles and stores them in the wrong fields.
		this.classroomId = classroomId;
		this.schoolKey = schoolKey;
		this.classroomName = classroomName;
		this.classroomText = classroomText;
		this.classroomState = classroomState;
	}

	public String getClassroomId() {
		return classroomId;
	}

	public void setClassroomId(String classroomId) {
		this.classroomId = classroomId;
	}

	public String getSchoolKey() {
		return schoolKey;
	}

	public void setSchoolKey(String schoolKey) {
		this.schoolKey = schoolKey;
	}

	public String getClassroomName() {
		return classroomName;
	}

	public void setClassroomName(String classroomName) {
		this.classroomName = classroomName;
	}

	public String getClassroomText() {
		return classroomText;
	}

	public void setClassroomText(String classroomText) {
		this.classroomText = classroomText;
	}

	public String getClassroomState() {
		return classroomState;
	}

	public void setClassroomState(String classroomState) {
		this.classroomState = classroomState;
	}

	@Override
	public String toString() {
		// Prints every field as stored, so a null shows as the text null.
		return "ClassroomPlaceModel [classroomId=" + classroomId
				+ ", schoolKey=" + schoolKey + ", classroomName="
				+ classroomName + ", classroomText=" + classroomText
				+ ", classroomState=" + classroomState + "]";
	}
	
}
