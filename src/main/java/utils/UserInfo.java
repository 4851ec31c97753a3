package utils;

/**
 * 此类存储用户信息
 */
public class UserInfo {
	/**
	 * 客户唯一标识
	 */
	public static String USER_ID = "";
	/**
	 * 用户账号(手机号) 
	 */
	public static String USER_NUM;
	/**
	 * 用户可用积分
	 * null:代表未登录 
	 */
	public static String USER_SCORE;
}
