/*
 * Fetches one IMEI's record from the lookup service and copies the JSON answer into a new DTOImei.
 * The result is always a one-element list, whether the lookup succeeded or not.
 */
package app.details.imeiinfo.BLL;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Scanner;

import app.details.imeiinfo.DTO.DTOImei;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Asks the IMEI lookup service over HTTP; its address is the "servicio.imei" setting, this
 * machine by default.
 */
public class BLLImei {
    public ArrayList<DTOImei> buscarVehiculos(DTOImei objDTO) throws Exception {
        String url = System.getProperty("servicio.imei", "http://localhost:8080/imei");
        InputStream in = new URL(url + "?imei=" + URLEncoder.encode(objDTO.getImei(), "UTF-8")).openStream();
        // The \A delimiter makes next() read the whole body as one token; an empty body throws
        // instead.
        JSONObject respuesta = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        in.close();
        DTOImei objDTOImei = new DTOImei();
        objDTOImei.setImei(objDTO.getImei());
        objDTOImei.setStatus(respuesta.optString("status"));
        objDTOImei.setMensaje(respuesta.optString("mensaje"));
        objDTOImei.setSae(respuesta.optString("sae"));
        JSONArray bloqueos = respuesta.optJSONArray("bloqueos");
        // This check lets an answer without bloqueos, such as a rejected IMEI, keep the DTO's
        // empty default array.
        if (bloqueos != null) {
            objDTOImei.setArrayBloqueos(bloqueos);
        }
        ArrayList<DTOImei> lista = new ArrayList<>();
        lista.add(objDTOImei);
        return lista;
    }
}
