/*
 * Callback that receives a raw result string, as BaseServer.reflash forwards it.
 */
package com.zebra.listener;

public interface ReflashListener {
	void reflash(String result);
}
