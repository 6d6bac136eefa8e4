package com.zendenia.frenchenglishvocablists;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
