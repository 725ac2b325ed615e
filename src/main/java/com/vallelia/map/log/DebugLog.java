/*
 * Debug logging entry point whose d method discards the message and writes nothing.
 */
package com.vallelia.map.log;

public class DebugLog {

  public static void d(String str) {

  }

}
