package com.elritia.cc.library_citypicker.listener;

import com.elritia.cc.library_citypicker.adapter.CityListAdapter;
import com.elritia.cc.library_citypicker.model.City;
import com.elritia.cc.library_citypicker.model.CityCodeBean;

/**
 * The host of a city picker: receives the picked city and supplies the hot cities, the location and
 * the name of the city chosen so far (read as {@code currentCity} from Kotlin).
 */
public interface OnCityPickerListener {
    void onPickCity(City city);

    /** A region picked from the province/city/district picker. */
    void onPickCity(CityCodeBean city);

    /** Starts locating; the result comes back through the picker's locationChanged. */
    void onLocateCity(CityListAdapter adapter);

    /** Loads the hot cities into {@link CityListAdapter#updateHotCityList}. */
    void onLoadHotCity(CityListAdapter adapter);

    String getCurrentCity();
}
