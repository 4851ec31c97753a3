package utils;

public class SeverPath {
	public  static String URL = "http://www.app-server.example:8020/";
}
