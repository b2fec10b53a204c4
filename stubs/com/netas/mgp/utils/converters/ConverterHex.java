// Stands in for the com.netas.mgp library, which no registry serves.
package com.netas.mgp.utils.converters;

import java.nio.charset.StandardCharsets;
import java.util.HexFormat;

public class ConverterHex {
    public static String hexStringtoString(String hex) {
        return new String(HexFormat.of().parseHex(hex), StandardCharsets.ISO_8859_1);
    }
}
