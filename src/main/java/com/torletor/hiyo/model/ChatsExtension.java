/*
 * Holds six string fields and one Geo value for a chat entry, each set and read through plain
 * accessors with no checks, so any field stays null until set. Geo is a non-static inner class, so
 * a Geo can only be built from an existing ChatsExtension (outer.new Geo()). toString writes the
 * fields in declaration order, writes the geo value through Geo's own toString, and hands the last
 * value to TextBuilder.closeQuoted.
 */
package com.torletor.hiyo.model;

import text.TextBuilder;

import java.io.Serializable;

import text.TextBuilder;
public class ChatsExtension implements Serializable {
    private String profession;
    private String realPersonAuthStatus;
    private String incomeName;
    private String currentCityName;
    private String wexinStatus;
    /**
     * Because Geo is an inner class, the Geo stored here may belong to any ChatsExtension
     * instance, not necessarily this one.
     */
    private ChatsExtension.Geo geo;
    private String vipStatus;

    public String getCurrentCityName() {
        return this.currentCityName;
    }

    public ChatsExtension.Geo getGeo() {
        return this.geo;
    }

    public String getIncomeName() {
        return this.incomeName;
    }

    public String getProfession() {
        return this.profession;
    }

    public String getRealPersonAuthStatus() {
        return this.realPersonAuthStatus;
    }

    public String getVipStatus() {
        return this.vipStatus;
    }

    public String getWexinStatus() {
        return this.wexinStatus;
    }

    public void setCurrentCityName(String currentCityName) {
        this.currentCityName = currentCityName;
    }

    public void setGeo(ChatsExtension.Geo geo) {
        this.geo = geo;
    }

    public void setIncomeName(String incomeName) {
        this.incomeName = incomeName;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setRealPersonAuthStatus(String realPersonAuthStatus) {
        this.realPersonAuthStatus = realPersonAuthStatus;
    }

    public void setVipStatus(String vipStatus) {
        this.vipStatus = vipStatus;
    }

    public void setWexinStatus(String wexinStatus) {
        this.wexinStatus = wexinStatus;
    }

    @Override
    public String toString() {
        // Each line appends one field's value and the label of the next field, so the
        // calls must stay in field order. Inserting a field means splitting the label strings
        // around it.
        StringBuilder builder = TextBuilder.start("ChatsExtension{profession='");
        builder.append(this.profession).append('\'').append(", realPersonAuthStatus='");
        builder.append(this.realPersonAuthStatus).append('\'').append(", incomeName='");
        builder.append(this.incomeName).append('\'').append(", currentCityName='");
        builder.append(this.currentCityName).append('\'').append(", wexinStatus='");
        builder.append(this.wexinStatus).append('\'').append(", geo=");
        // Appended without quotes through StringBuilder.append(Object), so a null geo prints as
        // null and a set one prints its Geo{...} text in place.
        builder.append(this.geo);
        builder.append(", vipStatus='");
        // vipStatus is the last field and is passed to closeQuoted with the quote and
        // closing-brace characters, so this method appends no closing quote for it itself.
        return TextBuilder.closeQuoted(builder, this.vipStatus, '\'', '}');
    }

    /**
     * lat and lon are primitives that start at 0.0, so an unset position reads the same as one set
     * to 0,0; geohash and fragment are strings that stay null until set.
     */
    public class Geo implements Serializable {
        private String fragment;
        private String geohash;
        private double lat;
        private double lon;

        public String getFragment() {
            return this.fragment;
        }

        public String getGeohash() {
            return this.geohash;
        }

        public double getLat() {
            return this.lat;
        }

        public double getLon() {
            return this.lon;
        }

        public void setFragment(String fragment) {
            this.fragment = fragment;
        }

        public void setGeohash(String geohash) {
            this.geohash = geohash;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }

        @Override
        public String toString() {
            // The output order (lat, lon, geohash, fragment) is not the declaration order; lat and
            // lon go through append(double) without quotes, so lat 31.5 prints as Geo{lat=31.5,
            // lon=...
            StringBuilder builder = TextBuilder.start("Geo{lat=");
            builder.append(this.lat);
            builder.append(", lon=");
            builder.append(this.lon);
            builder.append(", geohash='");
            builder.append(this.geohash).append('\'').append(", fragment='");
            // Like vipStatus in the outer toString, fragment is the last value and goes through
            // closeQuoted with the quote and brace characters.
            return TextBuilder.closeQuoted(builder, this.fragment, '\'', '}');
        }
    }
}
