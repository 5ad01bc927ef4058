/*
 * Converts color strings into Android color ints, accepting either a '#'-prefixed hex value or a
 * color name from a fixed lookup table. Names are lowercased and mapped to hex strings through the
 * static table, so both paths end in Color.parseColor. Input that cannot become a color yields
 * null rather than an exception: empty input and unknown names return early, and malformed hex is
 * caught and logged.
 */
package com.evdedex.lp_structured_content.utils;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.ColorInt;

import com.evdedex.lp_structured_content.logger.SCLogHandler;

import java.util.HashMap;

public class LpColorParseUtils {

    /**
     * Maps lowercase color names to '#rrggbb' hex strings. The map is raw-typed, so values come
     * back as Object and parseColor casts them to String. Keys match case-sensitively, which is
     * why parseColor lowercases its input before the lookup.
     */
    public static final HashMap namedColors = new HashMap<String, String>();
    static {
        // Filled once when the class is loaded, before any parseColor call can read it. Spelling
        // variants such as gray and grey, or darkslategray and darkslategrey, are separate keys
        // with the same value. Some different names also share a value, such as aqua and cyan, or
        // fuchsia and magenta.
        namedColors.put("aliceblue", "#f0f8ff");
        namedColors.put("antiquewhite", "#faebd7");
        namedColors.put("aqua", "#00ffff");
        namedColors.put("aquamarine", "#7fffd4");
        namedColors.put("azure", "#f0ffff");
        namedColors.put("beige", "#f5f5dc");
        namedColors.put("bisque", "#ffe4c4");
        namedColors.put("black", "#000000");
        namedColors.put("blanchedalmond", "#ffebcd");
        namedColors.put("blue", "#0000ff");
        namedColors.put("blueviolet", "#8a2be2");
        namedColors.put("brown", "#a52a2a");
        namedColors.put("burlywood", "#deb887");
        namedColors.put("cadetblue", "#5f9ea0");
        namedColors.put("chartreuse", "#7fff00");
        namedColors.put("chocolate", "#d2691e");
        namedColors.put("coral", "#ff7f50");
        namedColors.put("cornflowerblue", "#6495ed");
        namedColors.put("cornsilk", "#fff8dc");
        namedColors.put("crimson", "#dc143c");
        namedColors.put("cyan", "#00ffff");
        namedColors.put("darkblue", "#00008b");
        namedColors.put("darkcyan", "#008b8b");
        namedColors.put("darkgoldenrod", "#b8860b");
        namedColors.put("darkgray", "#a9a9a9");
        namedColors.put("darkgrey", "#a9a9a9");
        namedColors.put("darkgreen", "#006400");
        namedColors.put("darkkhaki", "#bdb76b");
        namedColors.put("darkmagenta", "#8b008b");
        namedColors.put("darkolivegreen", "#556b2f");
        namedColors.put("darkorange", "#ff8c00");
        namedColors.put("darkorchid", "#9932cc");
        namedColors.put("darkred", "#8b0000");
        namedColors.put("darksalmon", "#e9967a");
        namedColors.put("darkseagreen", "#8fbc8f");
        namedColors.put("darkslateblue", "#483d8b");
        namedColors.put("darkslategray", "#2f4f4f");
        namedColors.put("darkslategrey", "#2f4f4f");
        namedColors.put("darkturquoise", "#00ced1");
        namedColors.put("darkviolet", "#9400d3");
        namedColors.put("deeppink", "#ff1493");
        namedColors.put("deepskyblue", "#00bfff");
        namedColors.put("dimgray", "#696969");
        namedColors.put("dimgrey", "#696969");
        namedColors.put("dodgerblue", "#1e90ff");
        namedColors.put("firebrick", "#b22222");
        namedColors.put("floralwhite", "#fffaf0");
        namedColors.put("forestgreen", "#228b22");
        namedColors.put("fuchsia", "#ff00ff");
        namedColors.put("gainsboro", "#dcdcdc");
        namedColors.put("ghostwhite", "#f8f8ff");
        namedColors.put("gold", "#ffd700");
        namedColors.put("goldenrod", "#daa520");
        namedColors.put("gray", "#808080");
        namedColors.put("grey", "#808080");
        namedColors.put("green", "#008000");
        namedColors.put("greenyellow", "#adff2f");
        namedColors.put("honeydew", "#f0fff0");
        namedColors.put("hotpink", "#ff69b4");
        namedColors.put("indianred", "#cd5c5c");
        namedColors.put("indigo", "#4b0082");
        namedColors.put("ivory", "#fffff0");
        namedColors.put("khaki", "#f0e68c");
        namedColors.put("lavender", "#e6e6fa");
        namedColors.put("lavenderblush", "#fff0f5");
        namedColors.put("lawngreen", "#7cfc00");
        namedColors.put("lemonchiffon", "#fffacd");
        namedColors.put("lightblue", "#add8e6");
        namedColors.put("lightcoral", "#f08080");
        namedColors.put("lightcyan", "#e0ffff");
        namedColors.put("lightgoldenrodyellow", "#fafad2");
        namedColors.put("lightgray", "#d3d3d3");
        namedColors.put("lightgrey", "#d3d3d3");
        namedColors.put("lightgreen", "#90ee90");
        namedColors.put("lightpink", "#ffb6c1");
        namedColors.put("lightsalmon", "#ffa07a");
        namedColors.put("lightseagreen", "#20b2aa");
        namedColors.put("lightskyblue", "#87cefa");
        namedColors.put("lightslategray", "#778899");
        namedColors.put("lightslategrey", "#778899");
        namedColors.put("lightsteelblue", "#b0c4de");
        namedColors.put("lightyellow", "#ffffe0");
        namedColors.put("lime", "#00ff00");
        namedColors.put("limegreen", "#32cd32");
        namedColors.put("linen", "#faf0e6");
        namedColors.put("magenta", "#ff00ff");
        namedColors.put("maroon", "#800000");
        namedColors.put("mediumaquamarine", "#66cdaa");
        namedColors.put("mediumblue", "#0000cd");
        namedColors.put("mediumorchid", "#ba55d3");
        namedColors.put("mediumpurple", "#9370d8");
        namedColors.put("mediumseagreen", "#3cb371");
        namedColors.put("mediumslateblue", "#7b68ee");
        namedColors.put("mediumspringgreen", "#00fa9a");
        namedColors.put("mediumturquoise", "#48d1cc");
        namedColors.put("mediumvioletred", "#c71585");
        namedColors.put("midnightblue", "#191970");
        namedColors.put("mintcream", "#f5fffa");
        namedColors.put("mistyrose", "#ffe4e1");
        namedColors.put("moccasin", "#ffe4b5");
        namedColors.put("navajowhite", "#ffdead");
        namedColors.put("navy", "#000080");
        namedColors.put("oldlace", "#fdf5e6");
        namedColors.put("olive", "#808000");
        namedColors.put("olivedrab", "#6b8e23");
        namedColors.put("orange", "#ffa500");
        namedColors.put("orangered", "#ff4500");
        namedColors.put("orchid", "#da70d6");
        namedColors.put("palegoldenrod", "#eee8aa");
        namedColors.put("palegreen", "#98fb98");
        namedColors.put("paleturquoise", "#afeeee");
        namedColors.put("palevioletred", "#d87093");
        namedColors.put("papayawhip", "#ffefd5");
        namedColors.put("peachpuff", "#ffdab9");
        namedColors.put("peru", "#cd853f");
        namedColors.put("pink", "#ffc0cb");
        namedColors.put("plum", "#dda0dd");
        namedColors.put("powderblue", "#b0e0e6");
        namedColors.put("purple", "#800080");
        namedColors.put("red", "#ff0000");
        namedColors.put("rebeccapurple", "#663399");
        namedColors.put("rosybrown", "#bc8f8f");
        namedColors.put("royalblue", "#4169e1");
        namedColors.put("saddlebrown", "#8b4513");
        namedColors.put("salmon", "#fa8072");
        namedColors.put("sandybrown", "#f4a460");
        namedColors.put("seagreen", "#2e8b57");
        namedColors.put("seashell", "#fff5ee");
        namedColors.put("sienna", "#a0522d");
        namedColors.put("silver", "#c0c0c0");
        namedColors.put("skyblue", "#87ceeb");
        namedColors.put("slateblue", "#6a5acd");
        namedColors.put("slategray", "#708090");
        namedColors.put("slategrey", "#708090");
        namedColors.put("snow", "#fffafa");
        namedColors.put("springgreen", "#00ff7f");
        namedColors.put("steelblue", "#4682b4");
        namedColors.put("tan", "#d2b48c");
        namedColors.put("teal", "#008080");
        namedColors.put("thistle", "#d8bfd8");
        namedColors.put("tomato", "#ff6347");
        namedColors.put("turquoise", "#40e0d0");
        namedColors.put("violet", "#ee82ee");
        namedColors.put("wheat", "#f5deb3");
        namedColors.put("white", "#ffffff");
        namedColors.put("whitesmoke", "#f5f5f5");
        namedColors.put("yellow", "#ffff00");
        namedColors.put("yellowgreen", "#9acd32");
    }


