/*
 * Parses one comma-separated ad setting of at least eight parts into a show cap, click cap, frame
 * count, period, threshold, maximum, network name and unit. Spaces are stripped from every part,
 * and the first six must parse as longs; otherwise all fields are zero or empty.
 */
package com.Ixnotix.wallpaper.flower.background.wallpaper;

public class AdSpec {

    long showCap, clickCap, frames, period, threshold, maximum;
    String network, unit;

    public AdSpec(String value) {
        // Comma-separated spec of eight fields; anything shorter or malformed leaves all fields empty
        String[] specSplit = value.split(",");

        // Fewer than eight parts, or any of the first six parts not being a number, falls through
        // to the empty defaults.
        if (specSplit.length > 7)
            if (isNumeric(specSplit[0].replace(" ", "")) && isNumeric(specSplit[1].replace(" ", "")) && isNumeric(specSplit[2].replace(" ", "")) && isNumeric(specSplit[3].replace(" ", "")) && isNumeric(specSplit[4].replace(" ", "")) && isNumeric(specSplit[5].replace(" ", ""))) {
                showCap = Long.parseLong(specSplit[0].replace(" ", ""));
                clickCap = Long.parseLong(specSplit[1].replace(" ", ""));
                frames = Long.parseLong(specSplit[2].replace(" ", ""));
                period = Long.parseLong(specSplit[3].replace(" ", ""));
                threshold = Long.parseLong(specSplit[4].replace(" ", ""));
                // Zero or negative thresholds become 1, so a value like -2 becomes 1 and a modulo
                // by this threshold cannot divide by zero.
                if (threshold < 1) {
                    threshold = 1;
                }
                maximum = Long.parseLong(specSplit[5].replace(" ", ""));
                // Lower-cased so it compares the same way as setNetwork's value.
                network = specSplit[6].replace(" ", "").toLowerCase();
                unit = specSplit[7].replace(" ", "");
            } else {
                showCap = 0;
                clickCap = 0;
                frames = 0;
                period = 0;
                threshold = 0;
                maximum = 0;
                network = "";
                unit = "";
            }
        else {
            showCap = 0;
            clickCap = 0;
            frames = 0;
            period = 0;
            threshold = 0;
            maximum = 0;
            network = "";
            unit = "";
        }
    }

    /**
     * Accepts only what Long.parseLong accepts: "12a", "" and a value too large for a long give
     * false, while "+5" gives true.
     */
    public boolean isNumeric(String str){
        try{
            Long.parseLong(str);
        }catch(NumberFormatException nfe){
            return false;
        }
        return true;
    }
}
