package com.fenbevex.teepass._interface;

/**
 * Implemented by the screens with a country picker; CountryNameAdapter reports the picked name.
 */
public interface CountryNameInterface {

    void setCountryName(String countryName);
}