    /**
     * Turns a color string (hex format or color name) into a color int.
     * @param colorString the string that represents a color
     * @return color int if it matches a valid format, else null
     */
    @ColorInt
    public static Integer parseColor(String colorString) {
        // Null and empty strings return here, which also keeps the charAt(0) below from running on
        // an empty string.
        if (TextUtils.isEmpty(colorString)) {
            return null;
        }
        // Stays null if Color.parseColor throws, so a failed parse reaches the final return as
        // null.
        Integer colorValue = null;
        try {
            // A leading '#' sends the whole string, unchanged, to Color.parseColor, which takes
            // #RRGGBB or #AARRGGBB. For example, "#80ff0000" gives red with alpha 0x80, while a
            // short form such as "#fff" throws IllegalArgumentException and ends up as null.
            if (colorString.charAt(0) == '#') {
                // Formate of the color is in a hex format
                colorValue = Color.parseColor(colorString);
            } else {
                // Formate of the color is in a string format (not hex)
                String lowerCase = colorString.toLowerCase();
                // Unknown names return null at once, without the log entry that malformed hex
                // gets.
                if (!namedColors.containsKey(lowerCase)){
                    return null;
                }
                // For example, "Navy" lowercases to "navy", maps to "#000080" and parses to
                // 0xFF000080, because a six-digit hex value is given full alpha.
                colorValue = Color.parseColor((String) namedColors.get(lowerCase));
            }
        } catch (IllegalArgumentException e) {
            // The failure is only logged. colorValue is still null, so the caller sees the same
            // result as for an unknown name.
            SCLogHandler.INSTANCE.e( "LpColorParseUtils", "IllegalArgumentException when parsing color: " + colorString + " .Error: " + e);
        }
        // A boxed Integer is returned so that null can mean no color; callers must check for null
        // before unboxing.
        return colorValue;
    }
}
