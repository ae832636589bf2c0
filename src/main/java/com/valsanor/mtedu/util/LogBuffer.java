/*
 * Appends messages to one shared public static list; nothing here removes or limits entries.
 */
package com.valsanor.mtedu.util;

import java.util.ArrayList;
import java.util.List;

public class LogBuffer {

    public static List<String> messages = new ArrayList<>();

    public static void add(String message) {
        messages.add(message);
    }
}
