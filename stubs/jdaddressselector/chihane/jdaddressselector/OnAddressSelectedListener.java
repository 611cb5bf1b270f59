/*
 * Stand-in for chihane JDAddressSelector (chihane.jdaddressselector; not served by any registry):
 * told the four levels of the address picked in an address selector (the app's own BottomDialog).
 */
package chihane.jdaddressselector;

import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

public interface OnAddressSelectedListener {
    void onAddressSelected(Province province, City city, County county, Street street);
}
