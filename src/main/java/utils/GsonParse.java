/*
 * Bridges Java objects and the server's JSON, which is always a top-level array. parseServerJson
 * reads such an array and keeps only its first element. Both writers wrap one object in a
 * single-element list, so their output has that same array shape.
 */
package utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.zebra.bean.ServerInfoBean;

import java.util.ArrayList;
import java.util.List;

public class GsonParse {
	
	// gson 解析 返回server json
	public static ServerInfoBean parseServerJson(String resultStr) {
		// The empty list is replaced by the Gson result. An empty array reply makes get(0) throw
		// IndexOutOfBoundsException.
		List<ServerInfoBean> info = new ArrayList<ServerInfoBean>();
		Gson gson = new Gson();
		 info = gson.fromJson(resultStr, new TypeToken<List<ServerInfoBean>>() {}.getType());
		 ServerInfoBean server = info.get(0);
		return server;
	}
	
		// gson java代码转换返回json字符串
		public static String withExposetoJson(Object ob){
				// For example, an object with fields x and y, of which only x is
				// @Expose-annotated, is serialized as an array holding one object with only x.
				List<Object> list = new ArrayList<Object>();
				list.add(ob);
				GsonBuilder gb  =new  GsonBuilder();  //设置 实体类没有加  @Expose 的属性参数的序列化   为false
				gb.excludeFieldsWithoutExposeAnnotation(); 
				Gson gson  =  gb.create();
				String json = gson.toJson(list);
				return json;
			}
		
		public static String toJson(Object ob){
			List<Object> list = new ArrayList<Object>();
			list.add(ob);
			Gson gson = new Gson();
			String json = gson.toJson(list);
			return json;
		}
}
