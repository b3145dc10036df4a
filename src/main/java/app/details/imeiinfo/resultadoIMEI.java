/*
 * Looks up the IMEI passed in the intent extra "txtImei" and shows its band/SAE status, the IMEI
 * and any block records in three TextViews, under a banner ad. onCreate shows a non-cancelable
 * progress dialog and drives the rest from a five-second CountDownTimer. Each tick checks
 * connectivity, one tick runs mostrarResultados, and the views are made visible once txtSAE holds
 * text. mostrarResultados queries BLLImei through a DTOImei and fills the views, or opens
 * MainActivity with a "txtMensaje" extra when the status is "false" or an exception occurs. Back
 * and up navigation both return to MainActivity.
 */
package app.details.imeiinfo;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.details.imeiinfo.BLL.BLLImei;
import app.details.imeiinfo.DTO.DTOImei;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import org.json.JSONObject;

public class resultadoIMEI extends AppCompatActivity {
    private AdView mAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resultado_imei);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        //inicializar ads
        MobileAds.initialize(this,"ca-app-pub-0000000000000000~0000000000");
        // Create an ad view.
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView = findViewById(R.id.adView);
        mAdView.loadAd(adRequest);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Resultados");
        // If the extra is absent this is null; the dialog then shows "null" and the lookup
        // receives null.
        final String auxIMEI = getIntent().getStringExtra("txtImei");
        // These three views are made visible by the tick that first finds text in txtSAE.
        final TextView auxSAEtv = findViewById(R.id.txtSAE);
        final TextView auxIMEItv = findViewById(R.id.txtIMEI);
        final TextView auxBloqueostv = findViewById(R.id.txtInfoblosqueos);
        final ProgressDialog progressDialog = new ProgressDialog(resultadoIMEI.this);
        progressDialog.setCanceledOnTouchOutside(false);
        // The dialog cannot be cancelled, so the timer closes it: the tick that finds txtSAE
        // filled, a tick without a connection, or the end of the countdown.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(Html.fromHtml("Buscando datos para IMEI <strong>" + auxIMEI + "</strong>"));
        progressDialog.setTitle("Espere");

        progressDialog.show();
        // A 5 s countdown with ticks about once a second; onFinish closes the dialog.
        new CountDownTimer(5000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Without a connection MainActivity starts once with the message extra and the
                // countdown stops before the lookup.
                if (!isOnlineNet(resultadoIMEI.this)){
                    Intent tbc = new Intent(resultadoIMEI.this,MainActivity.class);
                    tbc.putExtra("txtMensaje","No hay Internet, verifíque su conexión y vuelva a intentarlo");
                    startActivity(tbc);
                    progressDialog.dismiss();
                    cancel();
                    return;
                }
                // The cast applies before the division, so any remaining time from 3000 to 3999 ms
                // gives 3 (for example, 3998 / 1000 = 3). The lookup therefore runs on the tick
                // that falls in that second, about one second after start, on the thread that
                // created the timer.
                if((int)millisUntilFinished/1000==3){
                    mostrarResultados(auxIMEI);

                }


                // txtSAE gets text only when mostrarResultados handles a "No se encontraron datos"
                // or "OK" block entry. In every other case the dialog stays open until onFinish
                // and the views are not made visible. This check comes after the lookup, so the
                // tick that fills the views also shows them.
                if (auxSAEtv.getText().length()>0) {
                    progressDialog.dismiss();
                    auxSAEtv.setVisibility(View.VISIBLE);
                    auxIMEItv.setVisibility(View.VISIBLE);
                    auxBloqueostv.setVisibility(View.VISIBLE);

                }
            }

            // Closes the dialog after five seconds even if no result arrived; the views are not
            // made visible here.
            public void onFinish() {
                progressDialog.dismiss();
            }
        }.start();

    }
    /**
     * Wraps the IMEI in a DTO and walks every record returned by buscarVehiculos. Each record
     * overwrites the icons and text of the same three views, so the values from the last record
     * are the ones that remain.
     */
    public void mostrarResultados(String txtImei){

        try {
            final TextView txtSAE = findViewById(R.id.txtSAE);
            final TextView txtInfoImei = findViewById(R.id.txtIMEI);
            final TextView txtInfoblosqueos = findViewById(R.id.txtInfoblosqueos);

            BLLImei objBLLImei = new BLLImei();
            DTOImei objDTO = new DTOImei();
            objDTO.setImei(txtImei);


            for(DTOImei objDTOImei : objBLLImei.buscarVehiculos(objDTO)){
                // The icon is picked by substring in the trimmed SAE text. It is ok if the text
                // contains the "puede operar" phrase, including its double space, bad for the "no
                // puede funcionar" phrase, and warning for anything else, including empty text. A
                // null SAE throws and ends in the catch.
                if (objDTOImei.getSae().trim().contains("puede operar  en todas las redes móviles nacionales")){
                    txtSAE.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.ok_icon),null,null);
                }else if(objDTOImei.getSae().trim().contains("no puede funcionar en las redes móviles nacionales")){
                    txtSAE.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.bad_icon),null,null);
                }else{
                    txtSAE.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.warning_icon),null,null);
                }


                // Only the exact string "false" opens MainActivity with the record's message. This
                // activity is not finished, and the block list of that record is skipped. A null
                // status throws into the catch.
                if (objDTOImei.getStatus().equals("false")) {
                    String txtMensaje=objDTOImei.getMensaje();
                    Intent tbc = new Intent(this,MainActivity.class);
                    tbc.putExtra("txtMensaje",txtMensaje);
                    startActivity(tbc);
                }
                else{
                    // Block paragraphs accumulate only within one record, so a second "OK" entry
                    // rewrites the view showing both paragraphs.
                    String auxBloqueos="";
                    for (int i1 = 0; i1 < objDTOImei.getArrayBloqueos().length(); i1++) {
                        JSONObject auxJasonObject = objDTOImei.getArrayBloqueos().getJSONObject(i1);
                        String auxstatus =auxJasonObject.optString("status");
                        // optString returns an empty string when "status" is missing, so entries
                        // with a missing or unknown status leave the views unchanged.
                        switch (auxstatus){
                            // The no-data case fills all three views and puts the ok icon on the
                            // block view.
                            case "No se encontraron datos":{
                                txtInfoImei.setText(Html.fromHtml("<strong>IMEI: </strong>" + txtImei));
                                txtSAE.setText(Html.fromHtml("<h2>Información Multibanda/SAE</h2>"+"<p>"+objDTOImei.getSae()+"</p>"));
                                txtInfoblosqueos.setText(Html.fromHtml("<h2>Información de bloqueos</h2><p>Este dispositivo no presenta bloqueos por compañías telefónicas nacionales</p>"));
                                txtInfoblosqueos.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.ok_icon),null,null);
                                break;
                            }
                            case "OK":{
                                String auxFechaEjec = auxJasonObject.optString("fechaEjec");
                                String auxFechaDenuncia = auxJasonObject.optString("fechaDenuncia");
                                String auxMarca = auxJasonObject.optString("marcaEquipo");
                                String auxModelo = auxJasonObject.optString("modeloEquipo");
                                String auxBloqueadoPor = auxJasonObject.optString("bloqueadoPor");
                                // A missing key in the entry appears as an empty value after its
                                // label, because optString is used.
                                String auxBloqueo = "<p>"+
                                        "<strong>Bloqueo por "+auxJasonObject.optString("motivoBloqueo")+"</strong><br>"+
                                        "<strong>Marca: </strong>" + auxMarca+"<br>"+
                                        "<strong>Modelo: </strong>" + auxModelo+"<br>"+
                                        "<strong>Fecha ejecución: </strong>" + auxFechaEjec+"<br>"+
                                        "<strong>Fecha denuncia: </strong>" + auxFechaDenuncia+"<br>"+
                                        "<strong>Denunciante: </strong>" + auxBloqueadoPor+
                                        "</p>";


                                auxBloqueos +=auxBloqueo;
                                txtInfoImei.setText(Html.fromHtml("<strong>IMEI Consultado: </strong>" + txtImei));
                                txtSAE.setText(Html.fromHtml("<h2>Información Multibanda/SAE</h2>"+"<p>"+objDTOImei.getSae()+"</p>"));
                                txtInfoblosqueos.setText(Html.fromHtml("<h2>Información de bloqueos</h2>"+auxBloqueos));
                                // An "OK" entry sets the bad icon; a later "No se encontraron
                                // datos" entry in the same record would replace both the text and
                                // the icon.
                                txtInfoblosqueos.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.bad_icon),null,null);
                                break;
                            }
                        }

                    }
                }

            }

        }catch (Exception ex){
            // A failure is printed, and MainActivity opens with a message; the views keep
            // whatever was set before it.
            ex.printStackTrace();
            Intent tbc = new Intent(this,MainActivity.class);
            tbc.putExtra("txtMensaje","No se pudo realizar la consulta, vuelva a intentarlo");
            startActivity(tbc);

        }
    }
    /**
     * Returns true if any network from getAllNetworkInfo is CONNECTED; an empty array gives false.
     * The boxed result is unboxed at the negation in onTick.
     */
    public Boolean isOnlineNet(Context context) {


        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean val = false;
        NetworkInfo[] netInfo = cm.getAllNetworkInfo();

        for (int i=0; i<netInfo.length; i++){

            if ((netInfo[i].getState()== NetworkInfo.State.CONNECTED) ){
                val =true;
            }
        }
        return val;
    }
    /**
     * After the default back handling, a fresh MainActivity is started; onSupportNavigateUp sends
     * the up arrow through here too.
     */
    public void onBackPressed() {
        super.onBackPressed();
        Intent i = new Intent(this,MainActivity.class);
        startActivity(i);
    }
    public boolean onSupportNavigateUp(){
        onBackPressed();
        return true;
    }
}
