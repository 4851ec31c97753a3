/*
 * Data holder for one news entry: a version id, a title id, the detail text and a type, each a
 * String with a getter and setter.
 */
package com.zebra.bean;

public class NewsContentBean {
	String version_id;
	String title_id;
	String detail_content;
	String type;
	
	public String getVersion_id() {
		return version_id;
	}
	public void setVersion_id(String version_id) {
		this.version_id = version_id;
	}
	public String getTitle_id() {
		return title_id;
	}
	public void setTitle_id(String title_id) {
		this.title_id = title_id;
	}
	public String getDetail_content() {
		return detail_content;
	}
	public void setDetail_content(String detail_content) {
		this.detail_content = detail_content;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
}
