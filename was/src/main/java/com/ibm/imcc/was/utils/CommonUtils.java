package com.ibm.imcc.was.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CommonUtils {

    /**
     * The current time in the SimpleDateFormat pattern given, such as "yyyyMMddHHmmss".
     */
    public static String getTimeStamp(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }
}
