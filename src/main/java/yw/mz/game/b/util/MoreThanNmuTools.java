/*
 * Keeps a call count per key in one static map and tells callers when a key has been hit
 * repeatedly, resetting that key's count at that point. The constructor is private, so
 * isMoreThanCi can only be reached through getInstance, which also creates the map. The string
 * constants serve as keys.
 */
package yw.mz.game.b.util;

import java.util.HashMap;
import java.util.Map;

import yw.mz.game.b.log.Debug;

/**
 * 按键统计访问次数，次数达到3次时返回true并重新计数
 */

public class MoreThanNmuTools {

    private static MoreThanNmuTools mMoreThanNmuTools;
    private static String TAG = "MoreThanNmuTools   ";

    private MoreThanNmuTools() {
    }


    public synchronized static MoreThanNmuTools getInstance() {
        if (mMoreThanNmuTools == null) {
            mMoreThanNmuTools = new MoreThanNmuTools();
        }
        if (map == null) {
            map = new HashMap<Object, Integer>();
        }
        return mMoreThanNmuTools;
    }


    /**
     * Static and shared by all callers; any object can be a key.
     */
    public static Map<Object, Integer> map;
    public static String VIDO_WEBVIEW = "VIDO_WEBVIEW";
    public static String NEW_ACTIVE = "NEW_ACTIVE";
    public static String GGXF_LIST = "GGXF_LIST";
    public static String SFSDKA_GGLXXX = "SFSDKA_GGLXXX";
    public static String THRESDK_LOAD_ERROR = "THRESDK_LOAD_ERROR";
    public static String NOFIND_SERVERS_RESPONSE_TIMEOUT = "NOFIND_SERVERS_RESPONSE_TIMEOUT";
    public static String KP_LOAD_FAIL = "KP_LOAD_FAIL";

    public static String ICOM_WEBVIEW_LOAD_FAIL = "ICOM_WEBVIEW_LOAD_FAIL";
    public static String CP_WEBVIEW_LOAD_FAIL = "CP_WEBVIEW_LOAD_FAIL";
    public static String QP_WEBVIEW_LOAD_FAIL = "QP_WEBVIEW_LOAD_FAIL";
    public static String KP_WEBVIEW_LOAD_FAIL = "KP_WEBVIEW_LOAD_FAIL";

    public static String QP_THREE_SDK_LOAD_FAILL = "QP_THREE_SDK_LOAD_FAILL";

    /**
     * @param key
     * @param isClean 是否先将该键的访问次数清零
     * @return true 访问次数已达到3次, false 访问次数还不足3次
     */
    public synchronized boolean isMoreThanCi(Object key, boolean isClean) {
        // Trace for a new key: calls 1, 2 and 3 store 1, 2 and 3 and return false. Call 4 sees 3,
        // returns true and stores 0. After that, every fourth call returns true. With isClean the
        // count is set to 0 first, so that call returns false and stores 1.
        boolean flag = false;

        Debug.mPrintLog(TAG + key + "访问次数=" + map.get(key));

        if (isClean) {
            map.put(key, 0);
        }

        if (map.get(key) == null) {
            flag = false;
        } else if (map.get(key) >= 3) {
            flag = true;
        } else {
            flag = false;
        }

        if (flag) {
            map.put(key, 0);
        } else {
            if (map.get(key) == null) {
                map.put(key, 1);
            } else {
                map.put(key, map.get(key) + 1);
            }
        }
        return flag;
    }
}
