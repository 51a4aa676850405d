/*
 * Holds one sign record parsed by Gson: the @SerializedName keys tie the JSON fields sign,
 * sign_name, planet and planet_small to the fields of the same names. It is Serializable, so the
 * whole record can go through Java serialization.
 */
package welvirix.com.luckynumberspro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApiResponce implements Serializable {

    @SerializedName("sign")
    private int sign;
    @SerializedName("sign_name")
    private String sign_name;
    @SerializedName("planet")
    private String[] planet;
    @SerializedName("planet_small")
    private String[] planet_small;

    public ApiResponce() {
    }

    /**
     * Arrays are stored by reference here and in the setters, and the getters return them as they
     * are, so changing a returned array changes this object.
     */
    public ApiResponce(int sign, String sign_name, String[] planet, String[] planet_small) {
        this.sign = sign;
        this.sign_name = sign_name;
        this.planet = planet;
        this.planet_small = planet_small;
    }

    public int getSign() {
        return sign;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }

    public String getSign_name() {
        return sign_name;
    }

    public void setSign_name(String sign_name) {
        this.sign_name = sign_name;
    }

    public String[] getPlanet() {
        return planet;
    }

    public void setPlanet(String[] planet) {
        this.planet = planet;
    }

    public String[] getPlanet_small() {
        return planet_small;
    }

    public void setPlanet_small(String[] planet_small) {
        this.planet_small = planet_small;
    }
}
