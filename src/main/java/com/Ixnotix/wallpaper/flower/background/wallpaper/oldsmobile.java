/*
 * Plain field holder that Gson fills from the JSON stored under "javascript". Fields absent from
 * the JSON stay null for strings and 0 for longs.
 */
package com.Ixnotix.wallpaper.flower.background.wallpaper;

public class oldsmobile {
    public String scaling;
    public String search;
    public long opponents;
    public long trance;
    public String border;
    public long activated;
    public String manages;
    public long sohan;
    public long personal;
    public String impartial11;
    public String impartial12;
    public String impartial21;
    public String impartial22;
    public String impartial31;
    public String impartial32;
    public String impartial41;
    public String impartial42;
}
