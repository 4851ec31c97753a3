/*
 * Zips parallel string arrays into a list of maps, one map per index, with the values stored under
 * the keys "a", "b" and, optionally, "c".
 */
package utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 此类是生成list数据
 */
public class ListUtil {
       
	public static List<Map<String,String>>getList(String[] str1,String[] str2){
		List<Map<String,String>> list = new ArrayList<Map<String,String>>();
		// The length of str1 sets the row count, so str2 and draw must be at least as long or an
		// ArrayIndexOutOfBoundsException follows.
		for (int i = 0; i < str1.length; i++) {
			HashMap<String, String> maps = new HashMap<String, String>();
			maps.put("a", str1[i]);
			maps.put("b", str2[i]);
			list.add(maps);
		}
		return list;
	}
	
	public static List<Map<String,Object>>getList(String[] str1,String[] str2,Integer[] draw){
		List<Map<String,Object>> list = new ArrayList<Map<String,Object>>();
		for (int i = 0; i < str1.length; i++) {
			HashMap<String, Object> maps = new HashMap<String, Object>();
			maps.put("a", str1[i]);
			maps.put("b", str2[i]);
			maps.put("c", draw[i]);
			list.add(maps);
		}
		return list;
	}
}
