/*
 * Stand-in for chihane JDAddressSelector (chihane.jdaddressselector; not served by any registry):
 * one choice at the province level of an address selector, its id and its name.
 */
package chihane.jdaddressselector.model;

public class Province {
    public int id;
    public String name;
}
