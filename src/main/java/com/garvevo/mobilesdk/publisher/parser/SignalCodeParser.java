/*
 * Extracts the numeric codes embedded in an ad snippet as markers of the form __signal_code__=N;
 * and returns them in order of appearance, or null when there are none.
 */
package com.garvevo.mobilesdk.publisher.parser;

import com.garvevo.mobilesdk.logging.Logger;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SignalCodeParser {

    private static final Logger LOG = Logger.forClass(SignalCodeParser.class);
    /**
     * Matches one to three digits, so codes range from 0 to 999; a longer run such as =1234; does
     * not match, because the semicolon must follow the third digit.
     */
    private static final Pattern SIGNAL_PATTERN = Pattern.compile("__signal_code__=[0-9]{1,3};");
    private static final MessageFormat SIGNAL_FORMAT = new MessageFormat("__signal_code__={0};");

    public int[] parseSignals (String adSnippet) {
        Matcher matcher = SIGNAL_PATTERN.matcher(adSnippet);
        ArrayList<Integer> codes = new ArrayList<Integer>();

        try {
            while(matcher.find()) {
                String signal = matcher.group();
                // The {0} element has no format type, so the parsed value is the digit text as a
                // String. Example: "__signal_code__=42;" gives "42", which is added as 42.
                Object[] parsedSignal = SIGNAL_FORMAT.parse(signal);

                if (parsedSignal.length > 0) {
                    codes.add(Integer.parseInt((String)parsedSignal[0]));
                }

            }
        } catch (Exception e) {
            // An exception ends the scan, but codes collected before it are still returned.
            LOG.verbose("Failed to parse Signal from pattern.", e);
        }

        if (codes.size() == 0) {
            return null;
        } else {
            return toIntArray(codes);
        }
    }

    private int[] toIntArray(ArrayList<Integer> intList){
        int[] result = new int[intList.size()];
        for(int i = 0; i<intList.size(); i++){
            result[i] = intList.get(i);
        }
        return result;
    }
}
