/*
 * Each constant carries its setting's string in key, which differs from the constant's own name;
 * for example, LONGTITUDE has key "longitude" and PRICEPKM has "pricePerKm".
 */
package com.d2d.driver.swagger.models

/**
 * Values: FACEBOOK,INSTAGRAM,PRICEPKM,MAXFEE,DRIVERCOMMISSION,LONGTITUDE,PHONE,LOGO,ENDHOUR,MAXJOBACCEPT,LATITUDE,STARTHOUR
 */

enum class SettingKey(val key: String) {
    FACEBOOK ("facebook"), 
    INSTAGRAM ("instagram"), 
    PRICEPKM ("pricePerKm"), 
    MAXFEE ("maxFeeToCollect"), 
    DRIVERCOMMISSION ("driverCommission"), 
    LONGTITUDE ("longitude"), 
    PHONE ("phoneNumber"), 
    LOGO ("logo"), 
    ENDHOUR ("endHour"), 
    MAXJOBACCEPT ("maxJobAccept"), 
    LATITUDE ("latitude"), 
    STARTHOUR ("startHour")
}
