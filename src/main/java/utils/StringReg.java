/*
 * String and number helpers: two-decimal formatting, extracting up to four numbers from text,
 * parsing doubles with -1 as the fallback, and cutting text after the first hyphen.
 */
package utils;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
 * 正则表达式工具类
 */
public class StringReg {

	//formate to "0.00"
	public static  String formate(double num){
		// For example, 2 becomes "2.00" and 3.14159 becomes "3.14".
		DecimalFormat df = new DecimalFormat("0.00");
		return df.format(num);
	}
	
	/**
	 * For example, "12 kg 3.5 and 7" gives ["12", "3.5", "7", null]. Slots without a match stay
	 * null, and any number after the fourth is ignored.
	 */
	public static String[] getAccount(String str){
		Pattern pattern = Pattern.compile("\\d+(\\.\\d+)?");
		Matcher match = pattern.matcher(str);
		int i =0;
		String[] account=new String[4];
		while (match.find()) {
		   // 找到一个匹配就执行的操作
			if(i<4){
				account[i]=match.group();
				i++;
			}
		}
		return account;
	}
	
	public static double DoubleParse(String str){
		// -1 is returned when the text is not a number, so callers cannot tell that apart from a
		// real input of "-1".
		double num = -1;
		try {
			 num = Double.parseDouble(str);
		} catch (NumberFormatException ne) {
			ne.printStackTrace();
			System.out.println("stringreg---------"+num);
		}
		return  num;
	}
	
	public static String substring(String num){
		// For example, "A-12-3" gives "12-3". With no hyphen, indexOf returns -1 and the whole
		// string comes back.
		return num.substring(num.indexOf("-")+1, num.length());
	}
	
}
