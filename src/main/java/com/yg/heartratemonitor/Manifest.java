/*
 * Holds the package's C2D_MESSAGE permission name as a string constant.
 */
package com.yg.heartratemonitor;

public final class Manifest {
        public static final class permission {
            public static final String C2D_MESSAGE = 
                "com.yg.heartratemonitor.permission.C2D_MESSAGE";
        }

    }
