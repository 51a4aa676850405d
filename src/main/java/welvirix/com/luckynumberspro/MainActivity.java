/*
 * Entry activity that at once opens HadahanaActivity and finishes itself. It also holds a splash
 * path, startMain. With a network connection, startMain waits SPLASH_DISPLAY_LENGTH milliseconds
 * before opening the same screen. Without one, it shows a connection dialog and starts a thread
 * that counts successful network checks before moving on.
 */
package welvirix.com.luckynumberspro;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import welvirix.com.luckynumberspro.utill.Common;

public class MainActivity extends AppCompatActivity {
    private Context context;
    int progressBarStatus;
    /**
     * Splash delay in milliseconds, 4000 being four seconds.
     */
    private final int SPLASH_DISPLAY_LENGTH = 4000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startSecond();
    }
    private void startSecond() {
        // Finishing right after starting removes this activity from the back stack, so Back from
        // the next screen does not return here.
        startActivity(new Intent(this, HadahanaActivity.class));
        finish();
    }
    private void startMain() {
        if (Common.checkNetwork(this)) {
            // The Handler is created on the main thread here, so the Runnable runs on the UI
            // thread after the delay.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    Intent intent = new Intent(MainActivity.this, HadahanaActivity.class);
                    MainActivity.this.startActivity(intent);
                    MainActivity.this.finish();
                }
            }, SPLASH_DISPLAY_LENGTH);
        } else {
            dataAlert();
            // progressBarStatus rises only on checks that find a network; once it reaches 20
            // successful checks, the thread opens HadahanaActivity and the loop ends.
            new Thread(new Runnable() {
                public void run() {
                    while (MainActivity.this.progressBarStatus < 20) {
                        if (Common.checkNetwork(MainActivity.this)) {
                            MainActivity.this.progressBarStatus++;
                        }
                        if (MainActivity.this.progressBarStatus == 20) {
                            Intent intent = new Intent(MainActivity.this, HadahanaActivity.class);
                            MainActivity.this.startActivity(intent);
                            MainActivity.this.finish();
                        }
                    }
                }
            }).start();
        }
    }
    /**
     * Builds a non-cancellable dialog whose OK button closes this activity, so the user can only
     * dismiss it by leaving.
     */
    public void dataAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom));
        builder.setTitle(getResources().getString(R.string.app_name));
        builder.setMessage(R.string.msg_connection_problem);
        builder.setCancelable(false);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                MainActivity.this.finish();
            }
        });
        final AlertDialog alert = builder.create();
        // Button sizes are set in the show listener because the button bar has a measured width
        // only once the dialog is shown.
        alert.setOnShowListener(new DialogInterface.OnShowListener() {
            public void onShow(DialogInterface arg0) {
                Button positiveButton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
                Button negativeButton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
                LinearLayout linearLayout = (LinearLayout) positiveButton.getParent();
                linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                linearLayout.setWeightSum(2.0f);
                // Each button gets half the bar minus a twentieth of it; a 600 px bar gives 300 −
                // 30 = 270 px.
                int width = (linearLayout.getWidth() / 2) - (linearLayout.getWidth() / 20);
                positiveButton.setWidth(width);
                negativeButton.setWidth(width);
            }
        });
        alert.show();
    }
}
