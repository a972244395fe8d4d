package com.dorrefen.ehliyetcikmissorular;

import java.util.Calendar;

/**
 * Whole years, months and days between a birth date and today. A month is borrowed while today's
 * day of month is before the birth day, and a year while today's month is before the birth month.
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
        int yil = today.get(Calendar.YEAR) - birthdate.get(Calendar.YEAR);
        int ay = today.get(Calendar.MONTH) - birthdate.get(Calendar.MONTH);
        int gun = today.get(Calendar.DAY_OF_MONTH) - birthdate.get(Calendar.DAY_OF_MONTH);

        if (gun < 0) {
            // the borrowed month is the one before today's, with as many days as it has
            Calendar oncekiAy = (Calendar) today.clone();
            oncekiAy.add(Calendar.MONTH, -1);
            gun += oncekiAy.getActualMaximum(Calendar.DAY_OF_MONTH);
            ay--;
        }
        if (ay < 0) {
            ay += 12;
            yil--;
        }
        return new DateCalculator(yil, ay, gun);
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
