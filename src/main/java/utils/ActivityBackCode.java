/*
 * Holds the integer result codes that screens use to report back to their caller.
 */
package utils;

/**
 *  此类是返回编码
 */
public class ActivityBackCode {

	public static final int ADD_VALUE_SERVICE = 2;
	/**
	 * 注销请求返回---意为注销成功
	 */
	public static final int Logut_back = 4;
	/**
	 * 添加地址成功
	 */
	public static final int  ADD_ADDRESS = 3;
	public static final int Delete_ADDRESS = 4;
	
}
