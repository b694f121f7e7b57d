package com.Ixnotix.wallpaper.flower.background.wallpaper;

/**
 * Parsed form of one comma-separated ad spec with eight fields; the constructor either fills every
 * field or leaves numbers at 0 and strings empty.
 */
public class AdSpec {

    long first, second, third, fourth, fifth, sixth;
    String seventh, eighth;

    public AdSpec(String value) {
        // Comma-separated spec of eight fields; anything shorter or malformed leaves all fields empty
        String[] specSplit = value.split(",");

        // Fewer than eight parts, or any of the first six parts not being a number, falls through
        // to the empty defaults.
        if (specSplit.length > 7)
            if (isNumeric(specSplit[0].replace(" ", "")) && isNumeric(specSplit[1].replace(" ", "")) && isNumeric(specSplit[2].replace(" ", "")) && isNumeric(specSplit[3].replace(" ", "")) && isNumeric(specSplit[4].replace(" ", "")) && isNumeric(specSplit[5].replace(" ", ""))) {
                first = Long.parseLong(specSplit[0].replace(" ", ""));
                second = Long.parseLong(specSplit[1].replace(" ", ""));
                third = Long.parseLong(specSplit[2].replace(" ", ""));
                fourth = Long.parseLong(specSplit[3].replace(" ", ""));
                fifth = Long.parseLong(specSplit[4].replace(" ", ""));
                // Clamped so this field is never below 1, e.g. "0" or "-4" becomes 1.
                if (fifth < 1) {
                    fifth = 1;
                }
                sixth = Long.parseLong(specSplit[5].replace(" ", ""));
                // Lowercased, the same way setNetwork lowercases the value it stores.
                seventh = specSplit[6].replace(" ", "").toLowerCase();
                eighth = specSplit[7].replace(" ", "");
            } else {
                first = 0;
                second = 0;
                third = 0;
                fourth = 0;
                fifth = 0;
                sixth = 0;
                seventh = "";
                eighth = "";
            }
        else {
            first = 0;
            second = 0;
            third = 0;
            fourth = 0;
            fifth = 0;
            sixth = 0;
            seventh = "";
            eighth = "";
        }
    }

    /**
     * True only if the whole string parses as a long: "", "1.5" and values outside the long range
     * give false.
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
