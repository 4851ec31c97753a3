/*
 * Static selection markers and news text shared across screens for the life of the process.
 */
package utils;

/**
 *  此类用来存储选中的值
 */
public class Cache {
	
	/**
	 * 记录仓ID的选中标志
	 */
	public static int wareHouseListSelectId = 0;
	
	/**
	 * 记录订单状态的选中标志
	 */
	public static int orderStateSelectId = 0;
	
	public static String news_content="";
	
	
}
