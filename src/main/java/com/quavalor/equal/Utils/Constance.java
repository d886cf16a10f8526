package com.quavalor.equal.Utils;

/**
 * Intent-extra keys that ActivityFilter sends and SearchActivity reads, and the interstitial's
 * state.
 */
public class Constance {

    public static final String timeId = "time_id";
    public static final String cityId = "city_id";
    public static final String minexp = "min_exp";
    public static final String maxexp = "max_exp";
    public static final String minslry = "min_salary";
    public static final String maxslry = "max_salary";

    public static boolean AdsisColsed;
}
