/*
 * Builds the text of a script object literal that describes ad properties, and returns it wrapped
 * by OrmmaEvents.fireChangeEvent. Each add method writes one key with its values. It puts a comma
 * before the key unless it is the first, and returns the builder so calls can be chained.
 * Dimensions are converted to the constructor's unit. build closes the literal and resets the
 * builder, so the same instance can start a new set afterwards.
 */
package com.garvevo.mobilesdk.publisher.bridge;

import android.location.Location;

import java.util.Locale;

import com.garvevo.mobilesdk.publisher.bridge.ormma.OrmmaEvents;
import com.garvevo.mobilesdk.publisher.bridge.dimension.Dimension;
import com.garvevo.mobilesdk.publisher.bridge.dimension.DimensionUnit;
import com.garvevo.mobilesdk.publisher.view.webad.AdState;

public class PropertiesBuilder {
    /**
     * Decides whether the next add needs a leading ", "; build resets it.
     */
    private boolean hasEntries = false;
    private StringBuilder buffer;
    private DimensionUnit unit;

    /**
     * Every Dimension is read through getValue(unit), so all sizes come out in this unit.
     */
    public PropertiesBuilder(DimensionUnit unit) {
        this.unit = unit;
        this.buffer = new StringBuilder("{ ");
    }

    /**
     * The state's toString is lowercased with the English locale, so the text is the same whatever
     * the device locale is: INLINE gives state : 'inline'.
     */
    public PropertiesBuilder addState(AdState state) {
        if (this.hasEntries) {
            this.buffer.append(", ");
        } else {
            this.hasEntries = true;
        }
        this.buffer.append("state : '" + state.toString().toLowerCase(Locale.ENGLISH) + "'");
        return this;
    }

    public PropertiesBuilder addSize(Dimension width, Dimension height) {
        if (this.hasEntries) {
            this.buffer.append(", ");
        } else {
            this.hasEntries = true;
        }
        // Keys are unquoted and nothing checks for duplicates, so calling addSize twice writes
        // size twice.
        this.buffer.append("size : { width : " + width.getValue(this.unit) + ", height : " + height.getValue(this.unit) + " }");
        return this;
    }

    public PropertiesBuilder addCurrentPosition(Dimension x, Dimension y, Dimension width, Dimension height) {
        if (this.hasEntries) {
            this.buffer.append(", ");
        } else {
            this.hasEntries = true;
        }
        this.buffer.append("currentPosition : { x : " + x.getValue(this.unit) + ", y : " + y.getValue(this.unit) + ", width : " + width.getValue(this.unit) + ", height : " + height.getValue(this.unit) + " }");
        return this;
    }

    public PropertiesBuilder addDefaultPosition(Dimension x, Dimension y, Dimension width, Dimension height) {
        if (this.hasEntries) {
            this.buffer.append(", ");
        } else {
            this.hasEntries = true;
        }
        this.buffer.append("defaultPosition : { x : " + x.getValue(this.unit) + ", y : " + y.getValue(this.unit) + ", width : " + width.getValue(this.unit) + ", height : " + height.getValue(this.unit) + " }");
        return this;
    }

    public PropertiesBuilder addScreenSize(Dimension width, Dimension height) {
        if (this.hasEntries) {
            this.buffer.append(", ");
        } else {
            this.hasEntries = true;
        }
        this.buffer.append("screenSize : { width : " + width.getValue(this.unit) + ", height : " + height.getValue(this.unit) + " }");
        return this;
    }

    /**
     * Orientation and heading are written as plain integers, with no unit conversion.
     */
    public PropertiesBuilder addOrientation(int orientation) {
        if (this.hasEntries) {
            this.buffer.append(", ");
        } else {
            this.hasEntries = true;
        }
        this.buffer.append("orientation : " + orientation);
        return this;
    }

    public PropertiesBuilder addMaxSize(Dimension width, Dimension height) {
        if (this.hasEntries) {
            this.buffer.append(", ");
        } else {
            this.hasEntries = true;
        }
        this.buffer.append("maxSize : { width : " + width.getValue(this.unit) + ", height : " + height.getValue(this.unit) + " }");
        return this;
    }

    public PropertiesBuilder addKeyboardState(boolean state) {
        if (this.hasEntries) {
            this.buffer.append(", ");
        } else {
            this.hasEntries = true;
        }
        this.buffer.append("keyboardState : " + state);
        return this;
    }

    public PropertiesBuilder addLocation(Location location) {
        if (this.hasEntries) {
            this.buffer.append(", ");
        } else {
            this.hasEntries = true;
        }
        // Latitude, longitude and accuracy are written as Java's default double and float text,
        // with no unit conversion.
        this.buffer.append("location : { lat: " + location.getLatitude() + ", lon: " + location.getLongitude() + ", acc: " + location.getAccuracy() + " }");
        return this;
    }

    public PropertiesBuilder addNetwork(String type) {
        if (this.hasEntries) {
            this.buffer.append(", ");
        } else {
            this.hasEntries = true;
        }
        // type is placed between single quotes without escaping, so it must not contain a single
        // quote.
        this.buffer.append("network : '" + type + "'");
        return this;
    }

    public PropertiesBuilder addHeading(int degrees) {
        if (this.hasEntries) {
            this.buffer.append(", ");
        } else {
            this.hasEntries = true;
        }
        this.buffer.append("heading : " + degrees);
        return this;
    }

    public PropertiesBuilder addSupports(String type) {
        if (this.hasEntries) {
            this.buffer.append(", ");
        } else {
            this.hasEntries = true;
        }
        // type is inserted raw, so the caller passes text that is already a valid script value.
        this.buffer.append("supports : " + type);
        return this;
    }

    public PropertiesBuilder addTilt(float x, float y, float z) {
        if (this.hasEntries) {
            this.buffer.append(", ");
        } else {
            this.hasEntries = true;
        }
        // Unlike the other numbers here, tilt values are written as double-quoted strings, e.g. x
        // : "0.5".
        this.buffer.append("tilt : { x : \"" + x + "\", y : \"" + y + "\", z : \"" + z + "\"}");
        return this;
    }

    public PropertiesBuilder addViewable(boolean viewable) {
        if (this.hasEntries) {
            this.buffer.append(", ");
        } else {
            this.hasEntries = true;
        }
        this.buffer.append("viewable : " + viewable);
        return this;
    }

    /**
     * With no entries the result is "{  }". The buffer and flag are reset before returning, so
     * later adds start a new literal.
     */
    public String build() {
        this.buffer.append(" }");
        String result = this.buffer.toString();
        this.buffer = new StringBuilder("{ ");
        this.hasEntries = false;
        // The result of fireChangeEvent is returned, not the bare literal.
        return OrmmaEvents.fireChangeEvent(result);
    }
}
