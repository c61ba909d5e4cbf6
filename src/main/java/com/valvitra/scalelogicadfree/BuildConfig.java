package com.valvitra.scalelogicadfree;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
