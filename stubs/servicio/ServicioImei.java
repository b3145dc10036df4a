// Replaces the real IMEI lookup service, which can't be had here: it answers GET /imei?imei=...
// from its own small registry, registro.txt beside it. Run: java stubs/servicio/ServicioImei.java
package servicio;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

public class ServicioImei {
    public static void main(String[] args) throws Exception {
        iniciar(8080);
    }

    public static HttpServer iniciar(int puerto) throws Exception {
        List<String> registro = Files.readAllLines(Paths.get("stubs/servicio/registro.txt"));
        HttpServer servidor = HttpServer.create(new InetSocketAddress("localhost", puerto), 0);
        servidor.createContext("/imei", ex -> {
            String query = ex.getRequestURI().getQuery();
            byte[] cuerpo = responder(registro, query == null ? "" : query.substring(5)).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, cuerpo.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(cuerpo);
            }
        });
        servidor.start();
        return servidor;
    }

    // The SAE stands by the model's TAC (the IMEI's first 8 digits); the blocks by the whole IMEI.
    static String responder(List<String> registro, String imei) {
        if (!imei.matches("\\d{15}")) {
            return "{\"status\":\"false\",\"mensaje\":\"El IMEI ingresado no es válido, debe tener 15 dígitos\"}";
        }
        String[] campos = {"motivoBloqueo", "marcaEquipo", "modeloEquipo", "fechaEjec", "fechaDenuncia", "bloqueadoPor"};
        String sae = "El modelo de este equipo no figura en el registro SAE";
        String bloqueos = "";
        for (String linea : registro) {
            String[] c = linea.split(";");
            if (c[0].equals(imei.substring(0, 8))) {
                sae = c[1].equals("aprobado") ? "Este equipo puede operar  en todas las redes móviles nacionales"
                        : "Este equipo no puede funcionar en las redes móviles nacionales";
            } else if (c[0].equals(imei)) {
                String bloqueo = ",{\"status\":\"OK\"";
                for (int i = 0; i < campos.length; i++) {
                    bloqueo += ",\"" + campos[i] + "\":\"" + c[i + 1] + "\"";
                }
                bloqueos += bloqueo + "}";
            }
        }
        if (bloqueos.isEmpty()) {
            bloqueos = ",{\"status\":\"No se encontraron datos\"}";
        }
        return "{\"status\":\"true\",\"sae\":\"" + sae + "\",\"bloqueos\":[" + bloqueos.substring(1) + "]}";
    }
}
