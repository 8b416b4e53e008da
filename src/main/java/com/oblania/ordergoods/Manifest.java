/*
 * Defines the app's custom permission names as string constants in a nested permission class, each
 * prefixed with the app's package name.
 */
package com.oblania.ordergoods;

public final class Manifest {
    
    public static final class permission {
        
        public static final String C2D_MESSAGE = "com.oblania.ordergoods.permission.C2D_MESSAGE";
        
        public static final String JPUSH_MESSAGE = "com.oblania.ordergoods.permission.JPUSH_MESSAGE";
        
        public static final String MIPUSH_RECEIVE = "com.oblania.ordergoods.permission.MIPUSH_RECEIVE";
    }
}
