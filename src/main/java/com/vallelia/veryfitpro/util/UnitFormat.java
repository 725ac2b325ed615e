/*
 * Converts between kilograms, pounds, stones, kilometres and miles with fixed factors, and rounds
 * each int result with Math.round.
 */
package com.vallelia.veryfitpro.util;

/**
 * Unit conversions: 1 kg = 2.2046 lb, 1 st = 14 lb, 1 km = 0.6214 mile.
 */
public class UnitFormat {

    public static final float LB_PER_KG = 2.2046226f;
    public static final float KM_PER_MILE = 1.609344f;

    public static float kg2lb(int kg) {
        return kg * LB_PER_KG;
    }

    public static int kg2st(int kg) {
        // Example: 70 kg is 154.3 lb, which is 11.02 st, rounded to 11.
        return Math.round(kg * LB_PER_KG / 14);
    }

    public static float lb2kg(int lb) {
        return lb / LB_PER_KG;
    }

    public static int lb2st(int lb) {
        return Math.round(lb / 14f);
    }

    public static int st2kg(int st) {
        // Example: 11 st is 154 lb, which is 69.85 kg, rounded to 70.
        return Math.round(st * 14 / LB_PER_KG);
    }

    public static int st2lb(int st) {
        return st * 14;
    }

    public static float km2mile(float km) {
        return km / KM_PER_MILE;
    }

    public static float mile2km(int mile) {
        return mile * KM_PER_MILE;
    }
}
