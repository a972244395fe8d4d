/*
 * Turns a birth date and a current date into an age of whole years, months and days. The only way
 * to get an instance is the static calculateAge, which fills three immutable fields that the
 * getters read back.
 */
package com.dorrefen.ehliyetcikmissorular;

import java.util.Calendar;

/**
 * Whole years, months and days from a birth date to today. A month is borrowed while today's day of
 * month is before the birth day, and a year while today's month is before the birth month.
 */
public class DateCalculator {
    private final int year;
    private final int month;
    private final int day;

    private DateCalculator(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public static DateCalculator calculateAge(Calendar birthdate, Calendar today) {
        // Counts calendar months between the two dates. For 15 March 2000 to 20 May 2024 this is
        // 24 × 12 + (4 − 2) = 290, which is later split into 290 / 12 = 24 years and 290 % 12 = 2
        // months.
        int aylar = (today.get(Calendar.YEAR) - birthdate.get(Calendar.YEAR)) * 12
                + today.get(Calendar.MONTH) - birthdate.get(Calendar.MONTH);
        if (today.get(Calendar.DAY_OF_MONTH) < birthdate.get(Calendar.DAY_OF_MONTH)) {
            aylar--;
        }
        // The days are counted from the last whole month on. Calendar moves a 31st that a month
        // lacks to that month's last day, so 31 January to 1 March 2024 is 1 month and 1 day.
        Calendar sonAy = (Calendar) birthdate.clone();
        sonAy.add(Calendar.MONTH, aylar);
        int gunler = 0;
        // Steps forward one day at a time and compares only the year and the day of year, so the
        // time of day in either Calendar does not matter. From 15 May 2024 to 20 May the loop runs
        // 5 times.
        while (sonAy.get(Calendar.YEAR) != today.get(Calendar.YEAR)
                || sonAy.get(Calendar.DAY_OF_YEAR) != today.get(Calendar.DAY_OF_YEAR)) {
            sonAy.add(Calendar.DAY_OF_MONTH, 1);
            gunler++;
        }
        return new DateCalculator(aylar / 12, aylar % 12, gunler);
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
