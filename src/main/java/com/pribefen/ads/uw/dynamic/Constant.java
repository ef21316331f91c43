package com.pribefen.ads.uw.dynamic;

public class Constant {
    public static final int INIT_STATUS_SUCCESS = 1;
    public static final int INIT_STATUS_FAIL = -1;
    public static final String DB_NAME = "mdl_pl.db";
    public static final String TABLE_NAME_PLUGIN = "pgn";
    /**
     * KEY_KEY, KEY_APK_MD5, KEY_EXTRA and KEY_VERSION_NAME are persisted names. Renaming them
     * breaks reading previously stored records.
     */
    public static final String KEY_KEY = "pluginType";
    public static final String KEY_APK_MD5 = "contentKey";

    public static final String KEY_EXTRA = "extraJson"; //扩展字段
    public static final String KEY_VERSION_NAME = "pluginVersion";

    public static final int PLUGIN_TYPE_CACHE_AD = 1; //缓存
    /**
     * DynamicManager looks up this type in PluginDb when loading Funlink locally.
     */
    public static final int PLUGIN_TYPE_FUNLINK = 2; //fl
    public static final int PLUGIN_TYPE_ANTI_HOOK = 3; //anti
    /**
     * Directory under getFilesDir(). DynamicManager.clear deletes it together with all plugin
     * subdirectories.
     */
    public static final String SDK_FILE_DIR_NAME = "mdl_dy_d";
    public static final String FL_PLUGIN_LOG = "FL-Plugin";

    /**
     * DynamicManager matches the literal ".mdl_pl_" when sweeping directories. Keep both values
     * identical.
     */
    public static final String PLUGIN_FILE_DIR_NAME_PREFIX = ".mdl_pl_";

}
