/*
 * Entry screen that sends the user on to MainActivity, either as a retail viewer or, after a check
 * against a fixed username and password, as a wholesale viewer. The wholesale path starts a
 * background POST of the device's ANDROID_ID and opens MainActivity with status Grosir. The skip
 * button opens it with status Eceran. Both paths finish this activity.
 */
package id.melratec.catalog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.util.HashMap;

public class Login extends Activity {
    private Button login, lewat;
    private EditText editTextEmail, editTextPassword;
    private ProgressDialog pDialog;
    private Context context;
    Intent intent;
    private String IDNYA = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        context = this;


        // Read once here; the background task in login sends this value as idnya.
        IDNYA = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

        pDialog = new ProgressDialog(context);

        login = findViewById(R.id.btnlogin);
        lewat = findViewById(R.id.btnlewat);
        editTextPassword = findViewById(R.id.editTextPwd);
        editTextEmail = findViewById(R.id.editTextUser);


        // Below KitKat the window goes fullscreen and hides the status bar. From KitKat on the
        // window may extend past the screen edges, so the layout can draw behind the system bars.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        //mengklik button login
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both fields are compared with equalsIgnoreCase against fixed strings, so letter
                // case doesn't matter in either entry, but spaces do.
                if (editTextEmail.getText().toString().equalsIgnoreCase("shop admin") &&
                        editTextPassword.getText().toString().equalsIgnoreCase("PASSWORD_PLACEHOLDER")) {
                    login();
                } else {
                    Toast.makeText(context, "Username atau Password Salah", Toast.LENGTH_LONG).show();
                }
            }
        });

        lewat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent inStart = new Intent(getApplicationContext(), MainActivity.class);
                inStart.putExtra("status", "Eceran");
                startActivity(inStart);
                // finish removes the login screen, so Back from MainActivity doesn't return here.
                finish();
            }
        });

    }

    private void login() {

        class LoginGrosir extends AsyncTask<String, Void, String> {


            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);

            }

            @Override
            protected String doInBackground(String... v) {
                HashMap<String, String> params = new HashMap<>();
                params.put("idnya", IDNYA);
                RequestHandler rh = new RequestHandler();
                return rh.sendPostRequest("http://shop.example/Catalog/login_grosir.php", params);
            }
        }

        // execute starts the POST on a background thread and returns at once. gotoMainActivity
        // runs right after it, and onPostExecute does nothing with the reply, so the screen switch
        // doesn't wait for the server's answer.
        new LoginGrosir().execute("");
        gotoMainActivity();
    }

    private void gotoMainActivity() {
        Intent inStart = new Intent(getApplicationContext(), MainActivity.class);
        inStart.putExtra("status", "Grosir");
        startActivity(inStart);
        finish();
    }

    /**
     * Back closes this activity directly.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

}
