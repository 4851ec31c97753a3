/*
 * Sorts a server reply into one of four outcomes. The "Exception" marker gives DATA_EXCEPTION. A
 * result_code other than "0" gives DATA_FALSE. A detail of "" or "[]" gives DATA_NULL. Anything
 * else gives DATA_TRUE.
 */
package utils;

import com.zebra.bean.ServerInfoBean;

/**
 *  解析json,根据server返回相应码,判断返回操作情况
 */
public class ErrorType {
	public static final int DATA_EXCEPTION = 0;
	public static final int DATA_TRUE = 1;
	public static final int DATA_NULL = 2;
	public static final int DATA_FALSE = 3;
	
	public static int checkResult(String result){
		ServerInfoBean bean;
		if(result.equals("Exception")){
			return DATA_EXCEPTION;
		}else{
			bean = GsonParse.parseServerJson(result);
			if(!bean.getResult_code().equals("0")){
				return DATA_FALSE;
			}else{
				if(bean.getResult_detail().equals("")||bean.getResult_detail().equals("[]")){
					return DATA_NULL;
				}else{
					return DATA_TRUE;
				}
			}
		}
	}
}
