/*
 * Holds app-wide string and integer constants (a preference key, a topic string, menu ids and
 * Korean menu labels) and a helper that empties the app's cache directory on disk.
 */
package com.garrirex.lottopreelite;

import android.content.Context;

import java.io.File;

public class BasicInfo {

    public static final String KEY_PUSH_ENABLED = "PushEnabled";
    public static final String FCM_TOPIC_NAME   = "lottopreelite";

    public static final int MENU_SEARCH = 1;
    public static final int MENU_MENU1  = 1;
    public static final int MENU_READIT = 2;
    public static final int MENU_FAVOR  = 3;
    public static final int MENU_HOME   = 4;
    public static final int MENU_DELETE_ID = 5;
    public static final int MENU_BYCREDATE = 6;
    public static final int MENU_BYMAPWT = 7;
    public static final int MENU_CRELOTTO = 8;

    public static final String MENU_NM_SEARCH = "검색";
    public static final String MENU_NM_READIT = "읽기목록";
    public static final String MENU_NM_FAVOR  = "즐겨찾기";
    public static final String MENU_NM_HOME   = "홈";
    public static final String MENU_NM_MENU1  = "개인정보처리방침";

    /**
     * Deletes the whole cache directory recursively, including the directory itself. Any exception
     * is swallowed, so callers get no signal of failure.
     */
    public static void trimCache(Context context) {
        try {
            File dir = context.getCacheDir();
            if(dir != null && dir.isDirectory()) {
                deleteDir(dir);
            }
        } catch(Exception e) { /*ignore*/ }
    }
    /**
     * Deletes depth-first, because File.delete fails on a non-empty directory, so children must go
     * before their parent. It stops at the first child that cannot be deleted and returns false,
     * leaving the remaining entries in place. A plain file skips the loop and is deleted directly.
     */
    public static boolean deleteDir(File dir) {
        if(dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for(int i=0; i<children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if(!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }
}
