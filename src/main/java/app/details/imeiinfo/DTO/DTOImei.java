/*
 * Carries one lookup answer from BLLImei to the screens. Every field starts as an empty string or
 * an empty array, so a value the service omits reads as empty rather than null.
 */
package app.details.imeiinfo.DTO;

import org.json.JSONArray;

/**
 * Answer of the lookup service for one IMEI: status, message, SAE text and the array of blocks.
 */
public class DTOImei {
    private String imei = "";
    private String status = "";
    private String mensaje = "";
    private String sae = "";
    /**
     * BLLImei replaces this only with a non-null array from the answer, so readers can iterate it
     * without a null check.
     */
    private JSONArray arrayBloqueos = new JSONArray();

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMensaje() {
        return mensaje;
    }

    public void setMensaje(String mensaje) {
        this.mensaje = mensaje;
    }

    public String getSae() {
        return sae;
    }

    public void setSae(String sae) {
        this.sae = sae;
    }

    public JSONArray getArrayBloqueos() {
        return arrayBloqueos;
    }

    public void setArrayBloqueos(JSONArray arrayBloqueos) {
        this.arrayBloqueos = arrayBloqueos;
    }
}
