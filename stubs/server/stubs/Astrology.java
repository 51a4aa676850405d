/*
 * Stand-in for the astrology web service (it can't be had here): computes a sidereal (Lahiri) birth
 * chart from the request's date, time, time zone and place. The astronomy is novaforjava's.
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.sourceforge.novaforjava.JulianDay;
import net.sourceforge.novaforjava.SiderealTime;
import net.sourceforge.novaforjava.api.LnDate;
import net.sourceforge.novaforjava.api.LnEquPosn;
import net.sourceforge.novaforjava.api.LnHelioPosn;
import net.sourceforge.novaforjava.api.LnLnlatPosn;
import net.sourceforge.novaforjava.solarsystem.Jupiter;
import net.sourceforge.novaforjava.solarsystem.Lunar;
import net.sourceforge.novaforjava.solarsystem.Mars;
import net.sourceforge.novaforjava.solarsystem.Mercury;
import net.sourceforge.novaforjava.solarsystem.Saturn;
import net.sourceforge.novaforjava.solarsystem.Solar;
import net.sourceforge.novaforjava.solarsystem.Venus;

import java.util.LinkedHashMap;
import java.util.Map;

public class Astrology {

    static final String[] SIGNS = {"Aries", "Taurus", "Gemini", "Cancer", "Leo", "Virgo", "Libra", "Scorpio",
            "Sagittarius", "Capricorn", "Aquarius", "Pisces"};
    static final String[] NAKSHATRAS = {"Ashwini", "Bharni", "Krittika", "Rohini", "Mrigshira", "Ardra", "Punarvasu",
            "Pushya", "Ashlesha", "Magha", "Purva Phalguni", "Uttra Phalguni", "Hast", "Chitra", "Swati", "Vishakha",
            "Anuradha", "Jyeshtha", "Mool", "Purva Shadha", "Uttra Shadha", "Shravan", "Dhanishtha", "Shatbhisha",
            "Purva Bhadrapad", "Uttra Bhadrapad", "Revati"};

    /** Julian day (UT) of a local date and time in a zone given in hours east of Greenwich. */
    static double julianDay(Map<String, String> form) {
        LnDate date = new LnDate();
        date.years = Integer.parseInt(form.get("year"));
        date.months = Integer.parseInt(form.get("month"));
        date.days = Integer.parseInt(form.get("day"));
        date.hours = Integer.parseInt(form.get("hour"));
        date.minutes = Integer.parseInt(form.get("min"));
        return JulianDay.ln_get_julian_day(date) - Double.parseDouble(form.get("tzone")) / 24;
    }

    /** Lahiri ayanamsa: 23.853 degrees at J2000, growing 50.29 arc seconds a year. */
    static double ayanamsa(double jd) {
        return 23.853 + (jd - 2451545.0) / 365.25 * 50.29 / 3600;
    }

    static double norm(double degrees) {
        return ((degrees % 360) + 360) % 360;
    }

    /** Ecliptic longitude of a position given in right ascension and declination, in degrees. */
    static double eclipticLongitude(LnEquPosn equ, double obliquity) {
        double ra = Math.toRadians(equ.ra);
        return Math.toDegrees(Math.atan2(Math.sin(ra) * Math.cos(obliquity)
                + Math.tan(Math.toRadians(equ.dec)) * Math.sin(obliquity), Math.cos(ra)));
    }

    /** Sidereal longitudes of the ascendant ("Ascendant") and the nine planets, in degrees. */
    static Map<String, Double> longitudes(Map<String, String> form) {
        double jd = julianDay(form);
        double lat = Double.parseDouble(form.get("lat"));
        double lon = Double.parseDouble(form.get("lon"));
        Map<String, Double> tropical = new LinkedHashMap<>();

        // Mean sidereal time and mean obliquity: novaforjava's nutation, which its own
        // ecliptic conversion also uses, fails for dates in 1990 and 1991.
        double e = Math.toRadians(23.439291 - 0.0130042 * (jd - 2451545.0) / 36525);
        double ramc = Math.toRadians(SiderealTime.ln_get_mean_sidereal_time(jd) * 15 + lon);
        tropical.put("Ascendant", Math.toDegrees(Math.atan2(Math.cos(ramc),
                -(Math.sin(ramc) * Math.cos(e) + Math.tan(Math.toRadians(lat)) * Math.sin(e)))));

        LnHelioPosn sun = new LnHelioPosn();
        Solar.ln_get_solar_geom_coords(jd, sun);
        tropical.put("Sun", sun.L);
        LnLnlatPosn ecl = new LnLnlatPosn();
        Lunar.ln_get_lunar_ecl_coords(jd, ecl, 0);
        tropical.put("Moon", ecl.lng);
        LnEquPosn equ = new LnEquPosn();
        Mars.ln_get_mars_equ_coords(jd, equ);
        tropical.put("Mars", eclipticLongitude(equ, e));
        Mercury.ln_get_mercury_equ_coords(jd, equ);
        tropical.put("Mercury", eclipticLongitude(equ, e));
        Jupiter.ln_get_jupiter_equ_coords(jd, equ);
        tropical.put("Jupiter", eclipticLongitude(equ, e));
        Venus.ln_get_venus_equ_coords(jd, equ);
        tropical.put("Venus", eclipticLongitude(equ, e));
        Saturn.ln_get_saturn_equ_coords(jd, equ);
        tropical.put("Saturn", eclipticLongitude(equ, e));
        double node = Lunar.ln_get_lunar_long_asc_node(jd);
        tropical.put("Rahu", node);
        tropical.put("Ketu", node + 180);

        Map<String, Double> sidereal = new LinkedHashMap<>();
        double ayanamsa = ayanamsa(jd);
        tropical.forEach((name, degrees) -> sidereal.put(name, norm(degrees - ayanamsa)));
        return sidereal;
    }

    /** Sign index 0..11 from Aries; in D9 the navamsa sign, each sign split into nine parts. */
    static int sign(double longitude, String division) {
        return "D9".equals(division) ? (int) (longitude / (30.0 / 9)) % 12 : (int) (longitude / 30);
    }

    /** Twelve houses from the ascendant's sign, each with the planets standing in it. */
    static JsonArray chart(Map<String, String> form, String division) {
        Map<String, Double> longitudes = longitudes(form);
        int first = sign(longitudes.get("Ascendant"), division);
        JsonArray houses = new JsonArray();
        for (int house = 0; house < 12; house++) {
            int sign = (first + house) % 12;
            JsonObject object = new JsonObject();
            object.addProperty("sign", sign + 1);
            object.addProperty("sign_name", SIGNS[sign]);
            JsonArray planets = new JsonArray();
            JsonArray small = new JsonArray();
            longitudes.forEach((name, degrees) -> {
                if (!name.equals("Ascendant") && sign(degrees, division) == sign) {
                    planets.add(name);
                    small.add(name.substring(0, 2));
                }
            });
            object.add("planet", planets);
            object.add("planet_small", small);
            houses.add(object);
        }
        return houses;
    }

    /** The Moon's nakshatra, each 13 degrees 20 minutes of the sidereal zodiac. */
    static JsonObject astroDetails(Map<String, String> form) {
        Map<String, Double> longitudes = longitudes(form);
        JsonObject object = new JsonObject();
        object.addProperty("ascendant", SIGNS[sign(longitudes.get("Ascendant"), "D1")]);
        object.addProperty("sign", SIGNS[sign(longitudes.get("Moon"), "D1")]);
        object.addProperty("Naksahtra", NAKSHATRAS[(int) (longitudes.get("Moon") / (360.0 / 27))]);
        return object;
    }
}
