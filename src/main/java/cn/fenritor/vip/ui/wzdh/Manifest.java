package cn.fenritor.vip.ui.wzdh;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
    public static final class permission {
        /**
         * Custom permission name, formed from the package name plus ".permission.JPUSH_MESSAGE".
         */
        public static final String JPUSH_MESSAGE="cn.fenritor.vip.ui.wzdh.permission.JPUSH_MESSAGE";
    }
}
