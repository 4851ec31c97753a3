package utils;

public class SeverPath {
	// the server address is a setting (system property zebra.server), with the product server as its default
	public  static String URL = System.getProperty("zebra.server", "http://www.app-server.example:8020/");
}
