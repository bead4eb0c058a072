/*
 * Extracts longitude and latitude from a comma-separated sentence that ends in a "*XX" hex
 * checksum. The constructor keeps the string and parses it at once. Parsing runs only if the XOR
 * checksum matches, then reads coordinates from the trailing fields. Callers should check
 * getValid, since both coordinates stay 0 when the sentence is rejected.
 */
package com.baidu.location.coords;

import java.util.List;

class CoordinateParser {

    public static String cachedTag;
    public int sequence = 0;
    private double longitude = 0;
    private double latitude = 0;
    private boolean parsed = false;
    private String source = "";
    private boolean valid = false;

    public CoordinateParser(List<String> preCoords, String tag, String time, String coord) {
        source = coord;

        parse();
    }

    private void parse() {
        if (isChecksumValid(source)) {
            // strip the trailing "*XX" checksum
            String coordWithoutChecksum = source.substring(0, source.length() - 3);
            int commasCount = 0;
            for (int index = 0; index < coordWithoutChecksum.length(); index++) {
                if (coordWithoutChecksum.charAt(index) == ',')
                    commasCount++;
            }
            // A limit of commas plus one keeps trailing empty fields, so "a,b,," yields four parts
            // and empty tails reach the emptiness check.
            String[] coordParts = coordWithoutChecksum.split(",", commasCount + 1);

            if (coordParts.length < 6) {
                return;
            }

            if (coordParts[2].equals("")
                    || coordParts[coordParts.length - 3].equals("")
                    || coordParts[coordParts.length - 2].equals("")
                    || coordParts[coordParts.length - 1].equals("")) {
                return;
            }
            try {
                // Longitude is the third-from-last field and latitude the second-from-last; the
                // last field only has to be non-empty.
                longitude = Double.valueOf(coordParts[coordParts.length - 3]);
                latitude = Double.valueOf(coordParts[coordParts.length - 2]);
            } catch (Exception e) {
                // malformed numbers leave the coordinates at their defaults
            }
            parsed = true;

        }

        if(parsed){
            valid = true;
        }
    }

    private boolean isChecksumValid(String value) {
        if (value != null && value.length() > 8) {
            int calculatedChecksum = 0; // 计算校验和
            // XOR skips the leading character and stops before "*XX"; a body of "AB" gives
            // 0x41^0x42 = 0x03.
            for (int i = 1; i < value.length() - 3; i++) {
                calculatedChecksum ^= value.charAt(i);
            }
            // Two-digit hex compared case-insensitively with the final two characters.
            String hexNaturalChecksum = String.format("%02x", calculatedChecksum);
            String hexTransportChecksum = value.substring(value.length() - 2, value.length());
            if (hexNaturalChecksum.equalsIgnoreCase(hexTransportChecksum)) {
                return true;
            }
        }
        return false;
    }
    public boolean getValid() {
        return this.valid;
    }
    public double getLongitude() {
        return this.longitude;
    }
    public double getLatitude() {
        return this.latitude;
    }
}
