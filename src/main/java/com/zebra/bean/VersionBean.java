/*
 * Data holder for client version info: a system version id, a second String field, and a version
 * number.
 */
package com.zebra.bean;

/*
 * 客户端版本信息
 * 系统版本
 * 版本日期
 * 版本号
 */
public class VersionBean {
	String version_id; /*客户端版本信息 系统版本*/
	String random_num; /*客户端版本信息 版本日期*/
	/**
	 * A new instance starts with "0.1" until setVersion replaces it.
	 */
	String version = "0.1"; /*客户端版本信息 版本号*/

	public String getVersion_id() {
		return version_id;
	}

	public void setVersion_id(String version_id) {
		this.version_id = version_id;
	}

	public String getRandom_num() {
		return random_num;
	}

	public void setRandom_num(String random_num) {
		this.random_num = random_num;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
