/*
 * Shared machinery for the two request URL builders: locale-fixed number formats, URL encoding of
 * key=value pairs, and a map of extra kv parameters. Subclasses append their own pairs and raise
 * paramCount. addParams then validates and stores extras under a kv prefix, limiting new keys by
 * paramCount plus existing keys and values per key. encodeValues joins each key's values with ':'
 * for the subclass build step, and warnings go to the logger each subclass supplies.
 */
package com.garvevo.mobilesdk.publisher.url;

import com.garvevo.mobilesdk.logging.Logger;
import com.garvevo.mobilesdk.publisher.LocationSource;
import com.garvevo.mobilesdk.publisher.Publisher;
import com.garvevo.mobilesdk.publisher.persistence.PersistenceClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

public abstract class BaseUrlBuilder
{
    /**
     * No symbols are given, so the default locale applies, but the pattern has no grouping or
     * decimals: 12345 prints as 12345.
     */
    protected static final NumberFormat integerFormat = new DecimalFormat("#0");
    protected static final DecimalFormatSymbols formatSymbols = new DecimalFormatSymbols(Locale.US);
    /**
     * Keeps one or two decimals with a dot: 2 gives 2.0, 1.333 gives 1.33, 0.75 gives 0.75.
     */
    protected static final DecimalFormat densityFormat = new DecimalFormat("#0.0#", formatSymbols);
    public static final DecimalFormat coordinateFormat = new DecimalFormat("##.########", formatSymbols);
    /**
     * Declared as HashMap but created as LinkedHashMap, so extras come out in the order their keys
     * were first added.
     */
    private HashMap<String, LinkedHashSet<String>> params = new LinkedHashMap<String, LinkedHashSet<String>>();
    private UrlValidator validator = new UrlValidator();
    /**
     * Number of built-in parameters a subclass has counted; addParam adds it to the key count when
     * deciding whether a new extra key fits.
     */
    protected int paramCount = 0;

    protected abstract Logger getLogger();

    protected UrlValidator getValidator()
    {
        return validator;
    }

    public HashMap<String, LinkedHashSet<String>> getParams()
    {
        return params;
    }

    /**
     * Method for adding the extra parameters.
     * 
     * @param paramsMap
     *            Key is the extra parameter name (key) and value is the list
     *            of parameter values.
     */
    protected void addParams(Map<String, List<String>> paramsMap)
    {
        for (Map.Entry<String, List<String>> paramList : paramsMap.entrySet())
        {
            for (String value : paramList.getValue())
            {
                try {
                    // Values are URL-encoded before validation, so the character and 48-character
                    // checks apply to the encoded form: a b becomes a+b, and a slash becomes %2F,
                    // three characters.
                    addParam(paramList.getKey(), URLEncoder.encode(value, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    //ignore extra params that fail encoding
                }
            }
        }
    }

    /**
     * Method that validates a provided key and its value and adds it to the
     * internal extra parameters map.
     */
    protected void addParam(String key, String value)
    {
        // add kv prefix to the provided key
        String prefixedKey = "kv" + key;

        // check key and value validity
        if (validator.isValidKey(key) && validator.isValidValue(value))
        {
            // The key was validated without its kv prefix, so its 16-character limit leaves those
            // two characters out, but it is stored with the prefix.
            LinkedHashSet<String> values = params.get(prefixedKey);
            if (values == null)
            {
                values = new LinkedHashSet<String>();

                // A new key is admitted while built-in count plus existing keys is at most 32:
                // with paramCount 20 and 12 keys the sum is 32, so a 13th key is stored; with 13
                // keys the sum is 33 and this key and its values are dropped.
                if ((paramCount + params.keySet().size()) <= 32)
                {
                    params.put(prefixedKey, values);
                }
                else
                {
                    getLogger().warn("The maximum number of keys has been reached for this URL."
                            + " Skipping key: " + key + " and all its values.");
                    return;
                }
            }

            // Each key holds at most 128 distinct values; a repeated value is absorbed by the set
            // without using a slot.
            if (values.size() < 128)
            {
                values.add(value);

            }
            else
            {
                getLogger().warn(
                        "The maximum number of values has been reached for key: " + key + "."
                                + " Skipping value: " + value);
            }

        }
        else
        {
            getLogger().warn(
                    "The key or value of the provided extra parameter contains invalid characters."
                            + " Skipping parameter. Key: " + key + " Value: " + value);
        }
    }

    /**
     * Formats a parameter as kv&lt;key&gt;=&lt;value&gt;
     * 
     * @return Formatted key-value pair
     */
    protected String formatParam(String key, String value)
    {
        return encodePair("kv" + key, value);
    }

    /**
     * Encode a key-value pair
     * 
     * @return Encoded key-value pair
     */
    protected String encodePair(String key, String value)
    {
        StringBuilder result = new StringBuilder();
        try
        {
            result.append(URLEncoder.encode(key, "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(value, "UTF-8"));
        }
        catch (UnsupportedEncodingException e)
        {
            getLogger().warn("UTF-8 not supported on this platform. ");
        }

        return result.toString();
    }

    protected String encodeValues(String key, Set<String> values)
    {
        StringBuilder result = new StringBuilder();
        try
        {
            result.append(URLEncoder.encode(key, "UTF-8"));
            result.append("=");

            for (Iterator<String> it = values.iterator(); it.hasNext();)
            {
                String value = it.next();

                // Values are appended as they are because addParams already URL-encoded them; only
                // the key is encoded here, so values red and blue for kvcolor give
                // kvcolor=red:blue.
                result.append(value);
                if (it.hasNext())
                {
                    result.append(":");
                }
            }

        }
        catch (UnsupportedEncodingException e)
        {
            getLogger().warn("UTF-8 not supported on this platform. ");
        }

        return result.toString();
    }

    /**
     * Generates a 32 character hexadecimal random id
     * 
     * @return random id
     */
    protected String randomId()
    {
        // UUID text has 36 characters including four hyphens; removing them leaves 32 hex digits.
        return UUID.randomUUID().toString().replace("-", "");
    }

    protected String timezoneOffset()
    {
        // getOffset includes daylight saving at the current instant; milliseconds become minutes,
        // e.g. 19800000 becomes 330.
        int timezoneOffset = (TimeZone.getDefault().getOffset(System.currentTimeMillis())) / 60 / 1000;
        // The sign is written pre-encoded, %2D for minus and %2B for plus, so UTC+5:30 gives
        // %2B330, UTC-8 gives %2D480 and zero gets %2B0.
        String sign = (timezoneOffset < 0) ? "%2D" : "%2B";
        return sign + Math.abs(timezoneOffset);
    }

    protected boolean shouldAddLocation()
    {
        // Location is wanted only when the source is SDK or APPLICATION and the remote location
        // flag is set in the flag store.
        return ((Publisher.getLocationSource().equals(LocationSource.SDK)
                || Publisher.getLocationSource().equals(LocationSource.APPLICATION))
                && PersistenceClient.getFlagStore().isRemoteLocationFlag());
    }
}
