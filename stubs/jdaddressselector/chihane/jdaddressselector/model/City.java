/*
 * Stand-in for chihane JDAddressSelector (chihane.jdaddressselector; not served by any registry):
 * one choice at the city level of an address selector, its id and its name.
 */
package chihane.jdaddressselector.model;

public class City {
    public int id;
    public String name;
}
